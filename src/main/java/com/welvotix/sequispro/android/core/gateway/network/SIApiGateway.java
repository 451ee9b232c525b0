package com.welvotix.sequispro.android.core.gateway.network;

import com.welvotix.sequispro.android.core.entity.Language;
import com.welvotix.sequispro.android.core.entity.RiderInfo;
import com.welvotix.sequispro.android.core.entity.SIFormData;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.List;

import org.joda.time.LocalDate;

import retrofit2.http.Path;

public interface SIApiGateway {

    /**
     * siId is a boxed Long, so null can be passed alongside the SI number.
     */
    SingleMap getSiByNumber(String siNumber, Long siId);

    SingleMap getSiByPolicy(String policyNumber, Long agentId);

    SingleMap getSiByAgent(String agentCode, String status);

    SingleMap getSiDetails(String siNumber);

    SingleMap getSiSummary(String siNumber, String type, String startDate, String endDate, String documentId, String partnerCode, String includeDetails);

    SingleMap getSiTypes();

    SingleMap getSiStatus(String siNumber);

    SingleMap getSiSection(int sectionId, String siNumber);

    SingleMap getSiDocument(int documentId, String siNumber);

    SingleMap getSiPolicyNumber(String adminCharge, String siNumber);

    SingleMap getSiFund(String siNumber);

    SingleMap getSiProduct(String siNumber);

    SingleMap getSiPayer(String siNumber);

    SingleMap getSiInsured(String siNumber);

    SingleMap getSiBeneficiary(String siNumber);

    SingleMap getSiAgent(String siNumber);

    SingleMap getSiRiders(String siNumber);

    SingleMap getSiHistory(String siNumber);

    /**
     * clientId is a boxed Long; every other creation argument is a String.
     */
    SingleMap createSi(Long clientId, String agentCode, String leadNumber, String product, String planType, String term, String plan, String currency);

    SingleMap saveSiDraft(SIFormData body, String siNumber);

    SingleMap submitSiForm(SIFormData body);

    SingleMap validateSiForm(SIFormData body, String forcedArg);

    SingleMap calculatePremium(SIFormData body);

    /**
     * The effective date uses Joda LocalDate, a date without time or zone.
     */
    SingleMap setSiEffectiveDate(String paymentMode, LocalDate effectiveDate);

    /**
     * sumInsured is passed as a double, not a decimal money type.
     */
    CompletableFromSingle setSiCoverage(String siNumber, double sumInsured, int indicator);

    CompletableFromSingle setSiLanguage(String siNumber, Language language);

    CompletableFromSingle updateSiLanguage(String siNumber, Language language);

    CompletableFromSingle setSiPremium(String siNumber, double sumInsured, int riderCode);

    Completable updateSiStatus(int paymentMode, String siSendDate);

    CompletableFromSingle addSiRider(String siNumber, SIFormData.SIRider rider);

    CompletableFromSingle updateSiRider(String siNumber, SIFormData.SIRider rider);

    Completable deleteSiRider(String siNumber, String paymentMode);

    CompletableFromSingle submitSiRiders(String siNumber, List rider);

    /**
     * The si_number path annotation binds siNumber to that placeholder in the request path.
     */
    Single<List<RiderInfo>> getRiderList(@Path("si_number") String siNumber);

    /**
     * Same path binding as getRiderList and the same result type: a Single list of rider info.
     */
    Single<List<RiderInfo>> getRiderInfo(@Path("si_number") String siNumber);

    Completable confirmSi(String paymentMode);

    Completable cancelSi(int id, String otp);

    Completable deleteSiDraft(String paymentMode);

    Completable updateSiBeneficiary(String esubNumber, String payload);
}
