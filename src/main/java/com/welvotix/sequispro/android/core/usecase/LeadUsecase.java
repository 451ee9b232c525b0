/*
 * Lead CRUD over LeadContract: create and update emit a CreateUpdateLeadResponse, get reads one
 * lead by long id, and delete is a Completable. The list read pairs a page of GetLeadListResponse
 * with PaginationInfo.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.PaginationInfo;
import com.welvotix.sequispro.android.core.server.contract.CreateUpdateLeadResponse;
import com.welvotix.sequispro.android.core.server.contract.GetLeadListResponse;
import com.welvotix.sequispro.android.core.server.contract.LeadContract;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Pair;

public interface LeadUsecase {
    Single<CreateUpdateLeadResponse> createLead(LeadContract contract);
    Single<LeadContract> getLead(long id);
    Single<Pair<List<GetLeadListResponse>, PaginationInfo>> getLeadList(int page, String query);
    Completable deleteLead(long id);
    Single<CreateUpdateLeadResponse> updateLead(long id, LeadContract contract);
}
