/*
 * Event detail view model whose only member streams states through listen.
 */
package com.welvotix.sequispro.android.aep.eventDetail;

import io.reactivex.rxjava3.core.Observable;

public interface EventDetailViewModel {

    Observable<EventDetailState> listen();
}
