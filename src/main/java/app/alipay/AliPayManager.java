/*
 * Runs the Alipay account-binding steps for one activity through the server API and the Alipay
 * SDK, and reports each step to a MessageListener. requestAliPaySign fetches a sign, and
 * AliPaySignCallback passes that sign's param to onStart. authWithSign runs the SDK authorisation
 * with a sign on a new thread through AuthRunnable. requestAuthCode posts an auth code and app id
 * to the bind endpoint, and BindAccountCallback reports the returned nickname to onSuccess. Both
 * callbacks reach the listener through getCallback, and the network calls use the activity to
 * build request bodies and to dispose subscriptions when it is destroyed.
 */
package app.alipay;

import app.util.ToastUtil;

import app.playcenter.network.ApiService;
import app.callback.MessageListener;
import app.data.ApiClient;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;

import com.alibaba.fastjson.JSONObject;
import com.syrator.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AliPayManager {

    /**
     * Listener for every outcome of the flow. The callback classes read it only when a response
     * arrives, so replacing it with setCallback redirects replies to requests already started.
     */
    public MessageListener callback;

    /**
     * Supplies the JSON request body, the destroy-bound disposal for subscriptions and the context
     * for the SDK's AuthTask.
     */
    public BaseActivity activity;

    /**
     * A null listener is rejected with the Kotlin null-check exception before the field changes,
     * so this setter never stores null.
     */
    public final void setCallback(MessageListener callback) {
        if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "<set-?>");
            throw null;
        }
        this.callback = callback;
    }

    public final void requestAuthCode(String auth_code, String alipay_app_id) {
        try {
            if (auth_code == null) {
                Intrinsics.checkNotNullParameter(auth_code, "auth_code");
                throw null;
            }
            if (alipay_app_id == null) {
                Intrinsics.checkNotNullParameter(alipay_app_id, "alipay_app_id");
                throw null;
            }

            // 有序的JSON，保持字段顺序并转义值
            JSONObject authJson = new JSONObject(true);
            authJson.put("auth_code", auth_code);
            authJson.put("alipay_app_id", alipay_app_id);

            // The ordered inner object is serialised to text and passed through ToastUtil.encode.
            // Only that encoded string is sent, as the single "data" field of the outer body.
            String data = ToastUtil.encode(authJson.toJSONString());

            JSONObject requestJson = new JSONObject();
            // The activity builds the request body from the outer object. The call subscribes on
            // the io scheduler and delivers on the main thread, ResponseTransformer turns an
            // unsuccessful response into an error, and the subscription ends when the activity is
            // destroyed. BindAccountCallback is built with showLoading false and toastMessage
            // true.
            requestJson.put("data", data);

            ((com.uber.autodispose.FlowableSubscribeProxy) ApiClient.INSTANCE.getService(ApiService.class)
                    .bindThirdAccount(this.activity.toJsonBody(requestJson))
                    .compose(SchedulerTransformer.instance)
                    .compose(ResponseTransformer.instance)
                    .as(this.activity.autoDisposeOnDestroy()))
                    .subscribe(new BindAccountCallback(this, this.activity, false, true));
        } catch (Throwable thrown) {
            // Any exception from the checks, building or subscribing leaves the method exactly as
            // it was thrown, without wrapping, because rethrow never returns.
            throw rethrow(thrown);
        }
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    public final void setActivity(BaseActivity activity) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "<set-?>");
            throw null;
        }
        this.activity = activity;
    }

    /**
     * Uses the same pipeline as requestAuthCode but sends no request body, and the sign arrives in
     * AliPaySignCallback.
     */
    public final void requestAliPaySign() {
        ((com.uber.autodispose.FlowableSubscribeProxy) ApiClient.INSTANCE.getService(ApiService.class)
                .getAliPaySign()
                .compose(SchedulerTransformer.instance)
                .compose(ResponseTransformer.instance)
                .as(this.activity.autoDisposeOnDestroy()))
                .subscribe(new AliPaySignCallback(this, this.activity, false, true));
    }

    /**
     * authV2 returns its result synchronously, so it runs on a freshly started thread instead of
     * the caller's. Each call starts its own thread, and the result comes back on the activity's
     * UI thread.
     */
    public final void authWithSign(String sign) {
        if (sign == null) {
            Intrinsics.checkNotNullParameter(sign, "sign");
            throw null;
        }

        AuthRunnable authRunnable = new AuthRunnable(this, sign);
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    public final MessageListener getCallback() {
        return this.callback;
    }

    /**
     * The activity is checked before the callback, so when both are null the exception names
     * activity.
     */
    public AliPayManager(BaseActivity activity,
                         MessageListener callback) {
        super();
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            throw null;
        } else if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            throw null;
        } else {
            this.activity = activity;
            this.callback = callback;
        }
    }

    // 将任意异常原样抛出，不必声明受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type variable lets a checked exception be thrown without
        // declaring it. The RuntimeException return type exists only so callers can write throw
        // rethrow(...), since the method never returns normally.
        throw (T) thrown;
    }
}
