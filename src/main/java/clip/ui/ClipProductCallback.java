/*
 * Shows what the server found for text read from the clipboard. Both the result and error paths
 * first clear ClipboardMonitor's isGettingClipData flag. When the response holds exactly one
 * product, a full-width dialog with a transparent background shows its price, title, rounded cover
 * image, a close button and a buy button that opens the product through ProductDetailClick. A
 * missing list, or a list of any other size, falls back to CardDialogs' generic dialog built from
 * the clipboard text.
 */
package clip.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.clipboard.CardDialogs;
import app.clipboard.ClipboardMonitor;
import app.clipboard.DialogHideClick;
import app.clipboard.ProductDetailClick;
import app.http.ToastObserver;
import app.image.ImageLoaderKt;

import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.DataObject;
import com.syrator.model.ProductDetail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public final class ClipProductCallback extends ToastObserver<BaseResponse<DataObject<ArrayList<ProductDetail>>>> {
    public final BaseActivity activity;
    /**
     * Clipboard content, used only for the fallback dialog.
     */
    public final String clipText;

    @Override // app.http.ToastObserver
    public void handleResult(BaseResponse<DataObject<ArrayList<ProductDetail>>> response) {
        if (response.getData() == null || response.getData().getData() == null) {
            // Cleared on every result and error path.
            ClipboardMonitor.instance.setIsGettingClipData(false);
            CardDialogs.INSTANCE.showClipDataDialog(this.activity, this.clipText);
        } else {
            ClipboardMonitor.instance.setIsGettingClipData(false);
            ArrayList<ProductDetail> products = response.getData().getData();
            if (products.size() == 1) {
                ProductDetail product = products.get(0);
                AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert).create();
                // Shown first because AlertDialog installs its own layout the first time it is
                // shown; the custom view set on the window at the end then replaces it, which
                // would be overwritten if set before show().
                dialog.show();
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_clip_single_data, null);
                TextView priceView = (TextView) view.findViewById(R.id.tvPrice);
                String zkFinalPrice = product.getZk_final_price();
                // Prices are shown with two decimals, rounded down
                priceView.setText(new StringBuilder().append("").append(!TextUtils.isEmpty(zkFinalPrice)
                        ? new BigDecimal(zkFinalPrice).setScale(2, RoundingMode.DOWN).toString() : zkFinalPrice).toString());
                TextView priceHintView = (TextView) view.findViewById(R.id.tvPriceHint);
                SpannableString spannableString = new SpannableString("现价 \u00a5");
                // Range 3 to 4 is the yen sign after the two characters and the space. Exclusive at
                // both ends, so text inserted at either edge is not coloured.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceHintView.setText(spannableString);
                TextView titleView = (TextView) view.findViewById(R.id.tvTitle);
                titleView.setText(product.getShort_title());
                ImageLoaderKt.loadWithRoundedCorners((ImageView) view.findViewById(R.id.ivCover), activity, product.getCover(), 6.0f);
                ((ImageView) view.findViewById(R.id.ivCancel)).setOnClickListener(new DialogHideClick(dialog));
                TextView buyButton = (TextView) view.findViewById(R.id.btnOk);
                // Only the exact string "0" counts as no commission; a value such as "0.00" takes
                // the rebate label and shows ¥0.00.
                if (TextUtils.isEmpty(product.getCommission()) || product.getCommission().equals("0") || product.getCommission().equals("")) {
                    buyButton.setText("立即买");
                } else {
                    String commission = product.getCommission();
                    // Example: a commission of "3.456" gives a label ending in ¥3.45, rounded down
                    // like the price.
                    buyButton.setText(new StringBuilder().append("立即买返¥").append(!TextUtils.isEmpty(commission)
                            ? new BigDecimal(commission).setScale(2, RoundingMode.DOWN).toString() : commission).toString());
                }
                buyButton.setOnClickListener(new ProductDetailClick(activity, product, dialog));
                Window window = dialog.getWindow();
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Width is the full display width in pixels so the card spans the screen; the
                // transparent background and zero decor padding keep the default dialog frame from
                // showing around the layout.
                attributes.width = defaultDisplay.getWidth();
                window.setAttributes(attributes);
                window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
                dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                dialog.getWindow().setContentView(view);
            } else {
                // Empty and multi-product lists use the same fallback dialog as a response with no
                // data.
                CardDialogs.INSTANCE.showClipDataDialog(this.activity, this.clipText);
            }
        }
    }

    @Override // app.http.ToastObserver
    public void handleError(ApiException exception) {
        // Errors show no dialog here; only the lookup flag is reset.
        ClipboardMonitor.instance.setIsGettingClipData(false);
    }

    public ClipProductCallback(BaseActivity activity, String clipText, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.activity = activity;
        this.clipText = clipText;
    }
}
