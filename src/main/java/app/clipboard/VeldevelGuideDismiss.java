/*
 * Dismiss listener that stops the guide's frame animation and sets the show-Veldevel-guide setting
 * to false, so any way of closing the dialog clears that setting.
 */
package app.clipboard;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;

import app.data.UserDataManager;

public final class VeldevelGuideDismiss implements DialogInterface.OnDismissListener {
   public final AnimationDrawable animation;

   @Override
   public final void onDismiss(DialogInterface dialog) {
      this.animation.stop();
      UserDataManager.Companion.getGET_INSTANCE().setShowVeldevelGuide(false);
   }

   public VeldevelGuideDismiss(AnimationDrawable animation) {
      this.animation = animation;
   }
}
