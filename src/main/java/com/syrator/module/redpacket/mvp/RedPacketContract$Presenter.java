package com.syrator.module.redpacket.mvp;

import app.redpacket.mvp.RedPacketModel;
import app.redpacket.mvp.RedPacketView;

import com.syrator.mvp.impl.BasePresenter;

/**
 * Presenter contract for the red packet screen, binding RedPacketView to RedPacketModel.
 * Subclasses implement both requests.
 */
public abstract class RedPacketContract$Presenter extends BasePresenter<RedPacketView, RedPacketModel> {
   public RedPacketContract$Presenter(RedPacketView view, RedPacketModel m) {
      super(view, m);
   }

   public abstract void requestRedPacketRules();

   public abstract void requestRedPacket(boolean refresh);
}
