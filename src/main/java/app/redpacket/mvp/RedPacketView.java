package app.redpacket.mvp;

import app.rx.LifecycleBound;

import com.syrator.http.exception.ApiException;
import com.syrator.model.DrawRed;
import com.syrator.model.RedDetail;

/**
 * 红包界面视图
 */
public interface RedPacketView extends LifecycleBound {

    /**
     * 领取红包结果
     * @param drawRed 领取状态
     */
    void showDrawResult(DrawRed drawRed);

    /**
     * 领取错误
     * @param e Api错误
     */
    void showDrawError(ApiException e);

    /**
     * 红包详情列表
     * @param redDetail 列表实体
     * @param refresh 是否刷新
     */
    void showDetail(RedDetail redDetail, boolean refresh);

    /**
     * 获取详情错误
     * @param e Api错误
     * @param refresh 是否刷新
     */
    void showDetailError(ApiException e, boolean refresh);

}
