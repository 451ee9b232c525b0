/*
 * Declares the SI operations, keyed mostly by an SI number and a ProductType. Server-side work
 * returns RxJava Single or Completable values, which do nothing until subscribed. Checks and
 * calculations such as calculateScheduledTopUp, isRiderValid, hasPassForm and changePlan return
 * plain values at once. Riders, top-ups, withdrawals, investment funds and the pass form each have
 * their own create, save, read or delete methods, all addressed by the same siNumber.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.Currency;
import com.welvotix.sequispro.android.core.entity.GetSIInvestmentResponse;
import com.welvotix.sequispro.android.core.entity.GetSIListResponse;
import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse;
import com.welvotix.sequispro.android.core.entity.GetSIUnscheduledTopUpResponse;
import com.welvotix.sequispro.android.core.entity.GetSIWithdrawalResponse;
import com.welvotix.sequispro.android.core.entity.Language;
import com.welvotix.sequispro.android.core.entity.PaginationInfo;
import com.welvotix.sequispro.android.core.entity.ProductType;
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
import java.util.Map;

import kotlin.Pair;

public interface SIUsecase {
    Single<List<GetSIRiderResponse>> getSIRiders(String siNumber, ProductType productType);
    Completable generateSIPdf(String siNumber, ProductType productType, Language language);
    Single<SIPlanResponse> getSIPlan(String planCode, ProductType productType, Currency currency);
    Single<List<RiderInfo>> getAvailableRiders(String siNumber, ProductType productType);
    Completable deleteSIRider(ProductType productType, String siNumber, String riderCode);
    /**
     * Synchronous: returns a double immediately instead of a Single. The limits map holds String
     * values, so any numbers in it arrive as text.
     */
    double calculateScheduledTopUp(int premiumPaymentPeriod, double targetPremium, Map<String, String> limits);
    Single<RiderInfo> getRiderInfo(ProductType productType, String siNumber, String riderCode);
    Completable saveRiders(ProductType productType, String siNumber, List<SIFormData.SIRider> riders, boolean deleteOthers);
    Completable createUnscheduledTopUp(String siNumber, double amount, int index);
    Completable deleteSI(String siNumber, ProductType productType);
    /**
     * deleteSIWithdrawal and deleteUnscheduledTopUp take their int before siNumber, while
     * createWithdrawal and createUnscheduledTopUp take siNumber first and the index last.
     */
    Completable deleteSIWithdrawal(int policyYear, String siNumber);
    Single<CreateSIResponse> saveSIFormData(SIFormData formData);
    /**
     * hasInvestmentFund is overloaded for a plan and for a fund list. A bare null argument matches
     * both and does not compile, so cast it to pick one.
     */
    boolean hasInvestmentFund(SIPlanResponse plan);
    Single<List<SIPlanResponse>> getTraditionalPlans(Currency currency);
    Single<SIDetailResponse> getSIDetail(String siNumber, ProductType productType);
    /**
     * id is a boxed Long, so null can be passed.
     */
    Single<CreateSIInProgressResponse> createSIInProgress(String siNumber, Long id, ProductType productType);
    Single<List<SIPlanResponse>> getUnitLinkPlans(Currency currency);
    Single<CreateSIResponse> saveSI(SIFormData formData, String siNumber);
    Single<PassFormResponse> getPassForm(String id);
    Single<List<GetSIInvestmentResponse>> getSIInvestments(String siNumber);
    Single<List<GetSIUnscheduledTopUpResponse.UnscheduledTopUp>> getUnscheduledTopUps(String siNumber);
    Single<List<GetSIWithdrawalResponse.Withdrawal>> getSIWithdrawal(String siNumber);
    /**
     * This no-argument getSIList returns the latest-SI responses. The overload below pages by
     * product type, page and query, and pairs the list with its PaginationInfo.
     */
    Single<List<GetSILatestResponse>> getSIList();
    Completable createWithdrawal(String siNumber, double amount, int index);
    boolean isRiderValid(SIFormData.SIRider rider);
    boolean isPassFormEmpty(SIFormData.SIPassForm form);
    Completable deleteUnscheduledTopUp(int index, String siNumber);
    Single<SIFormData.SIPassForm.Result> submitPassForm(SIFormData.SIPassForm form);
    Completable saveInvestmentFunds(String siNumber, List<SIFormData.SIInvestmentFund> funds);
    Single<Pair<List<GetSIListResponse>, PaginationInfo>> getSIList(ProductType productType, int page, String query);
    boolean hasInvestmentFund(List<SIFormData.SIInvestmentFund> funds);
    boolean hasPassForm(SIFormData.SIPassForm form);
    SIFormData changePlan(SIFormData formData, SIPlanResponse planResponse);
}
