package com.syrator.base;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.lifecycle.LifecycleEventHandler;
import app.rx.LifecycleBound;

public abstract class BaseMVPActivity<P extends LifecycleEventHandler> extends BaseActivity implements LifecycleBound {
    public P mPresenter;

    public final P getMPresenter() {
        return this.mPresenter;
    }

    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // createPresenter runs after BaseActivity's setup and must not return null, or
        // setLifecycleOwner throws. The owner is set before the presenter is passed to
        // lifecycle.addObserver.
        this.mPresenter = createPresenter();
        Lifecycle lifecycle = getLifecycle();
        this.mPresenter.setLifecycleOwner(this);
        lifecycle.addObserver(this.mPresenter);
    }

    public final void setMPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
