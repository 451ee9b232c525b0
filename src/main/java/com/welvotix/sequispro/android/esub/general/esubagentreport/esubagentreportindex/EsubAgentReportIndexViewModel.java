/*
 * Contract for the agent report index screen: it emits whole lists of states and accepts only a
 * Reload intent.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportindex;

import io.reactivex.rxjava3.core.Observable;

public interface EsubAgentReportIndexViewModel {

    Observable<java.util.List<EsubAgentReportIndexState>> listen();

    void processIntent(EsubAgentReportIndexIntent.Reload intent);

}
