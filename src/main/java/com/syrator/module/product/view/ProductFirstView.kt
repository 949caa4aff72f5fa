/*
 * Fills a RelativeLayout with one product's header details. initialize inflates item_product_first
 * into the view itself and caches its children, and setViewData then pushes a ProductDetail into
 * them. The coupon part is handed to CouponView, and isCoupon reads that view's selection back.
 * setViewData needs context to be an Activity, because it casts it for image loading and for
 * running the pager loader with runOnUiThread. Prices and commission are cut to two decimals
 * before display.
 */
package com.syrator.module.product.view

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.image.ImageLoaderKt
import app.coupon.listener.BannerClickListener
import app.coupon.listener.ImageBannerLoader
import com.syrator.R
import com.syrator.model.ProductDetail
import com.syrator.widget.ImageViewPager
import java.math.BigDecimal
import java.math.RoundingMode

class ProductFirstView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var bannerView: ImageView

    private lateinit var nameView: TextView
    private lateinit var userTypeView: ImageView

    private lateinit var viewPager: ImageViewPager
    private lateinit var originalPriceView: TextView
    private lateinit var monthSalesView: TextView
    private lateinit var finalPriceView: TextView
    private lateinit var couponView: CouponView
    private lateinit var commissionView: TextView

    init {
        initialize()
    }

    companion object {
        @JvmStatic
        fun getBannerView(view: ProductFirstView): ImageView = view.bannerView
    }

    private fun initialize() {
        // With attachToRoot true the inflated layout becomes this view's children, so the
        // findViewById lookups that follow must run after inflation.
        LayoutInflater.from(context)
            .inflate(R.layout.item_product_first, this, true)
        couponView = findViewById(R.id.couponView)
        viewPager = findViewById(R.id.viewpager)
        finalPriceView = findViewById(R.id.tvFinalPrice)
        commissionView = findViewById(R.id.tvCommission)
        originalPriceView = findViewById(R.id.tvOriginalPrice)
        monthSalesView = findViewById(R.id.tvYueXiao)
        userTypeView = findViewById(R.id.ivUserType)
        nameView = findViewById(R.id.tvName)
        bannerView = findViewById(R.id.ivBanner)
    }

    val isCoupon: Boolean
        get() = couponView.isFlSelected


    fun setViewData(productDetail: ProductDetail) {
        couponView.setViewData(productDetail)
        val bannerPicture: ProductDetail.Banner? = productDetail.banner
        // The banner is shown only when it exists and both img and url are non-empty; otherwise it
        // becomes INVISIBLE, which, unlike GONE, keeps its space in the layout.
        if (bannerPicture != null && !TextUtils.isEmpty(bannerPicture.img) && !TextUtils.isEmpty(bannerPicture.url)) {
            bannerView.visibility = View.VISIBLE
            ImageLoaderKt.load(
                bannerView,
                context as Activity,
                bannerPicture.img,
                R.mipmap.qxt_yjz_xiao1
                                          )
            bannerView.setOnClickListener(
                BannerClickListener(
                    this,
                    productDetail
                                   )
                                         )
        } else {
            bannerView.visibility = View.INVISIBLE
        }
        val activity = context as Activity
        // ImageBannerLoader is posted as a Runnable on the UI thread with the small images and the
        // pager.
        activity.runOnUiThread(
            ImageBannerLoader(
                productDetail.small_images,
                activity,
                viewPager
                             )
                             )

        // Html.fromHtml keeps the &nbsp; entities as non-collapsing spaces. The title is parsed as
        // HTML too, so any markup in it is rendered.
        nameView.text = Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;${productDetail.title}")
        val finalPrice = productDetail.zk_final_price
        // setScale(2, DOWN) truncates rather than rounds, so "19.999" shows as "19.99" and "5" as
        // "5.00". A null or empty value is shown unchanged, and text that is not a number makes
        // BigDecimal throw NumberFormatException.
        finalPriceView.text = if (!TextUtils.isEmpty(finalPrice)) BigDecimal(finalPrice).setScale(
            2,
            RoundingMode.DOWN
                                                                                           )
            .toString() else finalPrice
        val rawCommission = productDetail.commission
        val commission =
            if (!TextUtils.isEmpty(rawCommission)) BigDecimal(rawCommission).setScale(
                2,
                RoundingMode.DOWN
                                                                                       )
                .toString() else rawCommission
        // The commission label is made visible only for a non-empty value of zero or more: "3.456"
        // shows "返利 ¥3.45", while "-1" leaves the view at its existing visibility.
        if (!TextUtils.isEmpty(commission) && commission.toFloat() >= 0) {
            commissionView.visibility = View.VISIBLE
            commissionView.text = "返利 ¥$commission"
        }

        val reservePrice = productDetail.reserve_price
        // Uses the same two-decimal truncation as the final price, placed after the label.
        originalPriceView.text =
                "原价¥".plus(if (!TextUtils.isEmpty(reservePrice)) BigDecimal(reservePrice).setScale(
                    2,
                    RoundingMode.DOWN
                                                                                            )
                    .toString() else reservePrice)
        monthSalesView.text = "月销".plus(productDetail.volume)
        // The checks run in order, so isFromPDD takes precedence over isFromWPH and both over
        // user_type; any user_type other than "0", including null, gets the tianmao icon.
        if (productDetail.isFromPDD()) {
            userTypeView.setImageResource(R.mipmap.from_pdd)
        } else if (productDetail.isFromWPH()) {
            userTypeView.setImageResource(R.mipmap.from_wph)
        } else if (productDetail.user_type.equals("0")) {
            userTypeView.setImageResource(R.mipmap.taobao)
        } else {
            userTypeView.setImageResource(R.mipmap.tianmao)
        }
    }
}
