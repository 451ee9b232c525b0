/*
 * listen emits lists of direct-meeting states, so one emission may hold several. Intents arrive
 * through dispatch.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting;

import io.reactivex.rxjava3.core.Observable;

public interface EsubAgentReportDirectMeetingViewModel {

    Observable<java.util.List<EsubAgentReportDirectMeetingState>> listen();

    void dispatch(EsubAgentReportDirectMeetingIntent esubAgentReportDirectMeetingIntent);
}
