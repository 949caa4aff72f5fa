/*
 * Scroll listener that fades the play center's title text and title background together, using an
 * alpha derived from the vertical scroll offset.
 */
package app.navigation.game;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.syrator.R;
import com.syrator.module.game.PlayCenterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayCenterScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final PlayCenterActivity activity;

    public PlayCenterScrollListener(PlayCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        TextView tvTitlebarTitle;
        View titleBgView;
        // A null scroll view skips the update and leaves both alphas as they were.
        if (v != null) {
            // Fade the title bar in as the content scrolls
            float alpha = scrollY / PlayCenterActivity.getScrollThreshold(activity);
            // Both views get the same alpha, scrollY divided by getScrollThreshold. When scrollY
            // equals the threshold the alpha is 1, and at scrollY 0 it is 0.
            tvTitlebarTitle = (TextView) activity.findCachedView(R.id.tvTitlebarTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvTitlebarTitle, "tvTitlebarTitle");
            tvTitlebarTitle.setAlpha(alpha);
            titleBgView = activity.findCachedView(R.id.titleBgView);
            Intrinsics.checkExpressionValueIsNotNull(titleBgView, "titleBgView");
            titleBgView.setAlpha(alpha);
        }
    }
}
