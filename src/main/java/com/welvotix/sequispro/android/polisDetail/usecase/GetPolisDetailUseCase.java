/*
 * Loads the detail of one policy by polis number as a single asynchronous result.
 */
package com.welvotix.sequispro.android.polisDetail.usecase;

import com.welvotix.sequispro.android.polisDetail.PolisDetail;

import io.reactivex.rxjava3.core.Single;

public interface GetPolisDetailUseCase {

	Single<PolisDetail> getPolisDetail(String polisNumber);
}
