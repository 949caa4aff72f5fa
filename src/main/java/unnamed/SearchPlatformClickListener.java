/*
 * Dismisses the dialog it holds and then searches the keyword through PushConfig.search, passing
 * the activity, the keyword, a platform and false. Actions 0, 1 and 2 take the platform from
 * getSEARCH_PLATFORM_TB, getSEARCH_PLATFORM_PDD and getSEARCH_PLATFORM_WPH; any other action
 * throws a NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.clipboard.PushConfig;

public final class SearchPlatformClickListener implements View.OnClickListener {

    public final int action;
    public final Object dialog;
    public final Object activity;
    public final Object keyword;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ((Dialog) dialog).dismiss();
                PushConfig.INSTANCE.search(((Activity) activity), ((String) keyword), PushConfig.INSTANCE.getSEARCH_PLATFORM_TB(), false);
                break;
            case 1:
                ((Dialog) dialog).dismiss();
                PushConfig.INSTANCE.search(((Activity) activity), ((String) keyword), PushConfig.INSTANCE.getSEARCH_PLATFORM_PDD(), false);
                break;
            case 2:
                ((Dialog) dialog).dismiss();
                PushConfig.INSTANCE.search(((Activity) activity), ((String) keyword), PushConfig.INSTANCE.getSEARCH_PLATFORM_WPH(), false);
                break;
            default:
                throw null;
        }
    }

    /**
     * dialog must be a Dialog, activity an Activity and keyword a String; the casts run only on
     * click, so a mismatch fails there.
     */
    public SearchPlatformClickListener(int action, Object dialog, Object activity, Object keyword) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
        this.keyword = keyword;
    }
}
