package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import java.util.HashMap
import kotlinx.parcelize.Parcelize

/**
 * The nullable esub property lets an Esub nest another Esub, and parcelling follows that chain
 * until it reaches a null esub. status is a nullable Boolean, so null stays distinct from false,
 * while rejectedApplication always has a value.
 */
@Parcelize
data class Esub(
    val status: Boolean? = null,
    val rejectedApplication: Boolean = false,
    val esub: Esub? = null
) : Parcelable {

    /**
     * The map fields default to null, but the Status fields that follow have no default, so every
     * construction of Medical must supply all of them. Each map holds at most one entry per Role,
     * and putting the same Role again replaces the earlier value.
     */
    @Parcelize
    data class Medical(
        /** Contains the medical condition status of each insurance member, keyed by role */
        val health: HashMap<Role, Status>? = null,
        /** Contains the disability status of each insurance member */
        val disability: HashMap<Role, Status>? = null,
        /** Contains the accident history of each insurance member */
        val accident: HashMap<Role, Status>? = null,
        /** Contains the high risk activities of each insurance member, each with an optional note */
        val highRiskActivity: HashMap<Role, MutableList<Activity>>? = null,
        /** Contains the blood transfusion history of each insurance member */
        val hospitalBloodTransfusion: HashMap<Role, Status>? = null,
        val hospitalLaboratoriumTest: HashMap<Role, Status>? = null,
        val hospitalSurgeon: HashMap<Role, Status>? = null,
        /** Contains the aids consultation history of each insurance member */
        val aidsConsultation: HashMap<Role, Status>? = null,
        /** Contains the aids sufferer status of each insurance member */
        val aidsSufferer: HashMap<Role, Status>? = null,
        val heightWeight: HashMap<Role, HeightWeight>? = null,
        val weightChange: HashMap<Role, Status>? = null,
        val habitSmoke: HashMap<Role, Status>? = null,
        val habitDrink: HashMap<Role, Status>? = null,
        val habitSedative: HashMap<Role, Status>? = null,
        val diseaseEnte: HashMap<Role, Status>? = null,
        val diseaseNerve: HashMap<Role, Status>? = null,
        val diseaseRespiratory: HashMap<Role, Status>? = null,
        val diseaseHeart: HashMap<Role, Status>? = null,
        val diseaseIndigestion: HashMap<Role, Status>? = null,
        val diseaseHormonal: HashMap<Role, Status>? = null,
        val diseaseUrinary: HashMap<Role, Status>? = null,
        val diseaseCancer: HashMap<Role, Status>? = null,
        val diseaseJointDisorder: HashMap<Role, Status>? = null,
        val diseaseOther: HashMap<Role, Status>? = null,
        val geneticalDisease: HashMap<Role, Status>? = null,
        val pregnancy: HashMap<Role, Pregnancy>? = null,
        val femaleHormonalDisease: HashMap<Role, Status>? = null,
        val doctor: HashMap<Role, Doctor>? = null,
        val femaleDiagnoseDiseaseFibrocystic: Status,
        val femaleDiagnoseDiseaseMioma: Status,
        val femaleDiagnoseDiseaseBiopsy: Status,
        val femaleDiagnoseDiseaseLupus: Status,
        val femaleDiagnoseDiseaseFacialInjury: Status,
        val femaleDiagnoseDiseasePregnancyComplication: Status,
        val femaleDiagnoseDiseaseCongenitalChild: Status,
        val femaleDiagnoseDiseasePregnant: Status,
        val medicalConditionCancer: Status,
        val medicalConditionContinuousPain: Status,
        val medicalConditionFatigue: Status,
        val medicalConditionAbnormalBleeding: Status,
        val medicalConditionContinuousCough: Status,
        val medicalConditionRespiratoryFailure: Status,
        val medicalConditionAbnormalWalking: Status,
        val medicalConditionAmnesia: Status,
        val cancerBrainDisease: Status,
        val heavySmoker: Status,
        val waitingPeriod: Status,
        val congenitalDefectsDiseases: Status,
        val prematureBirth: Status
    ) : Parcelable {

    }
}
