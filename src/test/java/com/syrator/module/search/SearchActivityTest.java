/*
 * Tests the search screen under Robolectric against a stub server. It covers keyword search with
 * paging and refresh, platform tabs and filters, hot words and history, and suggestions. It also
 * covers searches passed in by extras, an empty keyword, and behaviour when the server stops. open
 * builds the activity and waits until the hot-word list is bound, and searchFor types into the
 * search bar and presses its button. shownIds and awaitCount read and wait on the result view's
 * adapter, while page, coupon and platform are read through getFilterInfo.
 */
package com.syrator.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clipboard.PushConfig;
import app.db.DbManager;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.syrator.R;
import com.syrator.TestSupport;
import com.syrator.model.ProductDetail;
import com.syrator.model.SuggestInfo;
import com.syrator.module.search.view.HotResultView;
import com.syrator.module.search.view.SearchResultView;
import com.syrator.module.search.view.SuggestView;
import com.syrator.widget.SearchBarView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J15: the search screen against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private StubServer server;
    /**
     * open sets both this field and results, so the helpers below work only after a test has
     * called it.
     */
    private SearchActivity activity;
    private SearchResultView results;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        results = activity.findViewById(R.id.searchResultView);
        HotResultView hot = activity.findViewById(R.id.hotResultView);
        // Waiting for the hot-word adapter means the startup request has answered before the test
        // acts.
        TestSupport.await(() -> hot.recyclerView.getAdapter() != null);
    }

    private void searchFor(String keyword) {
        SearchBarView bar = activity.findViewById(R.id.searchBar);
        bar.setEditInfo(keyword);
        bar.btnSearch.performClick();
    }

    private List<String> shownIds() {
        List<String> ids = new ArrayList<>();
        // There is no adapter before the first search, and that reads as no ids.
        if (results.adapter != null) {
            for (Object o : results.adapter.getMDatas()) ids.add(((ProductDetail) o).getItem_id());
        }
        return ids;
    }

    private void awaitCount(int count) {
        TestSupport.await(() -> results.adapter != null && results.adapter.getItemCount() == count);
        // lets the refresh layout's finish animation end
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void keywordSearchShowsMatchesLoadMoreAppendsAndResultOpensProduct() {
        open(new Intent());
        searchFor("店");
        // The keyword matches 6 items on page 1 and 1 more on page 2.
        awaitCount(6);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.VISIBLE, results.resultContainer.getVisibility());
        results.refreshLayout.autoLoadMore();
        awaitCount(7);
        assertEquals("601234567807", shownIds().get(6));

        // the last page: an empty page keeps what is shown
        results.refreshLayout.autoLoadMore();
        // Page 3 comes back empty. The page counter still moves to 3, but the 7 rows stay and the
        // layout returns to None.
        TestSupport.await(() -> results.getFilterInfo().getPage() == 3);
        awaitCount(7);
        assertEquals(RefreshState.None, results.refreshLayout.getState());

        // pull to refresh starts again from the first page
        results.refreshLayout.autoRefresh();
        // The refresh resets the page to 1 and replaces the 7 rows with the first page's 6.
        awaitCount(6);
        assertEquals(1, results.getFilterInfo().getPage());

        RecyclerView list = results.recycleView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] next = new Intent[1];
        TestSupport.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.syrator.module.product.ProductActivity", next[0].getComponent().getClassName());
    }

    @Test
    public void platformTabAndFilterQueryAgain() {
        open(new Intent());
        searchFor("手机壳");
        awaitCount(1);
        assertEquals("601234567801", shownIds().get(0));

        // Tab 1 sets platform 2 and repeats the search there. Tab 0 is selected again before the
        // next search, so the coupon filter applies to the first platform and brings the 6 results
        // down to 5.
        results.tabLayout.getTabAt(1).select();
        TestSupport.await(() -> shownIds().contains("pdd_88000102"));
        assertEquals(2, results.getFilterInfo().getPlatform());

        results.tabLayout.getTabAt(0).select();
        TestSupport.await(() -> shownIds().contains("601234567801"));
        searchFor("店");
        awaitCount(6);
        results.filterBar.llCoupon.performClick();
        awaitCount(5);
        assertEquals(1, results.getFilterInfo().getCoupon());
    }

    @Test
    public void hotWordsRecommendationsAndHistoryShow() {
        // Added to the database before opening so the history chip is there at startup.
        DbManager.Companion.getGetInstance().addSearchHistory("纸巾");
        open(new Intent());
        HotResultView hot = activity.findViewById(R.id.hotResultView);
        assertEquals(View.VISIBLE, hot.getVisibility());
        assertEquals(10, hot.recyclerView.getAdapter().getItemCount());
        assertEquals(6, results.recView.recyclerView.getAdapter().getItemCount());
        assertEquals("纸巾", ((TextView) hot.historyContainer.getChildAt(0)).getText().toString());

        // a history chip searches its keyword again
        hot.historyContainer.getChildAt(0).performClick();
        awaitCount(1);
        assertEquals("601234567802", shownIds().get(0));
        assertEquals("纸巾", ((SearchBarView) activity.findViewById(R.id.searchBar)).getSearchInfo());
    }

    @Test
    public void historyKeepsTheNewest20() throws Exception {
        open(new Intent());
        HotResultView hot = activity.findViewById(R.id.hotResultView);
        // After 25 words, the wait polls until at most 20 remain. They must be newest first:
        // word25 at index 0 down to word6 at index 19.
        for (int i = 1; i <= 25; i++) {
            hot.addSearchHistory("word" + i);
        }
        DbManager.Companion.getGetInstance().registerCallback();
        TestSupport.await(() -> DbManager.Companion.getGetInstance().getSearchHistory().size() <= 20);
        ArrayList<String> history = DbManager.Companion.getGetInstance().getSearchHistory();
        assertEquals(20, history.size());
        assertEquals("word25", history.get(0));
        assertEquals("word6", history.get(19));
    }

    @Test
    public void typingAsksForSuggestionsAndClearingShowsHotWords() {
        open(new Intent());
        SearchBarView bar = activity.findViewById(R.id.searchBar);
        SuggestView suggest = activity.findViewById(R.id.suggestView);
        bar.etInput.setText("手机");
        TestSupport.await(() -> suggest.getVisibility() == View.VISIBLE);
        SuggestInfo first = suggest.adapter.getMDatas().get(0);
        assertTrue(first.getSuggestValue().contains("手机"));

        // Clearing the text hides the suggestions and shows the hot words again at once, with no
        // wait.
        bar.etInput.setText("");
        assertEquals(View.GONE, suggest.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hotResultView).getVisibility());
    }

    @Test
    public void extrasRunTheSearchOnThePlatform() {
        // The extras start a search for that keyword on the PDD platform, which must select tab 1
        // and show one result.
        Intent intent = new Intent().putExtra("searchInfo", "运动鞋").putExtra("platform", PushConfig.INSTANCE.getSEARCH_PLATFORM_PDD());
        open(intent);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.await(() -> shownIds().contains("pdd_88000103"));
        assertEquals(1, results.adapter.getItemCount());
        assertEquals(1, results.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void emptyKeywordSearchesNothing() {
        open(new Intent());
        searchFor("");
        // The condition is always true, so the wait passes at once. The checks then show that no
        // search was made: the result view stays gone and has no adapter.
        TestSupport.await(() -> true);
        assertEquals(View.GONE, results.getVisibility());
        assertNull(results.adapter);
    }

    @Test
    public void serverErrorOnSearchShowsRecommendations() {
        open(new Intent());
        // The server stops after the screen has opened, so only the search fails. The result view
        // then shows its recommendations instead of results, and the page stays at 1.
        server.stop();
        searchFor("店");
        TestSupport.await(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, results.recView.getVisibility());
        assertEquals(View.GONE, results.resultContainer.getVisibility());
        assertEquals(1, results.getFilterInfo().getPage());
    }

    @Test
    public void serverErrorOnOpeningClosesTheScreen() {
        // With no server at opening time, the screen finishes itself and is still not destroyed
        // when checked.
        server.stop();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestSupport.await(() -> activity.isFinishing());
        assertFalse(activity.isDestroyed());
    }
}
