/*
 * Receives the play-home response as a ToastObserver and passes its data to
 * PlayHomeFragment.showPlayHomeInfo for the fragment it holds.
 */
package app.home;

import android.app.Activity;
import android.content.Context;

import app.http.ToastObserver;
import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.PlayHomeInfo;

public final class PlayHomeInfoCallback extends ToastObserver<BaseResponse<PlayHomeInfo>> {

    public final PlayHomeFragment fragment;

    public PlayHomeInfoCallback(Activity host, Context context, boolean toastEnabled, boolean showLoading, PlayHomeFragment fragment) {
        // The context and both flags go to ToastObserver; only the fragment is stored here.
        super(context, toastEnabled, showLoading);
        this.fragment =fragment;
    }

    @Override
    public void handleResult(BaseResponse<PlayHomeInfo> response) {
        PlayHomeInfo entity =response.getData();
        // The data goes straight to the static renderer, which checks whether the fragment still
        // has an activity.
        PlayHomeFragment.showPlayHomeInfo(fragment,entity);
    }

    @Override
    public void handleError(ApiException apiException) {

    }
}
