package com.syrator.module.sign.mvp;

import app.sign.mvp.SignModel;
import app.sign.mvp.SignView2;

import com.syrator.mvp.impl.BasePresenter;

public interface SignContract {
/**
 * Presenter contract for the sign screen, bound to a SignView2 and a SignModel.
 */
abstract class Presenter extends BasePresenter< SignView2,  SignModel> {
   public abstract void getSignInfo();

   public abstract void start();

   public Presenter(SignView2 view, SignModel model) {
      super(view, model);
   }
}
}
