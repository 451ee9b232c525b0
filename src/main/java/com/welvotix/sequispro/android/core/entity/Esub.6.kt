/*
 * Holds one insurance submission as immutable Kotlin data. Esub bundles the insured person, the
 * plan, an optional top-up, the beneficiaries, an optional policyholder, source codes and optional
 * medical answers. @Parcelize generates the Parcelable code for Esub and for its nested Insured
 * and Medical classes, so the whole tree can be written to a Parcel and rebuilt from it. Nothing
 * here checks values. Edits go through copy(), which keeps every field that is not named.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import org.joda.time.LocalDate

/**
 * Only insured, insurancePlan, the beneficiary list and the three source-code strings are
 * non-null, and the beneficiary list may still be empty. premiTopUp and planTopUp are separate
 * nullable fields, so nothing here ties a top-up amount to having a top-up plan. Data class
 * equality and hashCode compare every field, nested objects included.
 */
@Parcelize
data class Esub(
    val insured: Insured,
    val insurancePlan: InsurancePlan,
    val premiTopUp: Int?,
    val planTopUp: Plan?,
    val beneficiary: List<Beneficiary>,
    val policyHolder: PolicyHolder?,
    val customerSourceCode: String,
    val agentSourceCode: String,
    val offlineFollowingIdAgent: String,
    val medical: Medical?,
    val promoCode: String?,
    val representativeAgentId: String?
) : Parcelable {

    /**
     * Every property is nullable, so a partly filled form can be held. age is stored beside
     * birthdate and is not computed from it, so code that changes one must update the other to
     * keep them consistent. The mobile number is split into country code and local number, while
     * the home and company numbers are single strings.
     */
    @Parcelize
    data class Insured(
        val name: String?,
        val gender: Gender?,
        val relationToPh: String?,
        val religion: String?,
        val maritalStatus: String?,
        val identityType: String?,
        val identityNumber: String?,
        val identityCountry: String?,
        val birthdate: LocalDate?,
        val birthPlace: String?,
        val mobilePhoneCountryCode: String?,
        val mobilePhoneLocalNumber: String?,
        val homePhoneNumber: String?,
        val email: String?,
        val age: Int?,
        val homeAddress: Address?,
        val workAddress: Address?,
        val companyName: String?,
        val companyPhoneNumber: String?,
        val industryCode: String?,
        val otherIndustry: String?,
        val jobCategoryCode: String?,
        val otherJobCategory: String?,
        val listFamily: List<Family>?,
        val motherMaidenName: String?,
    ) : Parcelable

    @Parcelize
    data class Medical @JvmOverloads constructor(
        /*
        Kesehatan Tertanggung dan Pemegang Polis
         */
        val health: HashMap<Role, Status>? = null,
        /*
        Berkaitan dengan Cacat Tetap dari Tertanggung dan Pemegang Polis
         */
        val disability: HashMap<Role, Status>? = null,
        /*
        Jenis Aktvitas Tertanggung dan Pemegang Polis
         */
        val accident: HashMap<Role, Status>? = null,
        val highRiskActivity: HashMap<Role, List<Activity>>? = null,
        /*
        Pertanyaan Medical Berkaitan Dengan Operasi
         */
        val hospitalBloodTransfusion: HashMap<Role, Status>? = null,
        val hospitalLaboratoriumTest: HashMap<Role, Status>? = null,
        val hospitalSurgeon: HashMap<Role, Status>? = null,
        val aidsConsultation: HashMap<Role, Status>? = null,
        val aidsSufferer: HashMap<Role, Status>? = null,
        /*
        Perubahan Berat Badan Pada Tertanggung dan Pemegang Polis
         */
        val heightWeight: HashMap<Role, HeightWeight>? = null,
        val weightChange: HashMap<Role, Status>? = null,
        /*
        Pertanyaan Pemegang Polis / Tertanggung Menyangkut Gaya Hidup / Kebiasaan/ Habit
         */
        val habitSmoke: HashMap<Role, Status>? = null,
        val habitDrink: HashMap<Role, Status>? = null,
        val habitSedative: HashMap<Role, Status>? = null,
        val diseaseEnte: HashMap<Role, Status>? = null,
        val diseaseNerve: HashMap<Role, Status>? = null,
        val diseaseRespiratory: HashMap<Role, Status>? = null,
        val diseaseHeart: HashMap<Role, Status>? = null,
        // Saluran Pencernaan
        val diseaseIndigestion: HashMap<Role, Status>? = null,
        // Sistem Hormonal
        val diseaseHormonal: HashMap<Role, Status>? = null,
        // Ginjal, Hati
        val diseaseUrinary: HashMap<Role, Status>? = null,
        val diseaseCancer: HashMap<Role, Status>? = null,
        val diseaseJointDisorder: HashMap<Role, Status>? = null,
        val diseaseOther: HashMap<Role, Status>? = null,
        val geneticalDisease: HashMap<Role, Status>? = null,
        val pregnancy: HashMap<Role, Pregnancy>? = null,
        val femaleHormonalDisease: HashMap<Role, Status>? = null,
        val doctor: HashMap<Role, Doctor>? = null,
        /*
        Pemegang Polis/Tertanggung Apakah Menderita Penyakit Berikut?
         */
        val femaleDiagnoseDiseaseFibrocystic: Status? = null,
        val femaleDiagnoseDiseaseMioma: Status? = null,
        val femaleDiagnoseDiseaseBiopsy: Status? = null,
        val femaleDiagnoseDiseaseLupus: Status? = null,
        val femaleDiagnoseDiseaseFacialInjury: Status? = null,
        val femaleDiagnoseDiseasePregnancyComplication: Status? = null,
        val femaleDiagnoseDiseaseCongenitalChild: Status? = null,
        val femaleDiagnoseDiseasePregnant: Status? = null,
        /*
        Kondisi Medis Tertanggung
         */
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
        /*
        Kesehatan Masa Pengajuan Permintaan
         */
        val waitingPeriod: Status? = null,
        val congenitalDefectsDiseases: Status? = null,
        val prematureBirth: Status? = null
    ) : Parcelable

}
