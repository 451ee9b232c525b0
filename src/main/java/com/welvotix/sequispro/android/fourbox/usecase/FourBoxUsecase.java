package com.welvotix.sequispro.android.fourbox.usecase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.List;

import org.joda.time.DateTime;

public interface FourBoxUsecase {

	/**
	 * Returns a SingleMap, so the result is already mapped from another Single.
	 */
	SingleMap getIndex(DateTime time);

	Single getIndexByBranch(DateTime time, List list, List list2);

	Single getDetailByBranch(DateTime time, String boxCode, long regionId, String branchCode);

	/**
	 * Parameter order differs here: time comes last, not first.
	 */
	Single getDetailByBox(String boxCode, List list, List list2, DateTime time);

	Single getDetailByBoxAndRegion(DateTime time, String boxCode, long regionId, List list, List list2);

	Single getLastUpdate();

	Single getBranchList(DateTime time, String string);
}
