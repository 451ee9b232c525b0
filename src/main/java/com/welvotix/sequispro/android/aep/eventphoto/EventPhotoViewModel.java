/*
 * Contract for the photo screen: listen streams states, handleIntent takes user intents.
 */
package com.welvotix.sequispro.android.aep.eventphoto;

import io.reactivex.rxjava3.core.Observable;

public interface EventPhotoViewModel {

    Observable<EventPhotoState> listen();

    void handleIntent(EventPhotoIntent intent);

}
