/*
 * Shows a fixed page of red-packet rules. It styles the title bar, joins the rule lines into one
 * text and puts that text into the info TextView. Views are found through a per-activity cache
 * keyed by view id.
 */
package com.syrator.module.redpacket;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.widget.Titlebar;

import java.util.HashMap;

public final class RedPacketProtocolActivity extends BaseActivity {
   /**
    * Maps view id to View; created on the first lookup, not at construction.
    */
   public HashMap viewCache;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_redpacket_protocol);
      ((Titlebar)this.findCachedViewById(R.id.titleBar)).setTitleColor(Color.parseColor("#FF222222"));
      ((Titlebar)this.findCachedViewById(R.id.titleBar)).setTitle("红包规则");
      ((Titlebar)this.findCachedViewById(R.id.titleBar)).showBackButton();
      // The rule lines are joined with "\n" line breaks, and sub-items are indented with spaces
      // because the text goes into a single TextView.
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
      sb.append("“示例商城”有活动最终解释权。");
      TextView infoView = (TextView)this.findCachedViewById(R.id.tvInfo);
      infoView.setText(sb.toString());
   }

   // Caches findViewById results by view id
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      // If findViewById returns null, that null is still stored, so a later get also returns null
      // and the id is looked up again on every call.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
