/*
 * Handles the play center's card home info request. On success it clears the activity's
 * show-loading flag and passes the data to onCardHomeInfoLoaded. On failure it finishes the
 * activity, but only while that flag is still set.
 */
package app.navigation.game;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.CardHomeInfo;
import com.syrator.module.game.PlayCenterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayCenterCardSubscriber extends ToastObserver<BaseResponse<CardHomeInfo>> {
    public final PlayCenterActivity activity;

    public PlayCenterCardSubscriber(PlayCenterActivity activity, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.activity = activity;
    }

    /**
     * 请求成功时回调
     */
    @Override
    public void handleResult(final BaseResponse<CardHomeInfo> response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
        }
        // Because the flag is cleared here, later errors leave the activity open after any
        // successful load.
        PlayCenterActivity.setShowLoading(activity, false);
        PlayCenterActivity.onCardHomeInfoLoaded(activity, response.getData());
    }

    /**
     * 错误回调
     */
    @Override
    public void handleError(final ApiException apiException) {
        if (apiException == null) {
            Intrinsics.checkNotNullParameter(apiException, "apiException");
        }
        // Only an error that arrives while the flag is set closes the activity, such as an error
        // before any success has cleared it.
        if (PlayCenterActivity.isShowLoading(activity)) {
            activity.finish();
        }
    }
}
