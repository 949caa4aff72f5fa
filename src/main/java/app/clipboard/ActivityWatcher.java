/*
 * Lifecycle observer that decides, each time a screen resumes, whether to start a clipboard check.
 * It records the resumed screen in ClipboardMonitor.currentActivity. It then compares the screen's
 * simple class name against eight excluded names, and only if none matches it calls
 * ClipboardMonitor.checkClipboard, which schedules the delayed read.
 * ClipboardMonitor.registerLifecycle installs a new instance on the Application; without that call
 * no check ever starts.
 */
package app.clipboard;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;


/**
 * Only onActivityResumed carries logic; the other six callbacks are required by the interface and
 * left empty.
 */
public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
   // Checks the clipboard on resume, except on the screens listed below
   @Override
   public void onActivityResumed(Activity activity) {
      // Set before any filtering and even for a null activity, so excluded screens also become the
      // target that showClipDialog later reads; a read posted from an earlier screen is shown
      // against whichever screen resumed last.
      ClipboardMonitor.currentActivity = activity;
      if (activity != null) {
         // getSimpleName returns an empty string for anonymous classes, which contains none of the
         // excluded names, so such a screen does trigger a check.
         String activityName = activity.getClass().getSimpleName();
         // The Kotlin checks throw only on null values; the simple name and the constant literals
         // are never null here, so they do not change the outcome.
         Intrinsics.checkExpressionValueIsNotNull(activityName, "it::class.java.simpleName");
         String excludedName = "FindOrderActivity";
         Intrinsics.checkExpressionValueIsNotNull(excludedName, "FindOrderActivity::class.java.simpleName");
         // Matching uses contains with ignoreCase false, not equality: LoginActivityV2 or
         // MyLoginActivity is also skipped, while a class named loginactivity is not.
         if (!kotlin.text.StringsKt.contains(activityName, excludedName, false)) {
            activityName = activity.getClass().getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull(activityName, "it::class.java.simpleName");
            excludedName = "MyCustomerServiceActivity";
            Intrinsics.checkExpressionValueIsNotNull(excludedName, "MyCustomerServiceActivity::class.java.simpleName");
            if (!kotlin.text.StringsKt.contains(activityName, excludedName, false)) {
               activityName = activity.getClass().getSimpleName();
               Intrinsics.checkExpressionValueIsNotNull(activityName, "it::class.java.simpleName");
               excludedName = "LoginActivity";
               Intrinsics.checkExpressionValueIsNotNull(excludedName, "LoginActivity::class.java.simpleName");
               if (!kotlin.text.StringsKt.contains(activityName, excludedName, false)) {
                  activityName = activity.getClass().getSimpleName();
                  Intrinsics.checkExpressionValueIsNotNull(activityName, "it::class.java.simpleName");
                  excludedName = "SplashActivity";
                  Intrinsics.checkExpressionValueIsNotNull(excludedName, "SplashActivity::class.java.simpleName");
                  if (!kotlin.text.StringsKt.contains(activityName, excludedName, false)) {
                     activityName = activity.getClass().getSimpleName();
                     Intrinsics.checkExpressionValueIsNotNull(activityName, "it::class.java.simpleName");
                     excludedName = "GuideActivity";
                     Intrinsics.checkExpressionValueIsNotNull(excludedName, "GuideActivity::class.java.simpleName");
                     if (!kotlin.text.StringsKt.contains(activityName, excludedName, false)) {
                        activityName = activity.getClass().getSimpleName();
                        Intrinsics.checkExpressionValueIsNotNull(activityName, "it::class.java.simpleName");
                        excludedName = "UpgradeActivity";
                        Intrinsics.checkExpressionValueIsNotNull(excludedName, "UpgradeActivity::class.java.simpleName");
                        if (!kotlin.text.StringsKt.contains(activityName, excludedName, false)) {
                           activityName = activity.getClass().getSimpleName();
                           Intrinsics.checkExpressionValueIsNotNull(activityName, "it::class.java.simpleName");
                           excludedName = "WebViewActivity";
                           Intrinsics.checkExpressionValueIsNotNull(excludedName, "WebViewActivity::class.java.simpleName");
                           if (!kotlin.text.StringsKt.contains(activityName, excludedName, false)) {
                              activityName = activity.getClass().getSimpleName();
                              Intrinsics.checkExpressionValueIsNotNull(activityName, "it::class.java.simpleName");
                              excludedName = "MessageCenterActivity";
                              Intrinsics.checkExpressionValueIsNotNull(excludedName, "MessageCenterActivity::class.java.simpleName");
                              if (!kotlin.text.StringsKt.contains(activityName, excludedName, false)) {
                                 // Reached only when all eight contains tests fail: MainActivity
                                 // passes every test, while for SplashActivity the fourth test
                                 // stops it. getClipData then drops the call if a read is already
                                 // pending.
                                 ClipboardMonitor.checkClipboard(ClipboardMonitor.instance);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

   }

   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
   }

   @Override
   public void onActivityStarted(Activity activity) {
   }

   @Override
   public void onActivityPaused(Activity activity) {
   }

   @Override
   public void onActivityStopped(Activity activity) {
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
   }
}
