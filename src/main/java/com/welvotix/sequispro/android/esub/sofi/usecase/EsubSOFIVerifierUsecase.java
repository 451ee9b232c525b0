/*
 * Declares the checks run over an EsubSOFI record for each kind of form: index, insured, insured
 * sub-form, medical and agent report. Each verify method returns an int result, and each
 * is...Valid method returns a boolean for the same form kind. The per-insured checks take the
 * insured form type as extra context. getInsuredErrorSection maps an insured form type to the
 * ErrorSection used when reporting problems.
 */
package com.welvotix.sequispro.android.esub.sofi.usecase;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIIndexFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredSubFormType;

public interface EsubSOFIVerifierUsecase {
    int verifyAgentReportForm(EsubSOFIInsuredAgentReportFormType esubSOFIInsuredAgentReportFormType, EsubSOFIInsuredFormType esubSOFIInsuredFormType, EsubSOFI esubSOFI);
    int verifyIndexForm(EsubSOFIIndexFormType esubSOFIIndexFormType, EsubSOFI esubSOFI);
    /**
     * Argument order differs between methods: this one and isInsuredComplete take the record
     * first, while the sub-form, medical and agent report checks take the record last.
     */
    int verifyInsuredForm(EsubSOFI esubSOFI, EsubSOFIInsuredFormType esubSOFIInsuredFormType);
    int verifyInsuredSubForm(EsubSOFIInsuredSubFormType esubSOFIInsuredSubFormType, EsubSOFIInsuredFormType esubSOFIInsuredFormType, EsubSOFI esubSOFI);
    int verifyMedicalForm(EsubSOFIInsuredMedicalFormType esubSOFIInsuredMedicalFormType, EsubSOFIInsuredFormType esubSOFIInsuredFormType, EsubSOFI esubSOFI);
    boolean isIndexFormValid(EsubSOFIIndexFormType esubSOFIIndexFormType, EsubSOFI esubSOFI);
    boolean isAgentReportFormValid(EsubSOFIInsuredAgentReportFormType esubSOFIInsuredAgentReportFormType, EsubSOFIInsuredFormType esubSOFIInsuredFormType, EsubSOFI esubSOFI);
    boolean isInsuredSubFormValid(EsubSOFIInsuredSubFormType esubSOFIInsuredSubFormType, EsubSOFIInsuredFormType esubSOFIInsuredFormType, EsubSOFI esubSOFI);
    boolean isMedicalFormValid(EsubSOFIInsuredMedicalFormType esubSOFIInsuredMedicalFormType, EsubSOFIInsuredFormType esubSOFIInsuredFormType, EsubSOFI esubSOFI);
    boolean isInsuredComplete(EsubSOFI esubSOFI, EsubSOFIInsuredFormType esubSOFIInsuredFormType);
    ErrorSection getInsuredErrorSection(EsubSOFIInsuredFormType esubSOFIInsuredFormType);
}
