package com.welvotix.sequispro.android.monitoring.telsaren;

/**
 * One confirm action, taking no arguments and returning nothing.
 */
public interface TelsaRenPresenter {
    void confirm();
}
