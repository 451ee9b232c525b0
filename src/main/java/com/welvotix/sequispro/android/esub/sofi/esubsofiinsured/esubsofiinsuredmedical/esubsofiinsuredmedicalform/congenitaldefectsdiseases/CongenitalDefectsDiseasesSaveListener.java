/*
 * Handles a continue event for the congenital defects and diseases form. The value passed in must
 * be an EsubSOFIInsuredMedicalFormItemViewModel.ContinueData, or the cast throws
 * ClassCastException. The fragment's entity field is updated first. A ClickSave intent goes to the
 * fragment's view model only when all three hold: the continue targets this medical form type, the
 * entity is non-null, and the fragment's formType is set. The fragment holds the shared state
 * (entity, form type, fieldViewParams) that this listener reads and writes.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases;

import kotlin.Unit;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel;

// Stores the continued entity and saves it when this form is the one being continued.
public final class CongenitalDefectsDiseasesSaveListener implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Its entity field is overwritten on every call, and its formType, fieldViewParams and view
     * model feed the save.
     */
    public final EsubSOFIInsuredMedicalCongenitalDefectsDiseasesFragment fragment;

    public CongenitalDefectsDiseasesSaveListener(EsubSOFIInsuredMedicalCongenitalDefectsDiseasesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        EsubSOFIInsuredMedicalFormItemViewModel.ContinueData data = (EsubSOFIInsuredMedicalFormItemViewModel.ContinueData) value;
        // This runs before any check, so the fragment's entity is replaced on every call,
        // including with null and for continues aimed at other medical forms.
        this.fragment.esubSofi = data.getEsubSOFI();
        // The enum constant is compared by identity; any other form type stops here, once the
        // entity has been updated.
        if (data.getEsubSOFIInsuredMedicalFormType() == EsubSOFIInsuredMedicalFormType.CONGENITAL_DEFECTS_DISEASES) {
            if (data.getEsubSOFI() != null) {
                EsubSOFIInsuredFormType esubSOFIInsuredFormType = this.fragment.formType;
                // With no formType on the fragment, ClickSave cannot be built, so the call ends
                // without saving or signalling.
                if (esubSOFIInsuredFormType != null) {
                    EsubSOFI esubSofi = data.getEsubSOFI();
                    EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel esubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel = this.fragment.getViewModel();
                    // The intent takes the entity from data, which is the same reference just
                    // stored on the fragment.
                    esubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel.submit(new EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent.ClickSave(esubSofi, esubSOFIInsuredFormType, this.fragment.fieldViewParams));
                }
            }
        }
        // Function1 must return a value, and Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
