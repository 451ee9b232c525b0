/*
 * EFLK operations as RxJava types: Completable for actions that only succeed or fail (cancel,
 * delete, status update, save, submit, attach, note) and Single for reads. Paged reads take a long
 * page and an int page size and emit a kotlin Pair of items and MetaResponseInt.Pagination. Most
 * other calls key on an EFLK id, a String in most signatures but a long in cancelEflk and
 * getEflkById, or on a reference number, agent id or branch code.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.Branch;
import com.welvotix.sequispro.android.core.entity.EFLKForm;
import com.welvotix.sequispro.android.core.entity.FileDetail;
import com.welvotix.sequispro.android.core.entity.GeneratePKDFLK;
import com.welvotix.sequispro.android.core.entity.History;
import com.welvotix.sequispro.android.core.entity.Leader;
import com.welvotix.sequispro.android.core.entity.MyEFLK;
import com.welvotix.sequispro.android.core.entity.MyTeamEFLK;
import com.welvotix.sequispro.android.core.entity.PositionStatus;
import com.welvotix.sequispro.android.core.server.contract.MetaResponseInt;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Pair;

public interface EFLKUsecase {
    Single<Pair<List<MyEFLK>, MetaResponseInt.Pagination>> getEflkByPage(String status, long page, int pageSize);
    Completable cancelEflk(long eflkId, String reason);
    Single<Pair<List<MyTeamEFLK>, MetaResponseInt.Pagination>> getMyTeam(String query, long page, int pageSize);
    Completable deleteEflk(String eflkId);
    Single<List<EFLKForm.Bank>> getEflkStatus(String eflkId);
    Single<List<EFLKForm.Address>> getEflkDetail(String eflkId);
    Single<List<EFLKForm.WorkHistory>> getEflkByNumber(String refNo);
    Completable updateEflkStatus(String eflkId, String status, String note);
    Single<PositionStatus> getEflkSummary(String eflkId);
    Single<List<EFLKForm.Family>> getEflkPdf(String eflkId);
    Single<List<EFLKForm.Contact>> getEflkRemarks(String eflkId);
    Single<List<Branch>> getEflkById(long eflkId);
    Single<List<EFLKForm.Identity>> getEflkApprover(String eflkId);
    Single<GeneratePKDFLK> getEflkByRef(String refNo);
    /**
     * Emits a Boolean for a customer id, birth date and product code; the birth date is passed as
     * a String, not a LocalDate.
     */
    Single<Boolean> checkEflkDuplicate(String customerId, String birthDate, String productCode);
    Single<Leader> getEflkCount(long agentId);
    Completable saveEflkForm(EFLKForm form);
    /**
     * Takes eleven arguments, all Strings except annualIncome, a boxed Integer that can carry
     * null, and emits a String.
     */
    Single<String> createEflkForm(String customerId, String agentId, String name, String email, String phone, String idType, String idNumber, String branchCode, String branchName, String provinceId, Integer annualIncome);
    Completable submitEflkForm(EFLKForm form);
    Completable attachEflkFile(String eflkId, String filePath);
    /**
     * Unlike cancelEflk, takes only a reason and no EFLK id.
     */
    Completable cancelEflkRequest(String reason);
    Single<List<EFLKForm.Attachment>> getEflkAgent(String agentId);
    Single<FileDetail> getEflkByOwner(long page, String status);
    Single<List<History>> getEflkHistory(String eflkId);
    Single<EFLKForm> getEflkBranch(String branchCode);
    Completable saveEflkNote(String eflkId, String note);
    Single<GeneratePKDFLK> getEflkAttachments(String eflkId);
}
