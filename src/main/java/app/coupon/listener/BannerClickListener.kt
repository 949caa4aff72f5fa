/*
 * Opens the product's banner link on click, taking the Activity from the banner view that
 * getBannerView returns for productView.
 */
package app.coupon.listener

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.clipboard.PushConfig
import com.syrator.model.ProductDetail
import com.syrator.module.product.view.ProductFirstView

class BannerClickListener(val productView: ProductFirstView, val productDetail: ProductDetail) : View.OnClickListener {
    override fun onClick(view: View?) {
        val banner = productDetail.banner
        // A null banner, an empty image or an empty URL makes the click do nothing.
        if (banner != null && !TextUtils.isEmpty(banner.img) && !TextUtils.isEmpty(banner.url)) {
            PushConfig.openLink(ProductFirstView.getBannerView(productView).context as Activity, "", banner.url)
        }
    }

}
