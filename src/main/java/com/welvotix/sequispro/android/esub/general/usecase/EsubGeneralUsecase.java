/*
 * Declares operations on an Esub application of three kinds. Single lookups are keyed by an apply
 * number and deliver one result or an error. Completable actions report only success or failure.
 * Synchronous helpers derive role lists, asset types, a joined string or a submittable flag from
 * an Esub already in memory. Results of the Single and Completable methods arrive only once a
 * caller subscribes, while the synchronous helpers return their value directly.
 */
package com.welvotix.sequispro.android.esub.general.usecase;

import com.welvotix.sequispro.android.core.entity.AssetType;
import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.core.entity.Role;
import com.welvotix.sequispro.android.core.entity.UploadAssetResult;
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubErrorResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubPremiumInfoResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubStatusResponse;
import com.welvotix.sequispro.android.core.server.contract.ValidateEsubResponse;
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType;
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType;
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

public interface EsubGeneralUsecase {
    public static final class DefaultImpls {
    }

    /**
     * Returns an Esub built from payer form types and an existing Esub; callers should use the
     * returned value, since the interface does not say whether the argument is changed.
     */
    Esub applyFieldValues(List<EsubPayerFormType> list, Esub esub);

    Single<Esub> fetchCodeMap(String applyNumber);

    Single<Esub> fetchByCode(String applyNumber);

    Single<String> fetchByTwoCodes(String applyNumber, String filePath);

    Single<List<GetEsubErrorResponse>> findAllCodes(String applyNumber);

    Single<GetEsubPremiumInfoResponse> findByCode(String applyNumber);

    Single<UploadAssetResult> findByCodePair(String applyNumber, String statusCode);

    Single<ValidateEsubResponse> findDetailsByCode(String applyNumber);

    Single<GetEsubStatusResponse> findOptionsByCode(String applyNumber);

    Single<List<GetEsubAssetMediaResponse>> findSubListByCode(String applyNumber);

    AssetType inferAssetType(Esub esub);

    String joinFieldValues(List<Role> list);

    List<Role> listAssets(Esub esub);

    List<Role> listAttachments(Esub esub);

    List<Role> listParties(Esub esub);

    /**
     * Unlike the other list helpers, this one is typed as ArrayList of medical form types, so
     * callers can add to or remove from the result.
     */
    ArrayList<EsubMedicalFormType> listPendingItems(Esub esub);

    List<Role> listRequiredFields(Esub esub);

    boolean isSubmittable(Esub esub);

    Completable saveAnswer(String applyNumber, String statusCode);

    Completable submitEsub(Esub esub);

    Esub mergeFieldValues(List<EsubInsuredFormType> list, Esub esub);

    /**
     * Takes the apply number plus five file-path strings in a fixed order: parent signature,
     * agent, holder, insured signature, then parent asset. Because all of them are strings,
     * swapped arguments still compile.
     */
    Completable createEsub(String applyNumber, String parentSignatureFile, String agentSignatureFile, String holderSignatureFile, String insuredSignatureFile, String parentAssetFile);

    Completable lockEsub(Esub esub);

    Completable unlockEsub(Esub esub);

    Completable approveEsub(Esub esub);

    Completable cancelEsub(Esub esub);

    AssetType resolveAssetType(Esub esub);

    Completable archiveEsub(Esub esub);

    AssetType detectAssetType(Esub esub);

    Completable clearDraft(Esub esub);

    Completable deleteEsub(Esub esub);

    Completable resetEsub(Esub esub);
}
