/*
 * Takes user intents through accept and exposes the resulting screen states as an Observable
 * stream.
 */
package com.welvotix.sequispro.android.premiumDue;

import io.reactivex.rxjava3.core.Observable;

/** PremiumDueViewModel interface for ViewModel. */
public interface PremiumDueViewModel {
    Observable<PremiumDueState> observeState();

    void accept(PremiumDueIntent intent);
}
