package com.welvotix.sequispro.android.aep.eventphoto;

import io.reactivex.rxjava3.core.Observable;

public interface EventPhotoReviewViewModel {

    /**
     * Emits each new state of the review screen.
     */
    Observable<EventPhotoReviewState> listen();

    void handleIntent(EventPhotoReviewIntent intent);

}
