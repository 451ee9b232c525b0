package com.welvotix.sequispro.android.polisList.usecase;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;

/**
 * Lists by agent, by a start/end date pair, or with no filter.
 */
public interface GetListPolisUseCase {

	SingleMap getPolisListByAgent(String agentCode);

	SingleMap getPolisListByRange(String startDate, String endDate);

	SingleMap getPolisListAll();
}
