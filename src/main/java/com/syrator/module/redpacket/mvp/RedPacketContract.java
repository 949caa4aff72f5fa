/*
 * Declares the red-packet presenter: it is bound to a RedPacketView and a RedPacketModel and must
 * request the rules and the red packet, the latter with a refresh flag.
 */
package com.syrator.module.redpacket.mvp;

import app.redpacket.mvp.RedPacketModel;
import app.redpacket.mvp.RedPacketView;

import com.syrator.mvp.impl.BasePresenter;

public interface RedPacketContract {
abstract class Presenter extends BasePresenter<RedPacketView, RedPacketModel> {
   public Presenter(RedPacketView view, RedPacketModel model) {
      super(view, model);
   }

   public abstract void requestRedPacketRules();

   public abstract void requestRedPacket(boolean refresh);
}
}
