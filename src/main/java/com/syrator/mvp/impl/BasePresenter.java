package com.syrator.mvp.impl;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle.LifecycleEventHandler;

/**
 * Base of the screens' presenters: holds the view and the model, and is added to the screen's
 * lifecycle by BaseMVPActivity.
 */
public abstract class BasePresenter<V, M> implements LifecycleEventHandler {
    public V mView;
    public M mModel;
    public LifecycleOwner lifecycleOwner;

    public BasePresenter(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    public final V getMView() {
        return mView;
    }

    public final M getMModel() {
        return mModel;
    }

    /**
     * Converter for Flowable.as: the subscription ends when the owner (the screen) is destroyed.
     */
    public final <T> AutoDisposeConverter<T> bindLifecycle() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
    }
}
