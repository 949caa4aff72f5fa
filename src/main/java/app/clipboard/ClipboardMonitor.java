/*
 * Drives clipboard checks through static state shared with ActivityWatcher and ClipboardReader.
 * checkClipboard, via getClipData, sets isGettingClipData and posts ClipboardReader on the main
 * looper. The reader passes non-empty text back to showClipDialog, which shows it through
 * currentActivity when that screen is an enabled StatusListener. Every path that shows nothing
 * clears the flag. The show path leaves it set until setIsGettingClipData(false) is called, as
 * ClipShowListener does.
 */
package app.clipboard;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.callback.StatusListener;

public final class ClipboardMonitor {
   public static boolean isGettingClipData;
   public static Activity currentActivity;
   public static final ClipboardMonitor instance = new ClipboardMonitor();
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());

   public static final void showClipText(ClipboardMonitor monitor, String content) {
      monitor.showClipDialog(content);
   }

   private final void getClipData() {
      // Guards against overlapping reads: while the flag is true, for example when a second resume
      // falls within the 300 ms window, the call does nothing.
      if (isGettingClipData) {
         return;
      }
      isGettingClipData = true;
      // Read the clipboard shortly after the screen resumes
      mainHandler.postDelayed(ClipboardReader.instance, 300L);
   }

   public final void setIsGettingClipData(boolean value) {
      isGettingClipData = value;
   }

   public static final void checkClipboard(ClipboardMonitor monitor) {
      monitor.getClipData();
   }

   public final void registerLifecycle(Application application) {
      if (application == null) {
         Intrinsics.checkNotNullParameter(application, "application");
         throw null;
      }
      application.registerActivityLifecycleCallbacks(new ActivityWatcher());
   }

   public final void showClipDialog(String content) {
      Activity activity = currentActivity;
      if (activity != null) {
         if (activity instanceof StatusListener) {
            StatusListener listener = (StatusListener) activity;
            if (listener.isEnabled()) {
               listener.showMessage(content);
            } else {
               isGettingClipData = false;
            }
         } else {
            isGettingClipData = false;
         }
      } else {
         isGettingClipData = false;
      }

   }
}
