/*
 * Contract that accepts only an Init intent and exposes results as an Observable without a type
 * argument.
 */
package com.welvotix.sequispro.android.choosephonecountrycode;

import io.reactivex.rxjava3.core.Observable;

public interface ChoosePhoneCountryViewModel {
    void process(ChoosePhoneCountryIntent.Init init);

    Observable listen();
}
