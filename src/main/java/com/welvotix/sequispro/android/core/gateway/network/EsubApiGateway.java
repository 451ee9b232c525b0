package com.welvotix.sequispro.android.core.gateway.network;

import com.welvotix.sequispro.android.core.server.contract.FinalizeEsubRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAgentReportRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAssetList;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubBeneficiariesRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubDirectInvestmentRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubInsuredRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubPayerRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubPolicyHolderRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubUWInsuranceRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubUWMedicalRequest;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

/**
 * Most sections pair a getter with an update taking the same esub id and a request body.
 */
public interface EsubApiGateway {
    /**
     * Returns a plain Single, unlike the mapped Singles of the other getters.
     */
    Single getEsubAgentReport(String esubId);

    SingleMap getEsubAssets(String esubId);

    SingleMap getEsubBeneficiaries(String esubId);

    SingleMap getEsubDirectInvestment(String esubId);

    SingleMap getEsubDocument(String esubId, String docType);

    SingleMap getEsubInsured(String esubId);

    SingleMap getEsubPayer(String esubId);

    SingleMap getEsubPolicyHolder(String esubId);

    /**
     * The only search here; it takes no esub id, only a search string, date range and sort field.
     */
    SingleMap getEsubSearch(String searchParam, String startDate, String endDate, String sortField);

    SingleMap getEsubSummary(String esubId);

    Completable updateEsubAgentReport(String esubId, UpdateEsubAgentReportRequest request);

    Completable updateEsubAssets(String esubId, UpdateEsubAssetList request);

    Completable updateEsubBeneficiaries(String esubId, UpdateEsubBeneficiariesRequest request);

    Completable updateEsubDirectInvestment(String esubId, UpdateEsubDirectInvestmentRequest request);

    Completable updateEsubInsured(String esubId, UpdateEsubInsuredRequest request);

    Completable updateEsubPayer(String esubId, UpdateEsubPayerRequest request);

    Completable updateEsubPolicyHolder(String esubId, UpdateEsubPolicyHolderRequest request);

    Completable updateEsubUwInsurance(String esubId, UpdateEsubUWInsuranceRequest request);

    Completable updateEsubUwMedical(String esubId, UpdateEsubUWMedicalRequest request);

    /**
     * Status is sent as a plain String with no request body.
     */
    Completable updateEsubStatus(String esubId, String status);

    SingleMap getEsub(String esubId);

    Completable deleteEsub(String esubId);

    Completable finalizeEsub(String esubId, FinalizeEsubRequest request);

    /**
     * Lists by status and agent code rather than by a single esub id.
     */
    SingleMap getEsubByStatus(String status, String agentCode);
}
