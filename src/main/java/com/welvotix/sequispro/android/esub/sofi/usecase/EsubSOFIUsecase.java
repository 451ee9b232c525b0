package com.welvotix.sequispro.android.esub.sofi.usecase;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The methods that change data (save, submit) return Completable, which finishes without a value.
 * The lookups by app number or id return a mapped Single.
 */
public interface EsubSOFIUsecase {
    SingleMap findEsubByAppNo(String appNo);
    SingleMap findEsubById(String id);
    ArrayList buildInsuredForms(EsubSOFI esubSOFI);
    /**
     * The eight detail strings are positional and unnamed. Callers and implementations must agree
     * on their order, because swapping two strings still compiles.
     */
    Completable saveSofiDetails(EsubSOFI esubSOFI, String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth);
    Esub getEsubForForm(EsubSOFI esubSOFI, EsubSOFIInsuredFormType esubSOFIInsuredFormType);
    List getFormsForType(EsubSOFI esubSOFI, EsubSOFIInsuredFormType esubSOFIInsuredFormType);
    List getInsuredFormList(EsubSOFIInsuredFormType esubSOFIInsuredFormType);
    boolean isCompleted(Esub esub);
    boolean isReadyToSubmit(Esub esub);
    boolean isSigned(Esub esub);
    Completable submitInsuredForm(EsubSOFI esubSOFI, EsubSOFIInsuredFormType esubSOFIInsuredFormType);

    public static final class DefaultImpls {
    }
}
