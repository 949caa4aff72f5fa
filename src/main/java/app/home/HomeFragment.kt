/*
 * Builds the home screen from the fragment_home_main layout and exposes methods that fill its
 * sections with data. initViews binds every section view and wires the refresh, load-more, search
 * and scroll listeners, so it must run before any other method touches the lateinit fields.
 * showHomeInfo fills the navigation, banner, activities and broadcast marquee, while
 * setRecDataList and showGuessData fill the product sections. Guess refresh and paging are
 * delegated to HomeActivity, and resetRefresh stops both indicators of the refresh layout.
 */
package app.home

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import clip.ui.BaseLazyFragment
import com.sunfusheng.marqueeview.MarqueeView
import com.syrator.R
import com.syrator.model.HomeInfo
import com.syrator.model.ProductDetail
import com.syrator.module.home.HomeActivity
import com.syrator.module.home.view.ActivitiesView
import com.syrator.module.home.view.BannerView
import com.syrator.module.home.view.GuessView
import com.syrator.module.home.view.NaviView
import com.syrator.module.home.view.RecView
import com.syrator.module.home.widget.MainSearchView
import com.syrator.widget.MyRefreshLayout
import java.util.ArrayList

class HomeFragment : BaseLazyFragment() {

    /**
     * Holds broadcast lines as HTML-parsed spans; it is paused in onPause and restarted by
     * showHomeInfo.
     */
    lateinit var marqueeView: MarqueeView<Spanned>
    private lateinit var recView: RecView
    lateinit var nestedScrollView: NestedScrollView
    lateinit var searchView: MainSearchView
    lateinit var naviView: NaviView
    lateinit var activitiesView: ActivitiesView
    lateinit var llBroadcast: LinearLayout
    lateinit var refreshLayout: MyRefreshLayout
    lateinit var bannerView: BannerView
    lateinit var guessView: GuessView

    /**
     * recView is private, and HomeScrollListener reads its top through this getter.
     */
    fun getRecView(): RecView = recView

    fun scrollToTop() {
        // Scrolls back to the top over 200 ms.
        nestedScrollView.smoothScrollTo(0, 0, 200)
    }

    fun refreshGuessData() {
        (context as HomeActivity).refreshGuessData()
    }

    fun showGuessView() {
        guessView.visibility = View.VISIBLE
        guessView.clear()
    }

    fun resetRefresh() {
        // Ends both indicators, since either a pull-to-refresh or a load-more may be running.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_main

    override fun onPause() {
        super.onPause()
        marqueeView.stopFlipping()
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        // With a null root no view is bound, and later access to the lateinit fields throws.
        if (root != null) {
            guessView = root.findViewById(R.id.guessView)
            bannerView = root.findViewById(R.id.bannerView)
            refreshLayout = root.findViewById(R.id.refreshLayout)
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setEnableAutoLoadMore(true)
            refreshLayout.setFooterHeight(30.0f)
            // Load-more calls HomeActivity.loadNextPage through the root view's context.
            refreshLayout.setOnLoadMoreListener(HomeLoadMoreListener(root))
            refreshLayout.setOnRefreshListener(RefreshListener(this))
            llBroadcast = root.findViewById(R.id.llBroadcast)
            activitiesView = root.findViewById(R.id.activitiesView)
            naviView = root.findViewById(R.id.naviView)
            searchView = root.findViewById(R.id.searchView)
            searchView.setOnClickListener(SearchClickListener(root))
            nestedScrollView = root.findViewById(R.id.nestedScrollView)
            // Scrolling past recView's top switches the main tab icon.
            nestedScrollView.setOnScrollChangeListener(HomeScrollListener(root, this))
            recView = root.findViewById(R.id.recView)
            marqueeView = root.findViewById(R.id.marqueeView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun loadData() {
    }

    fun setRecDataList(recDataList: ArrayList<ProductDetail>) {
        // An empty list hides the recommendation section instead of showing it blank.
        if (recDataList.size <= 0) {
            recView.visibility = View.GONE
            return
        }
        recView.visibility = View.VISIBLE
        recView.setProducts(recDataList, false)
    }

    fun showGuessData(guessDataList: ArrayList<ProductDetail>, loadMore: Boolean, tab: Int) {
        guessView.visibility = View.VISIBLE
        guessView.loadData(guessDataList, loadMore, tab)
    }

    fun showHomeInfo(homeInfo: HomeInfo) {
        naviView.visibility = View.VISIBLE
        naviView.setViewData(homeInfo.nav)
        bannerView.visibility = View.VISIBLE
        bannerView.setViewpagerViews(homeInfo.focus)
        // The activities block shows only when the banner list has entries.
        if (!homeInfo.banner.isEmpty()) {
            activitiesView.visibility = View.VISIBLE
            activitiesView.setViewData(homeInfo.banner)
        } else {
            activitiesView.visibility = View.GONE
        }
        // Each broadcast string is parsed as HTML into a Spanned for the marquee.
        val txtBroadContents = ArrayList<Spanned>()
        val j = homeInfo.broadcast.size
        var i = 0
        while (i < j) {
            val broadtxt = homeInfo.broadcast.get(i)
            val htmlSpan = Html.fromHtml(broadtxt)
            txtBroadContents.add(htmlSpan)
            i++
        }
        if (txtBroadContents.size > 0) {
            llBroadcast.visibility = View.VISIBLE
            // Stopping first lets a second call restart the marquee with the new list.
            marqueeView.stopFlipping()
            marqueeView.startWithList(txtBroadContents)
            return
        }
        // With no broadcast lines, the whole broadcast row is hidden.
        llBroadcast.visibility = View.GONE
    }
}
