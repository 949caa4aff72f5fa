/*
 * Adapts the Alibaba trade SDK's login result to the app's flow. A successful login continues with
 * AlibcTradeBridge.authenticateFor, using the activity, listener, product and action type captured
 * at construction. A failure forwards the SDK message to the listener's onError, or the bridge's
 * default login error message when that message is null. The result code and the open id and nick
 * values the SDK passes are not used.
 */
package app.bridge;

import android.app.Activity;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.syrator.model.ProductDetail;

import app.callback.ResultListener;

public final class LoginCallback implements AlibcLoginCallback {
    public final AlibcTradeBridge owner;
    public final Activity activity;
    public final ResultListener presenter;
    public final ProductDetail detail;
    public final int actionType;

    @Override // com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback
    public void onSuccess(int code, String openId, String nick) {
        AlibcTradeBridge.authenticateFor(this.owner, this.activity, this.presenter, this.detail, this.actionType);
    }

    @Override // com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback
    public void onFailure(int code, String msg) {
        if (msg != null) {
            this.presenter.onError(msg);
        } else {
            this.presenter.onError(AlibcTradeBridge.Companion.getDEFAULT_LOGIN_ERROR_MESSAGE());
        }
    }

    public LoginCallback(AlibcTradeBridge owner, Activity activity, ResultListener presenter, ProductDetail detail, int actionType) {
        this.owner = owner;
        this.activity = activity;
        this.presenter = presenter;
        this.detail = detail;
        this.actionType = actionType;
    }
}
