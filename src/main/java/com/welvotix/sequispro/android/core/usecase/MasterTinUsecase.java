/*
 * Emits a list of DBMasterTin table rows through a parameterless Single.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.database.table.DBMasterTin;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

public interface MasterTinUsecase {
    Single<List<DBMasterTin>> getAll();
}
