/*
 * Declares a presenter contract: a Presenter subclass hands its view and repository to
 * BasePresenter and must implement setLoading(refresh).
 */
package com.syrator.module.douyin.mvp;

import app.navigation.douyin.mvp.DouyinRepository;
import app.navigation.douyin.mvp.DouyinView;

import com.syrator.mvp.impl.BasePresenter;

public interface DouyinContract {
abstract class Presenter extends BasePresenter<DouyinView, DouyinRepository> {

    public Presenter(DouyinView view, DouyinRepository model) {
        super(view, model);
    }

    public abstract void setLoading(boolean refresh);
}
}
