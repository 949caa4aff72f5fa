/*
 * Click handler for the withdraw screen. Mode 0 passes the activity to handleWithdrawAction, mode
 * 1 fills etMoney with the full balance, and mode 2 validates the typed amount and submits it.
 * Mode 2 checks, in order, that getHasAlipay is true, that the field is not empty, that the text
 * parses as a float, and that the value lies between 1 and the balance. It shows a toast and stops
 * at the first failure.
 */
package unnamed;

import app.util.ToastUtil;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.clipboard.PushConfig;
import app.data.UserDataManager;

import com.syrator.R;
import com.syrator.module.withdraw.WithDrawActivity;

/**
 * Describe:
 * 1. 申请提现的 点击事件处理器
 * 2. 需要 前端判断输入的数值 是否合法
 */
public final class WithDrawClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public WithDrawClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PushConfig.companion.handleWithdrawAction((WithDrawActivity) this.target);
                return;
            case 1:
                ((EditText) ((WithDrawActivity) this.target).findCachedViewById(R.id.etMoney)).setText("" + WithDrawActivity.getMoney((WithDrawActivity) this.target));
                return;
            case 2:
                // Without a bound account the user is prompted to bind one, and the amount is
                // never read.
                if (!UserDataManager.Companion.getGET_INSTANCE().getHasAlipay()) {
                    WithDrawActivity.promptBindAlipay((WithDrawActivity) this.target);
                    return;
                }
                EditText etMoney = (EditText) ((WithDrawActivity) this.target).findCachedViewById(R.id.etMoney);
                String money = etMoney.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.show((WithDrawActivity) this.target, "请输入提现金额!");
                    return;
                }
                try {
                    // parseFloat accepts forms such as 12.5 or 1e2. It throws
                    // NumberFormatException on text such as 12a, which the catch below turns into
                    // a toast.
                    float withdrawAmount = Float.parseFloat(money);
                    // The amount must be at least 1 and no more than getMoney. With a balance of
                    // 50, the value 50 is accepted and 50.01 is refused.
                    if (withdrawAmount < 1) {
                        ToastUtil.show((WithDrawActivity) this.target, "输入的金额不能小于1元");
                        return;
                    } else if (withdrawAmount > WithDrawActivity.getMoney((WithDrawActivity) this.target)) {
                        ToastUtil.show((WithDrawActivity) this.target, "输入的金额不能超过全部金额");
                        return;
                    } else {
                        WithDrawActivity.requestWithdraw((WithDrawActivity) this.target, withdrawAmount);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show((WithDrawActivity) this.target, "输入金额有误，请重新输入!");
                    return;
                }
            default:
                throw null;
        }
    }
}
