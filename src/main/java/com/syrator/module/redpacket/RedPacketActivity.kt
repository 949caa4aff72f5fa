/*
 * Runs the red-packet grab screen: the presenter loads a RedDetail, showDetail stores it, sets the
 * grab button image and either starts a countdown to the start time or starts polling, and
 * setOnlineViewData fills the live-list fragment. Tapping the grab image reaches startGrab through
 * RedPacketClickListener, and the presenter answers with showDrawResult or showDrawError, each of
 * which first dismisses the loading dialog stored in loadingDialog. canGrab, redDetail, startTime
 * and timerDisposable are shared between these methods and helper classes, which reach them
 * through the companion accessors. Only one timer subscription is held at a time, and onDestroy
 * disposes it.
 */
package com.syrator.module.redpacket

import androidx.fragment.app.FragmentPagerAdapter
import app.util.ToastUtil
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.bridge.AlibcTradeBridge
import app.clipboard.CallbackDismissClick
import app.clipboard.CardDialogs
import app.clipboard.ConfirmDismissOkClick
import app.clipboard.DialogCancelClick
import app.clipboard.DialogOkClick
import app.clipboard.HomeFragmentClick
import app.clipboard.HomeFragmentOpenClick
import app.clipboard.PushConfig
import app.clipboard.ShowCallback
import app.data.UserDataManager
import app.model.MessageInfo
import app.redpacket.RedPacketCountdownObserver
import app.redpacket.RedPacketDisableObserver
import app.redpacket.RedPacketEmptyTask
import app.redpacket.RedPacketFinishTask
import app.redpacket.RedPacketOpenAction
import app.redpacket.RedPacketRefreshTask
import app.redpacket.RedPacketStatusTask
import app.redpacket.RedPacketUserCallback
import app.redpacket.fragment.RedPacketOnlineFragment
import app.redpacket.fragment.RedPacketProtocolFragment
import app.redpacket.mvp.RedPacketModel
import app.redpacket.mvp.RedPacketView
import com.google.android.material.tabs.TabLayout
import com.syrator.R
import com.syrator.base.BaseMVPActivity
import com.syrator.base.BaseResponse
import com.syrator.http.exception.ApiException
import com.syrator.model.DrawRed
import com.syrator.model.RedDetail
import com.syrator.module.redpacket.mvp.RedPacketContract
import com.syrator.module.redpacket.mvp.RedPacketPresenter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import unnamed.RedPacketClickListener

class RedPacketActivity : BaseMVPActivity<RedPacketContract.Presenter>(),RedPacketView {

    /**
     * Set to true only when the packet is on and remain is 1, and reset to false at the start of
     * every updateView.
     */
    private var canGrab = false
    /**
     * Last detail received in showDetail; showDrawResult later changes its draw fields in place
     * before calling updateView.
     */
    private var redDetail:RedDetail ?=null
    private var loadingDialog: Dialog? = null

    /**
     * Appended after the server list entries every time the list is rebuilt, so whatever it holds
     * survives refreshes.
     */
    @JvmField var extraItems = ArrayList<MessageInfo>()

    @JvmField
    val tabTitles = arrayOf("抢红包直播","红包规则")

    lateinit var onlineShowFragment:RedPacketOnlineFragment

    lateinit var redProtocolFragment:RedPacketProtocolFragment

    /**
     * When true, a refresh forces an open packet with 3 tries and a start time 12 seconds ahead.
     */
    private var debugMode = false

    /**
     * Holds either the countdown or the polling subscription; assigning a new one replaces the
     * reference without disposing the old one.
     */
    private var timerDisposable: Disposable?=null
    /**
     * Start time in epoch milliseconds, parsed from redpacket.start on each refresh and read by
     * setOnlineViewData and helpers.
     */
    private var startTime = 0L

    /**
     * Server entries are wrapped with type 0, then extraItems follow; when the packet is off or
     * empty, two notices of type 1 are put at the top.
     */
    private fun setOnlineViewData(redDetail: RedDetail){
        val list = ArrayList<MessageInfo>()

        for (item in redDetail.list){
            list.add(MessageInfo(item,0))
        }
        if (extraItems.size>0){
            list.addAll(extraItems)
        }
        if (redDetail.redpacket.on == 0 || redDetail.redpacket.remain == 0){
            // Adds one day (86,400,000 ms) to this round's start, e.g. a start of 2020-01-01
            // 10:00:00 shows 2020-01-02 10:00:00.
            val nextStartTime = startTime + 24 * 60 * 60 * 1000
            val content = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(nextStartTime)
            val info = MessageInfo("下一场开始时间$content 记得来哦～",1)
            val over = MessageInfo("*** 本场红包已被抢完！",1)
            // Both inserts go to index 0, so the "sold out" line ends up first and the next-start
            // line second.
            list.add(0,info)
            list.add(0,over)
        }
        onlineShowFragment.setListData(list)
    }

    /**
     * On its button, CallbackDismissClick receives the dialog and a RedPacketStatusTask bound to
     * this activity.
     */
    private fun showGrabFailedDialog(){
        val task = RedPacketStatusTask(this)
        var dialog = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).create()
        dialog.show()
        var dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_grab_redpacket_failure,null)
        dialogView.findViewById<TextView>(R.id.tvInfo).text = "红包已抢完，下次再来吧~"
        dialogView.findViewById<TextView>(R.id.btnInviteFriends).setOnClickListener(CallbackDismissClick(dialog,task))
        // The same window setup is used by every dialog here: full display width, a transparent
        // background and zero decor padding, so that the inflated layout fills the window.
        var display = windowManager.defaultDisplay
        var layoutParam = dialog.window.attributes
        layoutParam.width = display.width
        dialog.window.attributes = layoutParam
        dialog.window.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
        dialog.window.decorView.setPadding(0,0,0,0)
        // Putting the inflated view in the window replaces the AlertDialog's own content.
        dialog.window.setContentView(dialogView)
    }

    /**
     * Used after a draw result or a non-refresh reload; unlike showDetail it never starts a timer,
     * and it stops any running one when grabbing is not possible.
     */
    fun updateView(){
        this.canGrab = false
        this.redDetail?.let {
            //剩余抢红包次数
            this.findViewById<TextView>(R.id.tvRemainTimes)
                    .text = "剩余抢红包次数: ${it.my.times}次"
            if (it.redpacket.on == 1) {
                if (it.redpacket.remain == 1) {
                    this.findViewById<ImageView>(R.id.ivGrab)
                            .setImageResource(R.mipmap.hb_kai)
                    this.canGrab = true
                } else {
                    this.timerDisposable?.dispose()
                    this.findViewById<ImageView>(R.id.ivGrab)
                            .setImageResource(R.mipmap.hb_yqw)
                }
            } else {
                this.timerDisposable?.dispose()
                this.findViewById<ImageView>(R.id.ivGrab)
                        .setImageResource(R.mipmap.hb_yqw)
            }
            setOnlineViewData(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redpacket)
        // The integers 0, 1 and 2 tell RedPacketClickListener which of the three views was tapped.
        this.findViewById<RelativeLayout>(R.id.ivBack)
                .setOnClickListener(RedPacketClickListener(0,this))
        this.findViewById<LinearLayout>(R.id.llRedpackageDetail)
                .setOnClickListener(RedPacketClickListener(1,this))
        this.findViewById<ImageView>(R.id.ivGrab)
                .setOnClickListener(RedPacketClickListener(2,this))

        onlineShowFragment = RedPacketOnlineFragment()
        redProtocolFragment = RedPacketProtocolFragment()

        this.findViewById<ViewPager>(R.id.viewPager).let {
            // With a limit equal to the tab count (2), both fragments stay alive, so setListData
            // can reach the online fragment while the rules tab is shown.
            it.offscreenPageLimit = tabTitles.size
            it.adapter = RedPacketPagerAdapter()
        }
        this.tabTitles.indices.forEach {index ->
            this.findViewById<TabLayout>(R.id.tabLayout)
                    .addTab(this.findViewById<TabLayout>(R.id.tabLayout)
                            .newTab().setText(tabTitles[index]))
        }
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing those
        // added in the loop above.
        this.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(this.findViewById(R.id.viewPager))

        // Passing true makes showDetail take its full refresh path.
        this.mPresenter.requestRedPacket(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.timerDisposable?.dispose()
    }

    private fun showNoTimesDialog(){

        val str = "您抢红包次数为0，无法进行游戏购物、签到、邀请好友 可增加次数"
        val message = SpannableString(str)
        // Span 7 to 8 colors the single character at index 7, which is the "0" count in the
        // message.
        message.setSpan(ForegroundColorSpan(Color.parseColor("#FFFF3333")),7,8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        var dialog = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).create()
        dialog.show()

        var dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_grab_redpacket_failure,null)
        dialogView.findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
        dialogView.findViewById<TextView>(R.id.tvInfo).text = message
        dialogView.findViewById<TextView>(R.id.btnInviteFriends).let{
            it.text = "前往玩法中心"
            it.setOnClickListener(HomeFragmentClick(dialog,this))
        }
        dialogView.findViewById<TextView>(R.id.tvInviteFriends).visibility = View.GONE
        var display = windowManager.defaultDisplay
        var layoutParam = dialog.window.attributes
        layoutParam.width = display.width
        dialog.window.attributes = layoutParam
        dialog.window.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
        dialog.window.decorView.setPadding(0,0,0,0)
        dialog.window.setContentView(dialogView)
    }

    /**
     * Shows a dedicated dialog only when the server body is a BaseResponse that reports no tries
     * left; every other error falls through to a toast.
     */
    override fun showDrawError(apiException: ApiException) {
        this.loadingDialog?.dismiss()

        (apiException.serverData as? BaseResponse<*>)?.let {
            if (it.isNoTimesLeft()){
                val str = "${apiException.message}"
                var dialog = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).create()
                dialog.show()
                var dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_grab_redpacket_failure_1,null)
                dialogView.findViewById<TextView>(R.id.tvInfo).text = str
                dialogView.findViewById<TextView>(R.id.btnGoCenter)
                        .setOnClickListener(HomeFragmentOpenClick(dialog, this))
                var display = windowManager.defaultDisplay
                var layoutParam = dialog.window.attributes
                layoutParam.width = display.width
                dialog.window.attributes = layoutParam
                dialog.window.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
                dialog.window.decorView.setPadding(0,0,0,0)
                dialog.window.setContentView(dialogView)
                // The return stops the toast below from also showing.
                return
            }
        }
        // The toast uses the exception message, or a fixed fallback when that message is null.
        apiException.message?.also {
            ToastUtil.show(this, it)
        } ?: ToastUtil.show(this, "领取失败！")
    }

    /**
     * The close icon only dismisses the dialog, while the OK button passes an empty task along
     * with the dialog to ConfirmDismissOkClick.
     */
    private fun showSuccessDialog(price: String){
        val task = RedPacketEmptyTask()
        var dialog = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).create()
        dialog.show()
        var dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_grab_redpacket_success,null)
        dialogView.findViewById<TextView>(R.id.tvPrice).text = price
        dialogView.findViewById<ImageView>(R.id.ivCancel).setOnClickListener(DialogOkClick(dialog))
        dialogView.findViewById<TextView>(R.id.btnOk)
                .setOnClickListener(ConfirmDismissOkClick(task,dialog))
        var display = windowManager.defaultDisplay
        var layoutParam = dialog.window.attributes
        layoutParam.width = display.width
        dialog.window.attributes = layoutParam
        dialog.window.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
        dialog.window.decorView.setPadding(0,0,0,0)
        dialog.window.setContentView(dialogView)
    }

    private fun checkLogin(){
        // Hands the login step to AlibcTradeBridge, with a RedPacketUserCallback bound to this
        // activity for the result.
        AlibcTradeBridge.getInstance.initAndJump(this, RedPacketUserCallback(this), null, AlibcTradeBridge.JUMP_NEXT_STEP_LOGIN)
    }

    /**
     * Stops without a dialog if the permission check fails, and shows the bind-account dialog if
     * no Taobao account is bound (RedPacketRefreshTask runs from there).
     */
    private fun startGrab(){
        if (!PushConfig.config.checkPermission(this, true, true)) return

        if (!UserDataManager.GET_INSTANCE.hasTaobaoBound(  )){
            CardDialogs.showBindThirdAccount(this,0,"未绑定淘宝！","抢红包需绑定淘宝账户！", RedPacketRefreshTask(this))
            return
        }

        val task = RedPacketFinishTask(this)
        var dialog = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).create()
        // The show listener is set before show() so that RedPacketFinishTask runs once the loading
        // dialog is visible.
        dialog.setOnShowListener(ShowCallback(task))
        dialog.show()
        var dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_grab_redpacket_loading,null)
        dialogView.findViewById<ImageView>(R.id.ivCancel).setOnClickListener(DialogCancelClick(dialog))
        var display = windowManager.defaultDisplay
        var layoutParam = dialog.window.attributes
        layoutParam.width = display.width
        dialog.window.attributes = layoutParam
        dialog.window.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
        dialog.window.decorView.setPadding(0,0,0,0)
        dialog.window.setContentView(dialogView)
        // Kept so that showDrawResult or showDrawError can dismiss this dialog when the draw
        // request ends.
        loadingDialog = dialog
    }

    private fun startPolling(){
        // First tick after 1 second, then every 5 seconds; ticks are produced on the io scheduler
        // and delivered to RedPacketDisableObserver on the main thread.
        this.timerDisposable = Flowable.interval(1,5,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RedPacketDisableObserver(this))
    }

    /**
     * Copies the money, tries and remain values from the draw into the cached detail, so that
     * updateView decides the button state from the new values.
     */
    override fun showDrawResult(drawRed: DrawRed) {
        this.loadingDialog?.dismiss()

        this.redDetail?.also {
            it.my?.drew = drawRed.money.toFloat()
            it.my?.times = drawRed.times
            it.redpacket?.remain = drawRed.remain
        }

        this.showSuccessDialog(drawRed.money)

        this.updateView()
    }

    override fun createPresenter(): RedPacketContract.Presenter = RedPacketPresenter(this,RedPacketModel())

    override fun showDetail(redDetail: RedDetail,refresh:Boolean) {

        // The detail is stored even when refresh is false, so updateView works on the newest data.
        this.redDetail = redDetail

        if(refresh){
            this.redDetail?.also {

                if (debugMode){
                    it.redpacket.on = 1
                    it.redpacket.remain = 1
                    it.my.drew = 0f
                    it.my.times = 3
                }

                val pattern = "yyyy-MM-dd HH:mm:ss"
                val startStr = it.redpacket.start
                // The start string must match the pattern; parse throws if it does not.
                val startDate = SimpleDateFormat(pattern).parse(startStr)
                this.startTime = startDate.time
                if(debugMode){
                    this.startTime = System.currentTimeMillis() + 12000
                }

                //剩余抢红包次数
                this.findViewById<TextView>(R.id.tvRemainTimes)
                        .text = "剩余抢红包次数: ${it.my.times}次"
                if (it.redpacket.on == 1){
                    //正在开启红包
                    //获取当前时间与开抢时间的间隔
                    val currTime = System.currentTimeMillis()
                    //当前时间大于开抢时间，现在已过开抢时间，判断红包是否被抢完，否则显示未开抢
                    if (currTime > startTime){
                        if (it.redpacket.remain == 1){
                            //没有领取，显示开
                            this.findViewById<ImageView>(R.id.ivGrab)
                                    .setImageResource(R.mipmap.hb_kai)
                            this.canGrab = true
                            this.startPolling()
                        }else{
                            this.findViewById<ImageView>(R.id.ivGrab)
                                    .setImageResource(R.mipmap.hb_yqw)
                        }
                    }else{
                        //当前未开抢，显示未开抢
                        this.findViewById<ImageView>(R.id.ivGrab)
                                .setImageResource(R.mipmap.hb_wks)
                        // Milliseconds left until the start time.
                        val intervalTime = startTime - currTime

                        val leadTime = 5000L
                        val newIntervalTime : Long
                        val times : Long

                        // Example: with 20,000 ms left, the delay is 15 s and times is 5, so
                        // intervalRange emits 0..5 one second apart starting at 15 s and completes
                        // at about the start time. With 3,500 ms left, the delay is 0 and times is
                        // 3 (integer division), so it emits 0..3 immediately.
                        if (intervalTime > leadTime){
                            //提前
                            newIntervalTime = (intervalTime - leadTime)/1000
                            times = 5L
                        }else{
                            //直播开始
                            newIntervalTime = 0L
                            times = intervalTime/1000
                        }
                        // count is times+1 because the range starts at 0;
                        // RedPacketCountdownObserver gets every tick, and RedPacketOpenAction runs
                        // when the range completes.
                        this.timerDisposable = Flowable.intervalRange(0,times+1,newIntervalTime,1,TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(RedPacketCountdownObserver(this,times))
                                .doOnComplete(RedPacketOpenAction(this))
                                .subscribe()
                    }
                }else{
                    this.findViewById<ImageView>(R.id.ivGrab)
                            .setImageResource(R.mipmap.hb_yqw)
                }
                setOnlineViewData(it)
            }
        }else{
            // A non-refresh reload skips parsing the start time and setting up timers, and only
            // redraws from the stored detail.
            updateView()
        }
    }

    /**
     * Any load error shows a toast and closes the screen, whichever refresh value was passed.
     */
    override fun showDetailError(apiException: ApiException,refresh:Boolean) {
        apiException.message?.also {
            ToastUtil.show(this, it)
        } ?: ToastUtil.show(this, "异常!")
        finish()
    }

    private inner class RedPacketPagerAdapter : FragmentPagerAdapter(supportFragmentManager) {

        override fun getPageTitle(position: Int): CharSequence = tabTitles[position]

        /**
         * Position 0 is the live list and every other position is the rules page; the same two
         * instances are returned every time.
         */
        override fun getItem(position: Int): Fragment = when(position){
            0 ->{
                onlineShowFragment
            }
            else -> redProtocolFragment
        }

        override fun getCount(): Int = tabTitles.size
    }

    /**
     * Plain findViewById lookup that can be called from outside the activity; it returns null for
     * ids missing from the layout.
     */
    fun getCachedView(id: Int): View? = findViewById(id)

    /**
     * Static JVM entry points that let helper classes such as listeners, tasks and observers read
     * or change this activity's private state and call its private methods.
     */
    companion object {
        @JvmStatic
        fun getOnlineShowFragment(activity: RedPacketActivity): RedPacketOnlineFragment = activity.onlineShowFragment

        @JvmStatic
        fun getExtraItems(activity: RedPacketActivity): ArrayList<MessageInfo> = activity.extraItems

        // Casts the presenter to RedPacketPresenter, which matches what createPresenter builds.
        @JvmStatic
        fun getPresenter(activity: RedPacketActivity): RedPacketPresenter = activity.mPresenter as RedPacketPresenter

        @JvmStatic
        fun setCanGrab(activity: RedPacketActivity, canGrab: Boolean) {
            activity.canGrab = canGrab
        }

        @JvmStatic
        fun canGrab(activity: RedPacketActivity): Boolean = activity.canGrab

        @JvmStatic
        fun callStartPolling(activity: RedPacketActivity) = activity.startPolling()

        @JvmStatic
        fun callCheckLogin(activity: RedPacketActivity) = activity.checkLogin()

        @JvmStatic
        fun getRedDetail(activity: RedPacketActivity): RedDetail? = activity.redDetail

        // Returns 0 until a refresh has parsed a start time.
        @JvmStatic
        fun getStartTime(activity: RedPacketActivity): Long = activity.startTime

        @JvmStatic
        fun callShowNoTimes(activity: RedPacketActivity) = activity.showNoTimesDialog()

        @JvmStatic
        fun callShowSuccess(activity: RedPacketActivity, price: String) = activity.showSuccessDialog(price)

        // Exposes the full grab flow, including its permission and account checks, so the grab
        // click listener can start it.
        @JvmStatic
        fun callStartGrab(activity: RedPacketActivity) = activity.startGrab()

        @JvmStatic
        fun callShowGrabFailed(activity: RedPacketActivity) = activity.showGrabFailedDialog()
    }
}
