/*
 * Checks the three price zones under Robolectric against a stub server, with the activity built
 * afresh for each test once the server is running. Each zone is a SolleNiaFragment held in a
 * ViewPager. The helpers read item ids from a fragment's recycler adapter and wait for a given
 * count, so the tests can compare the exact id order each zone and filter returns. A second test
 * drives the filter bar's price and coupon buttons and then a load more on the middle zone.
 */
package com.syrator.module.jiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.model.OrderParams;
import app.sollenia.fragment.SolleNiaFragment;

import com.syrator.R;
import com.syrator.TestSupport;
import com.syrator.model.ProductDetail;
import com.syrator.widget.FilterBarView;
import com.syrator.widget.MyRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J16: the 3.9 / 9.9 / 19.9 price zones against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SolleNiaActivityTest {
    private StubServer server;
    /**
     * Built in setUp after the server starts, so the activity's first loads reach the stub.
     */
    private SolleNiaActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(SolleNiaActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<?> rows(SolleNiaFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.solleniaRecycleView);
        // A list with no adapter yet reads as empty, so the waits can poll before the first load
        // has finished.
        return list.getAdapter() == null ? List.of() : ((app.adapter.DataAdapter<?, ?>) list.getAdapter()).getMDatas();
    }

    private static List<String> ids(SolleNiaFragment fragment) {
        List<String> ids = new ArrayList<>();
        for (Object o : rows(fragment)) ids.add(((ProductDetail) o).getItem_id());
        return ids;
    }

    private static List<String> awaitIds(SolleNiaFragment fragment, int count) {
        // The fragment's view is checked first because it may not exist yet when the wait starts.
        TestSupport.await(() -> fragment.getView() != null && ids(fragment).size() == count);
        return ids(fragment);
    }

    @Test
    public void eachZoneListsItsProducts() {
        // opens on the 9.9 zone
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // The middle zone lists three items, in the order the stub returns them.
        assertEquals(List.of("601234567801", "pdd_88000101", "pdd_88000105"), awaitIds(activity.mJJFragment, 3));

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        assertEquals(List.of("601234567807", "pdd_88000102"), awaitIds(activity.mSJFragment, 2));

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals(List.of("601234567805", "pdd_88000104", "vip_7700203"), awaitIds(activity.mShiJFragment, 3));

        // an item opens the product page
        RecyclerView list = activity.mShiJFragment.getView().findViewById(R.id.solleniaRecycleView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] next = new Intent[1];
        TestSupport.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.syrator.module.product.ProductActivity", next[0].getComponent().getClassName());
    }

    @Test
    public void filterBarQueriesAgainAndLoadMoreKeepsTheLastPage() {
        SolleNiaFragment zone = activity.mJJFragment;
        awaitIds(zone, 3);
        FilterBarView filterBar = zone.getView().findViewById(R.id.filterBar);
        filterBar.llPrice.performClick();
        // The price sort brings back the same three items in a new order with pdd_88000105 first,
        // and sets the order field to price_des.
        TestSupport.await(() -> ids(zone).get(0).equals("pdd_88000105"));
        assertEquals("price_des", filterBar.getFilterInfo().getOrder());
        assertEquals(List.of("pdd_88000105", "601234567801", "pdd_88000101"), ids(zone));

        // the coupon answer holds the same products: wait until its new rows are shown
        Object firstBefore = rows(zone).get(0);
        filterBar.llCoupon.performClick();
        TestSupport.await(() -> !rows(zone).isEmpty() && rows(zone).get(0) != firstBefore);
        assertEquals(3, ids(zone).size());
        assertEquals(1, filterBar.getFilterInfo().getCoupon());

        OrderParams filterInfo = filterBar.getFilterInfo();
        MyRefreshLayout layout = zone.getView().findViewById(R.id.refreshLayout);
        layout.autoLoadMore();
        // Load more must advance the filter to page 2 and finish, but the same three rows stay,
        // since nothing further is added.
        TestSupport.await(() -> filterInfo.getPage() == 2 && layout.getState() == RefreshState.None);
        assertEquals(3, ids(zone).size());
    }
}
