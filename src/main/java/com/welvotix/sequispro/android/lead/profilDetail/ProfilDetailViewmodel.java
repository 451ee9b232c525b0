package com.welvotix.sequispro.android.lead.profilDetail;

/**
 * The profile's view model: startListen gives the screen's states.
 */
public interface ProfilDetailViewmodel {
    io.reactivex.rxjava3.core.Observable<ProfilDetailState> startListen();
}
