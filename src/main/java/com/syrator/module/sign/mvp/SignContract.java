package com.syrator.module.sign.mvp;

import app.sign.mvp.SignModel;
import app.sign.mvp.SignView;

import com.syrator.mvp.impl.BasePresenter;

public interface SignContract {
/**
 * Presenter contract for the sign screen, bound to a SignView and a SignModel.
 */
abstract class Presenter extends BasePresenter< SignView,  SignModel> {
   public abstract void getSignInfo();

   public abstract void start();

   public Presenter(SignView view, SignModel model) {
      super(view, model);
   }
}
}
