/*
 * Streams lists of direct-investment states through listen and takes direct-investment intents
 * through sendIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect;

import io.reactivex.rxjava3.core.Observable;

public interface EsubInvestmentDirectViewModel {
    Observable<java.util.List<EsubInvestmentDirectState>> listen();
    void sendIntent(EsubInvestmentDirectIntent intent);
}
