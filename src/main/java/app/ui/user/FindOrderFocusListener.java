/*
 * When the find-order activity's order-number field gains focus, moves the cursor near the end of
 * the typed text; losing focus does nothing.
 */
package app.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syrator.R;
import com.syrator.module.user.FindOrderActivity;

public final class FindOrderFocusListener implements View.OnFocusChangeListener {

    public final FindOrderActivity activity;

    public FindOrderFocusListener(final FindOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            EditText etOrderId = (EditText) activity.findCachedViewById(R.id.etOrderId);
            String orderNumber = etOrderId.getText().toString();
            // The emptiness guard keeps the index at zero or above: for "12345" the cursor goes to
            // 4, while empty text would give -1.
            if (!TextUtils.isEmpty(orderNumber)) {
                ((EditText) activity.findCachedViewById(R.id.etOrderId)).setSelection(orderNumber.length() - 1);
            }
        }
    }
}
