/*
 * Holds one electronic submission as a parcelable value: the insurer, its progress status, an Sppa
 * section, the medical questionnaire, and whether and when the record was added automatically.
 * Most Medical answers are maps keyed by Role, while the female-diagnosis, medical-condition and
 * other trailing answers are single Status values. Parcelize generates the writing and reading
 * code, so the whole nested tree travels through a Parcel as one object, and every property type
 * must be one Parcelize can write.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so Esub() yields an empty IN_PROGRESS record with fresh Sppa and
 * Medical objects, addedAutomatically false and timestamp 0. The properties are vars, so a holder
 * can change a record in place; data-class equality and copy still compare and duplicate by these
 * fields.
 */
@Parcelize
data class Esub(
    var insurerCompany: String? = null,
    var esubStatus: EsubStatus = EsubStatus.IN_PROGRESS,
    var sppa: Sppa = Sppa(),
    var medical: Medical = Medical(),
    var addedAutomatically: Boolean = false,
    var addedAutomaticallyTimestamp: Long = 0
): Parcelable {
    // Medical questionnaire answers; the map-valued ones are kept per role.
    @Parcelize
    data class Medical(
        val health: HashMap<Role, Status>? = null,
        val disability: HashMap<Role, Status>? = null,
        val accident: HashMap<Role, Status>? = null,
        val highRiskActivity: HashMap<Role, List<Activity>?>? = null,
        val hospitalBloodTransfusion: HashMap<Role, Status>? = null,
        val hospitalLaboratoriumTest: HashMap<Role, Status>? = null,
        val hospitalSurgeon: HashMap<Role, Status>? = null,
        val aidsConsultation: HashMap<Role, Status>? = null,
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
        val femaleDiagnoseDiseaseFibrocystic: Status? = null,
        val femaleDiagnoseDiseaseMioma: Status? = null,
        val femaleDiagnoseDiseaseBiopsy: Status? = null,
        val femaleDiagnoseDiseaseLupus: Status? = null,
        val femaleDiagnoseDiseaseFacialInjury: Status? = null,
        val femaleDiagnoseDiseasePregnancyComplication: Status? = null,
        val femaleDiagnoseDiseaseCongenitalChild: Status? = null,
        val femaleDiagnoseDiseasePregnant: Status? = null,
        val medicalConditionCancer: Status? = null,
        val medicalConditionContinuousPain: Status? = null,
        val medicalConditionFatigue: Status? = null,
        val medicalConditionAbnormalBleeding: Status? = null,
        val medicalConditionContinuousCough: Status? = null,
        val medicalConditionRespiratoryFailure: Status? = null,
        val medicalConditionAbnormalWalking: Status? = null,
        val medicalConditionAmnesia: Status? = null,
        val cancerBrainDisease: Status? = null,
        val heavySmoker: Status? = null,
        val waitingPeriod: Status? = null,
        val congenitalDefectsDiseases: Status? = null,
        val prematureBirth: Status? = null
    ): Parcelable {
        // Returning 0 declares that the flattened Medical carries no file descriptors, so the
        // CONTENTS_FILE_DESCRIPTOR bit is never reported for it. Medical's fields are vals, but
        // the HashMaps they hold can still be changed in place.
        override fun describeContents(): Int {
            return 0
        }
    }
}
