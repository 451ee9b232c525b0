package com.welvotix.sequispro.android.aep.listParticipant;

public interface ListParticipantViewModel {

}
