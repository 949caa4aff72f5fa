/*
 * Shared show listener that clears ClipboardMonitor's in-progress flag once its dialog appears, so
 * the next resume may read the clipboard again.
 */
package app.clipboard;

import android.content.DialogInterface;

public final class ClipShowListener implements DialogInterface.OnShowListener {
   public static final ClipShowListener instance = new ClipShowListener();

   @Override
   public final void onShow(DialogInterface dialog) {
      ClipboardMonitor.instance.setIsGettingClipData(false);
   }
}
