/*
 * Emits a list of DBMasterPlan table rows through a parameterless Single.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.database.table.DBMasterPlan;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

public interface MasterPlanUsecase {
    Single<List<DBMasterPlan>> getAll();
}
