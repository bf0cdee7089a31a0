/*
 * Gives every LifecycleObserverInterface callback an empty body, so a subclass overrides only the
 * events it needs. The event routing comes from the interface's OnLifecycleEvent annotations.
 */
package com.obbetia.user.mvvm.lifecycle;

import androidx.lifecycle.LifecycleOwner;

public abstract  class LifecycleObserverImpl implements LifecycleObserverInterface {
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
