/*
 * Maps e-submission form types to raw Class objects and reads e-submission data. The two Class
 * lookups are synchronous, while form-type resolution by apply number, the paged list and
 * cancellation are reactive.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.EsubFormType;
import com.welvotix.sequispro.android.core.entity.EsubStatusType;
import com.welvotix.sequispro.android.core.entity.PaginationInfo;
import com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Pair;

public interface EsubUsecase {
    Class getEsubActivity(EsubFormType formType);
    Class getEsubFormActivity(EsubFormType formType);
    Single<EsubFormType> getEsubFormType(String applyNumber);

    Single<Pair<List<GetEsubListResponse>, PaginationInfo>> getEsubList(EsubStatusType statusType, int page, String keyword, int pageSize);

    /**
     * Identifies the e-submission by reference number rather than by apply number.
     */
    Completable cancelEsub(String refNo);
}
