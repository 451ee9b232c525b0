package com.welvotix.sequispro.android.fourboxplus;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.List;

import org.joda.time.DateTime;

public interface FourBoxPlusUsecase {

	SingleMap getLastUpdate();

	SingleMap getIndex(DateTime time);

	Single getIndexByBranch(DateTime time, List list, List list2);

	/**
	 * regionId is a long here, while the gateway takes region ids as Strings.
	 */
	Single getDetailByBoxAndRegion(DateTime time, String boxCode, long regionId, List list, List list2);

	Single getDetailByBranch(DateTime time, String boxCode, long regionId, String branchCode);

	/**
	 * Time comes last here, unlike in the other methods.
	 */
	Single getDetailByBox(String boxCode, List list, List list2, DateTime time);
}
