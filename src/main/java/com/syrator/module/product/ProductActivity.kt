/*
 * Shows one product's detail page. It reads a ProductDetail from the launching intent, wires
 * click, pre-draw and scroll listeners, can show a price-comparison dialog and an authorization
 * dialog, and asks the presenter to load coupon data. The ProductView overrides replace the
 * detail, fill the recommendation and shop views, open a URL, show a share sheet or show an error.
 * updateBuyButton derives the buy label from the commission and coupon fields, and it runs after
 * each assignment of productDetail. The companion functions let other classes read and write the
 * activity's private state.
 */
package com.syrator.module.product

import androidx.appcompat.app.AlertDialog
import app.util.ToastUtil
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.data.UserDataManager
import app.clipboard.CancelClickListener
import app.clipboard.CardDialogs
import app.clipboard.CloseClickListener
import app.clipboard.CopyTextClickListener
import app.product.ui.BuyButtonClickListener
import app.product.ui.FirstViewPreDrawListener
import app.product.ui.ProductScrollListener
import app.product.ui.ProductShareCallback
import app.product.ui.ShareCodeActionListener
import app.product.ui.TitleBarPreDrawListener
import app.product.mvp.ProductView
import app.product.mvp.ProductViewImpl
import app.bridge.AlibcTradeBridge
import com.syrator.R
import com.syrator.base.BaseMVPActivity
import com.syrator.http.exception.ApiException
import com.syrator.model.ProductDetail
import com.syrator.model.ShareCode
import com.syrator.module.product.mvp.ProductContract
import com.syrator.module.product.mvp.ProductPresenter
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_product.*
import unnamed.ProductClickListener
import java.math.BigDecimal
import java.math.RoundingMode

class ProductActivity : BaseMVPActivity<ProductContract.Presenter>(), ProductView {

    private lateinit var api: IWXAPI
    private lateinit var productDetail: ProductDetail
    private var selectedIndex = 0
    /**
     * Recomputed by updateBuyButton. If parsing the coupon count throws, the previous value is
     * kept.
     */
    private var couponAvailable = false
    /**
     * Set in onCreate when the last comparison was recent. showProductDetail then keeps zeroing
     * commission on every new detail.
     */
    private var bijiaActive = false
    private var firstViewHeight = 0

    companion object {
        @JvmStatic
        fun productDetailOf(activity: ProductActivity): ProductDetail = activity.productDetail

        @JvmStatic
        fun checkLoginOf(activity: ProductActivity) = activity.checkLogin()

        @JvmStatic
        fun isCouponAvailable(activity: ProductActivity): Boolean = activity.couponAvailable

        @JvmStatic
        fun getApi(activity: ProductActivity): IWXAPI = activity.api

        @JvmStatic
        fun presenterOf(activity: ProductActivity): ProductContract.Presenter = activity.mPresenter

        @JvmStatic
        fun getFirstViewHeight(activity: ProductActivity): Int = activity.firstViewHeight

        @JvmStatic
        fun setFirstViewHeight(activity: ProductActivity, height: Int) {
            activity.firstViewHeight = height
        }
    }

    fun updateBuyButton() {
        var commission = productDetail.commission
        if (!TextUtils.isEmpty(commission)) {
            // Truncates to two decimals and never rounds up: "3.456" becomes "3.45" and "0"
            // becomes "0.00".
            commission = BigDecimal(commission).setScale(2, RoundingMode.DOWN).toString()
        }
        // Any non-empty commission at or above zero counts as a rebate, so a zeroed commission
        // still gets the rebate label with 0.00 appended.
        val rebateAvailable = TextUtils.isEmpty(commission) == false && commission.toFloat() >= 0

        try {
            // Needs a positive coupon count and a non-empty share URL. A count of "0" or an empty
            // URL turns coupons off.
            couponAvailable = productDetail.coupon_total_count.toInt() > 0 &&
                    !TextUtils.isEmpty(productDetail.coupon_share_url)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The two labels differ only in their prefix, and both append the commission truncated to
        // two decimals. With no rebate, the plain label is used.
        if (rebateAvailable && couponAvailable) {
            tvBuy.text = "领券购买 · 返￥" + if (!TextUtils.isEmpty(productDetail.commission)) BigDecimal(productDetail.commission).setScale(2, RoundingMode.DOWN).toString() else productDetail.commission
        } else if (rebateAvailable && !couponAvailable) {
            tvBuy.text = "返利购买 · 返￥" + if (!TextUtils.isEmpty(productDetail.commission)) BigDecimal(productDetail.commission).setScale(2, RoundingMode.DOWN).toString() else productDetail.commission
        } else {
            tvBuy.text = "购买"
        }
    }

    fun findCachedView(id: Int): View? = findViewById(id)

    fun checkLogin() {
        AlibcTradeBridge.getInstance.loginIfNeeded(this, ProductShareCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product)
        // This must run first because every later step reads productDetail. A missing extra, or
        // one that is not a ProductDetail, makes this cast throw.
        productDetail = intent.getSerializableExtra("product_detail") as ProductDetail
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        tvTitle.alpha = 0F
        titleBgView.alpha = 0F
        // The integer tells ProductClickListener which of the four header and footer views it is
        // attached to.
        ivBack.setOnClickListener(ProductClickListener(0, this))
        ivShare.setOnClickListener(ProductClickListener(1, this))
        tvHome.setOnClickListener(ProductClickListener(2, this))
        tvTrace.setOnClickListener(ProductClickListener(3, this))
        tvBuy.setOnClickListener(BuyButtonClickListener(this))
        llTitleBar.viewTreeObserver.addOnPreDrawListener(TitleBarPreDrawListener(this))
        firstView.viewTreeObserver.addOnPreDrawListener(FirstViewPreDrawListener(this))
        nestedScrollView.setOnScrollChangeListener(ProductScrollListener(this))

        if (productDetail.pddBiJia) {
            // Read before updatePddBijiaTime overwrites it, so the two-hour check below compares
            // against the previous comparison and not this one.
            val lastTime = UserDataManager.GET_INSTANCE.pDDLastBijiaTime
            UserDataManager.GET_INSTANCE.updatePddBijiaTime()
            var builder = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) AlertDialog.Builder(
                this, R.style.Theme_AppCompat_Light_Dialog_Alert
            ) else AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
            val dialog: AlertDialog = builder.create()

            dialog.show()
            // Unlike the authorization dialog below, this one is not dismissed by touching outside
            // it; btnOk closes it through CloseClickListener.
            dialog.setCanceledOnTouchOutside(false)

            val view = LayoutInflater.from(this).inflate(R.layout.dialog_pdd_bijia, null)
            view.findViewById<TextView>(R.id.btnOk).setOnClickListener(CloseClickListener(dialog))
            val display = windowManager.defaultDisplay

            // Window settings are applied after show(). The width is set to the full display
            // width, the background made transparent and the padding removed, so the inflated
            // layout spans the window's width.
            val lp = dialog.window!!.attributes
            lp.width = display.width

            val window = dialog.window
            window!!.setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent))
            window.attributes = lp
            window.decorView.setPadding(0, 0, 0, 0)
            window.setContentView(view)

            // Within two hours of the last price comparison no rebate is shown
            if (System.currentTimeMillis() - lastTime <= 7200000) {
                bijiaActive = true
                productDetail.commission = "0"
            }
        }

        // Runs after the comparison block so that a zeroed commission is already reflected in the
        // label.
        updateBuyButton()
        firstView.setViewData(productDetail)
        mPresenter.loadCoupon(productDetail.item_id, productDetail.platform, productDetail.title)


        if (TextUtils.isEmpty(productDetail.pdd_auth_url) == false) {
            // Shown only when an authorization URL is present and isFromPDD is true. The OK button
            // passes the URL to CopyTextClickListener.
            if (productDetail.isFromPDD()) {
                val copyUrl = productDetail.pdd_auth_url
                var builder = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) AlertDialog.Builder(
                    this, R.style.Theme_AppCompat_Light_Dialog_Alert
                ) else AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                val dialog: AlertDialog = builder.create()

                dialog.show()
                // This dialog closes on an outside touch or through btnCancel.
                dialog.setCanceledOnTouchOutside(true)

                val view = LayoutInflater.from(this).inflate(R.layout.dialog_pdd_auth, null)
                view.findViewById<TextView>(R.id.btnCancel).setOnClickListener(CancelClickListener(dialog))
                view.findViewById<TextView>(R.id.btnOk).setOnClickListener(CopyTextClickListener(this, copyUrl, dialog))
                val display = windowManager.defaultDisplay

                val lp = dialog.window!!.attributes
                lp.width = display.width

                val window = dialog.window
                window!!.setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent))
                window.attributes = lp
                window.decorView.setPadding(0, 0, 0, 0)

                window.setContentView(view)
            }
        }
    }

    override fun createPresenter(): ProductContract.Presenter {
        return ProductPresenter(this, ProductViewImpl())
    }

    override fun showUrl(url: String) {
        // Passes the current productDetail along with the URL, so it uses whatever detail
        // showProductDetail last stored.
        AlibcTradeBridge.getInstance.openTaokeUrl(this, url, productDetail)
    }

    override fun showProductDetail(detail: ProductDetail) {
        // The new detail replaces the intent's copy, so the comparison zeroing is applied again
        // before the label is rebuilt.
        productDetail = detail
        if (bijiaActive) {
            productDetail.commission = "0"
        }
        firstView.setViewData(productDetail)
        updateBuyButton()
    }

    override fun showProductList(recDatas: ArrayList<ProductDetail>, shopPics: ArrayList<String>) {
        recView.showProducts(recDatas)
        shopDetailView.setViewData(shopPics)
    }

    override fun showShareCode(shareCode: ShareCode) {
        CardDialogs.showShareBottom(this, ShareCodeActionListener(this, shareCode))
    }

    override fun showError(apiException: ApiException) {
        // The exception's own message is shown as is, and a null message gets a fixed fallback
        // text.
        if (apiException.message != null) {
            ToastUtil.show(this, apiException.message ?: "")
        } else {
            ToastUtil.show(this, "获取分享信息失败！")
        }
    }
}
