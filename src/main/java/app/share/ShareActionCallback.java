/*
 * Receives the two outcomes of the share sheet. Each one becomes a WeChat web page share of
 * shareUrl with the same fixed escaped title, description and share_logo image, and then the
 * bridge's activity is closed. onHide passes 1 as the last argument to WeChatShare.shareWebpage
 * and onShow passes 0; nothing else differs.
 */
package app.share;

import app.callback.VisibilityListener;
import app.clipboard.WeChatShare;

import com.syrator.R;

public final class ShareActionCallback implements VisibilityListener {
   public final ShareJsBridge bridge;
   public final String shareUrl;

   public ShareActionCallback(ShareJsBridge bridge, String shareUrl) {
      this.bridge = bridge;
      this.shareUrl = shareUrl;
   }

   @Override
   public void onHide() {
      WeChatShare.shareWebpage(ShareJsBridge.wxApiOf(this.bridge), "\u9001\u4f60\u4e00\u4e2a\u73b0\u91d1\u7ea2\u5305\uff0c\u53ef\u7acb\u5373\u63d0\u73b0", "\u6bcf\u592910\u70b9\u51c6\u65f6\u5f00\u62a2\uff01", this.shareUrl, R.drawable.share_logo, 1);
      this.bridge.getActivity().finish();
   }

   @Override
   public void onShow() {
      WeChatShare.shareWebpage(ShareJsBridge.wxApiOf(this.bridge), "\u9001\u4f60\u4e00\u4e2a\u73b0\u91d1\u7ea2\u5305\uff0c\u53ef\u7acb\u5373\u63d0\u73b0", "\u6bcf\u592910\u70b9\u51c6\u65f6\u5f00\u62a2\uff01", this.shareUrl, R.drawable.share_logo, 0);
      this.bridge.getActivity().finish();
   }
}
