/*
 * Handles taps on a FilterBarView's sort and coupon controls: each tap writes the new sort order
 * or coupon flag into the view's filter info, repaints the labels and arrow icons to match, then
 * calls notifyFilterChanged. Mode picks the control: 0 clears the order, 1 and 2 toggle between a
 * descending and an ascending order, and 3 flips the coupon flag. The filter info is the state
 * kept between taps, so each toggle reads its previous value back from it.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.syrator.R;
import com.syrator.widget.FilterBarView;

public final class FilterBarClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; values outside 0 to 3 throw a NullPointerException on click.
     */
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View v) {
        String order;
        switch (mode) {
            // default order
            case 0:
                // An empty order string marks the default sort; cases 1 and 2 treat an empty order
                // like any order other than their own descending one.
                FilterBarView.filterInfoOf(((FilterBarView) target)).setOrder("");
                // The chosen label is drawn #FF222222 and the other two #FF999999; cases 1 and 2
                // repeat this with their own label chosen.
                FilterBarView.getZongHText(((FilterBarView) target)).setTextColor(Color.parseColor("#FF222222"));
                FilterBarView.getXiaoLText(((FilterBarView) target)).setTextColor(Color.parseColor("#FF999999"));
                FilterBarView.getPriceText(((FilterBarView) target)).setTextColor(Color.parseColor("#FF999999"));
                FilterBarView.getXiaoLUpIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_g);
                FilterBarView.getXiaoLDownIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_d);
                FilterBarView.getPriceUpIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_g);
                FilterBarView.getPriceDownIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_d);
                // Called last in every case, so it runs with the filter info and icons already
                // updated.
                FilterBarView.notifyFilterChanged(((FilterBarView) target));
                break;
            // order by sales, toggling between descending and ascending
            case 1:
                order = FilterBarView.filterInfoOf(((FilterBarView) target)).getOrder();
                // Any order other than total_sales_des, including empty or a price order, starts
                // at total_sales_des; only a tap while total_sales_des is set switches to
                // total_sales_asc. Example: empty, then a tap gives des, the next asc, the next
                // des again.
                if (TextUtils.isEmpty(order) || !order.equals("total_sales_des")) {
                    order = "total_sales_des";
                } else {
                    order = "total_sales_asc";
                }
                FilterBarView.filterInfoOf(((FilterBarView) target)).setOrder(order);
                // The sales up and down icons show which direction is active, while the price
                // icons below are reset, since only one order is stored at a time.
                if (order.equals("total_sales_asc")) {
                    FilterBarView.getXiaoLUpIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_zg);
                    FilterBarView.getXiaoLDownIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_d);
                } else {
                    FilterBarView.getXiaoLUpIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_g);
                    FilterBarView.getXiaoLDownIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_zd);
                }
                FilterBarView.getPriceUpIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_g);
                FilterBarView.getPriceDownIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_d);
                FilterBarView.getZongHText(((FilterBarView) target)).setTextColor(Color.parseColor("#FF999999"));
                FilterBarView.getXiaoLText(((FilterBarView) target)).setTextColor(Color.parseColor("#FF222222"));
                FilterBarView.getPriceText(((FilterBarView) target)).setTextColor(Color.parseColor("#FF999999"));

                FilterBarView.notifyFilterChanged(((FilterBarView) target));
                break;
            // order by price, toggling between descending and ascending
            case 2:
                order = FilterBarView.filterInfoOf(((FilterBarView) target)).getOrder();
                // Same toggle as the sales case with price_des and price_asc; a tap coming from a
                // sales order starts at price_des.
                if (TextUtils.isEmpty(order) || !order.equals("price_des")) {
                    order = "price_des";
                } else {
                    order = "price_asc";
                }
                FilterBarView.filterInfoOf(((FilterBarView) target)).setOrder(order);
                if (order.equals("price_asc")) {
                    FilterBarView.getPriceUpIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_zg);
                    FilterBarView.getPriceDownIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_d);
                } else {
                    FilterBarView.getPriceUpIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_g);
                    FilterBarView.getPriceDownIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_zd);
                }
                FilterBarView.getXiaoLUpIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_g);
                FilterBarView.getXiaoLDownIcon(((FilterBarView) target)).setImageResource(R.mipmap.jt_d);
                FilterBarView.getZongHText(((FilterBarView) target)).setTextColor(Color.parseColor("#FF999999"));
                FilterBarView.getXiaoLText(((FilterBarView) target)).setTextColor(Color.parseColor("#FF999999"));
                FilterBarView.getPriceText(((FilterBarView) target)).setTextColor(Color.parseColor("#FF222222"));
                FilterBarView.notifyFilterChanged(((FilterBarView) target));
                break;
            // toggle the coupon filter
            case 3:
                // Any stored value other than 1, including 0, becomes 1; only 1 becomes 0. The
                // icon is set before the value is stored, but both follow the same computed value.
                int coupon = FilterBarView.filterInfoOf(((FilterBarView) target)).getCoupon() == 1 ? 0 : 1;
                if (coupon == 0) {
                    FilterBarView.getCouponIcon(((FilterBarView) target)).setImageResource(R.mipmap.dxk);
                } else {
                    FilterBarView.getCouponIcon(((FilterBarView) target)).setImageResource(R.mipmap.dxk_xz);
                }
                FilterBarView.filterInfoOf(((FilterBarView) target)).setCoupon(coupon);
                FilterBarView.notifyFilterChanged(((FilterBarView) target));
                break;
            default:
                throw null;
        }
    }

    public FilterBarClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
