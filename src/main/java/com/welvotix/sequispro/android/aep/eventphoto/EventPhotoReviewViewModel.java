package com.welvotix.sequispro.android.aep.eventphoto;

import io.reactivex.rxjava3.core.Observable;

public interface EventPhotoReviewViewModel {

    /**
     * Returns a raw Observable, so subscribers must cast each emitted item themselves.
     */
    Observable listen();

    void handleIntent(EventPhotoReviewIntent intent);

}
