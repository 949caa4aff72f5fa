/*
 * Builds the sign-in and sign-status requests from the service that ApiClient supplies, and passes
 * each Flowable through the inherited transform.
 */
package app.sign.mvp;

import app.data.ApiClient;
import app.playcenter.network.ApiService;
import app.rx.RxTransformer;

import com.syrator.base.BaseResponse;
import com.syrator.model.SignInInfo;
import com.syrator.model.SignInfo;

import io.reactivex.Flowable;

public final class SignModel extends RxTransformer {

    /**
     * Returns the SignInInfo response, which is the type SignInCallback handles.
     */
    public final Flowable<BaseResponse<SignInInfo>> sign() {
        return transform(ApiClient.INSTANCE.getService(ApiService.class).signIn());
    }

    /**
     * Returns the SignInfo payload type, which matches what SignInfoCallback observes.
     */
    public final Flowable<BaseResponse<SignInfo>> getSignInfo() {
        return transform(ApiClient.INSTANCE.getService(ApiService.class).getSignInfo());
    }
}
