/*
 * Drives the video feed screen under Robolectric against a local stub server, which starts before
 * each test and stops after it. One test waits for the first page of five videos and checks the
 * first item's id and video URL. It then lays out the list so a settled page starts its own
 * player, pulls to refresh and presses back. The other test opens with the server down, waits for
 * the error view, then starts a new server and retries. Checks on loaded data wait through
 * TestSupport.await first, because loading is asynchronous.
 */
package com.syrator.module.douyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.syrator.R;
import com.syrator.TestSupport;
import com.syrator.model.DouyinInfo;
import com.syrator.widget.MyRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J17: the video feed against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class DouyinActivityTest {
    /**
     * The retry test replaces this field with a new server, so tearDown stops whichever server is
     * current.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedListsVideosAndRefreshes() {
        DouyinActivity activity = Robolectric.buildActivity(DouyinActivity.class).setup().get();
        TestSupport.await(() -> activity.videoAdapter.getItemCount() == 5);
        DouyinInfo first = (DouyinInfo) activity.videoAdapter.getMDatas().get(0);
        assertEquals("601234567801", first.getItem_id());
        assertTrue(first.getVideo_url().endsWith("video/601234567801.mp4"));

        // a page that settles starts its own video
        RecyclerView list = activity.findViewById(R.id.recycleView);
        list.scrollToPosition(1);
        // Gives the list a fixed 480 by 800 frame so the scroll to position 1 takes effect and its
        // view holder is bound and laid out. Without measure and layout,
        // findViewHolderForAdapterPosition would have nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The idle callback is called directly because no real scroll happens. Settling on page 1
        // must record it in currentPosition and make that row's player Jzvd.CURRENT_JZVD.
        activity.layoutManager.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, activity.currentPosition);
        assertSame(((DouyinActivity.VideoAdapter.VideoViewHolder) list.findViewHolderForAdapterPosition(1)).getMpVideo(), Jzvd.CURRENT_JZVD);

        MyRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // Waits until the refresh has finished and the list holds five items again, so the refresh
        // replaces the rows rather than appending to them.
        TestSupport.await(() -> refresh.getState() == RefreshState.None && activity.videoAdapter.getItemCount() == 5);

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkErrorShowsRetryWhichLoadsAgain() {
        // The server is stopped before the activity is built, so the activity's first load fails.
        server.stop();
        DouyinActivity activity = Robolectric.buildActivity(DouyinActivity.class).setup().get();
        View errorView = activity.findViewById(R.id.netWorkErrorView);
        TestSupport.await(() -> errorView.getVisibility() == View.VISIBLE);

        // The retry needs a freshly started server, since the stopped one is not restarted.
        server = TestSupport.startServer();
        activity.findViewById(R.id.btnRetry).performClick();
        TestSupport.await(() -> errorView.getVisibility() == View.GONE);
        assertEquals(5, activity.videoAdapter.getItemCount());
    }
}
