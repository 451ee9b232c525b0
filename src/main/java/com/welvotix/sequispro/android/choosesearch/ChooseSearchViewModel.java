/*
 * Contract that accepts only Reload intents and exposes a raw Observable.
 */
package com.welvotix.sequispro.android.choosesearch;

import io.reactivex.rxjava3.core.Observable;

public interface ChooseSearchViewModel {
    void process(ChooseSearchIntent.Reload reload);

    Observable listen();
}
