/*
 * Declares one check that takes a callback and reports a single Boolean result.
 */
package com.welvotix.sequispro.android.core.sec;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.functions.Function0;

public interface CheckRoot {

    Single<Boolean> check(Function0<?> listener);
}
