/*
 * Screen for reporting a missing order: the user enters a trade id and picks a date, and the
 * button sends both to the server. The year, month and day fields start at today in onCreate and
 * are replaced through onDatePicked, which also refreshes the date label. The companion functions
 * let callers outside the class open the picker, send the query or show the result dialog, all of
 * which are private here.
 */
package com.syrator.module.user

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSONObject
import app.data.ApiClient
import app.http.ResponseTransformer
import app.http.SchedulerTransformer
import app.playcenter.network.ApiService
import app.ui.user.DialogCloseListener
import app.ui.user.FindOrderCallback
import app.ui.user.FindOrderDatePickListener
import app.ui.user.FindOrderDismissListener
import app.util.ToastUtil
import com.app.widget.picker.popwin.DatePickerPopWin
import com.syrator.base.BaseResponse
import com.uber.autodispose.FlowableSubscribeProxy
import com.syrator.R
import com.syrator.base.BaseActivity
import com.syrator.widget.Titlebar
import java.util.Calendar

/**
 * 找回订单页面
 */
class FindOrderActivity : BaseActivity() {
    /**
     * The selected date. Month is 1-based, because onCreate adds one to Calendar.MONTH.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    /**
     * Earliest year the picker offers, fixed in onCreate at one year before the current year.
     */
    private var minYear: Int = 0

    /**
     * Posts the trade id with the selected date. The response passes through the scheduler and
     * response transformers, is disposed when the activity is destroyed, and is handled by
     * FindOrderCallback.
     */
    private fun queryOrder(tradeId: String) {
        val params = JSONObject()
        params["trade_id"] = tradeId
        // Parts are not zero-padded, so month 3 and day 5 are sent as "-3-5" after the year.
        params["date"] = year.toString() + "-" + month.toString() + "-" + day.toString()
        (ApiClient.INSTANCE.getService(ApiService::class.java)
                .reportMissingOrder(toJsonBody(params))
                .compose(SchedulerTransformer.instance)
                .compose(ResponseTransformer.instance)
                .`as`(autoDisposeOnDestroy<Any>()) as FlowableSubscribeProxy<BaseResponse<Any>>)
                .subscribe(FindOrderCallback(this, this, false, true))
    }

    private fun showDatePicker() {
        val orderIdView = findViewById<EditText>(R.id.etOrderId)
        // The keyboard is hidden only while the field is attached to a window, because its token
        // is null otherwise.
        if ( orderIdView.windowToken != null)
            (orderIdView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(orderIdView.windowToken,0)
        val builder = DatePickerPopWin.Builder(this, FindOrderDatePickListener(this))
        builder.mode = 16
        builder.minYear = minYear
        // The upper bound is the selected year, not today's year, so once an earlier year is
        // picked the picker's range ends at that year.
        builder.maxYear = year
        builder.selectedDate = year.toString() + "-" + month.toString() + "-" + day.toString()
        // the earliest selectable year may not come after the latest one
        if (builder.minYear > builder.maxYear) {
            throw IllegalArgumentException()
        }
        DatePickerPopWin(builder).show(this)
    }

    /**
     * The date picked in the picker (month 1-based) becomes the report's date.
     */
    fun onDatePicked(year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month
        this.day = day
        // The label is refreshed after the fields are stored, so it shows the new values.
        updateDateText()
    }

    private fun updateDateText() {
        // The label joins the numbers with the Chinese year, month and day units; month 3 and day
        // 5 show as "3月5日" after the year.
        findViewById<TextView>(R.id.tvDate)
                .text = StringBuilder()
                .append(year).append("年")
                .append(month).append("月")
                .append(day).append("日")
                .toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_findorder)
        findViewById<Titlebar>(R.id.titleBar).apply {
            setTitleColor(Color.parseColor("#FF222222"))
            setTitle("找回订单")
            showBackButton()
        }

        var calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so one is added to keep month 1-based for the label and
        // the request.
        month = calendar.get(Calendar.MONTH) + 1
        day = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.add(Calendar.YEAR, -1) // 最小的年份预设为今年的1年前
        minYear = calendar.get(Calendar.YEAR)

        findViewById<TextView>(R.id.tvDate).setOnClickListener {
            showDatePicker()
        }

        // Focusing the order-id field also opens the date picker, which hides the keyboard first.
        findViewById<EditText>(R.id.etOrderId).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showDatePicker()
        }

        findViewById<TextView>(R.id.btnFindOrder).setOnClickListener {
            val tradeId = findViewById<EditText>(R.id.etOrderId).text.toString()
            // An empty id is rejected with a toast before any request; an id made only of spaces
            // is still sent.
            if (tradeId.isEmpty()) {
                ToastUtil.show(this, "请输入您要找回的订单号")
                return@setOnClickListener
            }
            queryOrder(tradeId)
        }

        // Shows today's date before anything is picked.
        updateDateText()
    }

    /**
     * Builds the outcome dialog from a custom layout. resultOK chooses the success or the failure
     * text, and the trade id is shown beneath it.
     */
    private fun showResultDialog(resultOK: Boolean, tradeId: String) {

        val builder = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)

        val dlgView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_findorder_result, null)
        val tvResult = dlgView.findViewById<TextView>(R.id.tvResult)
        val tvIntro = dlgView.findViewById<TextView>(R.id.tvIntro)
        if (resultOK) {
            tvResult.text = "绑定成功"
            tvIntro.text = "已成功绑定到您的账户！"
        } else {
            tvResult.text = "绑定失败"
            tvIntro.text = "系统没有查询到相应的订单号！"
        }
        val tvInfo = dlgView.findViewById<TextView>(R.id.tvInfo)
        // The trade id is parsed as HTML, so any markup in it is rendered instead of shown as
        // text.
        tvInfo.text = Html.fromHtml(tradeId)

        val dialog = builder.setView(dlgView).create()
        // The dismiss listener runs however the dialog closes; the OK button's listener is given
        // the dialog itself.
        dialog.setOnDismissListener(FindOrderDismissListener(this))
        dlgView.findViewById<TextView>(R.id.btnOk).setOnClickListener(DialogCloseListener(dialog))
        dialog.show()
    }

    /**
     * Looks the view up on every call; nothing is stored.
     */
    fun findCachedViewById(id: Int): View = findViewById(id)

    fun findViewCached(id: Int): View = findViewById(id)

    companion object {
        @JvmStatic
        fun openDatePicker(activity: FindOrderActivity) = activity.showDatePicker()

        @JvmStatic
        fun findOrderById(activity: FindOrderActivity, tradeId: String) = activity.queryOrder(tradeId)

        @JvmStatic
        fun showResultFor(activity: FindOrderActivity, resultOK: Boolean, info: String?) {
            // A null info becomes an empty string before it reaches the dialog.
            activity.showResultDialog(resultOK, info ?: "")
        }
    }
}
