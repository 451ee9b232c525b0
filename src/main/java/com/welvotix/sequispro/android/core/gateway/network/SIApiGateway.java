package com.welvotix.sequispro.android.core.gateway.network;

import com.welvotix.sequispro.android.core.entity.GetSIInvestmentResponse;
import com.welvotix.sequispro.android.core.entity.GetSIListResponse;
import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse;
import com.welvotix.sequispro.android.core.entity.GetSIUnscheduledTopUpResponse;
import com.welvotix.sequispro.android.core.entity.GetSIWithdrawalResponse;
import com.welvotix.sequispro.android.core.entity.Language;
import com.welvotix.sequispro.android.core.entity.PaginationInfo;
import com.welvotix.sequispro.android.core.entity.RiderInfo;
import com.welvotix.sequispro.android.core.entity.SIFormData;
import com.welvotix.sequispro.android.core.server.contract.CreateSIInProgressResponse;
import com.welvotix.sequispro.android.core.server.contract.CreateSIResponse;
import com.welvotix.sequispro.android.core.server.contract.GetSILatestResponse;
import com.welvotix.sequispro.android.core.server.contract.PassFormResponse;
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Pair;

import org.joda.time.LocalDate;

/**
 * Most calls come in pairs, one for traditional and one for unit-link SIs.
 */
public interface SIApiGateway {

    /**
     * id is a boxed Long, so null can be passed alongside the SI number.
     */
    Single<CreateSIInProgressResponse> getSiByNumber(String siNumber, Long id);

    Single<CreateSIInProgressResponse> getSiByPolicy(String siNumber, Long id);

    Single<RiderInfo> getSiByAgent(String siNumber, String riderCode);

    Single<List<GetSIInvestmentResponse>> getSiDetails(String siNumber);

    Single<SIFormData.SIPassForm.Result> getSiSummary(String maritalStatus, String educationLevel, String yearlyIncomeRange, String housingStatus, String reinvestmentProposition, String insuranceExperience, String lumpSumBudget);

    Single<List<GetSILatestResponse>> getSiTypes();

    Single<PassFormResponse> getSiStatus(String id);

    Single<Pair<List<GetSIListResponse>, PaginationInfo>> getSiSection(int page, String type);

    Single<Pair<List<GetSIListResponse>, PaginationInfo>> getSiDocument(int page, String type);

    Single<RiderInfo> getSiPolicyNumber(String siNumber, String riderCode);

    Single<List<SIPlanResponse>> getSiFund(String currency);

    Single<List<GetSIUnscheduledTopUpResponse.UnscheduledTopUp>> getSiProduct(String siNumber);

    Single<List<GetSIRiderResponse>> getSiPayer(String siNumber);

    Single<SIDetailResponse> getSiInsured(String siNumber);

    Single<List<GetSIRiderResponse>> getSiBeneficiary(String siNumber);

    Single<List<GetSIWithdrawalResponse.Withdrawal>> getSiAgent(String siNumber);

    Single<SIDetailResponse> getSiRiders(String siNumber);

    Single<List<SIPlanResponse>> getSiHistory(String currency);

    /**
     * id is a boxed Long; every other pass form answer is a String.
     */
    Single<SIFormData.SIPassForm.Result> createSi(Long id, String maritalStatus, String educationLevel, String yearlyIncomeRange, String housingStatus, String reinvestmentProposition, String insuranceExperience, String lumpSumBudget);

    Single<CreateSIResponse> saveSiDraft(SIFormData body, String siNumber);

    Single<CreateSIResponse> submitSiForm(SIFormData body);

    Single<CreateSIResponse> validateSiForm(SIFormData body, String siNumber);

    Single<CreateSIResponse> calculatePremium(SIFormData body);

    /**
     * The date uses Joda LocalDate, a date without time or zone.
     */
    Single<Integer> setSiEffectiveDate(String siNumber, LocalDate targetDate);

    /**
     * The amount is passed as a double, not a decimal money type.
     */
    Completable setSiCoverage(String siNumber, double value, int index);

    Completable setSiLanguage(String siNumber, Language language);

    Completable updateSiLanguage(String siNumber, Language language);

    Completable setSiPremium(String siNumber, double value, int index);

    Completable updateSiStatus(int index, String siNumber);

    Completable addSiRider(String siNumber, SIFormData.SIRider rider);

    Completable updateSiRider(String siNumber, SIFormData.SIRider rider);

    Completable deleteSiRider(String siNumber, String riderCode);

    Completable submitSiRiders(String siNumber, List<SIFormData.SIInvestmentFund> funds);

    /**
     * The si_number path annotation binds siNumber to that placeholder in the request path.
     */
    Single<List<RiderInfo>> getRiderList(String siNumber);

    /**
     * Same result type as getRiderList: a Single list of rider info.
     */
    Single<List<RiderInfo>> getRiderInfo(String siNumber);

    Completable confirmSi(String siNumber);

    Completable cancelSi(int index, String siNumber);

    Completable deleteSiDraft(String siNumber);

    Completable updateSiBeneficiary(String siNumber, String riderCode);
}
