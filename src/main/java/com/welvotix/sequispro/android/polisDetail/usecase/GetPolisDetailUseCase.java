package com.welvotix.sequispro.android.polisDetail.usecase;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

public interface GetPolisDetailUseCase {

	/**
	 * Takes only polisNumber and returns a flat-mapped Single.
	 */
	SingleFlatMap getPolisDetail(String polisNumber);
}
