/*
 * Declares three RxJava Single lookups that each emit one result or an error: a post response from
 * search, cmic, sort and filter strings, a detail by code, and SQBoxType values.
 */
package com.welvotix.sequispro.android.sqbox.useCase;

import io.reactivex.rxjava3.core.Single;

import com.welvotix.sequispro.android.core.server.contract.SQBoxDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.SQBoxPostResponse;
import com.welvotix.sequispro.android.sqbox.SQBoxType;

import java.util.List;

public interface GetSQBoxUseCase {

    Single<SQBoxPostResponse> getSQBoxes(String search, String cmic, String sort, String filter);
    Single<SQBoxDetailResponse> getSQBoxByCode(String sqBoxCode);
    Single<List<SQBoxType>> getSQBoxTypes();

    final class DefaultImpls {
    }
}
