package com.welvotix.sequispro.android.core.gateway.network;

import com.welvotix.sequispro.android.core.server.contract.SaveEFLKRequest;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

/**
 * Reads return mapped Singles; writes return Completables that signal only completion or error.
 */
public interface EFLKApiGateway {

    SingleMap getEflkById(String eflkId);
    SingleMap getEflkByNumber(String eflkNumber);
    SingleMap getEflkInfo(String eflkId);

    Completable saveEflk(String eflkId, SaveEFLKRequest request);
    Completable deleteEflk(String eflkId);
    Completable submitEflk(String eflkId, String remarks, String parallelEflk);
    /**
     * Unlike most calls, the EFLK id here is a long, not a String.
     */
    Completable cancelEflk(long eflkId, String reason);
    Completable reviseEflk(String eflkId, String reason);
    Completable confirmEflk(String eflkId, String passphrase, String signature);
    /**
     * Also takes a long id; the start and end dates travel as Strings.
     */
    Completable updateEflk(long eflkId, long leadId, String status, String remarks, String startDate, String endDate);

    /**
     * page is a boxed Integer, so null can be passed, unlike the long page used by the paged
     * lookups.
     */
    SingleMap filterEflk(String keyword, String status, String type, String startDate, String endDate, String region,
            String branch, String agentCode, String sortBy, String sortOrder, Integer page);
    SingleMap getEflkFormData(String eflkId);
    SingleMap getEflkSummary();
    SingleMap getEflkCount();
    SingleMap getEflkDates();
    SingleMap getEflkOptions();
    SingleMap getEflkReasons();
    SingleMap getEflkDrafts();
    SingleMap getEflkList();
    /**
     * itemsPerPage sets the page size; page is a long.
     */
    SingleMap getEflkPage(String searchBox, long page, int itemsPerPage);
    SingleMap searchEflk(String searchBox);
    SingleMap searchEflkPage(String searchBox, long page, int itemsPerPage);
    SingleMap getEflkHistory(String eflkId, String historyType, String itemType);
    SingleMap getEflkAttachments(String eflkId);
    SingleMap getEflkCurrencies();
    SingleMap getEflkCountries();
    SingleMap getEflkRegions();
    SingleMap getEflkCities(String regionCode);
    SingleMap getEflkBranches(String region);
    SingleMap getEflkPlans(String funcGroup);
    SingleMap getEflkConfig();
    SingleMap getEflkAgents();
    SingleMap getEflkTypes();
    SingleMap getEflkLead(long leadId);
    SingleMap getEflkLeadDetail(long number);
    SingleMap getEflkDocument(String eflkId);
    SingleMap getEflkPdf(String eflkId);
    SingleMap getEflkStatus(String eflkId);
    SingleMap getEflkRevision(long revisionId, String eflkId);
    SingleMap getEflkPartner(String partnerCode, String eflkId);
    SingleMap getEflkBanks(String bankCode);
}
