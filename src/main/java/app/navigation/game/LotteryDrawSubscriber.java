/*
 * Handles a lottery draw result for the play center. On success it starts the lotteryView at the
 * drawn position, passing a CardInfo built from the draw and the red-packet count. On failure it
 * lets the view draw again through setCanLottery(true).
 */
package app.navigation.game;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.R;
import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.CardInfo;
import com.syrator.model.DrawCard;
import com.syrator.module.game.PlayCenterActivity;
import com.syrator.module.game.view.LotteryView;

import kotlin.jvm.internal.Intrinsics;

public final class LotteryDrawSubscriber extends ToastObserver<BaseResponse<DrawCard>> {
    public final PlayCenterActivity activity;

    public LotteryDrawSubscriber(PlayCenterActivity activity, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.activity = activity;
    }

    /**
     * 请求成功时回调
     */
    @Override
    public void handleResult(final BaseResponse<DrawCard> response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
        }
        // The CardInfo takes its id, commission and end time from the draw, and uses an empty
        // string and two zeros for its other fields.
        DrawCard drawCard = response.getData();
        // The server position is shifted by one before use: a getPos of 0 becomes 1 for
        // startLottery.
        int pos = drawCard.getPos() + 1;
        ((LotteryView) activity.findCachedView(R.id.lotteryView)).startLottery(pos, new CardInfo(drawCard.getId(), drawCard.getCommission(), "", drawCard.getEnd_at(), 0, 0), drawCard.getRedpacket_times());
    }

    /**
     * 错误回调
     */
    @Override
    public void handleError(final ApiException apiException) {
        if (apiException == null) {
            Intrinsics.checkNotNullParameter(apiException, "apiException");
        }
        ((LotteryView) activity.findCachedView(R.id.lotteryView)).setCanLottery(true);
    }
}
