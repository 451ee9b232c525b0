package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.AssetType
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.server.contract.GetEsubAgentReportDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubUWDetailResponse
import com.welvotix.sequispro.android.core.server.contract.ResponseAssetList
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import org.joda.time.LocalDate

/**
 * This maps server response contracts into the Esub entity. Unknown codes and unparseable values
 * become null fields; they never throw out of this mapping.
 */
class ObjectConverterUsecaseImpl : ObjectConverterUsecase {
    // Converts an e-submission response, with its detail, underwriting and agent report parts, into an Esub.
    override fun toEsub(
        esub: GetEsubDetailResponse,
        policyHolderNumber: Int?,
        insuredNumber: Int?,
        payerNumber: Int?,
        plan: SIPlanResponse?,
        simFiles: List<*>?,
        siDetail: SIDetailResponse?,
        siFiles: List<*>?,
        uwData: GetEsubUWDetailResponse?,
        srData: GetEsubAgentReportDetailResponse?,
        assets: ResponseAssetList?,
        specialRequest: List<*>?
    ): Esub {
        // Every party and bank lookup is null-safe. A missing section at any depth gives null
        // here, and the matching Esub fields then come out null instead of throwing.
        val responseDataPolicyHolder = esub.policyHolder?.data
        val responseDataInsured = esub.lifeInsured?.data
        val responseDataPayer = esub.payer?.data
        val responseDataPolicyHolderBank = esub.policyHolderBank?.data?.attributes
        val responseDataPayerBank = esub.payerBank?.data?.attributes

        // Only the first address whose type is exactly "home" is used, so later duplicates are
        // ignored. If none matches, the address stays null and toEsubAddress is never called.
        val responseAttributeHome =
            esub.policyHolder?.data?.attributes?.spajCustomerAddresses?.data
                ?.firstOrNull { it.attributes?.addressType == "home" }?.attributes
        val insuredAddressHome =
            esub.lifeInsured?.data?.attributes?.spajCustomerAddresses?.data
                ?.firstOrNull { it.attributes?.addressType == "home" }?.attributes
        val payerAddressHome =
            esub.payer?.data?.attributes?.spajCustomerAddresses?.data
                ?.firstOrNull { it.attributes?.addressType == "home" }?.attributes
        // The company address follows the same rule as the home address: the first "company" entry
        // wins and a missing one leaves the field null.
        val responseAttributeCompany =
            esub.policyHolder?.data?.attributes?.spajCustomerAddresses?.data
                ?.firstOrNull { it.attributes?.addressType == "company" }?.attributes
        // Only the policy holder has an "other" address; the insured and the payer map home and
        // company only.
        val responseAttributeOtherAddress =
            esub.policyHolder?.data?.attributes?.spajCustomerAddresses?.data
                ?.firstOrNull { it.attributes?.addressType == "other" }?.attributes
        val insuredCompanyAddress =
            esub.lifeInsured?.data?.attributes?.spajCustomerAddresses?.data
                ?.firstOrNull { it.attributes?.addressType == "company" }?.attributes
        val payerCompanyAddress =
            esub.payer?.data?.attributes?.spajCustomerAddresses?.data
                ?.firstOrNull { it.attributes?.addressType == "company" }?.attributes

        // This match is exact and case-sensitive: "IDR" and "USD" map, while "idr" or any other
        // code yields null rather than an error.
        val currency = when (siDetail?.currency) {
            "IDR" -> Currency.IDR
            "USD" -> Currency.USD
            else -> null
        }

        // Product type codes must be lowercase "ul" or "tl"; anything else, including uppercase,
        // leaves productType null.
        val productType = when (esub.productType) {
            "ul" -> ProductType.UNIT_LINK
            "tl" -> ProductType.TRADITIONAL
            else -> null
        }
        // When the response has no beneficiaries section this stays null, and Esub.beneficiaries
        // is then null rather than an empty list.
        val beneficiaryList = esub.beneficiaries?.data
        // Family entries for the policy holder and the insured share this one list and are split
        // by role. Only "policy_holder" and "insured" are read, so entries with any other role are
        // dropped.
        val healthInfoList = uwData?.families?.data


        // Lists taken from the response stay null when their source is absent. They are only empty
        // when the source is present and nothing passes the filter.
        return Esub(
            applyNumberMaster = esub.applyNumber,
            policyCode = esub.policyCode,
            submissionStatus = esub.submissionStatus,
            productName = esub.productName,
            siNumber = esub.siNumber,
            internalId = esub.internalId,
            currency = currency,
            productType = productType,
            detailProduct = plan,
            policyHolder = Esub.PolicyHolder(
                customerIndex = policyHolderNumber,
                name = responseDataPolicyHolder?.attributes?.name,
                gender = when (responseDataPolicyHolder?.attributes?.genderCode) {
                    "male" -> Gender.MALE
                    "female" -> Gender.FEMALE
                    else -> null
                },
                religion = responseDataPolicyHolder?.attributes?.religionCode,
                maritalStatus = responseDataPolicyHolder?.attributes?.marriageStatusCode,
                certiType = responseDataPolicyHolder?.attributes?.certiTypeCode,
                certiNo = responseDataPolicyHolder?.attributes?.certiCode,
                nationality = responseDataPolicyHolder?.attributes?.nationalityCode,
                birthDate = try {
                    // Joda's LocalDate.parse reads ISO text such as "1990-05-17". Catching
                    // Exception covers both a missing and a malformed birthday, so a bad date
                    // leaves birthDate null instead of aborting the whole conversion.
                    LocalDate.parse(responseDataPolicyHolder?.attributes?.birthday)
                } catch (e: Exception) {
                    null
                },
                birthPlace = responseDataPolicyHolder?.attributes?.placeOfBirth,
                countryCode1 = responseDataPolicyHolder?.attributes?.mobileCountryCode,
                phone1 = responseDataPolicyHolder?.attributes?.mobileLocalNumber,
                countryCode2 = responseDataPolicyHolder?.attributes?.mobileWaCountryCode,
                phone2 = responseDataPolicyHolder?.attributes?.mobileWaLocalNumber,
                homeTelephone = responseDataPolicyHolder?.attributes?.homeTel,
                emailAddress = responseDataPolicyHolder?.attributes?.email,
                homeAddress = responseAttributeHome?.let { toEsubAddress(it) },
                companyAddress = responseAttributeCompany?.let { toEsubAddress(it) },
                otherAddress = responseAttributeOtherAddress?.let { toEsubAddress(it) },
                companyName = responseDataPolicyHolder?.attributes?.companyName,
                companyPhone = responseDataPolicyHolder?.attributes?.officeTel,
                incomeSource = responseDataPolicyHolder?.attributes?.incomeSourceCode,
                annualIncome = responseDataPolicyHolder?.attributes?.annualIncomeComment,
                industry = responseDataPolicyHolder?.attributes?.industryIdCode,
                industryOther = responseDataPolicyHolder?.attributes?.otherIndustry,
                job = responseDataPolicyHolder?.attributes?.jobCategoryIdCode,
                jobOther = responseDataPolicyHolder?.attributes?.otherJobCategory,
                incomeSourceMore = responseDataPolicyHolder?.attributes?.incomeCode,
                incomeSourceMoreOther = responseDataPolicyHolder?.attributes?.otherIncomeSource,
                incomeSourceMoreOtherNote = responseDataPolicyHolder?.attributes?.otherIncomeCode,
                tin = responseDataPolicyHolder?.attributes?.tinNo1,
                legalityCountry = responseDataPolicyHolder?.attributes?.tinCountryCode2,
                legalityNo = responseDataPolicyHolder?.attributes?.tinNo2,
                bank = responseDataPolicyHolderBank?.let {
                    // The bank currency is lowercased before matching, so "USD", "Usd" and "usd"
                    // all map to Currency.USD. The SI detail currency above is matched
                    // case-sensitively, so the two fields can disagree for the same input.
                    Esub.Bank(
                        currency = when (it.currency?.lowercase()) {
                            "usd" -> Currency.USD
                            "idr" -> Currency.IDR
                            else -> null
                        },
                        bankCode = it.bankCode,
                        bankName = it.bankName,
                        accountName = it.accountName,
                        accountNumber = it.accountNumber,
                        bankBranch = it.bankBranch,
                        bankCity = it.bankCity
                    )
                },
                correspondenceAddressIndicator = responseDataPolicyHolder?.attributes?.correspondenceAddressIndicator,
                insurancePurpose = esub.insurancePurpose,
                insurancePurposeOther = esub.insurancePurposeNote,
                otherFamilies = healthInfoList?.filter { it.attributes?.role == "policy_holder" }
                    ?.map {
                        // age and diseaseAge are kept only when they parse as plain integers. For
                        // example, "45" gives 45, and "45 years" or "" gives null.
                        Esub.Family(
                            relation = it.attributes?.relation,
                            name = it.attributes?.name,
                            gender = when (it.attributes?.genderCode) {
                                "male" -> Gender.MALE
                                "female" -> Gender.FEMALE
                                else -> null
                            },
                            birthDate = try {
                                // A bad family birthday nulls only that member's birthDate; the
                                // other fields of the entry are still filled.
                                LocalDate.parse(it.attributes?.birthday)
                            } catch (e: Exception) {
                                null
                            },
                            age = it.attributes?.age?.toIntOrNull(),
                            condition = it.attributes?.condition,
                            disease = it.attributes?.disease,
                            diseasePeriod = it.attributes?.diseaseAge?.toIntOrNull()
                        )
                    },
                motherMaidenName = responseDataPolicyHolder?.attributes?.motherMaidenName
            ),
            insured = Esub.Insured(
                name = responseDataInsured?.attributes?.name,
                gender = when (responseDataInsured?.attributes?.genderCode) {
                    "male" -> Gender.MALE
                    "female" -> Gender.FEMALE
                    else -> null
                },
                relationWithSi = responseDataInsured?.attributes?.relationToPhCode,
                religion = responseDataInsured?.attributes?.religionCode,
                maritalStatus = responseDataInsured?.attributes?.marriageStatusCode,
                certiType = responseDataInsured?.attributes?.certiTypeCode,
                certiNo = responseDataInsured?.attributes?.certiCode,
                nationality = responseDataInsured?.attributes?.nationalityCode,
                birthDate = try {
                    // The insured birthday uses the same ISO parse with a null fallback as the
                    // policy holder.
                    LocalDate.parse(responseDataInsured?.attributes?.birthday)
                } catch (e: Exception) {
                    null
                },
                birthPlace = responseDataInsured?.attributes?.placeOfBirth,
                countryCode1 = responseDataInsured?.attributes?.mobileCountryCode,
                phone1 = responseDataInsured?.attributes?.mobileLocalNumber,
                homeTelephone = responseDataInsured?.attributes?.homeTel,
                emailAddress = responseDataInsured?.attributes?.email,
                insuredCustomerIndex = insuredNumber,
                homeAddress = insuredAddressHome?.let { toEsubAddress(it) },
                companyAddress = insuredCompanyAddress?.let { toEsubAddress(it) },
                companyName = responseDataInsured?.attributes?.companyName,
                companyPhone = responseDataInsured?.attributes?.officeTel,
                industry = responseDataInsured?.attributes?.industryIdCode,
                industryOther = responseDataInsured?.attributes?.otherIndustry,
                job = responseDataInsured?.attributes?.jobCategoryIdCode,
                jobOther = responseDataInsured?.attributes?.otherJobCategory,
                otherFamilies = healthInfoList?.filter { it.attributes?.role == "insured" }
                    ?.map {
                        Esub.Family(
                            relation = it.attributes?.relation,
                            name = it.attributes?.name,
                            gender = when (it.attributes?.genderCode) {
                                "male" -> Gender.MALE
                                "female" -> Gender.FEMALE
                                else -> null
                            },
                            birthDate = try {
                                // This behaves like the policy holder's family entries: an
                                // unparseable birthday nulls only this field.
                                LocalDate.parse(it.attributes?.birthday)
                            } catch (e: Exception) {
                                null
                            },
                            age = it.attributes?.age?.toIntOrNull(),
                            condition = it.attributes?.condition,
                            disease = it.attributes?.disease,
                            diseasePeriod = it.attributes?.diseaseAge?.toIntOrNull()
                        )
                    },
                motherMaidenName = responseDataInsured?.attributes?.motherMaidenName
            ),
            payer = Esub.Payer(
                name = responseDataPayer?.attributes?.name,
                gender = when (responseDataPayer?.attributes?.genderCode) {
                    "male" -> Gender.MALE
                    "female" -> Gender.FEMALE
                    else -> null
                },
                relationWithSi = responseDataPayer?.attributes?.relationToPhCode,
                religion = responseDataPayer?.attributes?.religionCode,
                maritalStatus = responseDataPayer?.attributes?.marriageStatusCode,
                certiType = responseDataPayer?.attributes?.certiTypeCode,
                certiNo = responseDataPayer?.attributes?.certiCode,
                nationality = responseDataPayer?.attributes?.nationalityCode,
                birthDate = try {
                    // The payer birthday uses the same ISO parse with a null fallback as the
                    // policy holder.
                    LocalDate.parse(responseDataPayer?.attributes?.birthday)
                } catch (e: Exception) {
                    null
                },
                birthPlace = responseDataPayer?.attributes?.placeOfBirth,
                countryCode1 = responseDataPayer?.attributes?.mobileCountryCode,
                phone1 = responseDataPayer?.attributes?.mobileLocalNumber,
                countryCode2 = responseDataPayer?.attributes?.mobileWaCountryCode,
                phone2 = responseDataPayer?.attributes?.mobileWaLocalNumber,
                homeTelephone = responseDataPayer?.attributes?.homeTel,
                emailAddress = responseDataPayer?.attributes?.email,
                customerIndex = payerNumber,
                homeAddress = payerAddressHome?.let { toEsubAddress(it) },
                companyAddress = payerCompanyAddress?.let { toEsubAddress(it) },
                companyName = responseDataPayer?.attributes?.companyName,
                companyPhone = responseDataPayer?.attributes?.officeTel,
                incomeSource = responseDataPayer?.attributes?.incomeSourceCode,
                annualIncome = responseDataPayer?.attributes?.annualIncomeComment,
                industry = responseDataPayer?.attributes?.industryIdCode,
                industryOther = responseDataPayer?.attributes?.otherIndustry,
                job = responseDataPayer?.attributes?.jobCategoryIdCode,
                jobOther = responseDataPayer?.attributes?.otherJobCategory,
                incomeSourceMore = responseDataPayer?.attributes?.incomeCode,
                incomeSourceMoreOther = responseDataPayer?.attributes?.otherIncomeSource,
                incomeSourceMoreOtherNote = responseDataPayer?.attributes?.otherIncomeCode,
                tin = responseDataPayer?.attributes?.tinNo1,
                legalityCountry = responseDataPayer?.attributes?.tinCountryCode2,
                legalityNo = responseDataPayer?.attributes?.tinNo2,
                bank = responseDataPayerBank?.let {
                    // The payer bank uses the same case-insensitive currency mapping as the policy
                    // holder bank.
                    Esub.Bank(
                        currency = when (it.currency?.lowercase()) {
                            "usd" -> Currency.USD
                            "idr" -> Currency.IDR
                            else -> null
                        },
                        bankCode = it.bankCode,
                        bankName = it.bankName,
                        accountName = it.accountName,
                        accountNumber = it.accountNumber,
                        bankBranch = it.bankBranch,
                        bankCity = it.bankCity
                    )
                },
                paymentPlaynextID = esub.paymentPayNextCode,
                paymentAccountName = esub.paymentAccountName,
                paymentBankCode = esub.paymentBankCodeCode,
                paymentAccountNumber = when (esub.paymentPayNextCode) {
                    "paynext_cc" -> esub.paymentCreditCardNo
                    "paynext_debit" -> esub.paymentBankAccount
                    else -> null
                },
                paymentBankCard = esub.paymentCreditCardType,
                paymentCardExpiredDate = esub.paymentExpiryDate?.let {
                    try {
                        // The expiry date must be a full ISO date; a month/year form like "12/27"
                        // fails to parse and ends up null. A null paymentExpiryDate never reaches
                        // the parser because of the let.
                        LocalDate.parse(it)
                    } catch (e: Exception) {
                        null
                    }
                },
                paymentBankName = esub.paymentBankNameOther,
                paymentAdvancePremi = esub.advancePremium,
                paymentNoteForPay = esub.paymentMoneyId,
                motherMaidenName = responseDataPayer?.attributes?.motherMaidenName
            ),
            diIndicator = when (esub.diIndicator?.uppercase()) {
                "Y" -> true
                "N" -> false
                else -> null
            },
            beneficiaries = beneficiaryList?.map {
                // shareRate is parsed leniently: "50" gives 50.0, while "50%" or a blank value
                // gives null. Beneficiaries are kept in response order, and nothing checks that
                // the rates add up to any total.
                Esub.Beneficiary(
                    shareRate = it.attributes?.shareRate?.toFloatOrNull(),
                    name = it.attributes?.name,
                    birthDate = try {
                        // A beneficiary with a bad birthday is still listed, with birthDate null.
                        LocalDate.parse(it.attributes?.birthday)
                    } catch (e: Exception) {
                        null
                    },
                    gender = when (it.attributes?.genderCode) {
                        "male" -> Gender.MALE
                        "female" -> Gender.FEMALE
                        else -> null
                    },
                    designation = it.attributes?.designationCode
                )
            },
            simFiles = simFiles,
            detailProductItems = siDetail,
            detailProductFiles = siFiles,
            medicalInfo = Esub.InsuranceInfo(
                appliedInsurances = uwData?.appliedInsurances?.data?.filter { it.attributes?.checkedStatus == true }
                    ?.map {
                        // Only entries whose checkedStatus is exactly true are kept, so false and
                        // null are both dropped. A present list with no checked entries becomes
                        // empty, not null. sumAssured that is not a plain number, such as
                        // "1.000.000", becomes null.
                        Esub.AppliedInsurance(
                            role = it.attributes?.role,
                            insuranceCompany = it.attributes?.insuranceCompany,
                            policyNumber = it.attributes?.policyNumber,
                            insuranceType = it.attributes?.insuranceType,
                            sumAssured = it.attributes?.sumAssured?.toDoubleOrNull()
                        )
                    },
                rejectedInsurances = uwData?.rejectedInsurances?.data?.filter { it.attributes?.checkedStatus == true }
                    ?.map {
                        // This uses the same checkedStatus filter as applied insurances. An
                        // insuranceDate that is missing or not ISO yields null for that entry
                        // only.
                        Esub.RejectedInsurance(
                            role = it.attributes?.role,
                            insuranceCompany = it.attributes?.insuranceCompany,
                            insuranceDate = try {
                                LocalDate.parse(it.attributes?.insuranceDate)
                            } catch (e: Exception) {
                                null
                            },
                            status = it.attributes?.status,
                            claimType = it.attributes?.claimType,
                            note = it.attributes?.note
                        )
                    }
            ),
            medicalItems = Esub.Medical(
                medicalHealthyStatus = groupStatusByRole(uwData?.healthyStatuses?.data),
                medicalDisabilityStatus = groupStatusByRole(uwData?.disabilityStatuses?.data),
                medicalAccidentBenefitStatus = groupStatusByRole(uwData?.accidentStatuses?.data),
                medicalHighRiskActivity = groupActivitiesByRole(uwData?.highRiskActivities?.data),
                medicalHospitalBloodTransfusion = groupStatusByRole(uwData?.hospitalBloodTransfusions?.data),
                medicalHospitalLaboratoriumTest = groupStatusByRole(uwData?.hospitalLaboratoriumTests?.data),
                medicalHospitalSurgeon = groupStatusByRole(uwData?.hospitalSurgeons?.data),
                medicalLabTestConsultationAids = groupStatusByRole(uwData?.aidsConsultations?.data),
                medicalHivAidsStatus = groupStatusByRole(uwData?.aidsSufferers?.data),
                medicalWeightHeight = groupHeightWeightByRole(uwData?.bmis?.data),
                medicalWeightChange = groupStatusByRole(uwData?.weightChanges?.data),
                medicalSmokingHabit = groupHabitStatusByRole("smoker", uwData?.habits?.data),
                medicalAlcoholHabit = groupHabitStatusByRole("drinker", uwData?.habits?.data),
                medicalDrugHabit = groupHabitStatusByRole("sedative", uwData?.habits?.data),
                medicalEntHistory = groupDiseaseStatusByRole("ente", uwData?.diagnoseDiseases?.data),
                medicalNervousSystemHistory = groupDiseaseStatusByRole(
                    "nerve", uwData?.diagnoseDiseases?.data
                ),
                medicalRespiratoryHistory = groupDiseaseStatusByRole(
                    "respiratory", uwData?.diagnoseDiseases?.data
                ),
                medicalHeartDiseaseHistory = groupDiseaseStatusByRole(
                    "heart", uwData?.diagnoseDiseases?.data
                ),
                medicalIndigestionDiseaseHistory = groupDiseaseStatusByRole(
                    "indigestion", uwData?.diagnoseDiseases?.data
                ),
                medicalHormoneDiseaseHistory = groupDiseaseStatusByRole(
                    "hormonal", uwData?.diagnoseDiseases?.data
                ),
                medicalUrinaryDiseaseHistory = groupDiseaseStatusByRole(
                    "urinary", uwData?.diagnoseDiseases?.data
                ),
                medicalCancerTumourHistory = groupDiseaseStatusByRole(
                    "cancer", uwData?.diagnoseDiseases?.data
                ),
                medicalJointDiseaseHistory = groupDiseaseStatusByRole(
                    "joint_disorder", uwData?.diagnoseDiseases?.data
                ),
                medicalOtherDiseaseHistory = groupDiseaseStatusByRole(
                    "other", uwData?.diagnoseDiseases?.data
                ),
                medicalInheritedDiseaseHistory = groupStatusByRole(uwData?.geneticalDiseases?.data),
                medicalPregnancyStatus = groupPregnancyByRole(uwData?.pregnancies?.data),
                medicalFemaleHormoneDiseaseHistory = groupStatusByRole(uwData?.femaleHormonalDiseases?.data),
                furtherDoctorAdvice = groupDoctorsByRole(uwData?.privateDoctors?.data),
                femMedicalFibrosisHistory = findDiagnoseStatus("fibrocystic", uwData?.femaleDiagnoseDiseases?.data),
                femMedicalMyomaFibroidHistory = findDiagnoseStatus("mioma", uwData?.femaleDiagnoseDiseases?.data),
                femMedicalBiopsyCervixHistory = findDiagnoseStatus("biopsy", uwData?.femaleDiagnoseDiseases?.data),
                femMedicalLupusHistory = findDiagnoseStatus("lupus", uwData?.femaleDiagnoseDiseases?.data),
                femMedicalFacialInjuredHistory = findDiagnoseStatus("facial_injury", uwData?.femaleDiagnoseDiseases?.data),
                femMedicalComplicationHistory = findDiagnoseStatus("pregnancy_complication", uwData?.femaleDiagnoseDiseases?.data),
                femMedicalDisabledChildHistory = findDiagnoseStatus("congenital_child", uwData?.femaleDiagnoseDiseases?.data),
                sufferingFromPresent = findDiagnoseStatus("pregnant", uwData?.femaleDiagnoseDiseases?.data),
                cancerTumour = findConditionStatus("cancer", uwData?.medicalConditions?.data),
                pain = findConditionStatus("continuous_pain", uwData?.medicalConditions?.data),
                depressedHopelessness = findConditionStatus("fatigue", uwData?.medicalConditions?.data),
                bleedingRedish = findConditionStatus("abnormal_bleeding", uwData?.medicalConditions?.data),
                coughInProlongInStillCough = findConditionStatus("continuous_cough", uwData?.medicalConditions?.data),
                breathingHard = findConditionStatus("respiratory_failure", uwData?.medicalConditions?.data),
                blurredVision = findConditionStatus("abnormal_walking", uwData?.medicalConditions?.data),
                confused = findConditionStatus("amnesia", uwData?.medicalConditions?.data),
                cancerBrainDisease = uwData?.cancerBrainDisease?.data?.attributes?.let {
                    // A Status object is built only when the response holds attributes. A missing
                    // section gives null, not a Status with null fields; the same holds for the
                    // four sections below.
                    Esub.Status(
                        status = it.status,
                        note = it.note
                    )
                },
                heavyWeight = uwData?.heavySmoker?.data?.attributes?.let {
                    Esub.Status(
                        status = it.status,
                        note = it.note
                    )
                },
                waitingPeriod = uwData?.waitingPeriod?.data?.attributes?.let {
                    Esub.Status(
                        status = it.status,
                        note = it.note
                    )
                },
                congenitalDefect = uwData?.congenitalDefectsDiseases?.data?.attributes?.let {
                    Esub.Status(
                        status = it.status,
                        note = it.note
                    )
                },
                prematureBirth = uwData?.prematureBirth?.data?.attributes?.let {
                    Esub.Status(
                        status = it.status,
                        note = it.note
                    )
                }
            ),
            agentReportItems = Esub.AgentReport(
                recognizeProspect = groupStatusByRole(srData?.knownCustomers?.data),
                familyRelation = groupStatusByRole(srData?.familyRelations?.data),
                physicallyInSpiritualHealthy = groupStatusByRole(srData?.mindBodyHealthies?.data),
                directMeetProspect = groupStatusByRole(srData?.directMeetings?.data),
                explanationEsub = groupStatusByRole(srData?.incorrectAnswerExplanations?.data),
                explanationResignCancelling = groupStatusByRole(srData?.resignationCancellationExplanations?.data),
                explanationHealth = groupStatusByRole(srData?.examinedCorrectnessDatas?.data),
                additionalExplanation = groupStatusByRole(srData?.unstatedAdditionalExplanations?.data),
                identityProspect = groupStatusByRole(srData?.identityValidations?.data),
                indonesianDomicile = groupStatusByRole(srData?.indonesianDomiciles?.data)
            ),
            travelDocuments = assets?.let {
                // travelDocuments is null when either the asset response or its asset list is
                // absent. An asset with an unknown role or type is still kept, with that field set
                // to null.
                it.assets?.map { asset ->
                    Esub.Asset(
                        identifier = asset.identifier,
                        url = asset.url,
                        note = asset.note,
                        role = when (asset.role) {
                            "policy_holder" -> AssetRole.POLICY_HOLDER
                            "life_insured" -> AssetRole.INSURED
                            "payer" -> AssetRole.PAYER
                            "life_insured_parent" -> AssetRole.INSURED_PARENT
                            "agent" -> AssetRole.AGENT
                            else -> null
                        },
                        type = when (asset.type) {
                            "ktp" -> AssetType.KTP
                            "passport" -> AssetType.PASSPORT
                            "signature" -> AssetType.SIGNATURE
                            "akta_lahir" -> AssetType.AKTE_LAHIR
                            "other" -> AssetType.OTHER
                            else -> null
                        }
                    )
                }
            },
            spajFormType = esub.spajFormType,
            additionalApplyNumber = esub.additionalApplyNumber?.map { item ->
                Esub.AdditionalApplyNumber(
                    spajTitle = item.spajTitle,
                    riderCode = item.riderCode,
                    applyNumber = item.applyNumber
                )
            },
            specialRequestFiles = specialRequest,
            iqubeError = esub.iqubeError
        )
    }

}
