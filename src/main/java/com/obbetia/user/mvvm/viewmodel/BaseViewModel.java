/*
 * Gives every ViewModel empty lifecycle callbacks so subclasses override only the events they
 * need; BaseBindingViewModelFragment registers each instance as an observer of its fragment's
 * lifecycle.
 */
package com.obbetia.user.mvvm.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.obbetia.user.mvvm.lifecycle.LifecycleObserverInterface;

/**
 * 基本的ViewModel,默认融入Lifecycle状态感知
 */
public class BaseViewModel extends ViewModel implements LifecycleObserverInterface {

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
    public void onAny(LifecycleOwner owner) {

    }

}
