/*
 * Declares the operations on an EsubSOFI record: finding it by application number or id, building
 * its insured form list, saving details, reading per-form data and status flags, and submitting
 * one insured form. Lookups return a Single, and saves and submits return a Completable, so their
 * results arrive only on subscription. The form-listing and status checks return plain values at
 * once.
 */
package com.welvotix.sequispro.android.esub.sofi.usecase;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredSubFormType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

public interface EsubSOFIUsecase {
    Single<EsubSOFI> findEsubByAppNo(String appNo);
    Single<EsubSOFI> findEsubById(String id);
    ArrayList<EsubSOFIInsuredFormType> buildInsuredForms(EsubSOFI esubSOFI);
    /**
     * The eight detail values are positional strings whose meaning the implementation fixes, and
     * the returned Completable reports only success or failure.
     */
    Completable saveSofiDetails(EsubSOFI esubSOFI, String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth);
    Esub getEsubForForm(EsubSOFI esubSOFI, EsubSOFIInsuredFormType esubSOFIInsuredFormType);
    List<EsubSOFIInsuredMedicalFormType> getFormsForType(EsubSOFI esubSOFI, EsubSOFIInsuredFormType esubSOFIInsuredFormType);
    List<EsubSOFIInsuredSubFormType> getInsuredFormList(EsubSOFIInsuredFormType esubSOFIInsuredFormType);
    boolean isCompleted(Esub esub);
    boolean isReadyToSubmit(Esub esub);
    boolean isSigned(Esub esub);
    Completable submitInsuredForm(EsubSOFI esubSOFI, EsubSOFIInsuredFormType esubSOFIInsuredFormType);

    /**
     * Nested holder class that declares no members.
     */
    public static final class DefaultImpls {
    }
}
