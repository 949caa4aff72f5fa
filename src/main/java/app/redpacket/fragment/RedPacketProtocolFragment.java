/*
 * Shows the red packet activity's rules as fixed text. initViews builds the text line by line and
 * puts it into one TextView, and no data is loaded afterwards.
 */
package app.redpacket.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import clip.ui.BaseLazyFragment;

import com.syrator.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class RedPacketProtocolFragment extends BaseLazyFragment {
    public HashMap cache;
    public TextView infoView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_redpacket_protocol;
    }

    @Override
    public void initViews(View view, Bundle bundle) {
        // A null view skips setup, leaving infoView unset.
        if (view != null) {
            View findViewById = view.findViewById(R.id.tvInfo);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.tvInfo)");
            this.infoView = (TextView) findViewById;
            // Each numbered rule ends with a newline and sub-points are indented with spaces. Two
            // empty lines separate the rules from the closing sentence.
            StringBuilder sb = new StringBuilder();
            sb.append("1、新用户注册即可赠送1次领红包机会；\n");
            sb.append("2、抢红包游戏，每天10:00准时开始；\n");
            sb.append("3、红包的按钮会变成”開“表示活动正式开始，点击按钮即可领取现金红包；\n");
            sb.append("4、现金红包为立即到账红包，红包金额进入可提现余额，可随时提现；\n");
            sb.append("5、抢红包次数说明：\n");
            sb.append("        ① 每次抢红包需要消耗抢红包次数；\n");
            sb.append("        ② 每抢1次红包消耗1次抢红包次数；\n");
            sb.append("        ③ 每天每人只可参与1次抢红包活动；\n");
            sb.append("        ④ 次数消耗完，可通过购物、邀请好友、签到等方 式获得；\n");
            sb.append("6、抢红包活动为先到先得的机制，每个人抢红包的金额也为随机给予，有多有少，手快有手慢无。红包额度抢完活动截止，如当日红包未被抢完，则次日凌晨额度会被重置。\n");
            sb.append("\n");
            sb.append("\n");
            sb.append("“惠购商城”有活动最终解释权。");
            TextView textView = this.infoView;
            if (textView != null) {
                // infoView was assigned just above, so the text is set as soon as the view is
                // found.
                textView.setText(sb.toString());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvInfo");
                throw null;
            }
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void clearViewCache() {
        // Empties the view cache map only if one was created. onDestroyView calls this after the
        // base teardown.
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
