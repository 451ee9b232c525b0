/*
 * Models a JSON request body as a set of optional sections, each of which Gson writes under the
 * snake_case key given in its SerializedName annotation. Twenty sections are lists of small nested
 * records, and the last five are single StatusNote objects instead. Every property, outer and
 * nested, is nullable and defaults to null, so a caller can build an instance that names only the
 * sections it fills in. Under Gson's default settings null properties are skipped on output, so
 * untouched sections are left out of the body rather than sent as null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * The section decides the record shape: eleven list sections share Status, and the other nine list
 * sections each use their own record type. A list may be empty or hold several records, and
 * nothing here rejects two records with the same role.
 */
data class UpdateEsubUWMedicalRequest(

    @SerializedName("families_attributes")
    val familiesAttributes: List<FamilyAttribute>? = null,

    @SerializedName("healthy_statuses_attributes")
    val healthyStatusesAttributes: List<Status>? = null,

    @SerializedName("disability_statuses_attributes")
    val disabilityStatusesAttributes: List<Status>? = null,

    @SerializedName("accident_statuses_attributes")
    val accidentStatusesAttributes: List<Status>? = null,

    @SerializedName("high_risk_activities_attributes")
    val highRiskActivitiesAttributes: List<Activity>? = null,

    @SerializedName("hospital_blood_transfusions_attributes")
    val hospitalBloodTransfusionsAttributes: List<Status>? = null,

    @SerializedName("hospital_laboratorium_tests_attributes")
    val hospitalLaboratoriumTestsAttributes: List<Status>? = null,

    @SerializedName("hospital_surgeons_attributes")
    val hospitalSurgeonsAttributes: List<Status>? = null,

    @SerializedName("aids_consultations_attributes")
    val aidsConsultationsAttributes: List<Status>? = null,

    @SerializedName("aids_sufferers_attributes")
    val aidsSufferersAttributes: List<Status>? = null,

    @SerializedName("bmis_attributes")
    val bmisAttributes: List<BMIS>? = null,

    @SerializedName("weight_changes_attributes")
    val weightChangesAttributes: List<Status>? = null,

    @SerializedName("habits_attributes")
    val habitsAttributes: List<Habit>? = null,

    @SerializedName("diagnose_diseases_attributes")
    val diagnoseDiseasesAttributes: List<Disease>? = null,

    @SerializedName("genetical_diseases_attributes")
    val geneticalDiseasesAttributes: List<Status>? = null,

    @SerializedName("pregnancies_attributes")
    val pregnanciesAttributes: List<Pregnancy>? = null,

    @SerializedName("female_hormonal_diseases_attributes")
    val femaleHormonalDiseasesAttributes: List<Status>? = null,

    @SerializedName("private_doctors_attributes")
    val privateDoctorsAttributes: List<Doctor>? = null,

    @SerializedName("female_diagnose_diseases_attributes")
    val femaleDiagnoseDiseasesAttributes: List<Diagnose>? = null,

    @SerializedName("medical_conditions_attributes")
    val medicalConditionsAttributes: List<MedicalCondition>? = null,

    @SerializedName("cancer_brain_disease_attributes")
    val cancerBrainDiseaseAttributes: StatusNote? = null,

    @SerializedName("heavy_smoker_attributes")
    val heavySmokerAttributes: StatusNote? = null,

    @SerializedName("waiting_period_attributes")
    val waitingPeriodAttributes: StatusNote? = null,

    @SerializedName("congenital_defects_diseases_attributes")
    val congenitalDefectsDiseasesAttributes: StatusNote? = null,

    @SerializedName("premature_birth_attributes")
    val prematureBirthAttributes: StatusNote? = null
) {

    // Every field is a String, age, disease_age and birthday included, so any date or number
    // format is up to whoever fills it in; nothing here parses or checks it.
    data class FamilyAttribute(
        @SerializedName("role") val role: String? = null,
        @SerializedName("relation") val relation: String? = null,
        @SerializedName("condition") val condition: String? = null,
        @SerializedName("age") val age: String? = null,
        @SerializedName("disease") val disease: String? = null,
        @SerializedName("disease_age") val diseaseAge: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("gender_code") val genderCode: String? = null,
        @SerializedName("birthday") val birthday: String? = null,
    )

    // Shared by eleven list sections, with role kept as an unconstrained String. A null status is
    // not the same as false: with default Gson settings a null is omitted, while false is sent.
    data class Status(
        @SerializedName("role") val role: String? = null,
        @SerializedName("status") val status: Boolean? = null,
        @SerializedName("note") val note: String? = null,
    )

    // Has no status flag, so only role, the activity text and note are sent.
    data class Activity(
        @SerializedName("role") val role: String? = null,
        @SerializedName("activity") val activity: String? = null,
        @SerializedName("note") val note: String? = null,
    )

    // height and weight are whole numbers, so a fractional reading must be rounded before it is
    // set, and this type does not fix any units.
    data class BMIS(
        @SerializedName("role") val role: String? = null,
        @SerializedName("height") val height: Int? = null,
        @SerializedName("weight") val weight: Int? = null,
        @SerializedName("note") val note: String? = null,
    )

    // Has the Status shape plus a habit_type string, so one list can hold answers for several
    // habit types.
    data class Habit(
        @SerializedName("role") val role: String? = null,
        @SerializedName("status") val status: Boolean? = null,
        @SerializedName("habit_type") val habitType: String? = null,
        @SerializedName("note") val note: String? = null,
    )

    // Has the Status shape plus a disease_type string, so one list can hold one entry per disease
    // type.
    data class Disease(
        @SerializedName("role") val role: String? = null,
        @SerializedName("status") val status: Boolean? = null,
        @SerializedName("disease_type") val diseaseType: String? = null,
        @SerializedName("note") val note: String? = null,
    )

    // month is an Int with no range check, so any value, including zero or a negative, passes
    // through as given.
    data class Pregnancy(
        @SerializedName("role") val role: String? = null,
        @SerializedName("status") val status: Boolean? = null,
        @SerializedName("month") val month: Int? = null,
        @SerializedName("note") val note: String? = null,
    )

    // Besides status and role, holds name, phone_number, address and reason as free-text strings
    // that are sent exactly as set.
    data class Doctor(
        @SerializedName("role") val role: String? = null,
        @SerializedName("status") val status: Boolean? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("phone_number") val phoneNumber: String? = null,
        @SerializedName("address") val address: String? = null,
        @SerializedName("reason") val reason: String? = null,
    )

    // Unlike most of the list records, has no role field, so entries in this list carry no role.
    data class Diagnose(
        @SerializedName("status") val status: Boolean? = null,
        @SerializedName("diagnose_type") val diagnoseType: String? = null,
        @SerializedName("note") val note: String? = null,
    )

    // The smallest list record, with no role and no note, only a flag paired with its
    // condition_type.
    data class MedicalCondition(
        @SerializedName("status") val status: Boolean? = null,
        @SerializedName("condition_type") val conditionType: String? = null,
    )

    // Used by the five single-object sections, and since those properties are not lists, each of
    // them carries at most one answer.
    data class StatusNote(
        @SerializedName("status") val status: Boolean? = null,
        @SerializedName("note") val note: String? = null,
    )
}
