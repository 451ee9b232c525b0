/*
 * Fetches the branch list once as a Single of branch wrappers.
 */
package com.welvotix.sequispro.android.aep.listEvent;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface ListEventUseCase {

    Single<List<BranchDataWrapper>> getListBranch();
}
