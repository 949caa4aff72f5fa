package app.sign.mvp;

import app.data.ApiClient;
import app.playcenter.network.ApiService;
import app.rx.RxTransformer;

import com.syrator.base.BaseResponse;
import com.syrator.model.SignInInfo;
import com.syrator.model.SignInfo;

import d.a.c_2;

public final class SignModel extends RxTransformer {

    /**
     * Returns the SignInInfo response, which is the type SignInfoCallback2 handles.
     */
    public final c_2<BaseResponse<SignInInfo>> sign() {
        return transform(ApiClient.INSTANCE.getService(ApiService.class).getSignInInfo());
    }

    /**
     * Returns the SignInfo response, which is the type SignInfoCallback handles.
     */
    public final c_2<BaseResponse<SignInfo>> getSignInfo() {
        return transform(ApiClient.INSTANCE.getService(ApiService.class).getSignInfo());
    }
}
