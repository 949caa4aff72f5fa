/*
 * Runs an Alipay payment on a single-thread executor. pay() submits run(), which checks that the
 * activity is still alive, validates the pay data, calls PayTask.payV2 with the sign, and maps the
 * returned status to the callback. Status 9000 reports success; any other status becomes a
 * PayError code, with the memo as the message when it is present. The activity is held through a
 * WeakReference. The executor is shut down once the activity is found gone, or after the Alipay
 * result is reported.
 */
package app.pay.channel;

import android.app.Activity;
import android.text.TextUtils;

import app.pay.BasePayStrategy;
import app.pay.data.AlipayPayData;

import com.alipay.sdk.app.PayTask;
import com.syrator.pay.PayError;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlipayStrategy extends BasePayStrategy<AlipayPayData> implements Runnable {
    public PayTask payTask;
    public ExecutorService executor;
    public WeakReference<Activity> activityRef;

    public AlipayStrategy(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void pay() {
        // Each call creates a fresh executor, because run() shuts down the one stored in this
        // field.
        executor = Executors.newSingleThreadExecutor();
        executor.execute(this);
    }

    @Override
    public void run() {
        Activity last = activityRef.get();
        boolean finish = false;
        if (last == null || last.isFinishing()) {
            finish = true;
        } else {
            try {
                // The call sits in a try, so any exception it throws is only logged and payment
                // goes on.
                if (last.isDestroyed()) {
                    finish = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (finish) {
            if (executor != null) {
                executor.shutdownNow();
            }
            return;
        }
        if (payCallback == null) {
            // The null check happens here on the executor thread, not in pay(), so the exception
            // is thrown on that thread.
            throw new NullPointerException("PayCallBack is Null");
        }
        AlipayPayData alipayPayData = payData.getPayData();
        if (alipayPayData == null || !alipayPayData.isValid()) {
            payCallback.onError(new PayError(-2, "无法初始化支付平台"));
            return;
        }
        // The PayTask is created on the first run and reused on later runs of this strategy.
        if (payTask == null) {
            payTask = new PayTask(activityRef.get());
        }
        // payV2 is synchronous and returns the result map directly, which is why this runs on the
        // executor thread rather than the caller's.
        Map<String, String> result = payTask.payV2(alipayPayData.sign, true);

        String resultInfo = null;
        String resultStatus = null;
        String memo = null;
        // A null result leaves all three values null; a missing status reads as an unknown one.
        if (result != null) {
            Set<String> keys = result.keySet();
            for (String key : keys) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = result.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    resultInfo = result.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = result.get(key);
                }
            }
        }
        // An empty string keeps the switches below from throwing on null. It falls to the default
        // cases, so it ends as code -4.
        if (resultStatus == null) resultStatus = "";
        boolean resultStatusRight = false;
        switch (resultStatus) {
            case "9000":
                resultStatusRight = true;
                break;
            default:
                break;
        }
        if (resultStatusRight) {
            payCallback.onSuccess(null);
        } else {
            // map the Alipay result status to a PayError code
            int code = -4;
            // For example, 6001 gives code 0, 6002 and 4000 give -1, 8000 gives -3, and any other
            // status, including an empty one, keeps -4.
            switch (resultStatus) {
                case "6001":
                    code = 0;
                    break;
                case "6002":
                    code = -1;
                    break;
                case "4000":
                    code = -1;
                    break;
                case "8000":
                    code = -3;
                    break;
            }
            // The generic retry message is used when memo is null or empty.
            payCallback.onError(new PayError(code, TextUtils.isEmpty(memo) ? "支付失败，请重试！" : memo));
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
