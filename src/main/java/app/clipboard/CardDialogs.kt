/*
 * Builds the app's modal dialogs and bottom sheets, each from a layout inflated into a new Dialog
 * or AppCompat AlertDialog that is stretched to the full display width. Centered alerts are shown
 * first and then get their custom view through the window. Bottom sheets get their view first,
 * then bottom gravity and a slide animation, and are shown last. Button taps go to small listener
 * classes or to the caller's interfaces, which receive the dialog so they can close it. The
 * card-result dialog and the upgrade methods pass one dialog and its inflated view along:
 * requestUpgrade sends the server call with them, and showUpgradeSuccess rewrites that view in
 * place.
 */
package app.clipboard

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syrator.R
import com.syrator.base.BaseActivity
import com.syrator.model.CardInfo
import com.syrator.model.UpCard

import app.AppConstants
import app.adapter.CardAdapter
import app.callback.CardInfoCallback
import app.callback.TaskHolder
import app.callback.VisibilityListener
import app.data.ApiClient
import app.http.ResponseTransformer
import app.http.SchedulerTransformer
import app.playcenter.network.ApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.DialogCancelListener
import unnamed.ProtocolDialogClickListener

import java.util.ArrayList

/**
 * Holds no fields; its only shared state is the object's monitor, which showGrantedProtocol locks.
 */
@Suppress("ObjectLiteralToLambda", "deprecation")
object CardDialogs {


    //服务协议与隐私政策授权弹窗
    fun showGrantedProtocol(activity: Activity, listener: TaskHolder): Dialog {
        // Locks on the CardDialogs object so concurrent calls build their dialogs one after
        // another; the lock is released on return, so it does not stop a second dialog from being
        // shown.
        synchronized(this) {
            val builder = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
            } else {
                AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
            }
            val dialog = builder.create()
            // Neither Back nor an outside touch closes it, so the user has to answer with one of
            // the two buttons.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // Shown before the custom view is attached: AlertDialog installs its own content when
            // first shown, so the setContentView on its window further down replaces that content
            // instead of being overwritten by it.
            dialog.show()
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_granted_protocol, null)
            val tvProtocol = view.findViewById<TextView>(R.id.tvProtocol)
            val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
            val btnOk = view.findViewById<TextView>(R.id.btnOk)
            // The two anchors carry the document titles as their href, not web addresses; they
            // only mark the clickable ranges, which are swapped for ProtocolSpans below.
            val text = Html.fromHtml("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n<br>你可阅读<a href=\"《服务协议》\" >《服务协议》</a>和<a href=\"《隐私政策》\" >《隐私政策》</a>了解详细信息。如你同意，请点击“同意”开始接受我们的服务。")
            tvProtocol.text = text
            // LinkMovementMethod routes taps on the text to its ClickableSpans; without it the
            // spans set below would be drawn but would not react.
            tvProtocol.movementMethod = LinkMovementMethod.getInstance()
            val spannableString = tvProtocol.text
            // If the stored text is not Spannable, the block is skipped and the HTML links stay as
            // they are.
            if (spannableString is Spannable) {
                val end = spannableString.length
                // Collected from the original text before clearSpans, because span start and end
                // are read from this original, not from the cleared copy.
                val webUrlSpans = spannableString.getSpans(0, end, URLSpan::class.java)

                val mSpannable = SpannableStringBuilder(spannableString)
                // Removes every span from the copy, so a tap runs only the ProtocolSpan placed
                // over the same range; the characters themselves are kept.
                mSpannable.clearSpans()
                // The array index becomes the ProtocolSpan type: index 0 opens the service
                // agreement and any other index the privacy policy.
                webUrlSpans.indices.forEach { i ->
                    val urlSpan = webUrlSpans[i]
                    mSpannable.setSpan(ProtocolSpan(activity,i), spannableString.getSpanStart(urlSpan), spannableString.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                tvProtocol.text = mSpannable
            }
            // The first argument tells the shared listener class which button was pressed, 0 for
            // cancel and 1 for agree; both get the dialog and the caller's TaskHolder.
            btnCancel.setOnClickListener(ProtocolDialogClickListener(0, dialog, listener))
            btnOk.setOnClickListener(ProtocolDialogClickListener(1, dialog, listener))

            val d = activity.windowManager.defaultDisplay // 获取屏幕宽、高用
            val p = dialog.window!!.attributes // 获取对话框当前的参数值
            // The window takes the full display width while its height stays as the dialog theme
            // sets it.
            p.width = d.width //宽度设置为屏幕的宽度
            dialog.window!!.attributes = p
            // Transparent decor and zero padding leave the inflated layout's own background as the
            // only visible frame.
            dialog.window!!.decorView.setBackgroundColor(activity.resources.getColor(android.R.color.transparent))
            dialog.window!!.decorView.setPadding(0, 0, 0, 0)
            dialog.window!!.setContentView(view)
            return dialog
        }
    }

    //协议点击事件
    class ProtocolSpan(var activity: Activity, var type: Int) : ClickableSpan() {
        /**
         * Opens the browser through PushConfig with a title and the matching AppConstants address;
         * type 0 picks the service agreement and every other value the privacy policy.
         */
        override fun onClick(widget: View) {
            if(type == 0) {
                PushConfig.browser.open(
                    activity,
                    "服务协议",
                    AppConstants.protocol.PROTOCOL_SERVICE
                )
            }else{
                PushConfig.browser.open(
                    activity,
                    "隐私政策",
                    AppConstants.protocol.PROTOCOL_PRIVATE
                )
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the link color and underline to the paint; only the color is then
            // replaced with a fixed ARGB value, so the underline stays.
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FFFF3609")
        }
    }

    //分享选择弹窗
    fun showShareBottom(activity: Activity, listener: VisibilityListener) {
        // Plain Dialog rather than AlertDialog: its content is set before show, the reverse of the
        // order in the alert methods.
        val dialog = Dialog(activity, R.style.SyraTorDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_share_bottom, null)
        view.findViewById<LinearLayout>(R.id.llFriends).setOnClickListener {
            dialog.dismiss()
            // The share to friends starts 1000 ms after the sheet closes. The coroutine runs in
            // GlobalScope, so it is not tied to the activity's lifecycle and still fires if the
            // activity is gone.
            GlobalScope.launch(Dispatchers.Main) {
                delay(1000)
                listener.onShow()
            }
        }
        // Same flow as the first option, but sharing to moments (onHide) instead of friends.
        view.findViewById<LinearLayout>(R.id.llPengoyuquan).setOnClickListener {
            dialog.dismiss()
            GlobalScope.launch(Dispatchers.Main) {
                delay(1000)
                listener.onHide()
            }
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        val mWindow = dialog.window
        // The transparent drawable replaces the window's default background, so only the layout's
        // own background shows at the bottom of the screen.
        mWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 在底部，宽度撑满
        mWindow.setWindowAnimations(R.style.pop_animation_y)
        val display = mWindow.windowManager.defaultDisplay
        val lp = mWindow.attributes
        // Multiplying by 1f keeps the full width; a 1080-pixel-wide display gives a width of 1080.
        lp.width = (display.width * 1f).toInt()
        // BOTTOM gravity pins the sheet to the screen bottom, and the animation style set above is
        // used when it enters and leaves.
        lp.gravity = Gravity.BOTTOM
        mWindow.attributes = lp
        // Shown last, after the window attributes, so it appears with its final width and
        // position.
        dialog.show()
    }

    //选择卡片弹窗
    fun showMyCards(activity: Activity, cards: ArrayList<CardInfo>, callback: CardInfoCallback) {
        val dialog = Dialog(activity, R.style.SyraTorDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_show_my_cards, null)
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dialog.dismiss()
        }
        // The count comes from the list size, so an empty list shows 0 and takes the no-data
        // branch below.
        view.findViewById<TextView>(R.id.tvCardCount).text = "请选择返利提升卡使用 (${cards.size}张)"
        val recycleView = view.findViewById<RecyclerView>(R.id.recycleView)
        // With at least one card the list gets a vertical layout and an adapter in the show-my
        // type; taps go through CardSelectCallback, which receives this dialog and the caller's
        // callback.
        if (cards.size > 0) {
            recycleView.layoutManager = LinearLayoutManager(activity, LinearLayout.VERTICAL, false)
            recycleView.adapter = CardAdapter(
                cards, CardSelectCallback(dialog, callback), CardAdapter.types.getTYPE_SHOW_MY()
            )

        } else {
            // With no cards the list is hidden and the no-data block shown; its button closes the
            // sheet and opens the login screen through PushConfig with false.
            recycleView.visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llNoData).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvGetCard).setOnClickListener {
                dialog.dismiss()
                PushConfig.openLogin(activity, false)
            }
        }
        dialog.setContentView(view)
        val mWindow = dialog.window
        mWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 在底部，宽度撑满
        mWindow.setWindowAnimations(R.style.pop_animation_y)
        val display = mWindow.windowManager.defaultDisplay
        val lp = mWindow.attributes
        lp.width = (display.width * 1f).toInt()
        lp.gravity = Gravity.BOTTOM
        mWindow.attributes = lp
        dialog.show()
    }

    //多条结果信息弹窗，用于淘口令等
    fun showClipDataDialog(activity: Activity, clipData: String) {
        val dialog = Dialog(activity, R.style.SyraTorDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_show_clip_multi_data, null)

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
        dialog.setOnShowListener { }

        // The clipboard text is shown as is and is also passed unchanged to the search screen by
        // each platform button below.
        view.findViewById<TextView>(R.id.tvSearchContent).text = clipData
        // 淘宝
        view.findViewById<TextView>(R.id.tvSearchByTB).setOnClickListener {
            dialog.dismiss()
            // Each button dismisses the sheet first, then starts the search activity from the
            // calling activity.
            val intent = PushConfig.intentFor(activity, PushConfig.SEARCH_ACTIVITY)
            intent.putExtra("searchInfo",clipData)
            // The platform (1 Taobao, 2 PDD, 3 VIP) is one per search button. All three pass the
            // same clipboard text under "searchInfo".
            intent.putExtra("platform",1)
            activity.startActivity(intent)
        }
        // 拼多多
        view.findViewById<TextView>(R.id.tvSearchByPDD).setOnClickListener {
            dialog.dismiss()
            val intent = PushConfig.intentFor(activity, PushConfig.SEARCH_ACTIVITY)
            intent.putExtra("searchInfo",clipData)
            intent.putExtra("platform",2)
            activity.startActivity(intent)
        }
        // 唯品会
        view.findViewById<TextView>(R.id.tvSearchByWPH).setOnClickListener {
            dialog.dismiss()
            val intent = PushConfig.intentFor(activity, PushConfig.SEARCH_ACTIVITY)
            intent.putExtra("searchInfo",clipData)
            intent.putExtra("platform",3)
            activity.startActivity(intent)
        }
        // ClipProductCallback clears the busy flag before this dialog shows, so every way of
        // closing it leaves clipboard monitoring on; cancel clears it once more.
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
            // 取消时继续监听剪切板
            ClipboardMonitor.instance.setIsGettingClipData(false)
        }
        dialog.setContentView(view)
        val mWindow = dialog.window
        mWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 在底部，宽度撑满
        mWindow.setWindowAnimations(R.style.pop_animation_y)
        val display = mWindow.windowManager.defaultDisplay
        val lp = mWindow.attributes
        lp.width = (display.width * 1f).toInt()
        lp.gravity = Gravity.BOTTOM
        mWindow.attributes = lp
        dialog.show()
    }

    /**抢红包失败提示弹窗**/
    fun showGrabRedpacketFailure(activity: Activity, text: CharSequence) {
        val builder = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        } else {
            AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        }
        // Created and shown before the view is built, as in the protocol dialog, so the window
        // content set at the end replaces what AlertDialog installed.
        val dialog = builder.create()
        dialog.show()
        // The layout's title and lower invite text are hidden and its invite button is relabeled,
        // so only the caller's text and one button remain; the button goes to HomeNavClickListener
        // with the dialog and activity.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_grab_redpacket_failure, null)
        // title
        view.findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
        // 底部详情
        view.findViewById<TextView>(R.id.tvInfo).text = text
        // 邀请好友
        view.findViewById<TextView>(R.id.btnInviteFriends).text = "前往玩法中心"
        view.findViewById<TextView>(R.id.btnInviteFriends).setOnClickListener(HomeNavClickListener(dialog,activity))

        view.findViewById<TextView>(R.id.tvInviteFriends).visibility = View.GONE

        val d = activity.windowManager.defaultDisplay // 获取屏幕宽、高用
        val p = dialog.window!!.attributes // 获取对话框当前的参数值
        p.width = d.width //宽度设置为屏幕的宽度
        dialog.window!!.attributes = p
        dialog.window!!.decorView.setBackgroundColor(activity.resources.getColor(android.R.color.transparent))
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        // Unlike the protocol dialog, this one stays cancelable, so Back or an outside touch also
        // closes it.
        dialog.window!!.setContentView(view)
    }

    /**领取成功弹窗**/
    fun showLotteryResultDialog(
        activity: Activity,
        isShowTitle: Boolean,
        cardInfo: CardInfo,
        remainTimes: Int,
        completeCallback: TaskHolder?
    ) {
        val builder = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        } else {
            AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        }
        val dialog = builder.create()
        dialog.show()
        // The dismiss listener wraps completeCallback, which may be null; it is set on the dialog
        // itself, so it runs on every dismissal, whichever control closes the dialog.
        dialog.setOnDismissListener(DialogDismissCallback(completeCallback))
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_lottery_result, null)
        // 关闭
        view.findViewById<ImageView>(R.id.ivCancel).setOnClickListener(DialogCancelListener(0, dialog))
        // A commision of 20 or more gets a plain confirmation that only closes; below 20 the same
        // layout shows the remaining times and an upgrade button. For example, 20 takes the first
        // branch and 15 the second.
        if (cardInfo.commision >= 20) {
            // 顶部title
            view.findViewById<TextView>(R.id.tvTopTitle).let {
                if (isShowTitle) {
                    it.visibility = View.VISIBLE
                    it.text = "恭喜你获得"
                } else {
                    it.visibility = View.GONE
                }
            }
            // 剩余次数
            view.findViewById<TextView>(R.id.tvRemainTimes).visibility = View.GONE
            //底部详情
            view.findViewById<TextView>(R.id.tvInfo).visibility = View.GONE
            //确定按钮
            view.findViewById<TextView>(R.id.btnOk).text = "确定"
            // DialogCancelListener gets 1 here and 0 on the close icon, so it can tell the two
            // controls apart.
            view.findViewById<TextView>(R.id.btnOk).let {
                it.setOnClickListener(DialogCancelListener(1, dialog))
            }
            //空白处
            view.findViewById<View>(R.id.emptyView).visibility = View.GONE
            //有效期
            view.findViewById<TextView>(R.id.tvValidTime).text = "有效期：${cardInfo.end_at}"
            // 百分比
            view.findViewById<TextView>(R.id.tvPercent).text = "${cardInfo.commision}%"
        } else {
            // 顶部title
            view.findViewById<TextView>(R.id.tvTopTitle).let {
                if (isShowTitle) {
                    it.visibility = View.VISIBLE
                    it.text = "恭喜你获得"
                } else {
                    it.visibility = View.GONE
                }
            }
            // 百分比（副标题）
            view.findViewById<TextView>(R.id.tvTopPercent).visibility = View.GONE
            // 剩余次数
            view.findViewById<TextView>(R.id.tvRemainTimes).text = "剩余次数: ${remainTimes}次"
            //底部文本按钮
            view.findViewById<TextView>(R.id.btnOk).let {
                it.text = "升级可再+5%"
                // CardClick receives the inflated view along with the dialog, so an upgrade result
                // can be written into this same view rather than a new dialog.
                it.setOnClickListener(CardClick(activity, dialog, cardInfo, view))
            }
            //有效期
            view.findViewById<TextView>(R.id.tvValidTime).text = "有效期：${cardInfo.end_at}"
            // 百分比
            view.findViewById<TextView>(R.id.tvPercent).text = "${cardInfo.commision}%"
        }
        // Width, transparent decor and content are applied after both branches, so they are the
        // same whichever branch ran.
        val d = activity.windowManager.defaultDisplay // 获取屏幕宽、高用
        val p = dialog.window!!.attributes // 获取对话框当前的参数值
        p.width = d.width //宽度设置为屏幕的宽度
        dialog.window!!.attributes = p
        dialog.window!!.decorView.setBackgroundColor(activity.resources.getColor(android.R.color.transparent))
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        dialog.window!!.setContentView(view)
    }

    /**
     * Precondition: activity must be a BaseActivity, or the cast below throws ClassCastException
     * before the request is subscribed.
     */
    fun requestUpgrade(
        activity: Activity,
        dialog: AlertDialog,
        cardId: Int,
        view: View
    ) {
        // Builds the upgradeCard request for cardId, applies the scheduler and response
        // transformers, binds the subscription to the scope autoDisposeOnDestroy returns, and
        // hands the result to UpCardCallback with the dialog, card id and view.
        ApiClient.INSTANCE.getService(ApiService::class.java).upgradeCard(cardId)
            .compose(SchedulerTransformer.getInstance())
            .compose(ResponseTransformer.getInstance())
            .`as`((activity as BaseActivity).autoDisposeOnDestroy())
            .subscribe(
                UpCardCallback(
                    activity,
                    dialog,
                    cardId,
                    view,activity, true, true)
            )
    }

    /**
     * Only changes the given view: nothing is created or shown here, so the new texts appear only
     * if that view is already on screen in the dialog.
     */
    fun showUpgradeSuccess(
        activity: Activity,
        dialog: AlertDialog,
        cardId: Int,
        view: View,
        cardData: UpCard
    ) {
        // 顶部title
        view.findViewById<TextView>(R.id.tvTopTitle).let{
            it.visibility = View.VISIBLE
            it.text = "恭喜升级成功"
        }
        // Same threshold of 20 as in showLotteryResultDialog, read from UpCard.commission. Views
        // are only ever set to GONE here, so rows hidden earlier in the same view stay hidden.
        if(cardData.commission >= 20){
            // 剩余次数
            view.findViewById<TextView>(R.id.tvRemainTimes).visibility = View.GONE
            //底部详情
            view.findViewById<TextView>(R.id.tvInfo).visibility = View.GONE
            //确定按钮
            view.findViewById<TextView>(R.id.btnOk).text = "确定"
            // DialogDismissClick gets only the dialog; no callback is passed on this path.
            view.findViewById<TextView>(R.id.btnOk).let {
                it.setOnClickListener(DialogDismissClick(dialog))
            }
            //空白处
            view.findViewById<View>(R.id.emptyView).visibility = View.GONE
            //有效期
            view.findViewById<TextView>(R.id.tvValidTime).text = "有效期：${cardData.end_at}"
            // 百分比
            view.findViewById<TextView>(R.id.tvPercent).text = "${cardData.commission}%"
        }else {
            // 百分比
            view.findViewById<TextView>(R.id.tvTopPercent).visibility = View.GONE
            // 剩余次数
            view.findViewById<TextView>(R.id.tvRemainTimes).text = "剩余次数: ${cardData.redpacket_times}次"
            //底部文本按钮
            view.findViewById<TextView>(R.id.btnOk).let {
                it.text = "升级可再+5%"
                // UpCardClick receives the new card data with the same dialog, activity, card id
                // and view, so each further upgrade keeps working on this one view.
                it.setOnClickListener(UpCardClick(cardData, dialog, activity, cardId, view))
            }
            //有效期
            view.findViewById<TextView>(R.id.tvValidTime).text = "有效期：${cardData.end_at}"
            // 百分比
            view.findViewById<TextView>(R.id.tvPercent).text = "${cardData.commission}%"
        }
    }


    /**
     * Builds a two-button confirm alert with the caller's title and text; as in the other
     * AlertDialog methods, it is shown before its view is attached.
     */
    fun showBindThirdAccount(activity: Activity, type: Int, title: String, text: String, listener: TaskHolder) {
        val builder = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        } else {
            AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        }
        val dialog = builder.create()
        dialog.show()
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_bind_third_account, null)
        // 大标题
        view.findViewById<TextView>(R.id.tvTitle).text = title
        // 文本
        view.findViewById<TextView>(R.id.tvInfo).text = text

        // Cancel only closes the dialog, while OK hands the TaskHolder to ConfirmDismissClick along
        // with the dialog.
        view.findViewById<TextView>(R.id.btnCancel).setOnClickListener(DialogCloseClick(dialog))

        view.findViewById<TextView>(R.id.btnOk).setOnClickListener(ConfirmDismissClick(listener, dialog))
        val d = activity.windowManager.defaultDisplay // 获取屏幕宽、高用
        val p = dialog.window!!.attributes // 获取对话框当前的参数值
        p.width = d.width //宽度设置为屏幕的宽度
        dialog.window!!.attributes = p
        dialog.window!!.decorView.setBackgroundColor(activity.resources.getColor(android.R.color.transparent))
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        // The cancelable flag is left unchanged, so Back or an outside touch also closes the
        // dialog without running either button's listener.
        dialog.window!!.setContentView(view)
    }
}
