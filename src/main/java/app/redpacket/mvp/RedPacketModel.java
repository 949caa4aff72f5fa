/*
 * Builds the two red packet requests, drawing a packet and loading the detail list, from
 * ApiService. Each one goes through the transform inherited from RxTransformer before it is
 * returned. No state is kept, and each call asks ApiClient for the service again.
 */
package app.redpacket.mvp;

import app.data.ApiClient;
import app.playcenter.network.ApiService;
import app.rx.RxTransformer;

import com.syrator.base.BaseResponse;
import com.syrator.model.DrawRed;
import com.syrator.model.RedDetail;

import io.reactivex.Flowable;

/**
 * 红包数据模型
 */
public final class RedPacketModel extends RxTransformer {

    /**
     * 领取红包
     */
    public final Flowable<BaseResponse<DrawRed>> drawRedPacket() {
        return transform(ApiClient.INSTANCE.getService(ApiService.class).getPlayRedLottery());
    }

    /**
     * 红包详情列表
     */
    public final Flowable<BaseResponse<RedDetail>> getRedPacketInfo() {
        return transform(ApiClient.INSTANCE.getService(ApiService.class).getRedPacketInfo());
    }

}
