/*
 * High-risk activity medical form view model contract: accepts intents and exposes an observable
 * stream to listen on.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalHighRiskActivityViewModel {

    Observable listen();

    void dispatchIntent(EsubMedicalHighRiskActivityIntent intent);

}
