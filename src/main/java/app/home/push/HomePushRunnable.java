/*
 * When run, reads the held PushInfo's notification type and compares it with each NotificationKeys
 * constant in turn. For the order and profile types it clicks the llOrder or llMy view if a token
 * is stored. For the two activity types it calls goFl or goVeldevel on PushConfig. Without a
 * token, each of these four types instead passes its PushConfig next-stop constant to jumpTo. The
 * browser type opens its params through PushConfig.open. The main type, an unmatched type and a
 * null info all do nothing.
 */
package app.home.push;

import android.text.TextUtils;

import app.clipboard.PushConfig;
import app.data.UserDataManager;
import app.push.NotificationKeys;

import com.syrator.R;
import com.syrator.model.PushInfo;
import com.syrator.module.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomePushRunnable implements Runnable {
    public final HomeActivity activity;
    public final PushInfo info;

    // Routes a push notification to its screen; logged-out users go through login first
    @Override
    public final void run() {
        PushInfo info = this.info;
        if(info != null){
            String notificationType = info.getNotificationType();
            // The main type ends the run with no action.
            if (Intrinsics.areEqual(notificationType, NotificationKeys.instance.getNOTIFICATION_TYPE_MAIN())) {
                return;
            }

            if (Intrinsics.areEqual(notificationType, NotificationKeys.instance.getNOTIFICATION_TYPE_MY_ORDER())) {
                // Whether a token is stored decides the route: with one, the target opens
                // directly; without one, jumpTo receives this target's next-stop key.
                if (UserDataManager.Companion.getGET_INSTANCE().getHasToken()){
                    activity.findViewById(R.id.llOrder).performClick();
                }else {
                    PushConfig config = PushConfig.instance;
                    config.jumpTo(activity, config.getNEXT_STOP_MY_ORDER());}
            } else if (Intrinsics.areEqual(notificationType, NotificationKeys.instance.getNOTIFICATION_TYPE_MY())) {
                if (UserDataManager.Companion.getGET_INSTANCE().getHasToken()){
                    activity.findViewById(R.id.llMy).performClick();
                }else {
                    PushConfig config = PushConfig.instance;
                    config.jumpTo(activity, config.getNEXT_STOP_MY());}
            } else if (Intrinsics.areEqual(notificationType, NotificationKeys.instance.getNOTIFICATION_TYPE_FL_ACTIVITIES_MAIN())) {
                if (UserDataManager.Companion.getGET_INSTANCE().getHasToken()){
                    PushConfig.instance.goFl(activity,false);}else {
                    PushConfig config = PushConfig.instance;
                    config.jumpTo(activity, config.getNEXT_STOP_FL());}
            } else if (Intrinsics.areEqual(notificationType, NotificationKeys.instance.getNOTIFICATION_TYPE_VELDEVEL_ACTIVITIES_MAIN())) {
                if (UserDataManager.Companion.getGET_INSTANCE().getHasToken()){
                    PushConfig.instance.goVeldevel(activity,false);}else {
                    PushConfig config = PushConfig.instance;
                    config.jumpTo(activity, config.getNEXT_STOP_VELDEVEL());}
            } else if (Intrinsics.areEqual(notificationType, NotificationKeys.instance.getNOTIFICATION_TYPE_NATIVE_BROWSER())) {
                String params = this.info.getParams();
                // Null or empty params skip the browser open entirely.
                if (!TextUtils.isEmpty(params)) {
                    PushConfig config = PushConfig.instance;
                    HomeActivity homeActivity = this.activity;

                    // This cannot be true after the isEmpty check; it only narrows params to
                    // non-null for open.
                    if (params == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    config.open(homeActivity, "", params);
                }
            }
        }
        }

        /**
         * info may be null, in which case run does nothing.
         */
        public HomePushRunnable(HomeActivity activity, PushInfo info) {
                this.activity = activity;
                this.info = info;
                }
        }
