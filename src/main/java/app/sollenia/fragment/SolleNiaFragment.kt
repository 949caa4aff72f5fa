/*
 * Shows a paged, filterable product list for one price value taken from the fragment's arguments.
 * requestList sends the price and the filter bar's filter info, which holds the page number, to
 * the host SolleNiaActivity. Results come back through showProducts and showError. The companion's
 * static helpers expose the private request methods and the filter bar to other classes.
 */
package app.sollenia.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sollenia.adapter.ProductAdapter
import clip.ui.BaseLazyFragment
import com.syrator.R
import com.syrator.model.ProductDetail
import com.syrator.module.jiu.SolleNiaActivity
import com.syrator.widget.FilterBarView
import com.syrator.widget.MyRefreshLayout

class SolleNiaFragment : BaseLazyFragment() {
    /**
     * Set in onAttach and cleared in onDetach; while it is null, requestList sends nothing.
     */
    private var context: Context? = null
    /**
     * Replaced in onCreate by the "price" argument.
     */
    private var price = 4
    private var cache: HashMap<*, *>? = null
    private lateinit var filterBar: FilterBarView
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: MyRefreshLayout
    private var adapter: ProductAdapter? = null

    /**
     * The lateinit views are assigned only here, so this must run with the inflated view before
     * loadData, showProducts or showError touch them.
     */
    override fun initViews(v: View?, savedInstanceState: Bundle?) {
        v?.let {
            filterBar = v.findViewById(R.id.filterBar)
            filterBar.setFilterBarCallback(FilterChangeListener(this))
            refreshLayout = v.findViewById(R.id.refreshLayout)
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setEnableAutoLoadMore(true)
            refreshLayout.setFooterHeight(30f)
            refreshLayout.setOnLoadMoreListener(LoadMoreListener(this))
            refreshLayout.setOnRefreshListener(RefreshListener(this))
            recyclerView = v.findViewById(R.id.solleniaRecycleView)
            recyclerView.layoutManager = LinearLayoutManager(it.context)
        }
    }

    override fun loadData() {
        reloadFirstPage()
    }

    private fun reloadFirstPage() {
        filterBar.filterInfo.page = 1
        requestList(false)
    }

    private fun requestList(isLoadMore: Boolean) {
        // The host must be a SolleNiaActivity, or the cast throws.
        context?.let {
            (it as SolleNiaActivity).loadProducts(price, filterBar.filterInfo, isLoadMore)
        }
    }

    /**
     * A refresh resets the no-more-data state so paging can resume. A load-more that returns no
     * items ends paging until the next refresh.
     */
    fun showProducts(type: Int, newDatas: ArrayList<ProductDetail>, page: Int, isLoadMore: Boolean) {
        if (!isLoadMore) {
            refreshLayout.resetNoMoreData()
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
            if (newDatas.size <= 0) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        // Copied to a local so the null check smart-casts. The first response builds the adapter
        // from its items, whether or not it was a load-more.
        val current = adapter
        if (null != current) {
            if (isLoadMore) {
                current.addDatas(newDatas, true)
            } else {
                current.replaceDatas(newDatas, true)
            }
        } else {
            adapter = ProductAdapter(newDatas)
            recyclerView.adapter = adapter
        }
    }

    fun showError(type: Int, page: Int, isLoadMore: Boolean) {
        // Steps the filter page back by one, never below 1: page 3 becomes 2, and page 1 becomes 0
        // and is clamped back to 1.
        filterBar.filterInfo.page = filterBar.filterInfo.page - 1
        if (filterBar.filterInfo.page <= 1) {
            filterBar.filterInfo.page = 1
        }
        if (!isLoadMore) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    /**
     * Both attach overloads store the host, so the field is set whichever one is called.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        context = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires arguments as set by newInstance; without them this throws.
        price = arguments!!.getInt("price")
    }

    override fun onDetach() {
        context = null
        super.onDetach()
        clearViewCache()
    }

    override fun clearViewCache() {
        cache?.clear()
    }

    override fun getLayoutId() = R.layout.fragment_sollenia_jj

    companion object {
        @JvmStatic
        fun newInstance(price: Int): SolleNiaFragment {
            val fragment = SolleNiaFragment()
            val bundle = Bundle()
            bundle.putInt("price", price)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun loadList(fragment: SolleNiaFragment, isLoadMore: Boolean) = fragment.requestList(isLoadMore)

        @JvmStatic
        fun getFilterBar(fragment: SolleNiaFragment) = fragment.filterBar

        @JvmStatic
        fun reload(fragment: SolleNiaFragment) = fragment.reloadFirstPage()
    }

}
