package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.EFLKForm;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The eFLK id is a long in cancelEflk and getEflkById but a String in every other member, so
 * convert it when passing one to the other.
 */
public interface EFLKUsecase {
    /**
     * Page numbers are long while page sizes are int.
     */
    Single getEflkByPage(String status, long page, int pageSize);
    Completable cancelEflk(long eflkId, String reason);
    Single searchEflk(String query, long page, int pageSize);
    Completable deleteEflk(String eflkId);
    Single getEflkStatus(String eflkId);
    Single getEflkDetail(String eflkId);
    Single getEflkByNumber(String refNo);
    Completable updateEflkStatus(String eflkId, String status, String note);
    Single getEflkSummary(String eflkId);
    Single getEflkPdf(String eflkId);
    Single getEflkRemarks(String eflkId);
    Single getEflkById(long eflkId);
    Single getEflkApprover(String eflkId);
    Single getEflkByRef(String refNo);
    Single checkEflkDuplicate(String customerId, String birthDate, String productCode);
    Single getEflkCount(long agentId);
    Completable saveEflkForm(EFLKForm form);
    /**
     * annualIncome is a boxed Integer, so it can be null; every other argument is a String.
     */
    Single createEflkForm(String customerId, String agentId, String name, String email, String phone, String idType, String idNumber, String branchCode, String branchName, String provinceId, Integer annualIncome);
    Completable submitEflkForm(EFLKForm form);
    Completable attachEflkFile(String eflkId, String filePath);
    /**
     * This takes only a reason and no eFLK id, unlike cancelEflk.
     */
    Completable cancelEflkRequest(String reason);
    Single getEflkAgent(String agentId);
    Single getEflkByOwner(long page, String status);
    Single getEflkHistory(String eflkId);
    Single getEflkBranch(String branchCode);
    Completable saveEflkNote(String eflkId, String note);
    Single getEflkAttachments(String eflkId);
}
