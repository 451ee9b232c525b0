/*
 * Declares event-detail operations as RxJava Singles, each emitting one result or an error: fetch
 * detail, two attend calls, delete.
 */
package com.welvotix.sequispro.android.aep.eventDetail.usecase;

import io.reactivex.rxjava3.core.Single;

public interface GetEventDetailUseCase {
    Single<EventDetailResponseWrapper> getEventDetail(int eventId, String agentCode);

    Single<String> attendEvent(int eventId);

    Single<String> attendEventV2(int eventId, String attendanceType);

    Single<Boolean> deleteEvent(int eventId);
}
