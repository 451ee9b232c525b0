/*
 * Use case contract that asynchronously loads the master data rows used by the profile screen.
 */
package com.welvotix.sequispro.android.lead.profilDetail.usecase;

import com.welvotix.sequispro.android.core.database.table.DBMasterData;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

public interface GetMasterDataForProfilUseCase {
    Single<List<DBMasterData>> getMasterData ();
}
