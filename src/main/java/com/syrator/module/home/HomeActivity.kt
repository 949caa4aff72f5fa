/*
 * Hosts four tab fragments in one container and shows the home product feed through an MVP
 * presenter. setFragment hides every fragment created so far, shows or lazily adds the chosen one,
 * restyles the bottom tabs and updates the floating red-packet icon. The presenter sends results
 * back through the HomeView callbacks, which hand lists to mainFragment and track currentPage,
 * currentGuessTab and homeInfo. onCreate adds the home fragment before the first load, so those
 * callbacks have a fragment to fill. After resuming from more than ten seconds in the background,
 * the feed reloads.
 */
package com.syrator.module.home

import app.util.ToastUtil

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog

import com.syrator.R
import app.playcenter.network.ApiService
import com.syrator.base.BaseMVPActivity
import app.data.UserDataManager
import app.data.ApiClient
import app.clipboard.VeldevelGuideClick
import app.clipboard.VeldevelGuideDismiss
import app.clipboard.PushConfig
import app.home.push.HomePushRunnable
import app.home.push.UserInfoCallback
import unnamed.HomeNavClickListener
import app.http.ResponseTransformer
import app.http.SchedulerTransformer
import com.syrator.http.exception.ApiException
import com.syrator.model.HomeInfo
import com.syrator.model.ProductDetail
import app.home.PlayHomeFragment
import app.home.HomeFragment
import app.home.MyFragment
import app.home.OrderFragment
import com.syrator.module.home.mvp.HomeContract
import app.home.data.HomeApi
import com.syrator.module.home.mvp.HomePresenter
import app.home.data.HomeView

import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.android.synthetic.main.dialog_veldevel_redpacket.view.*

import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * 首页
 */
class HomeActivity : BaseMVPActivity<HomeContract.Presenter>(), HomeView {

    /**
     * Each fragment is created the first time its tab is selected and is then kept, hidden or
     * shown. Null means that tab has not been opened yet.
     */
    private var mainFragment: HomeFragment? = null
    private var flFragment: PlayHomeFragment? = null
    private var orderFragment: OrderFragment? = null
    private var myFragment: MyFragment? = null

    /**
     * The page number of the guess list that was last loaded. showHome and showProducts reset it
     * to 1, showProductsWithRetry raises it, and loadNextPage asks for the page after it.
     */
    var currentPage = 0

    /**
     * Set only by showHome. updateRedPacketHint reads its redpacket fields, so the icon stays
     * hidden until the first successful home load.
     */
    var homeInfo: HomeInfo? = null

    companion object COMPANION {
        /**主页*/
        val FRAGMENT_MAIN = 0
        /**返利*/
        val FRAGMENT_FL = 1
        /**订单*/
        val FRAGMENT_ORDER = 2
        /**我的*/
        val FRAGMENT_MY = 3

        @JvmStatic
        fun getCurrentFragment(activity: HomeActivity) = activity.currentFragment

        @JvmStatic
        fun isMainTabHighlighted(activity: HomeActivity) = activity.mainTabHighlighted

        @JvmStatic
        fun getMainFragment(activity: HomeActivity) = activity.mainFragment

        @JvmStatic
        fun switchFragment(activity: HomeActivity, index: Int) = activity.setFragment(index)
    }

    /**当前显示的fragment下标*/
    private var currentFragment = 0

    /**首页tab是否显示活动图标*/
    private var mainTabHighlighted = false

    /**
     * 创建P层
     */
    override fun createPresenter(): HomeContract.Presenter = HomePresenter(this, HomeApi())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the synthetic view properties, such as
        // ivRedPacketHint below, are used.
        setContentView(R.layout.activity_home)

        //全局红包提示
        ivRedPacketHint.setOnClickListener {

            // The view tag records the first tap. The first tap only shows the explanation dialog,
            // and every later tap opens the red-packet screen. The tag lives on the view, so a
            // recreated activity shows the dialog again.
            if (it.tag == null) {
                it.tag = 1
                AlertDialog.Builder(this).setMessage("点击全局红包,马上打开抢更多红包啦")
                    .setPositiveButton("我知道了", null).show()
            } else {
                // The icon is visible only when homeInfo is set and redpacket.on == 1
                // (updateRedPacketHint); it opens the red-packet grab screen.
                PushConfig.goRedPacket(this, false)
            }

        }
        //tab导航
        findViewById<LinearLayout>(R.id.llMain).setOnClickListener(HomeNavClickListener(1, this))
        // The listeners get tabs 1 to 4, while setFragment takes the FRAGMENT_ constants 0 to 3.
        findViewById<LinearLayout>(R.id.llFl).setOnClickListener(HomeNavClickListener(2, this))
        findViewById<LinearLayout>(R.id.llOrder).setOnClickListener(HomeNavClickListener(3, this))
        findViewById<LinearLayout>(R.id.llMy).setOnClickListener(HomeNavClickListener(4, this))

        //默认显示首页
        setFragment(FRAGMENT_MAIN)

        // This first load passes refresh = false. currentGuessTab still holds its initial
        // HomeApi.TAB_TB here, because property initializers run before onCreate.
        mPresenter.onRefresh(false, currentGuessTab)

        UserDataManager.GET_INSTANCE.init()

        //显示红包引导弹窗
        if (UserDataManager.GET_INSTANCE.shouldShowVeldevelGuide()) {
            // The dialog is shown first and only then styled. Its window content is replaced after
            // show(), so the custom layout takes the place of the standard alert layout.
            val dialog = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).create()
            dialog.show()
            dialog.setCanceledOnTouchOutside(true)
            val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_veldevel_redpacket, null)
            dialogView.rlDialogRoot.setOnClickListener {
                // Together with setCanceledOnTouchOutside, a tap anywhere on the layout's root
                // closes the guide.
                dialog.dismiss()
            }

            val ivHandle = dialogView.ivHandle
            ivHandle.setBackgroundResource(R.drawable.anim_veldevel_hand)
            // This cast only holds while anim_veldevel_hand, set just above, is an animation
            // drawable.
            val animationDrawable = ivHandle.background as AnimationDrawable
            animationDrawable.start()
            ivHandle.setOnClickListener(VeldevelGuideClick(this, dialog))
            // Stopping on dismiss keeps the frame animation from running after the dialog is gone;
            // the dismiss also clears the show-guide flag.
            dialog.setOnDismissListener(VeldevelGuideDismiss(animationDrawable))

            val display = windowManager.defaultDisplay // 为获取屏幕宽、高
            val params = dialog.window!!.attributes // 获取对话框当前的参数值
            // The width is matched to the screen. The transparent background and zero decor
            // padding below then let the custom layout fill that width edge to edge.
            params.width = display.width   // 宽度设置为屏幕宽度
            dialog.window!!.attributes = params
            dialog.window!!.setBackgroundDrawable(resources.getDrawable(android.R.color.transparent))
            dialog.window!!.decorView.setPadding(0, 0, 0, 0)

            dialog.window!!.setContentView(dialogView)
        }

        getUserInfo()
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        // Without a token no request is made. The stream is scheduled by SchedulerTransformer,
        // unwrapped by ResponseTransformer and disposed when the activity is destroyed.
        if (UserDataManager.GET_INSTANCE.hasToken) {
            ApiClient.INSTANCE.getService(ApiService::class.java).getUserInfo()
                .compose(SchedulerTransformer.getInstance())
                .compose(ResponseTransformer.getInstance())
                .`as`(autoDisposeOnDestroy())
                .subscribe(UserInfoCallback(this, this, false, false))
        }
    }

    /**
     * An index outside 0..3 still sets currentFragment, but it hides every fragment and shows
     * none, hides the red-packet icon and leaves the tab styling unchanged.
     */
    private fun setFragment(index: Int) {

        currentFragment = index

        val transaction = supportFragmentManager.beginTransaction()

        //隐藏所有fragment
        if (mainFragment != null) {
            transaction.hide(mainFragment!!)
        }
        if (flFragment != null) {
            transaction.hide(flFragment!!)
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment!!)
        }
        if (myFragment != null) {
            transaction.hide(myFragment!!)
        }

        //显示对应的fragment
        if (index == FRAGMENT_MAIN) {
            if (mainFragment != null) {
                transaction.show(mainFragment!!)
            } else {
                mainFragment = HomeFragment()
                transaction.add(R.id.mContainer, mainFragment!!, "main_fragment")
            }
        } else if (index == FRAGMENT_FL) {
            if (flFragment != null) {
                transaction.show(flFragment!!)
            } else {
                flFragment = PlayHomeFragment()
                transaction.add(R.id.mContainer, flFragment!!, "fl_fragment")
            }
        } else if (index == FRAGMENT_ORDER) {
            if (orderFragment != null) {
                transaction.show(orderFragment!!)
            } else {
                orderFragment = OrderFragment()
                transaction.add(R.id.mContainer, orderFragment!!, "order_fragment")
            }
        } else if (index == FRAGMENT_MY) {
            if (myFragment != null) {
                transaction.show(myFragment!!)
            } else {
                myFragment = MyFragment()
                transaction.add(R.id.mContainer, myFragment!!, "my_fragment")
            }
        }
        // A single commit applies all the hides plus the one show or add together, so no two
        // fragments are visible at once.
        transaction.commit()

        //首页的时候,显示全局红包提醒
        updateRedPacketHint(index == FRAGMENT_MAIN)

        when (index) {
            FRAGMENT_MAIN -> {
                //主页，其他三个页签为灰色
                tvMain.setTextColor(Color.parseColor("#FFFF3609"))
                tvFl.setTextColor(Color.parseColor("#FF999999"))
                tvOrder.setTextColor(Color.parseColor("#FF999999"))
                tvMy.setTextColor(Color.parseColor("#FF999999"))

                // Only on the home tab is its text label hidden. The icon alone then shows, in the
                // variant chosen by mainTabHighlighted, and the other tabs make the label visible
                // again.
                tvMain.visibility = View.GONE
                ivMain.setImageResource(if (mainTabHighlighted) R.mipmap.sy_dh_hdb else R.mipmap.sy_dh_yh)
                ivFl.setImageResource(R.mipmap.tab_icon_fl_unselected)
                ivOrder.setImageResource(R.mipmap.tab_icon_order_unselected)
                ivMy.setImageResource(R.mipmap.tab_icon_my_unselected)
            }

            FRAGMENT_FL -> {
                //返利标签显示，其他的为灰色
                tvMain.visibility = View.VISIBLE
                tvMain.setTextColor(Color.parseColor("#FF999999"))
                tvFl.setTextColor(Color.parseColor("#FFFF3609"))
                tvOrder.setTextColor(Color.parseColor("#FF999999"))
                tvMy.setTextColor(Color.parseColor("#FF999999"))

                ivMain.setImageResource(R.mipmap.tab_icon_sy)
                ivFl.setImageResource(R.mipmap.tab_icon_fl_selected)
                ivOrder.setImageResource(R.mipmap.tab_icon_order_unselected)
                ivMy.setImageResource(R.mipmap.tab_icon_my_unselected)
            }

            FRAGMENT_ORDER -> {
                //订单
                tvMain.visibility = View.VISIBLE
                tvOrder.setTextColor(Color.parseColor("#FFFF3609"))
                tvFl.setTextColor(Color.parseColor("#FF999999"))
                tvMain.setTextColor(Color.parseColor("#FF999999"))
                tvMy.setTextColor(Color.parseColor("#FF999999"))

                ivMain.setImageResource(R.mipmap.tab_icon_sy)
                ivFl.setImageResource(R.mipmap.tab_icon_fl_unselected)
                ivOrder.setImageResource(R.mipmap.tab_icon_order_selected)
                ivMy.setImageResource(R.mipmap.tab_icon_my_unselected)
            }

            FRAGMENT_MY -> {
                //我的
                tvMain.visibility = View.VISIBLE

                tvMy.setTextColor(Color.parseColor("#FFFF3609"))
                tvFl.setTextColor(Color.parseColor("#FF999999"))
                tvMain.setTextColor(Color.parseColor("#FF999999"))
                tvOrder.setTextColor(Color.parseColor("#FF999999"))

                ivMain.setImageResource(R.mipmap.tab_icon_sy)
                ivFl.setImageResource(R.mipmap.tab_icon_fl_unselected)
                ivOrder.setImageResource(R.mipmap.tab_icon_order_unselected)
                ivMy.setImageResource(R.mipmap.tab_icon_my_selected)
            }
        }
    }

    /**
     * 显示/隐藏全局红包小图标
     */
    fun updateRedPacketHint(show: Boolean) {

        // On any tab other than home, the icon is hidden whatever homeInfo holds.
        if (!show) {
            ivRedPacketHint.visibility = View.GONE
            return
        }

        // start is parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone. A string
        // that does not match makes SimpleDateFormat.parse throw ParseException, and that is not
        // caught here.
        if (homeInfo != null && homeInfo!!.redpacket.on == 1) {
            //开始时间
            val startTime =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(homeInfo!!.redpacket.start).time
            val time = System.currentTimeMillis()
            // The three states are checked in order. A time equal to the start still counts as not
            // started. After the start, remain == 0 shows the all-claimed image and any other
            // remain shows the active one.
            if (time <= startTime) {
                //活动未开始,显示即将开始的图片
                ivRedPacketHint.setImageResource(R.mipmap.xf_hb_wks)
            } else if (homeInfo!!.redpacket.remain == 0) {
                //红包已抢完
                ivRedPacketHint.setImageResource(R.mipmap.xf_hb_yqw)
            } else {
                //红包没抢完
                ivRedPacketHint.setImageResource(R.mipmap.xf_hb_yks)
            }
            ivRedPacketHint.visibility = View.VISIBLE
        } else {
            ivRedPacketHint.visibility = View.GONE
        }
    }

    override fun showHome(
        recDataList: ArrayList<ProductDetail>,
        guessDataList: ArrayList<ProductDetail>,
        info: HomeInfo,
        refresh: Boolean,
        index: Int
    ) {
        // The current page goes back to 1 and the new homeInfo is stored before the hint is
        // rechecked. That way the icon reflects the fresh redpacket data, but only while the home
        // tab is on screen.
        mainFragment?.resetRefresh()
        currentPage = 1
        homeInfo = info
        mainFragment?.setRecDataList(recDataList)
        mainFragment?.showGuessData(guessDataList, false, index)
        mainFragment?.showHomeInfo(info)
        updateRedPacketHint(currentFragment == FRAGMENT_MAIN)
    }

    override fun showErrorForFlags(apiException: ApiException, refresh: Boolean, index: Int) {
        mainFragment?.resetRefresh()
        // If the exception has no message, a generic failure text is shown.
        if (apiException.message != null) {
            ToastUtil.show(this, apiException.message!!)
        } else {
            ToastUtil.show(this, "获取数据失败！")
        }
    }

    /**
     * 加载某个tab的数据
     */
    fun loadPage(index: Int) {
        mPresenter.onTabSelected(index)
    }

    /**
     * 加载下一页数据
     */
    fun loadNextPage() {
        // For example, with currentPage 3 this requests page 4 with true as the second argument.
        // currentPage itself changes only when showProductsWithRetry reports back.
        var nextPage = currentPage + 1
        mPresenter.loadProducts(nextPage, true, currentGuessTab)
    }

    /**
     * 为猜你喜欢去重新加载数据
     */
    fun refreshGuessData() {
        mPresenter.onRefresh(true, currentGuessTab)
    }

    override fun onResume() {
        super.onResume()
        // A lastPauseTime of 0 means the activity has not paused yet, so the first resume does not
        // reload. Pausing and resuming 12 seconds later gives 12000 > 10000, which triggers a
        // refresh.
        if (lastPauseTime > 0 && System.currentTimeMillis() - lastPauseTime > 10 * 1000) {
            //首页停留在后台10秒,就会重新加载
            lastPauseTime = 0
            mPresenter.onRefresh(true, currentGuessTab)
        }
        UserDataManager.GET_INSTANCE.initPush(this)
        // The pending push is taken and cleared at once, so each push is handed to
        // HomePushRunnable on only one resume. The runnable runs one second later on this thread's
        // looper.
        val pushInfo = UserDataManager.GET_INSTANCE.pushInfo
        UserDataManager.GET_INSTANCE.pushInfo = null
        //处理推送消息
        Handler().postDelayed(HomePushRunnable(this, pushInfo), 1000)
    }

    fun setMessageCountVisible(show: Boolean) {
        if (show) {
            ivMsgCount.visibility = View.VISIBLE
        } else {
            ivMsgCount.visibility = View.GONE
        }
    }

    /** 更新"首页"TAB的图标*/
    fun updateMainTabIcon(show: Boolean) {
        // When the home tab is not showing, mainTabHighlighted is left unchanged too. A later
        // setFragment(FRAGMENT_MAIN) then draws the icon from the earlier value.
        if (currentFragment != FRAGMENT_MAIN) return//首页没显示,就不更新

        tvMain.visibility = View.GONE
        // show = true stores mainTabHighlighted = false with the sy_dh_yh icon, and show = false
        // stores true with sy_dh_hdb. setFragment maps the flag to the same two icons.
        if (show) {
            mainTabHighlighted = false
            ivMain.setImageResource(R.mipmap.sy_dh_yh)
        } else {
            mainTabHighlighted = true
            ivMain.setImageResource(R.mipmap.sy_dh_hdb)
        }
    }

    //记录上次离开首页的时间
    var lastPauseTime = 0L
    override fun onPause() {
        super.onPause()
        // onResume reads this timestamp to decide whether the feed is stale.
        lastPauseTime = System.currentTimeMillis()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing "index" extra or a null intent both fall back to 0, the home tab. The feed
        // then reloads for the current guess tab.
        setFragment(intent?.getIntExtra("index", 0) ?: 0)
        mPresenter.onRefresh(true, currentGuessTab)
    }

    fun showMainFragment() {
        setFragment(FRAGMENT_MAIN)
    }

    /**
     * Only showProducts changes this value. Every refresh and next-page request is made for the
     * tab stored here.
     */
    var currentGuessTab = HomeApi.TAB_TB
        private set

    override fun showProducts(guessDataList: ArrayList<ProductDetail>, tab: Int) {
        currentPage = 1
        currentGuessTab = tab
        mainFragment?.showGuessData(guessDataList, false, tab)
    }

    override fun showError(apiException: ApiException, index: Int) {
        if (apiException.message != null) {
            ToastUtil.show(this, apiException.message!!)
        } else {
            ToastUtil.show(this, "获取数据失败！")
        }
        // After an error, the guess view is shown again.
        mainFragment?.showGuessView()
    }

    /**
     * 获取产品列表失败
     */
    override fun showErrorWithRetry(apiException: ApiException, page: Int, hasMore: Boolean, tab: Int) {
        //请求失败
        if (apiException.message != null) {
            ToastUtil.show(this, apiException.message!!)
        } else {
            ToastUtil.show(this, "获取数据失败！")
        }
        // The refresh state is reset after the toast, so the pull-to-refresh indicator stops
        // whether or not a message was available.
        mainFragment?.resetRefresh()
    }

    /**
     * 获取猜你喜欢信息成功
     *
     * @param guessDataList 猜你喜欢的数据
     */
    override fun showProductsWithRetry(guessDataList: ArrayList<ProductDetail>, page: Int, hasMore: Boolean, tab: Int) {
        //请求成功
        mainFragment?.resetRefresh()
        // The page count rises first and is undone for an empty list when hasMore is true. For
        // example, with currentPage 2 an empty reply with hasMore = true goes to 3, back to 2 and
        // shows a toast. With hasMore = false the count stays at 3.
        currentPage++
        if (guessDataList.size <= 0 && hasMore) {
            //没有数据了
            currentPage--
            ToastUtil.show(this, "暂无更多数据")
        }
        mainFragment?.showGuessData(guessDataList, hasMore, tab)
    }
}
