/*
 * Emits a list of DBMasterBankCode table rows through a parameterless Single.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.database.table.DBMasterBankCode;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

public interface MasterBankCodeUsecase {
    Single<List<DBMasterBankCode>> getAll();
}
