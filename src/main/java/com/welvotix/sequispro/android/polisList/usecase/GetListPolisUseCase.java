/*
 * Loads policy lists by agent code, by a start and end date range, or unfiltered, each
 * asynchronously.
 */
package com.welvotix.sequispro.android.polisList.usecase;

import io.reactivex.rxjava3.core.Single;

public interface GetListPolisUseCase {

	Single<ListPolisResponse> getPolisListByAgent(String agentCode);

	Single<ListPolisResponse> getPolisListByRange(String startDate, String endDate);

	Single<ListPolisResponse> getPolisListAll();
}
