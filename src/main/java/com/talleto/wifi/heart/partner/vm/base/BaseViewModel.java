package com.talleto.wifi.heart.partner.vm.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleObserver;

/**
 * Declares no members; all behaviour comes from ViewModel and LifecycleObserver.
 */
public class BaseViewModel extends ViewModel implements LifecycleObserver {

}
