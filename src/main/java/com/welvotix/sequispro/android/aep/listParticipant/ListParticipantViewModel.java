/*
 * Participant screen contract: listen streams PesertaState values; dispatch takes user intents.
 */
package com.welvotix.sequispro.android.aep.listParticipant;

import io.reactivex.rxjava3.core.Observable;

public interface ListParticipantViewModel {
    Observable<PesertaState> listen();

    void dispatch(ListParticipantIntent intent);

}
