/*
 * Click handler for FindOrderActivity whose behavior is fixed by mode at construction. Mode 0
 * opens the date picker, and mode 1 looks up an order by the id typed into etOrderId. target is
 * cast to FindOrderActivity in both modes.
 */
package unnamed;

import app.util.ToastUtil;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syrator.R;
import com.syrator.module.user.FindOrderActivity;

/**
 * Describe:
 * 1. 寻找订单页的点击事件response
 */
public final class FindOrderClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public FindOrderClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FindOrderActivity.openDatePicker((FindOrderActivity) this.target);
                return;
            case 1:
                EditText etOrderId = (EditText) ((FindOrderActivity) this.target).findViewCached(R.id.etOrderId);
                String orderId = etOrderId.getText().toString();
                // An empty field stops here with a toast, so findOrderById never receives an empty
                // string. Whitespace-only input is not empty and still passes.
                if (TextUtils.isEmpty(orderId)) {
                    ToastUtil.show((FindOrderActivity) this.target, "请输入订单号!");
                    return;
                } else {
                    FindOrderActivity.findOrderById((FindOrderActivity) this.target, orderId);
                    return;
                }
            default:
                throw null;
        }
    }
}
