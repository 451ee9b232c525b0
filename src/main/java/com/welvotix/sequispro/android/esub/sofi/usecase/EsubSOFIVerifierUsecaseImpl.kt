/*
 * Counts stored validation errors and checks form completeness for a SOFI e-submission at four
 * levels: index form, insured person, insured sub form, and the medical or agent report question
 * forms under a sub form. Below insured level, the Int methods filter the Esub's listEsubError by
 * errorModule and errorSection1 to errorSection3. The Boolean methods at that level instead run
 * EsubVerifierUsecase checks on the Esub that sofiUsecase.getEsubForForm returns for one insured
 * type. Both paths fan out the same way: index INSURED over buildInsuredForms, each non-main
 * insured over getInsuredFormList, MEDICAL over getFormsForType and AGENT_REPORT over every agent
 * report type. verifyInsuredForm and isInsuredComplete hand the MAIN insured to the general
 * verifier, and getInsuredErrorSection throws on MAIN, so the counting methods below insured level
 * need MOTHER, FATHER or CHILD. No state is kept between calls; the class holds only the injected
 * use cases.
 */
package com.welvotix.sequispro.android.esub.sofi.usecase

import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.esub.general.EsubIndexFormType
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubVerifierUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIIndexFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredSubFormType

/**
 * verifierUsecase supplies the shared counters and field checks. sofiUsecase supplies the form
 * lists and the per-insured Esub. localMasterParamUsecase is read only for the other-sport custom
 * code in the high risk activity check, and generalUsecase only for resolveAssetType in the asset
 * check. Each is read through its property on every call, so swapping an instance changes
 * behaviour from the next call on.
 */
class EsubSOFIVerifierUsecaseImpl(
    val verifierUsecase: EsubVerifierUsecase,
    val sofiUsecase: EsubSOFIUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val generalUsecase: EsubGeneralUsecase,
): EsubSOFIVerifierUsecase{

    /**
     * Despite sharing a name with verifierUsecase.verifyIndexForm, this one returns an error count
     * rather than a Boolean. Eight of the nine types pass straight to countIndexErrors with the
     * same-named EsubIndexFormType; only INSURED is split per insured person.
     */
    override fun verifyIndexForm(type: EsubSOFIIndexFormType, esubSOFI: EsubSOFI): Int {
        // A default-constructed Esub stands in when esubSOFI.esub is null, so countIndexErrors
        // always receives a non-null object; what that empty object counts to is up to
        // countIndexErrors.
        val esub = esubSOFI.esub ?: Esub()
        return when (type) {
            EsubSOFIIndexFormType.POLICY_HOLDER -> verifierUsecase.countIndexErrors(
                EsubIndexFormType.POLICY_HOLDER, esub
            )
            // The insured total is the sum over every insured form built for this submission. For
            // example, MAIN with 2 errors plus CHILD with 3 gives 5, and an empty form list gives
            // 0.
            EsubSOFIIndexFormType.INSURED -> {
                var counter = 0
                for(form in sofiUsecase.buildInsuredForms(esubSOFI)) {
                    // Each form goes through verifyInsuredForm, so the null-list short cut and the
                    // MAIN routing there also apply to this sum.
                    counter += verifyInsuredForm(esubSOFI, form)
                }
                counter
            }
            EsubSOFIIndexFormType.PAYER -> verifierUsecase.countIndexErrors(
                EsubIndexFormType.PAYER, esub
            )
            EsubSOFIIndexFormType.BENEFICIARY -> verifierUsecase.countIndexErrors(
                EsubIndexFormType.BENEFICIARY, esub
            )
            EsubSOFIIndexFormType.INVESTMENT -> verifierUsecase.countIndexErrors(
                EsubIndexFormType.INVESTMENT, esub
            )
            EsubSOFIIndexFormType.INSURANCE_INFO -> verifierUsecase.countIndexErrors(
                EsubIndexFormType.INSURANCE_INFO, esub
            )
            EsubSOFIIndexFormType.MEDICAL -> verifierUsecase.countIndexErrors(
                EsubIndexFormType.MEDICAL, esub
            )
            EsubSOFIIndexFormType.AGENT_REPORT -> verifierUsecase.countIndexErrors(
                EsubIndexFormType.AGENT_REPORT, esub
            )
            EsubSOFIIndexFormType.ASSET -> verifierUsecase.countIndexErrors(
                EsubIndexFormType.ASSET, esub
            )
        }
    }

    /**
     * Counts errors for one insured person: MAIN through the general index counter, any other type
     * by summing its sub forms.
     */
    override fun verifyInsuredForm(esubSOFI: EsubSOFI, esubSOFIInsuredFormType: EsubSOFIInsuredFormType): Int {
        val esub = esubSOFI.esub ?: Esub()
        // A null error list, including a null esub, ends the count at 0 before any type routing,
        // so even MAIN then skips countIndexErrors. This check also keeps the sub-form counting
        // below from running on a submission that has no errors.
        if (esubSOFI.esub?.listEsubError == null) return 0

        return when(esubSOFIInsuredFormType){
            // MAIN is counted as a whole through the general INSURED index; it never reaches
            // getInsuredErrorSection, which would throw for it.
            EsubSOFIInsuredFormType.MAIN -> verifierUsecase.countIndexErrors(EsubIndexFormType.INSURED, esub)
            else -> {
                var counter = 0
                // getInsuredFormList decides which sub forms this insured type has. Only those are
                // counted, so a sub form left out of that list contributes nothing even if errors
                // for it are stored.
                for(subForm in sofiUsecase.getInsuredFormList(esubSOFIInsuredFormType)){
                    counter += verifyInsuredSubForm(subForm, esubSOFIInsuredFormType, esubSOFI)
                }
                counter
            }
        }
    }

    /**
     * Counts errors for one sub form of a non-main insured. The plain sub forms count list entries
     * whose errorModule is INSURED, errorSection1 is the insured's section and errorSection2 is
     * the sub form's section. MEDICAL and AGENT_REPORT go one level deeper instead.
     */
    override fun verifyInsuredSubForm(
        esubSOFIInsuredSubFormType: EsubSOFIInsuredSubFormType,
        esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        esubSOFI: EsubSOFI
    ) : Int{
        // Computed before the when, so a MAIN type throws here for every sub form, including
        // MEDICAL and AGENT_REPORT, which do not use this value directly.
        val errorSection1 = getInsuredErrorSection(esubSOFIInsuredFormType)

        return when(esubSOFIInsuredSubFormType){
            EsubSOFIInsuredSubFormType.SELF_DATA -> {
                // A null esub or null error list yields 0 through the elvis. For example, an error
                // tagged INSURED, SOFI_INSURED_CHILD, SELF_DATA counts for the CHILD form only,
                // never for MOTHER or FATHER.
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SELF_DATA
                } ?: 0
            }
            // Same filter as SELF_DATA with ADDRESS as errorSection2; errorSection3 is not
            // checked, so any third-level tag still counts here.
            EsubSOFIInsuredSubFormType.ADDRESS -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.ADDRESS
                } ?: 0
            }
            // Counts WORK errors for this insured's section only, with the same null handling as
            // the other sub forms.
            EsubSOFIInsuredSubFormType.WORK -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.WORK
                } ?: 0
            }
            // Counts FAMILY_INFO errors for this insured's section only, with the same null
            // handling as the other sub forms.
            EsubSOFIInsuredSubFormType.FAMILY_INFO -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.FAMILY_INFO
                } ?: 0
            }
            // The medical total adds each medical form that getFormsForType returns for this
            // submission and insured type. Forms it leaves out are not counted, which lets the
            // medical form set differ between insured types.
            EsubSOFIInsuredSubFormType.MEDICAL -> {
                var counter = 0
                for(i in sofiUsecase.getFormsForType(esubSOFI, esubSOFIInsuredFormType)){
                    counter += verifyMedicalForm(i, esubSOFIInsuredFormType, esubSOFI)
                }
                counter
            }
            // Unlike MEDICAL, every agent report type is counted, whatever the submission holds,
            // so the total is always the sum over all nine.
            EsubSOFIInsuredSubFormType.AGENT_REPORT -> {
                var counter = 0
                for(i in EsubSOFIInsuredAgentReportFormType.values()){
                    counter += verifyAgentReportForm(i, esubSOFIInsuredFormType, esubSOFI)
                }
                counter
            }
            // Asset errors use SOFI_INSURED_ASSET as errorSection2, not a plain ASSET section.
            EsubSOFIInsuredSubFormType.ASSET -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_ASSET
                } ?: 0
            }
        }
    }

    /**
     * Counts errors for one medical question form of a non-main insured. Every branch applies the
     * same four-part filter: module INSURED, the insured's section as errorSection1,
     * SOFI_INSURED_MEDICAL as errorSection2, and a form-specific errorSection3. Only the
     * errorSection3 constant differs between branches.
     */
    override fun verifyMedicalForm(
        esubSOFIInsuredMedicalFormType: EsubSOFIInsuredMedicalFormType,
        esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        esubSOFI: EsubSOFI
    ): Int {
        val errorSection1 = getInsuredErrorSection(esubSOFIInsuredFormType)

        return when(esubSOFIInsuredMedicalFormType){
            // For example, an entry INSURED, SOFI_INSURED_FATHER, SOFI_INSURED_MEDICAL, HEALTH
            // adds 1 to HEALTH for FATHER. The same entry with errorSection2 ADDRESS adds nothing
            // here.
            EsubSOFIInsuredMedicalFormType.HEALTH -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.HEALTH
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.DISABILITY -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.DISABILITY
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.ACCIDENT -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.ACCIDENT
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.HIGH_RISH_ACTIVITY -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.HIGH_RISH_ACTIVITY
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.PHYSICAL_CHECK -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.PHYSICAL_CHECK
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.HIV_AIDS -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.HIV_AIDS
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.BMIS -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.BMIS
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.HABITS -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.HABITS
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.DIAGNOSE_DISEASE -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.DIAGNOSE_DISEASE
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.GENETICAL_DISEASE -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.GENETICAL_DISEASE
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.WOMEN_ONLY -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.WOMEN_ONLY
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.PRIVATE_DOCTOR -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.PRIVATE_DOCTOR
                } ?: 0
            }
            // Last of the branches whose errorSection3 constant carries the same name as the form
            // type.
            EsubSOFIInsuredMedicalFormType.WOMENONLY_RIDER_EPCIP -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.WOMENONLY_RIDER_EPCIP
                } ?: 0
            }
            // From here on, the section3 names carry a SOFI_INSURED_MEDICAL_ prefix and do not
            // mirror the form type names. HEAVY_SMOKER, for one, matches
            // SOFI_INSURED_MEDICAL_HEAVYSMOKER.
            EsubSOFIInsuredMedicalFormType.MEDICAL_CONDITION -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.SOFI_INSURED_MEDICAL_MEDICALCONDITION
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.CANCER_BRAIN_DISEASE -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.SOFI_INSURED_MEDICAL_CANCERBRAINDISEASE
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.HEAVY_SMOKER -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.SOFI_INSURED_MEDICAL_HEAVYSMOKER
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.CONGENITAL_DEFECTS_DISEASES -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.SOFI_INSURED_MEDICAL_CONGENITALDEFECTSDISEASES
                } ?: 0
            }
            EsubSOFIInsuredMedicalFormType.PREMATURE_BIRTH -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_MEDICAL &&
                            it.errorSection3 == ErrorSection.SOFI_INSURED_MEDICAL_PREMATUREBIRTH
                } ?: 0
            }
        }
    }

    /**
     * Counts errors for one agent report form of a non-main insured, filtering on module INSURED,
     * the insured's section, SOFI_INSURED_AGENTREPORT as errorSection2 and a form-specific
     * errorSection3. A null esub or error list gives 0.
     */
    override fun verifyAgentReportForm(
        esubSOFIInsuredAgentReportFormType: EsubSOFIInsuredAgentReportFormType,
        esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        esubSOFI: EsubSOFI
    ): Int {
        val errorSection1 = getInsuredErrorSection(esubSOFIInsuredFormType)

        return when(esubSOFIInsuredAgentReportFormType){
            // For example, two RELATION entries for CHILD and one for MOTHER make this branch
            // return 2 for CHILD and 1 for MOTHER.
            EsubSOFIInsuredAgentReportFormType.RELATION -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_AGENTREPORT &&
                            it.errorSection3 == ErrorSection.RELATION
                } ?: 0
            }
            EsubSOFIInsuredAgentReportFormType.MINDBODYHEALTHY -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_AGENTREPORT &&
                            it.errorSection3 == ErrorSection.MINDBODYHEALTHY
                } ?: 0
            }
            EsubSOFIInsuredAgentReportFormType.DIRECT_MEETING -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_AGENTREPORT &&
                            it.errorSection3 == ErrorSection.DIRECT_MEETING
                } ?: 0
            }
            EsubSOFIInsuredAgentReportFormType.INCORRECT_ANSWER -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_AGENTREPORT &&
                            it.errorSection3 == ErrorSection.INCORRECT_ANSWER
                } ?: 0
            }
            EsubSOFIInsuredAgentReportFormType.CANCELLATION -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_AGENTREPORT &&
                            it.errorSection3 == ErrorSection.CANCELLATION
                } ?: 0
            }
            EsubSOFIInsuredAgentReportFormType.EXAMINED_DATA -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_AGENTREPORT &&
                            it.errorSection3 == ErrorSection.EXAMINED_DATA
                } ?: 0
            }
            EsubSOFIInsuredAgentReportFormType.ADDITIONAL_EXPLAIN -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_AGENTREPORT &&
                            it.errorSection3 == ErrorSection.ADDITIONAL_EXPLAIN
                } ?: 0
            }
            EsubSOFIInsuredAgentReportFormType.IDENTITY_VALIDATE -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_AGENTREPORT &&
                            it.errorSection3 == ErrorSection.IDENTITY_VALIDATE
                } ?: 0
            }
            EsubSOFIInsuredAgentReportFormType.DOMICILE -> {
                esubSOFI.esub?.listEsubError?.count {
                    it.errorModule == ErrorModule.INSURED &&
                            it.errorSection1 == errorSection1 &&
                            it.errorSection2 == ErrorSection.SOFI_INSURED_AGENTREPORT &&
                            it.errorSection3 == ErrorSection.DOMICILE
                } ?: 0
            }
        }
    }

    /**
     * Maps a non-main insured type to the errorSection1 value its errors are tagged with. MAIN has
     * no such section and throws a plain Exception, so callers route MAIN elsewhere first.
     */
    override fun getInsuredErrorSection(esubSOFIInsuredFormType: EsubSOFIInsuredFormType) =
        when(esubSOFIInsuredFormType){
            EsubSOFIInsuredFormType.MAIN -> throw Exception("Invalid type")
            EsubSOFIInsuredFormType.MOTHER -> ErrorSection.SOFI_INSURED_MOTHER
            EsubSOFIInsuredFormType.FATHER -> ErrorSection.SOFI_INSURED_FATHER
            EsubSOFIInsuredFormType.CHILD -> ErrorSection.SOFI_INSURED_CHILD
        }

    /**
     * MAIN is judged as a whole by the general INSURED index check. Any other type is complete
     * only when every sub form from getInsuredFormList is valid; an empty list makes it complete.
     */
    override fun isInsuredComplete(esubSOFI: EsubSOFI, esubSOFIInsuredFormType: EsubSOFIInsuredFormType): Boolean {
        return when(esubSOFIInsuredFormType){
            EsubSOFIInsuredFormType.MAIN -> {
                // A null esub makes the main insured incomplete here, while the counting path
                // reports 0 errors for the same null esub.
                esubSOFI.esub?.let { verifierUsecase.verifyIndexForm(EsubIndexFormType.INSURED, it) } ?: false
            }
            else -> sofiUsecase.getInsuredFormList(esubSOFIInsuredFormType)
                .all { isInsuredSubFormValid(it, esubSOFIInsuredFormType, esubSOFI) }
        }
    }

    /**
     * Boolean counterpart of verifyIndexForm over the same nine types, with a missing esub
     * replaced by a default Esub as in the counting path.
     */
    override fun isIndexFormValid(type: EsubSOFIIndexFormType, esubSOFI: EsubSOFI) : Boolean{
        val esub = (esubSOFI.esub ?: Esub())

        return when(type){
            EsubSOFIIndexFormType.POLICY_HOLDER -> verifierUsecase.verifyIndexForm(EsubIndexFormType.POLICY_HOLDER, esub)
            // Complete only when every built insured form is complete. all returns true on an
            // empty form list, so a submission without insured forms passes this index.
            EsubSOFIIndexFormType.INSURED -> sofiUsecase.buildInsuredForms(esubSOFI).all { isInsuredComplete(esubSOFI, it) }
            EsubSOFIIndexFormType.PAYER -> verifierUsecase.verifyIndexForm(EsubIndexFormType.PAYER, esub)
            EsubSOFIIndexFormType.BENEFICIARY -> verifierUsecase.verifyIndexForm(EsubIndexFormType.BENEFICIARY, esub)
            EsubSOFIIndexFormType.INVESTMENT -> verifierUsecase.verifyIndexForm(EsubIndexFormType.INVESTMENT, esub)
            EsubSOFIIndexFormType.INSURANCE_INFO -> verifierUsecase.verifyIndexForm(EsubIndexFormType.INSURANCE_INFO, esub)
            EsubSOFIIndexFormType.MEDICAL -> verifierUsecase.verifyIndexForm(EsubIndexFormType.MEDICAL, esub)
            EsubSOFIIndexFormType.AGENT_REPORT -> verifierUsecase.verifyIndexForm(EsubIndexFormType.AGENT_REPORT, esub)
            EsubSOFIIndexFormType.ASSET -> verifierUsecase.verifyIndexForm(EsubIndexFormType.ASSET, esub)
            else -> throw Exception("Invalid type")
        }
    }

    /**
     * Checks one sub form of an insured against the Esub that getEsubForForm returns for that
     * insured type, not against the stored error list. For the single-Esub branches, a null from
     * getEsubForForm fails through the comparison with true.
     */
    override fun isInsuredSubFormValid(
        esubSOFIInsuredSubFormType: EsubSOFIInsuredSubFormType,
        esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        esubSOFI: EsubSOFI
    ): Boolean {
        return when(esubSOFIInsuredSubFormType){
            EsubSOFIInsuredSubFormType.SELF_DATA -> {
                // The safe call yields null when there is no Esub for this insured, and null ==
                // true is false, so a missing Esub means invalid rather than skipped.
                sofiUsecase.getEsubForForm(esubSOFI, esubSOFIInsuredFormType)?.let {
                    verifierUsecase.verifyInsuredForm(EsubInsuredFormType.SELF_DATA,
                        it
                    )
                } == true
            }
            EsubSOFIInsuredSubFormType.ADDRESS -> {
                sofiUsecase.getEsubForForm(esubSOFI, esubSOFIInsuredFormType)?.let {
                    verifierUsecase.verifyInsuredForm(EsubInsuredFormType.ADDRESS,
                        it
                    )
                } == true
            }
            EsubSOFIInsuredSubFormType.WORK -> {
                sofiUsecase.getEsubForForm(esubSOFI, esubSOFIInsuredFormType)?.let {
                    verifierUsecase.verifyInsuredForm(EsubInsuredFormType.WORK,
                        it
                    )
                } == true
            }
            EsubSOFIInsuredSubFormType.FAMILY_INFO -> {
                sofiUsecase.getEsubForForm(esubSOFI, esubSOFIInsuredFormType)?.let {
                    verifierUsecase.verifyInsuredForm(EsubInsuredFormType.FAMILY_INFO,
                        it
                    )
                } == true
            }
            // Valid when every medical form that getFormsForType returns is valid; if it returns
            // none, the sub form is valid.
            EsubSOFIInsuredSubFormType.MEDICAL -> sofiUsecase.getFormsForType(esubSOFI, esubSOFIInsuredFormType).all { isMedicalFormValid(it, esubSOFIInsuredFormType, esubSOFI) }
            // Every agent report type must pass, matching the counting path, which also visits all
            // of them.
            EsubSOFIInsuredSubFormType.AGENT_REPORT -> EsubSOFIInsuredAgentReportFormType.values().all { isAgentReportFormValid(it, esubSOFIInsuredFormType, esubSOFI) }
            EsubSOFIInsuredSubFormType.ASSET -> {
                sofiUsecase.getEsubForForm(esubSOFI, esubSOFIInsuredFormType)?.let {
                    // The asset type is resolved from this insured's own Esub. Inside firstOrNull,
                    // it is the asset, not the Esub, and the first asset with role INSURED and
                    // that type is the one checked. A null listAsset or no matching asset makes
                    // the sub form invalid.
                    val assetType = generalUsecase.resolveAssetType(it)
                    it.listAsset?.firstOrNull {
                        it.assetRole == AssetRole.INSURED && it.assetType == assetType
                    }
                }?.let {
                    verifierUsecase.isAssetValid(it)
                } == true
            }
        }
    }

    /**
     * Checks one medical question form on this insured's Esub. Each branch hands the relevant
     * medical fields to a verifier helper with Role.INSURED as the only role, and chained checks
     * stop at the first failure because && short-circuits.
     */
    override fun isMedicalFormValid(
        esubSOFIInsuredMedicalFormType: EsubSOFIInsuredMedicalFormType,
        esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        esubSOFI: EsubSOFI
    ): Boolean {
        // Without an Esub for this insured type, every medical form is invalid before any branch
        // runs.
        val esub = sofiUsecase.getEsubForForm(esubSOFI, esubSOFIInsuredFormType) ?: return false

        return when(esubSOFIInsuredMedicalFormType){
            // HEALTH and ACCIDENT pass false, false as the two flags, while DISABILITY passes
            // true, false. Keep each field's pair when moving a field between forms.
            EsubSOFIInsuredMedicalFormType.HEALTH ->
                verifierUsecase.validateFieldFlags(esub.medical?.health, false, false, listOf(Role.INSURED))
            EsubSOFIInsuredMedicalFormType.DISABILITY ->
                verifierUsecase.validateFieldFlags(esub.medical?.disability, true, false, listOf(Role.INSURED))
            EsubSOFIInsuredMedicalFormType.ACCIDENT ->
                verifierUsecase.validateFieldFlags(esub.medical?.accident, false, false, listOf(Role.INSURED))
            // A chosen custom activity is only valid when it carries a note
            EsubSOFIInsuredMedicalFormType.HIGH_RISH_ACTIVITY ->
                esub.medical?.highRiskActivity?.get(Role.INSURED)?.find { it.activity == localMasterParamUsecase.otherSport().customCode}?.let { !it.note.isNullOrEmpty() } ?: true
            // All three hospital fields must pass, each with the true, false flags.
            EsubSOFIInsuredMedicalFormType.PHYSICAL_CHECK ->
                verifierUsecase.validateFieldFlags(esub.medical?.hospitalBloodTransfusion, true, false, listOf(Role.INSURED)) &&
                        verifierUsecase.validateFieldFlags(esub.medical?.hospitalLaboratoriumTest, true, false, listOf(Role.INSURED)) &&
                        verifierUsecase.validateFieldFlags(esub.medical?.hospitalSurgeon, true, false, listOf(Role.INSURED))
            // Both AIDS fields must pass, with false, false flags, unlike the hospital fields
            // above.
            EsubSOFIInsuredMedicalFormType.HIV_AIDS ->
                verifierUsecase.validateFieldFlags(esub.medical?.aidsConsultation, false, false, listOf(Role.INSURED)) &&
                        verifierUsecase.validateFieldFlags(esub.medical?.aidsSufferer, false, false, listOf(Role.INSURED))
            // The height and weight map goes through validateMapRequired rather than
            // validateFieldFlags; weight change still uses the true, false flags.
            EsubSOFIInsuredMedicalFormType.BMIS ->
                verifierUsecase.validateMapRequired(esub.medical?.heightWeight, listOf(Role.INSURED)) &&
                        verifierUsecase.validateFieldFlags(esub.medical?.weightChange, true, false, listOf(Role.INSURED))
            // The three habit maps are checked with checkMapComplete, and the form is valid only
            // if all three pass.
            EsubSOFIInsuredMedicalFormType.HABITS ->
                verifierUsecase.checkMapComplete(esub.medical?.habitSmoke, listOf(Role.INSURED)) &&
                        verifierUsecase.checkMapComplete(esub.medical?.habitDrink, listOf(Role.INSURED)) &&
                        verifierUsecase.checkMapComplete(esub.medical?.habitSedative, listOf(Role.INSURED))
            // Ten disease fields, each with true, false flags. The form fails at the first field
            // that does not pass, so later fields are not evaluated.
            EsubSOFIInsuredMedicalFormType.DIAGNOSE_DISEASE ->
                verifierUsecase.validateFieldFlags(esub.medical?.diseaseEnte, true, false, listOf(Role.INSURED)) &&
                        verifierUsecase.validateFieldFlags(esub.medical?.diseaseNerve, true, false, listOf(Role.INSURED)) &&
                        verifierUsecase.validateFieldFlags(esub.medical?.diseaseRespiratory, true, false, listOf(Role.INSURED)) &&
                        verifierUsecase.validateFieldFlags(esub.medical?.diseaseHeart, true, false, listOf(Role.INSURED)) &&
                        verifierUsecase.validateFieldFlags(esub.medical?.diseaseIndigestion, true, false, listOf(Role.INSURED)) &&
                        verifierUsecase.validateFieldFlags(esub.medical?.diseaseHormonal, true, false, listOf(Role.INSURED)) &&
                        verifierUsecase.validateFieldFlags(esub.medical?.diseaseUrinary, true, false, listOf(Role.INSURED)) &&
                        verifierUsecase.validateFieldFlags(esub.medical?.diseaseCancer, true, false, listOf(Role.INSURED)) &&
                        verifierUsecase.validateFieldFlags(esub.medical?.diseaseJointDisorder, true, false, listOf(Role.INSURED)) &&
                        verifierUsecase.validateFieldFlags(esub.medical?.diseaseOther, true, false, listOf(Role.INSURED))
            EsubSOFIInsuredMedicalFormType.GENETICAL_DISEASE ->
                verifierUsecase.validateFieldFlags(esub.medical?.geneticalDisease, true, false, listOf(Role.INSURED))
            // Women-only answers are checked only once sofiUsecase.isCompleted reports the Esub
            // completed; before that the form counts as valid.
            EsubSOFIInsuredMedicalFormType.WOMEN_ONLY ->
                if(sofiUsecase.isCompleted(esub)){
                    verifierUsecase.checkMapFields(esub.medical?.pregnancy, listOf(Role.INSURED)) &&
                            verifierUsecase.validateFieldFlags(esub.medical?.femaleHormonalDisease, true, false, listOf(Role.INSURED))
                }else{
                    true
                }
            // The doctor map is validated by checkMapValues alone.
            EsubSOFIInsuredMedicalFormType.PRIVATE_DOCTOR ->
                verifierUsecase.checkMapValues(esub.medical?.doctor, listOf(Role.INSURED))
            // The EPCIP fields are checked only once sofiUsecase.isSigned holds. Before signing,
            // this form is valid whatever the fields hold.
            EsubSOFIInsuredMedicalFormType.WOMENONLY_RIDER_EPCIP ->
                if(sofiUsecase.isSigned(esub)){
                    // The second argument of isStatusAllowed is true for every EPCIP field and for
                    // CANCER_BRAIN_DISEASE. It is false for the medical condition, heavy smoker,
                    // congenital and premature birth fields. A new field should follow its group's
                    // value.
                    verifierUsecase.isStatusAllowed(esub.medical?.femaleDiagnoseDiseaseFibrocystic, true) &&
                            verifierUsecase.isStatusAllowed(esub.medical?.femaleDiagnoseDiseaseMioma, true) &&
                            verifierUsecase.isStatusAllowed(esub.medical?.femaleDiagnoseDiseaseBiopsy, true) &&
                            verifierUsecase.isStatusAllowed(esub.medical?.femaleDiagnoseDiseaseLupus, true) &&
                            verifierUsecase.isStatusAllowed(esub.medical?.femaleDiagnoseDiseaseFacialInjury, true) &&
                            verifierUsecase.isStatusAllowed(esub.medical?.femaleDiagnoseDiseasePregnancyComplication, true) &&
                            verifierUsecase.isStatusAllowed(esub.medical?.femaleDiagnoseDiseaseCongenitalChild, true) &&
                            verifierUsecase.isStatusAllowed(esub.medical?.femaleDiagnoseDiseasePregnant, true)
                }else{
                    true
                }
            // Eight condition fields, each checked by isStatusAllowed with false. The form is
            // valid only when every one is allowed, and no gate applies.
            EsubSOFIInsuredMedicalFormType.MEDICAL_CONDITION ->
                verifierUsecase.isStatusAllowed(esub.medical?.medicalConditionCancer, false) &&
                        verifierUsecase.isStatusAllowed(esub.medical?.medicalConditionContinuousPain, false) &&
                        verifierUsecase.isStatusAllowed(esub.medical?.medicalConditionFatigue, false) &&
                        verifierUsecase.isStatusAllowed(esub.medical?.medicalConditionAbnormalBleeding, false) &&
                        verifierUsecase.isStatusAllowed(esub.medical?.medicalConditionContinuousCough, false) &&
                        verifierUsecase.isStatusAllowed(esub.medical?.medicalConditionRespiratoryFailure, false) &&
                        verifierUsecase.isStatusAllowed(esub.medical?.medicalConditionAbnormalWalking, false) &&
                        verifierUsecase.isStatusAllowed(esub.medical?.medicalConditionAmnesia, false)
            EsubSOFIInsuredMedicalFormType.CANCER_BRAIN_DISEASE ->
                verifierUsecase.isStatusAllowed(esub.medical?.cancerBrainDisease, true)
            // Like CONGENITAL_DEFECTS_DISEASES below, this check runs at every stage, with no
            // completion, signing or submission gate.
            EsubSOFIInsuredMedicalFormType.HEAVY_SMOKER ->
                verifierUsecase.isStatusAllowed(esub.medical?.heavySmoker, false)
            EsubSOFIInsuredMedicalFormType.CONGENITAL_DEFECTS_DISEASES ->
                verifierUsecase.isStatusAllowed(esub.medical?.congenitalDefectsDiseases, false)
            // Premature birth is the one isStatusAllowed check gated on
            // sofiUsecase.isReadyToSubmit, a third gate distinct from isCompleted and isSigned
            // above.
            EsubSOFIInsuredMedicalFormType.PREMATURE_BIRTH ->
                if(sofiUsecase.isReadyToSubmit(esub)){
                    verifierUsecase.isStatusAllowed(esub.medical?.prematureBirth, false)
                }else{
                    true
                }
        }
    }

    /**
     * Checks one agent report form on this insured's Esub, returning false when getEsubForForm has
     * none. Each branch validates agentReport fields with Role.INSURED only.
     */
    override fun isAgentReportFormValid(
        esubSOFIInsuredAgentReportFormType: EsubSOFIInsuredAgentReportFormType,
        esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        esubSOFI: EsubSOFI
    ): Boolean {
        val esub = sofiUsecase.getEsubForForm(esubSOFI, esubSOFIInsuredFormType) ?: return false

        return when(esubSOFIInsuredAgentReportFormType){
            // RELATION needs both the known-customer and family-relation fields to pass, each with
            // true, false flags.
            EsubSOFIInsuredAgentReportFormType.RELATION ->
                verifierUsecase.validateFieldFlags(esub.agentReport?.knownCustomer, true, false, listOf(Role.INSURED)) &&
                        verifierUsecase.validateFieldFlags(esub.agentReport?.familyRelation, true, false, listOf(Role.INSURED))
            // MINDBODYHEALTHY, IDENTITY_VALIDATE and DOMICILE pass true, true as the flags;
            // RELATION and ADDITIONAL_EXPLAIN pass true, false; the rest pass false, false.
            EsubSOFIInsuredAgentReportFormType.MINDBODYHEALTHY ->
                verifierUsecase.validateFieldFlags(esub.agentReport?.mindBodyHealthy, true, true, listOf(Role.INSURED))
            // DIRECT_MEETING, INCORRECT_ANSWER, CANCELLATION and EXAMINED_DATA each check one
            // field with false, false flags.
            EsubSOFIInsuredAgentReportFormType.DIRECT_MEETING ->
                verifierUsecase.validateFieldFlags(esub.agentReport?.directMeeting, false, false, listOf(Role.INSURED))
            EsubSOFIInsuredAgentReportFormType.INCORRECT_ANSWER ->
                verifierUsecase.validateFieldFlags(esub.agentReport?.incorrectAnswerExplanation, false, false, listOf(Role.INSURED))
            EsubSOFIInsuredAgentReportFormType.CANCELLATION ->
                verifierUsecase.validateFieldFlags(esub.agentReport?.resignationCancellationExplanation, false, false, listOf(Role.INSURED))
            EsubSOFIInsuredAgentReportFormType.EXAMINED_DATA ->
                verifierUsecase.validateFieldFlags(esub.agentReport?.examinedCorrectnessData, false, false, listOf(Role.INSURED))
            EsubSOFIInsuredAgentReportFormType.ADDITIONAL_EXPLAIN ->
                verifierUsecase.validateFieldFlags(esub.agentReport?.unstatedAdditionalExplanation, true, false, listOf(Role.INSURED))
            EsubSOFIInsuredAgentReportFormType.IDENTITY_VALIDATE ->
                verifierUsecase.validateFieldFlags(esub.agentReport?.identityValidation, true, true, listOf(Role.INSURED))
            EsubSOFIInsuredAgentReportFormType.DOMICILE ->
                verifierUsecase.validateFieldFlags(esub.agentReport?.indonesianDomicile, true, true, listOf(Role.INSURED))
        }
    }
}
