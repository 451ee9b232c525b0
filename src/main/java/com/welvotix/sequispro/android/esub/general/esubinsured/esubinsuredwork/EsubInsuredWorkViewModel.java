/*
 * Returns a raw Observable from listen; work intents enter through sendIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork;

import io.reactivex.rxjava3.core.Observable;

public interface EsubInsuredWorkViewModel {
    Observable listen();
    void sendIntent(EsubInsuredWorkIntent intent);
}
