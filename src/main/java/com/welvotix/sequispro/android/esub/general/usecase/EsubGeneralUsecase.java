package com.welvotix.sequispro.android.esub.general.usecase;

import com.welvotix.sequispro.android.core.entity.AssetType;
import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.core.entity.Role;
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType;
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Operations on an Esub are split by result type: Completable for actions, Single for lookups, and
 * plain values for synchronous queries.
 */
public interface EsubGeneralUsecase {
    /**
     * Empty holder class; this interface declares no default bodies.
     */
    public static final class DefaultImpls {
    }

    Esub applyFieldValues(List<EsubPayerFormType> list, Esub esub);

    Single<Esub> fetchCodeMap(String str);

    Single<Esub> fetchByCode(String str);

    Single<String> fetchByTwoCodes(String str, String str2);

    Single findAllCodes(String str);

    Single findByCode(String str);

    Single findByCodePair(String str, String str2);

    Single findDetailsByCode(String str);

    Single findOptionsByCode(String str);

    Single findSubListByCode(String str);

    AssetType inferAssetType(Esub esub);

    String joinFieldValues(List<Role> list);

    List listAssets(Esub esub);

    List listAttachments(Esub esub);

    List listParties(Esub esub);

    /**
     * This method alone promises a mutable ArrayList; the other list queries return the List
     * interface.
     */
    ArrayList listPendingItems(Esub esub);

    List listRequiredFields(Esub esub);

    boolean isSubmittable(Esub esub);

    Completable saveAnswer(String str, String str2);

    Completable submitEsub(Esub esub);

    Esub mergeFieldValues(List<EsubInsuredFormType> list, Esub esub);

    /**
     * Six positional string arguments of the same type are easy to swap without a compile error.
     */
    Completable createEsub(String str, String str2, String str3, String str4, String str5, String str6);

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
