package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubUWMedicalRequest

class ObjectConverterUsecaseImpl : ObjectConverterUsecase {
    /**
     * The request is built with positional arguments at the end, so their order must match the
     * constructor's parameter order. If esub.medical is null, every section that reads it through
     * a safe call is null, while family is always a list, empty when neither person has family
     * entries.
     */
    override fun convert(esub: Esub): UpdateEsubUWMedicalRequest {

        // -----------------------------------------------------------------
        // 1. Families (from policyHolder + Insured)
        // -----------------------------------------------------------------
        val family = mutableListOf<UpdateEsubUWMedicalRequest.FamilyAttribute>()

        // Policy holder relatives are added before the insured's, so in the list the policy
        // holder's entries always come before the insured's.
        esub.policyHolder?.listFamily?.forEach {
            // Numeric age and diseaseAge are sent as strings; a null value stays null rather than
            // becoming text.
            family.add(
                UpdateEsubUWMedicalRequest.FamilyAttribute(
                    individualType = "policy_holder",
                    relation = it.relation,
                    who = it.condition,
                    age = it.age?.toString(),
                    diseaseName = it.disease,
                    diseaseAge = it.diseaseAge?.toString(),
                    name = it.name,
                    gender = when(it.gender) {
                        // Only MALE and FEMALE map to a string; any other value, including null,
                        // sends gender as null.
                        Gender.MALE -> "male"
                        Gender.FEMALE -> "female"
                        else -> null
                    },
                    dateOfBirth = it.birthdate?.toString("yyyy-MM-dd")
                )
            )
        }
        // These entries are tagged "insured" so the receiver can tell them apart from the policy
        // holder's entries in the shared family list.
        esub.insured?.listFamily?.forEach {
            family.add(
                UpdateEsubUWMedicalRequest.FamilyAttribute(
                    individualType = "insured",
                    relation = it.relation,
                    who = it.condition,
                    age = it.age?.toString(),
                    diseaseName = it.disease,
                    diseaseAge = it.diseaseAge?.toString(),
                    name = it.name,
                    gender = when(it.gender) {
                        // This mapping must stay in step with the policy holder block above, or
                        // the two lists would encode gender differently.
                        Gender.MALE -> "male"
                        Gender.FEMALE -> "female"
                        else -> null
                    },
                    dateOfBirth = it.birthdate?.toString("yyyy-MM-dd")
                )
            )
        }

        // -----------------------------------------------------------------
        // 2. Health, disability and accident
        // -----------------------------------------------------------------
        val health = toMedicalConditionStatuses(esub.medical?.health)
        val disability = toMedicalConditionStatuses(esub.medical?.disability)
        val accident = toMedicalConditionStatuses(esub.medical?.accident)

        // -----------------------------------------------------------------
        // 3. Activities
        // -----------------------------------------------------------------
        // Stays null unless the map has at least one entry
        var activities: ArrayList<UpdateEsubUWMedicalRequest.Activity>? = null
        // toSortedMap orders the roles by their natural key order, so the entries come out in the
        // same order whatever map implementation was supplied.
        esub.medical?.highRiskActivity?.toSortedMap()?.forEach { (role, act) ->
            val list = activities ?: ArrayList<UpdateEsubUWMedicalRequest.Activity>().also { activities = it }
            // The role string is computed once per role and shared by all of that role's
            // activities.
            val roleStr = roleToString(role)
            // A null activity list for a role adds no entries, but the role has already made
            // activities non-null.
            act?.forEach { a ->
                list.add(
                    UpdateEsubUWMedicalRequest.Activity(
                        who = roleStr,
                        activityName = a.activity,
                        frequency = a.note
                    )
                )
            }
        }

        // -----------------------------------------------------------------
        // 4. Hospital Check
        // -----------------------------------------------------------------
        val hospitalBloodTransfusion = toMedicalConditionStatuses(esub.medical?.hospitalBloodTransfusion)
        val hospitalLaboratoriumTest = toMedicalConditionStatuses(esub.medical?.hospitalLaboratoriumTest)
        val hospitalSurgeon = toMedicalConditionStatuses(esub.medical?.hospitalSurgeon)
        val aidsConsultation = toMedicalConditionStatuses(esub.medical?.aidsConsultation)
        val aidsSufferer = toMedicalConditionStatuses(esub.medical?.aidsSufferer)

        // -----------------------------------------------------------------
        // 5. BMIs
        // -----------------------------------------------------------------
        val bmi = esub.medical?.heightWeight
            ?.toSortedMap()
            ?.map { (role, hw) ->
                UpdateEsubUWMedicalRequest.BMIS(
                    who = roleToString(role),
                    height = hw?.height,
                    weight = hw?.weight,
                    bmi = null
                )
            }

        // -----------------------------------------------------------------
        // Weight changes
        // -----------------------------------------------------------------
        val weightChange = toMedicalConditionStatuses(esub.medical?.weightChange)

        // -----------------------------------------------------------------
        // 6. Habits
        // -----------------------------------------------------------------
        // Stays null unless one of the habit maps has an entry
        var habits: ArrayList<UpdateEsubUWMedicalRequest.Habit>? = null
        // All three habit maps append to one list. Smoke entries come first, then drink, then
        // sedative, each sorted by role. A role mapped to null still adds a Habit with only who
        // and type filled.
        esub.medical?.habitSmoke?.toSortedMap()?.forEach { (role, hv) ->
            val list = habits ?: ArrayList<UpdateEsubUWMedicalRequest.Habit>().also { habits = it }
            // For every habit type, status goes into drinkingRate and note goes into frequency.
            val roleStr = roleToString(role)
            list.add(
                UpdateEsubUWMedicalRequest.Habit(
                    who = roleStr,
                    drinkingRate = hv?.status,
                    type = "smoker",
                    frequency = hv?.note
                )
            )
        }
        // This reuses the list made by the smoke block if there is one, so drink entries never
        // replace earlier ones.
        esub.medical?.habitDrink?.toSortedMap()?.forEach { (role, hv) ->
            val list = habits ?: ArrayList<UpdateEsubUWMedicalRequest.Habit>().also { habits = it }
            // Drink entries follow every smoke entry, even when they share a role with one.
            val roleStr = roleToString(role)
            list.add(
                UpdateEsubUWMedicalRequest.Habit(
                    who = roleStr,
                    drinkingRate = hv?.status,
                    type = "drinker",
                    frequency = hv?.note
                )
            )
        }
        // habits stays null only when all three habit maps are null or empty.
        esub.medical?.habitSedative?.toSortedMap()?.forEach { (role, hv) ->
            val list = habits ?: ArrayList<UpdateEsubUWMedicalRequest.Habit>().also { habits = it }
            // Sedative entries are appended after all smoke and drink entries.
            val roleStr = roleToString(role)
            list.add(
                UpdateEsubUWMedicalRequest.Habit(
                    who = roleStr,
                    drinkingRate = hv?.status,
                    type = "sedative",
                    frequency = hv?.note
                )
            )
        }

        // -----------------------------------------------------------------
        // 7. Diseases
        // -----------------------------------------------------------------
        // Stays null unless one of the disease maps has an entry
        var diseases: ArrayList<UpdateEsubUWMedicalRequest.Disease>? = null
        // All ten disease maps append to one list in a fixed order, from ente through other, each
        // sorted by role. A role mapped to null still adds a Disease with a null typeOfDisease and
        // note.
        esub.medical?.diseaseEnte?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = roleToString(role)
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    who = roleStr,
                    typeOfDisease = de?.status,
                    disease = "ente",
                    note = de?.note
                )
            )
        }
        // This reuses the list started by any earlier disease block, so the order across disease
        // kinds follows the block order.
        esub.medical?.diseaseNerve?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = roleToString(role)
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    who = roleStr,
                    typeOfDisease = de?.status,
                    disease = "nerve",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseRespiratory?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = roleToString(role)
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    who = roleStr,
                    typeOfDisease = de?.status,
                    disease = "respiratory",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseHeart?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = roleToString(role)
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    who = roleStr,
                    typeOfDisease = de?.status,
                    disease = "heart",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseIndigestion?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = roleToString(role)
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    who = roleStr,
                    typeOfDisease = de?.status,
                    disease = "indigestion",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseHormonal?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = roleToString(role)
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    who = roleStr,
                    typeOfDisease = de?.status,
                    disease = "hormonal",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseUrinary?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = roleToString(role)
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    who = roleStr,
                    typeOfDisease = de?.status,
                    disease = "urinary",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseCancer?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = roleToString(role)
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    who = roleStr,
                    typeOfDisease = de?.status,
                    disease = "cancer",
                    note = de?.note
                )
            )
        }
        esub.medical?.diseaseJointDisorder?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = roleToString(role)
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    who = roleStr,
                    typeOfDisease = de?.status,
                    disease = "joint_disorder",
                    note = de?.note
                )
            )
        }
        // The "other" block runs last, so its entries always end the list.
        esub.medical?.diseaseOther?.toSortedMap()?.forEach { (role, de) ->
            val list = diseases ?: ArrayList<UpdateEsubUWMedicalRequest.Disease>().also { diseases = it }
            val roleStr = roleToString(role)
            list.add(
                UpdateEsubUWMedicalRequest.Disease(
                    who = roleStr,
                    typeOfDisease = de?.status,
                    disease = "other",
                    note = de?.note
                )
            )
        }

        // -----------------------------------------------------------------
        // 8. Genetics / Disease Genetical
        // -----------------------------------------------------------------
        val geneticalDisease = toMedicalConditionStatuses(esub.medical?.geneticalDisease)

        // -----------------------------------------------------------------
        // 9. Pregnancies
        // -----------------------------------------------------------------

        val pregnancy = esub.medical?.pregnancy
            ?.toSortedMap()
            ?.map { (role, p) ->
                UpdateEsubUWMedicalRequest.Pregnancy(
                    who = roleToString(role),
                    status = p?.status,
                    durationMonth = p?.month,
                    frequency = p?.note
                )
            }

        // -----------------------------------------------------------------
        // 10. Female hormonal
        // -----------------------------------------------------------------
        val femaleHormonalDisease = toMedicalConditionStatuses(esub.medical?.femaleHormonalDisease)

        // -----------------------------------------------------------------
        // 11. Doctors
        // -----------------------------------------------------------------
        val doctors = esub.medical?.doctor
            ?.toSortedMap()
            ?.map { (role, d) ->
                UpdateEsubUWMedicalRequest.Doctor(
                    who = roleToString(role),
                    hasDoctor = d?.status,
                    doctorName = d?.name,
                    doctorPhoneNumber = d?.phoneNumber,
                    doctorAddress = d?.address,
                    doctorFrequency = d?.reason
                )
            }

        // -----------------------------------------------------------------
        // 12. Female diagnoses (null when none is set)
        // -----------------------------------------------------------------
        val diagnoses = listOfNotNull(
            esub.medical?.femaleDiagnoseDiseaseFibrocystic?.let {
                // listOfNotNull drops unset diagnoses and keeps the remaining ones in this fixed
                // order. ifEmpty turns the result into null when all eight are unset.
                UpdateEsubUWMedicalRequest.Diagnose(diagnosed = it.status, disease = "fibrocystic", note = it.note)
            },
            esub.medical?.femaleDiagnoseDiseaseMioma?.let {
                UpdateEsubUWMedicalRequest.Diagnose(diagnosed = it.status, disease = "mioma", note = it.note)
            },
            esub.medical?.femaleDiagnoseDiseaseBiopsy?.let {
                UpdateEsubUWMedicalRequest.Diagnose(diagnosed = it.status, disease = "biopsy", note = it.note)
            },
            esub.medical?.femaleDiagnoseDiseaseLupus?.let {
                UpdateEsubUWMedicalRequest.Diagnose(diagnosed = it.status, disease = "lupus", note = it.note)
            },
            esub.medical?.femaleDiagnoseDiseaseFacialInjury?.let {
                UpdateEsubUWMedicalRequest.Diagnose(diagnosed = it.status, disease = "facial_injury", note = it.note)
            },
            esub.medical?.femaleDiagnoseDiseasePregnancyComplication?.let {
                UpdateEsubUWMedicalRequest.Diagnose(diagnosed = it.status, disease = "pregnancy_complication", note = it.note)
            },
            esub.medical?.femaleDiagnoseDiseaseCongenitalChild?.let {
                // Each diagnose is added only when its field is set; its status becomes diagnosed
                // and its note is copied.
                UpdateEsubUWMedicalRequest.Diagnose(diagnosed = it.status, disease = "congenital_child", note = it.note)
            },
            esub.medical?.femaleDiagnoseDiseasePregnant?.let {
                UpdateEsubUWMedicalRequest.Diagnose(diagnosed = it.status, disease = "pregnant", note = it.note)
            }
        ).ifEmpty { null }

        // -----------------------------------------------------------------
        // 13. Medical conditions
        // -----------------------------------------------------------------
        val medicalConditionsFlags = listOfNotNull(
            esub.medical?.medicalConditionCancer?.let {
                // Unlike diagnoses, this list stays empty rather than becoming null when no
                // condition is set.
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "cancer")
            },
            esub.medical?.medicalConditionContinuousPain?.let {
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "continuous_pain")
            },
            esub.medical?.medicalConditionFatigue?.let {
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "fatigue")
            },
            esub.medical?.medicalConditionAbnormalBleeding?.let {
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "abnormal_bleeding")
            },
            esub.medical?.medicalConditionContinuousCough?.let {
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "continuous_cough")
            },
            esub.medical?.medicalConditionRespiratoryFailure?.let {
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "respiratory_failure")
            },
            esub.medical?.medicalConditionAbnormalWalking?.let {
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "abnormal_walking")
            },
            esub.medical?.medicalConditionAmnesia?.let {
                UpdateEsubUWMedicalRequest.MedicalCondition(it.status, "amnesia")
            }
        )

        // Each StatusNote is null when its source field is null; otherwise it carries only status
        // and note.
        val cancerBrainDisease = esub.medical?.cancerBrainDisease?.let {
            UpdateEsubUWMedicalRequest.StatusNote(it.status, it.note)
        }
        val heavySmoker = esub.medical?.heavySmoker?.let {
            UpdateEsubUWMedicalRequest.StatusNote(it.status, it.note)
        }
        val waitingPeriod = esub.medical?.waitingPeriod?.let {
            UpdateEsubUWMedicalRequest.StatusNote(it.status, it.note)
        }
        val congenitalDefectsDiseases = esub.medical?.congenitalDefectsDiseases?.let {
            UpdateEsubUWMedicalRequest.StatusNote(it.status, it.note)
        }
        val prematureBirth = esub.medical?.prematureBirth?.let {
            UpdateEsubUWMedicalRequest.StatusNote(it.status, it.note)
        }

        // -----------------------------------------------------------------
        // Build final request
        // -----------------------------------------------------------------
        return UpdateEsubUWMedicalRequest(
            family,
            health,
            disability,
            accident,
            activities,
            hospitalBloodTransfusion,
            hospitalLaboratoriumTest,
            hospitalSurgeon,
            aidsConsultation,
            aidsSufferer,
            bmi,
            weightChange,
            habits,
            diseases,
            geneticalDisease,
            pregnancy,
            femaleHormonalDisease,
            doctors,
            diagnoses,
            medicalConditionsFlags,
            cancerBrainDisease,
            heavySmoker,
            waitingPeriod,
            congenitalDefectsDiseases,
            prematureBirth,
        )
    }
}
