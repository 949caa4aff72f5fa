/*
 * Runnable posted by ClipboardMonitor that reads the clipboard text and forwards non-empty text to
 * showClipText; on null or empty text it clears the in-progress flag so later resumes can check
 * again.
 */
package app.clipboard;

import android.text.TextUtils;

public final class ClipboardReader implements Runnable {
   public static final ClipboardReader instance = new ClipboardReader();

   @Override
   public final void run() {
      String clipText = AppUtils.INSTANCE.getClipBoardData();
      if (clipText != null) {
         if (!TextUtils.isEmpty(clipText)) {
            ClipboardMonitor.showClipText(ClipboardMonitor.instance, clipText);
         } else {
            ClipboardMonitor.instance.setIsGettingClipData(false);
         }
      } else {
         ClipboardMonitor.instance.setIsGettingClipData(false);
      }

   }
}
