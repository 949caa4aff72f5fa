/*
 * Stops video playback when a RecyclerView child holding the playing video leaves the window. On
 * detach it reads the child's Jzvd and compares its data source with the URL of Jzvd.CURRENT_JZVD.
 * On a match it releases all videos, unless the current player is full screen. Attaching a child
 * does nothing beyond the null check.
 */
package app.navigation.douyin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;

import cn.jzvd.Jzvd;

import com.syrator.R;

import kotlin.jvm.internal.Intrinsics;

public final class DouyinAutoPlayListener implements RecyclerView.OnChildAttachStateChangeListener {
    // Releases playback when this child holds the video that is currently playing
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // Each child layout must contain a Jzvd with id mp_video; otherwise the check or the cast
        // below fails.
        View videoView = view.findViewById(R.id.mp_video);
        Intrinsics.checkExpressionValueIsNotNull(videoView, "view.findViewById(R.id.mp_video)");
        Jzvd jzVd = (Jzvd) videoView;
        Jzvd current = Jzvd.CURRENT_JZVD;
        if (current != null) {
            // Nothing happens for a child whose player has no data source yet, or when no player
            // is current.
            JZDataSource dataSource = jzVd.jzDataSource;
            if (dataSource != null) {
                JZDataSource currentSource = current.jzDataSource;
                Intrinsics.checkExpressionValueIsNotNull(currentSource, "Jzvd.CURRENT_JZVD.jzDataSource");
                if (dataSource.containsTheUrl(currentSource.getCurrentUrl())) {
                    Jzvd currentPlayer = Jzvd.CURRENT_JZVD;
                    // Nothing is released while the current player is full screen.
                    if (currentPlayer != null && currentPlayer.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
