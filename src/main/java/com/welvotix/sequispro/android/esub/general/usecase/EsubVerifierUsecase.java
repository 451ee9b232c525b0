/*
 * Declares synchronous form validation over an Esub. For each of seven form types there is a count
 * method returning an int and a verify method returning a boolean. A further group of checks takes
 * a HashMap from Role to an Esub value together with a List of roles. Each method returns a plain
 * value directly rather than a Single or Completable.
 */
package com.welvotix.sequispro.android.esub.general.usecase;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.core.entity.Role;
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType;
import com.welvotix.sequispro.android.esub.general.EsubIndexFormType;
import com.welvotix.sequispro.android.esub.general.EsubInsuranceInfoFormType;
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType;
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType;
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType;
import com.welvotix.sequispro.android.esub.general.EsubPolicyHolderFormType;

import java.util.HashMap;
import java.util.List;

public interface EsubVerifierUsecase {
    public static final class DefaultImpls {
    }

    /**
     * Count and verify methods come in matching pairs for the same form types, each taking the
     * form type first and the Esub second.
     */
    int countAgentReportErrors(EsubAgentReportFormType esubAgentReportFormType, Esub esub);

    int countIndexErrors(EsubIndexFormType esubIndexFormType, Esub esub);

    int countInsuranceErrors(EsubInsuranceInfoFormType esubInsuranceInfoFormType, Esub esub);

    int countInsuredErrors(EsubInsuredFormType esubInsuredFormType, Esub esub);

    int countMedicalErrors(EsubMedicalFormType esubMedicalFormType, Esub esub);

    int countPayerErrors(EsubPayerFormType esubPayerFormType, Esub esub);

    int countPolicyHolderErrors(EsubPolicyHolderFormType esubPolicyHolderFormType, Esub esub);

    boolean isAssetValid(Esub.Asset asset);

    boolean isStatusAllowed(Esub.Status status, boolean flag);

    boolean verifyAgentReport(EsubAgentReportFormType esubAgentReportFormType, Esub esub);

    boolean verifyIndexForm(EsubIndexFormType esubIndexFormType, Esub esub);

    boolean verifyInsuranceInfo(EsubInsuranceInfoFormType esubInsuranceInfoFormType, Esub esub);

    boolean verifyInsuredForm(EsubInsuredFormType esubInsuredFormType, Esub esub);

    boolean verifyMedicalForm(EsubMedicalFormType esubMedicalFormType, Esub esub);

    boolean verifyPayerForm(EsubPayerFormType esubPayerFormType, Esub esub);

    boolean verifyPolicyHolderForm(EsubPolicyHolderFormType esubPolicyHolderFormType, Esub esub);

    /**
     * Each map check takes a HashMap keyed by Role first and a List of Role last, with the value
     * type differing per method.
     */
    boolean checkMapComplete(HashMap<Role, Esub.Status> hashMap, List<Role> list);

    boolean checkMapFields(HashMap<Role, Esub.Medical.Pregnancy> hashMap, List<Role> list);

    boolean checkMapValues(HashMap<Role, Esub.Medical.Doctor> hashMap, List<Role> list);

    /**
     * The wildcard bound lets callers pass a HashMap whose values are any subtype of Esub.Status;
     * the two boolean flags sit between the map and the role list.
     */
    boolean validateFieldFlags(HashMap<Role, ? extends Esub.Status> hashMap, boolean firstFlag, boolean secondFlag, List<Role> list);

    boolean validateMapRequired(HashMap<Role, Esub.Medical.HeightWeight> hashMap, List<Role> list);
}
