/*
 * Visibility callback that shares the red packet's share URL as a WeChat webpage with a fixed
 * title, a fixed description and the share icon. onShow and onHide make the same call and differ
 * only in the last argument, 0 versus 1.
 */
package app.ui.veldevel;

import app.callback.VisibilityListener;

import app.clipboard.WeChatShare;

import com.syrator.R;
import com.syrator.model.Tlj;
import com.syrator.module.veldevel.VeldevelPlayCenterActivity;

public final class ShareRedpacketAction implements VisibilityListener {
    public final VeldevelPlayCenterActivity activity;
    public final Tlj redpacketInfo;

    public ShareRedpacketAction(VeldevelPlayCenterActivity veldevelPlayCenterActivity, Tlj tlj) {
        this.activity = veldevelPlayCenterActivity;
        this.redpacketInfo = tlj;
    }

    @Override
    public void onShow() {
        // getShare() is dereferenced directly, so the Tlj given to the constructor must carry
        // share data.
        WeChatShare.shareWebpage(VeldevelPlayCenterActivity.getApi(this.activity), "送你5元红包，领取可直接使用！", "淘宝、天猫购物时直接抵扣~", this.redpacketInfo.getShare().getUrl(), R.drawable.icon_veldevel_share, 0);
    }

    @Override
    public void onHide() {
        WeChatShare.shareWebpage(VeldevelPlayCenterActivity.getApi(this.activity), "送你5元红包，领取可直接使用！", "淘宝、天猫购物时直接抵扣~", this.redpacketInfo.getShare().getUrl(), R.drawable.icon_veldevel_share, 1);
    }
}
