package com.welvotix.sequispro.android.core.sec;

import app.render.svg.ClickLambda;

import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

public interface CheckRoot {

    /**
     * Nothing runs until the Single is subscribed, and each subscription runs again.
     */
    SingleCreate check(ClickLambda listener);
}
