/*
 * Declares the network calls for SIs, with Tl and Ul methods that mirror each other and key an SI
 * by its String siNumber. An SI is created or updated from an SIFormData body. Riders are added or
 * removed by siNumber, as are funds, withdrawals and top-ups for Ul SIs, and the calculate calls
 * run in a chosen Language. Reads emit detail, rider, plan and list data through Singles, and each
 * add or delete is a Completable.
 */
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
    Single<CreateSIInProgressResponse> createTlSiInProgress(String siNumber, Long id);

    /**
     * Mirrors createTlSiInProgress for Ul SIs, taking the same boxed Long id, which may be null.
     */
    Single<CreateSIInProgressResponse> createUlSiInProgress(String siNumber, Long id);

    /**
     * Reads one rider by siNumber and riderCode; getTlSiRiders lists them all.
     */
    Single<RiderInfo> getTlSiRider(String siNumber, String riderCode);

    /**
     * Lists the funds set on a Ul SI; createUlSiInvestments sends them as a list of
     * SIInvestmentFund.
     */
    Single<List<GetSIInvestmentResponse>> getUlSiInvestments(String siNumber);

    /**
     * Creates the Ul pass form from seven String answers; updateUlPassForm takes the same answers
     * plus the form's id.
     */
    Single<SIFormData.SIPassForm.Result> createUlPassForm(String maritalStatus, String educationLevel, String yearlyIncomeRange, String housingStatus, String reinvestmentProposition, String insuranceExperience, String lumpSumBudget);

    Single<List<GetSILatestResponse>> getLatestSi();

    /**
     * Reads a pass form by a String id, while updateUlPassForm takes the id as a Long.
     */
    Single<PassFormResponse> getUlPassForm(String id);

    /**
     * List pages take an int page and a type String and emit rows paired with PaginationInfo; the
     * Tl list has the same signature.
     */
    Single<Pair<List<GetSIListResponse>, PaginationInfo>> getUlSiList(int page, String type);

    Single<Pair<List<GetSIListResponse>, PaginationInfo>> getTlSiList(int page, String type);

    Single<RiderInfo> getUlSiRider(String siNumber, String riderCode);

    /**
     * Plans are filtered by a currency String, and getUlPlans has the same shape.
     */
    Single<List<SIPlanResponse>> getTlPlans(String currency);

    /**
     * Unscheduled top-ups, like withdrawals, are listed per SI and removed by an int index
     * together with the siNumber.
     */
    Single<List<GetSIUnscheduledTopUpResponse.UnscheduledTopUp>> getUlSiUnscheduledTopUp(String siNumber);

    Single<List<GetSIRiderResponse>> getUlSiRiders(String siNumber);

    Single<SIDetailResponse> getTlSiDetail(String siNumber);

    Single<List<GetSIRiderResponse>> getTlSiRiders(String siNumber);

    Single<List<GetSIWithdrawalResponse.Withdrawal>> getUlSiWithdrawal(String siNumber);

    Single<SIDetailResponse> getUlSiDetail(String siNumber);

    Single<List<SIPlanResponse>> getUlPlans(String currency);

    /**
     * id is a boxed Long; every other pass form answer is a String.
     */
    Single<SIFormData.SIPassForm.Result> updateUlPassForm(Long id, String maritalStatus, String educationLevel, String yearlyIncomeRange, String housingStatus, String reinvestmentProposition, String insuranceExperience, String lumpSumBudget);

    /**
     * Update takes the body first and the siNumber second; create takes only the body, and both
     * emit a CreateSIResponse.
     */
    Single<CreateSIResponse> updateUlSi(SIFormData body, String siNumber);

    Single<CreateSIResponse> createUlSi(SIFormData body);

    Single<CreateSIResponse> updateTlSi(SIFormData body, String siNumber);

    Single<CreateSIResponse> createTlSi(SIFormData body);

    /**
     * The date uses Joda LocalDate, a date without time or zone.
     */
    Single<Integer> getNearestAge(String siNumber, LocalDate targetDate);

    /**
     * The amount is passed as a double, not a decimal money type.
     */
    Completable createUlSiWithdrawal(String siNumber, double value, int index);

    /**
     * Calculation takes the output Language and emits no data.
     */
    Completable calculateUlSi(String siNumber, Language language);

    Completable calculateTlSi(String siNumber, Language language);

    /**
     * Takes the amount as a double and an int index, the same kind of index that
     * deleteUlSiUnscheduledTopUp takes.
     */
    Completable createUlSiUnscheduledTopUp(String siNumber, double value, int index);

    /**
     * The argument order is index first, then siNumber, the reverse of createUlSiWithdrawal.
     */
    Completable deleteUlSiWithdrawal(int index, String siNumber);

    /**
     * Adds one SIRider to a Tl SI; deleteTlSiRider removes a rider by its riderCode.
     */
    Completable createTlSiRider(String siNumber, SIFormData.SIRider rider);

    Completable createUlSiRider(String siNumber, SIFormData.SIRider rider);

    Completable deleteUlSiRider(String siNumber, String riderCode);

    Completable createUlSiInvestments(String siNumber, List<SIFormData.SIInvestmentFund> funds);

    /**
     * Lists the available riders for a Tl SI as RiderInfo, the type that getTlSiRider also emits.
     */
    Single<List<RiderInfo>> getTlAvailableRiders(String siNumber);

    /**
     * Same result type as getTlAvailableRiders: a Single list of rider info.
     */
    Single<List<RiderInfo>> getUlAvailableRiders(String siNumber);

    /**
     * Deletes a whole Tl SI by siNumber, with no result value.
     */
    Completable deleteTlSi(String siNumber);

    Completable deleteUlSiUnscheduledTopUp(int index, String siNumber);

    Completable deleteUlSi(String siNumber);

    Completable deleteTlSiRider(String siNumber, String riderCode);
}
