/*
 * Click handler for the cash-back screen. Unless the activity is already agreed, it sends the
 * flagMeStatus request and subscribes a CashBackSubscriber to the result.
 */
package app.navigation.game;

import android.view.View;

import app.data.ApiClient;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.playcenter.network.ApiService;

import com.syrator.module.game.CashBackStrategyActivity;

public final class CashBackSubmitListener implements View.OnClickListener {
    public final CashBackStrategyActivity activity;

    public CashBackSubmitListener(CashBackStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Once a CashBackSubscriber success sets the agreed flag, later clicks end here and send
        // nothing.
        if (CashBackStrategyActivity.isAgreed(activity))
            return;

        // The chain applies the scheduler and response transformers, then binds to the activity so
        // the subscription is disposed when the activity is destroyed.
        Object request = ApiClient.INSTANCE.getService(ApiService.class).flagMeStatus()
                .compose(SchedulerTransformer.INSTANCE)
                .compose(ResponseTransformer.INSTANCE)
                .as(activity.autoDisposeOnDestroy());
        // The subscriber toasts errors and shows a loading dialog, as its two flags request.
        CashBackSubscriber subscriber = new CashBackSubscriber(this, activity, true, true);
        ((com.uber.autodispose.FlowableSubscribeProxy) request).subscribe(subscriber);
    }
}
