/*
 * Declares a view model that streams SIInvestmentFundState lists through listen and accepts
 * SIInvestmentFundIntent values through dispatch.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund;

import io.reactivex.rxjava3.core.Observable;

public interface SIInvestmentFundViewModel {

    Observable<java.util.List<SIInvestmentFundState>> listen();
    void dispatch(final SIInvestmentFundIntent intent);
}
