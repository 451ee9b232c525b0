/*
 * Describes the underwriting detail response of an e-submission so Gson can map it to Kotlin
 * objects. Each top-level JSON key is bound by @SerializedName to one property, which wraps its
 * section in EsubResponseData or EsubResponseDataNoList. The nested data classes give the shape of
 * each entry. Every property is nullable and defaults to null, so a key missing from the JSON
 * leaves that section or field null instead of failing, and readers must null-check at each level.
 * No logic runs here; the types only carry parsed data.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetEsubUWDetailResponse(
    @SerializedName("families")
    val families: EsubResponseData<Family>? = null,
    @SerializedName("applied_insurances")
    val appliedInsurances: EsubResponseData<AppliedInsurance>? = null,
    @SerializedName("rejected_insurances")
    val rejectedInsurances: EsubResponseData<RejectedInsurance>? = null,

    @SerializedName("healthy_statuses")
    val healthyStatuses: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("disability_statuses")
    val disabilityStatuses: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("accident_statuses")
    val accidentStatuses: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("high_risk_activities")
    val highRiskActivities: EsubResponseData<Activity>? = null,

    @SerializedName("hospital_blood_transfusions")
    val hospitalBloodTransfusions: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("hospital_laboratorium_tests")
    val hospitalLaboratoriumTests: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("hospital_surgeons")
    val hospitalSurgeons: EsubResponseData<EsubDetailResponseStatus>? = null,

    @SerializedName("aids_consultations")
    val aidsConsultations: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("aids_sufferers")
    val aidsSufferers: EsubResponseData<EsubDetailResponseStatus>? = null,

    @SerializedName("bmis")
    val bmis: EsubResponseData<BMIS>? = null,

    @SerializedName("weight_changes")
    val weightChanges: EsubResponseData<EsubDetailResponseStatus>? = null,

    @SerializedName("habits")
    val habits: EsubResponseData<Habit>? = null,

    @SerializedName("diagnose_diseases")
    val diagnoseDiseases: EsubResponseData<Disease>? = null,

    @SerializedName("genetical_diseases")
    val geneticalDiseases: EsubResponseData<EsubDetailResponseStatus>? = null,
    @SerializedName("pregnancies")
    val pregnancies: EsubResponseData<Pregnancy>? = null,
    @SerializedName("female_hormonal_diseases")
    val femaleHormonalDiseases: EsubResponseData<EsubDetailResponseStatus>? = null, // female
    @SerializedName("private_doctors")
    val privateDoctors: EsubResponseData<Doctor>? = null,
    @SerializedName("female_diagnose_diseases")
    val femaleDiagnoseDiseases: EsubResponseData<Diagnose>? = null, // female
    @SerializedName("medical_conditions")
    val medicalConditions: EsubResponseData<MedicalCondition>? = null,
    @SerializedName("cancer_brain_disease")
    val cancerBrainDisease: EsubResponseDataNoList<StatusNote>? = null,
    @SerializedName("heavy_smoker")
    val heavySmoker: EsubResponseDataNoList<StatusNote>? = null,
    @SerializedName("waiting_period")
    val waitingPeriod: EsubResponseDataNoList<StatusNote>? = null,
    @SerializedName("congenital_defects_diseases")
    val congenitalDefectsDiseases: EsubResponseDataNoList<StatusNote>? = null,
    @SerializedName("premature_birth")
    val prematureBirth: EsubResponseDataNoList<StatusNote>? = null,
) {
    // Every field is a String, including age, diseaseAge and birthday. Comparing ages or doing
    // date math therefore needs parsing by the caller, and no format or value set is enforced
    // here.
    data class Family(
        @SerializedName("role")
        val role: String? = null,
        @SerializedName("relation")
        val relation: String? = null,
        @SerializedName("condition")
        val condition: String? = null,
        @SerializedName("age")
        val age: String? = null,
        @SerializedName("disease")
        val disease: String? = null,
        @SerializedName("disease_age")
        val diseaseAge: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("gender_code")
        val genderCode: String? = null,
        @SerializedName("birthday")
        val birthday: String? = null
    )
    // checkedStatus is a nullable Boolean, so it has three states: true, false and absent. Test it
    // with == true rather than treating null as false by accident. sumAssured is text, not a
    // number, so any arithmetic on it needs parsing first.
    data class AppliedInsurance(
        @SerializedName("role")
        val role: String? = null,
        @SerializedName("checked_status")
        val checkedStatus: Boolean? = null,
        @SerializedName("insurance_company")
        val insuranceCompany: String? = null,
        @SerializedName("policy_number")
        val policyNumber: String? = null,
        @SerializedName("insurance_type")
        val insuranceType: String? = null,
        @SerializedName("sum_assured")
        val sumAssured: String? = null,
        @SerializedName("note")
        val note: String? = null
    )
    // Shares role, checkedStatus, insuranceCompany and note with AppliedInsurance. In place of
    // policy number, type and sum it carries insuranceDate, status and claimType. Here status is a
    // String, unlike the Boolean status in the other row types.
    data class RejectedInsurance(
        @SerializedName("role")
        val role: String? = null,
        @SerializedName("checked_status")
        val checkedStatus: Boolean? = null,
        @SerializedName("insurance_company")
        val insuranceCompany: String? = null,
        @SerializedName("insurance_date")
        val insuranceDate: String? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("claim_type")
        val claimType: String? = null,
        @SerializedName("note")
        val note: String? = null
    )
    // One row per reported activity, kept as free text with an optional note.
    data class Activity(
        @SerializedName("role")
        val role: String? = null,
        @SerializedName("activity")
        val activity: String? = null,
        @SerializedName("note")
        val note: String? = null
    )
    // Carries only raw height and weight as nullable Ints, with no unit stated and no computed
    // index. Anything derived from them must handle null first.
    data class BMIS(
        @SerializedName("role")
        val role: String? = null,
        @SerializedName("height")
        val height: Int? = null,
        @SerializedName("weight")
        val weight: Int? = null,
        @SerializedName("note")
        val note: String? = null
    )
    // Has the same shape as Disease: role, a nullable Boolean status, a free-text type and a note.
    // Only the type field's JSON key differs.
    data class Habit(
        @SerializedName("role")
        val role: String? = null,
        @SerializedName("status")
        val status: Boolean? = null,
        @SerializedName("habit_type")
        val habitType: String? = null,
        @SerializedName("note")
        val note: String? = null
    )
    // Has the same layout as Habit. diseaseType is bound to the key disease_type.
    data class Disease(
        @SerializedName("role")
        val role: String? = null,
        @SerializedName("status")
        val status: Boolean? = null,
        @SerializedName("disease_type")
        val diseaseType: String? = null,
        @SerializedName("note")
        val note: String? = null
    )
    // month is a nullable Int. Nothing here limits its range or ties it to status being true.
    data class Pregnancy(
        @SerializedName("role")
        val role: String? = null,
        @SerializedName("status")
        val status: Boolean? = null,
        @SerializedName("month")
        val month: Int? = null,
        @SerializedName("note")
        val note: String? = null
    )
    // Uses reason where most row types use note, and adds free-text contact fields.
    data class Doctor(
        @SerializedName("role")
        val role: String? = null,
        @SerializedName("status")
        val status: Boolean? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("phone_number")
        val phoneNumber: String? = null,
        @SerializedName("address")
        val address: String? = null,
        @SerializedName("reason")
        val reason: String? = null
    )
    // Unlike most row types, it has no role field, so its entries cannot be told apart by role.
    data class Diagnose(
        @SerializedName("status")
        val status: Boolean? = null,
        @SerializedName("diagnose_type")
        val diagnoseType: String? = null,
        @SerializedName("note")
        val note: String? = null
    )

    // Holds only a type and a nullable Boolean status, with no role or note. The trailing comma
    // after the last parameter is allowed by Kotlin.
    data class MedicalCondition(
        @SerializedName("condition_type")
        val conditionType: String? = null,
        @SerializedName("status")
        val status: Boolean? = null,
    )

    // This is the single payload type of the five EsubResponseDataNoList sections: a nullable
    // Boolean status and an optional note.
    data class StatusNote(
        @SerializedName("status")
        val status: Boolean? = null,
        @SerializedName("note")
        val note: String? = null
    )
}
