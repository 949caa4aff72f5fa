/*
 * Shows the daily sign-in screen and renders what its presenter reports: the status on load, a
 * result dialog after signing in, and errors. onCreate sets the layout, wires the sign button and
 * asks the presenter for the sign info. showSignStatus and showSignInfo both feed
 * showContinuedDays, which colours the streak count and animates coverView's width towards the
 * width signView gives for that many days. A network failure on loading keeps the screen open with
 * an error view, while other load failures close it.
 */
package com.syrator.module.sign

import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.util.ToastUtil
import app.http.ErrorMessages
import app.sign.SignClickListener
import app.sign.mvp.SignModel
import app.sign.mvp.SignView
import app.clipboard.DismissOnClickListener
import com.syrator.R
import com.syrator.base.BaseMVPActivity
import com.syrator.http.exception.ApiException
import com.syrator.model.SignInInfo
import com.syrator.model.SignInfo
import com.syrator.module.sign.mvp.SignContract
import com.syrator.module.sign.mvp.SignPresenter
import kotlinx.android.synthetic.main.activity_sign.*

class SignActivity : BaseMVPActivity<SignContract.Presenter>(), SignView {


    // Applies each animated value as the width of the given view.
    private class WidthEvaluator(private val view: View) : IntEvaluator() {
        /**
         * Interpolates as IntEvaluator does, so fraction 0.5 from 100 to 300 gives 200, then
         * writes that value into the view's layout width; reassigning layoutParams makes the view
         * lay out again on each frame.
         */
        override fun evaluate(fraction: Float, startValue: Int?, endValue: Int?): Int {
            val width = super.evaluate(fraction, startValue, endValue) as Int
            val params = view.layoutParams
            params.width = width
            view.layoutParams = params
            return width
        }
    }

    override fun onDone() {
        mPresenter.getSignInfo()
    }

    override fun showSignError(apiException: ApiException) {
        val message = apiException.message
        // Falls back to a fixed toast text when the exception carries no message.
        if (message != null) {
            ToastUtil.show(this, message)
        } else {
            ToastUtil.show(this, "签到失败!")
        }

    }

    override fun showSignStatus(signInfo: SignInfo) {
        netWorkErrorView.visibility = View.GONE
        // Only a positive today count disables the button; at zero the button is left as it was
        // and stays clickable.
        if (signInfo.today > 0) {
            btnSign.text = "已签到"
            btnSign.isEnabled = false
        }
        showContinuedDays(signInfo.continued)

    }

    fun showContinuedDays(continued: Int) {
        val value = "已连续签到 $continued 天"
        val text = SpannableString(value)
        val color = Color.parseColor("#FFFD170F")
        // The count starts after a five-character prefix and a space, at index 6, so the span
        // covers just the digits: 12 days colours indices 6 to 8.
        text.setSpan(ForegroundColorSpan(color), 6, 6 + continued.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvSignTimes.text = text
        // With zero days there is no animation, and the cover keeps its current width.
        // The row's width is read once it has been laid out.
        if (continued > 0) signView.post {
            // Starts from whatever width the cover has now, so a repeated call animates onward
            // from the previous result rather than from zero.
            val width = coverView.width
            val target = signView.widthOfDays(continued)
            val animator = ValueAnimator.ofObject(WidthEvaluator(coverView), width, target)
            animator.duration = 500L
            animator.start()
        }
    }

    override fun showSignInfo(signInfo: SignInInfo) {
        btnSign.text = "已签到"
        btnSign.isEnabled = false
        showContinuedDays(signInfo.continued)
        val award = signInfo.times
        val builder: AlertDialog.Builder
        if (Build.VERSION.SDK_INT >= 21) {
            builder = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
        } else {
            builder = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
        }
        // The dialog is shown before its window is styled; the custom layout set at the end
        // replaces the alert's own content, and the window is widened to the display width with a
        // transparent background and no decor padding, so that layout alone fills the width.
        val dialog = builder.create()
        dialog.show()
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_sign_success, null)
        val signInfoText = view.findViewById<TextView>(R.id.tvSignInfo)
        val iconView = view.findViewById<ImageView>(R.id.ivIcon)
        val signText = view.findViewById<TextView>(R.id.tvSign)
        // With no award, the award line is hidden and a different title and icon are used.
        if (award > 0) {
            val value = "获得 $award 次抢红包权益！"
            val awardText = SpannableString(value)
            // The number starts after a two-character prefix and a space, at index 3, so an award
            // of 5 colours indices 3 to 4.
            awardText.setSpan(ForegroundColorSpan(Color.parseColor("#FFFF3333")), 3, 3 + award.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            signInfoText.text = awardText
            signText.text = "签到成功"
            iconView.setImageResource(R.mipmap.tc_gxn)
        } else {
            signInfoText.visibility = View.GONE
            signText.text = "恭喜你签到成功"
            iconView.setImageResource(R.mipmap.qdcg)
        }
        view.findViewById<TextView>(R.id.btnOk).setOnClickListener(DismissOnClickListener(dialog))
        val display = windowManager.defaultDisplay
        val windowParams = dialog.window!!.attributes
        windowParams.width = display.width
        dialog.window!!.attributes = windowParams
        dialog.window!!.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        dialog.window!!.setContentView(view)
    }

    override fun showInfoError(apiException: ApiException) {
        // Only a network error keeps the screen open with the error view, which showSignStatus
        // hides again after a later success; any other error shows a toast and closes the
        // activity.
        if (apiException.code == ErrorMessages.NETWORK_ERROR) {
            netWorkErrorView.visibility = View.VISIBLE
        } else {
            val message = apiException.message
            if (message != null) {
                ToastUtil.show(this, message)
            } else {
                ToastUtil.show(this, "异常")
            }
            finish()
        }
    }

    override fun createPresenter(): SignContract.Presenter = SignPresenter(this, SignModel())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign)
        titleBar.setTitle("")
        titleBar.showBackArrow()

        btnSign.setOnClickListener(SignClickListener(this))

        // Runs after the layout and listener are set up, since the presenter's callbacks write to
        // views bound from activity_sign.
        mPresenter.getSignInfo()
    }

    // Static accessor that lets Java callers reach the activity's presenter.
    companion object {
        @JvmStatic
        fun presenterOf(activity: SignActivity): SignContract.Presenter = activity.mPresenter
    }
}
