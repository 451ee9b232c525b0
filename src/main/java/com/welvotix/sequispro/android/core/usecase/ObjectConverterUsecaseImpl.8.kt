package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.AssetType
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterProvince
import com.welvotix.sequispro.android.core.entity.EFLKPositionStatus
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.GeneratePKDFLK
import com.welvotix.sequispro.android.core.entity.MyTeamEFLK
import com.welvotix.sequispro.android.core.server.contract.GeneratePKDFLKResponse
import com.welvotix.sequispro.android.core.server.contract.GetEFLKMasterProvinceResponse
import com.welvotix.sequispro.android.core.server.contract.GetIdentityResponse
import com.welvotix.sequispro.android.core.server.contract.GetMyTeamEFLKListResponse
import com.welvotix.sequispro.android.core.server.contract.SaveEFLKRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAssetList
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAssetRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubPayerRequest
import com.welvotix.sequispro.android.core.util.DateUtil

/*
 * Converts server responses and form models into entities and request objects
 * (my team list, save request, asset and payer updates, PKD, province and identity).
 */
class ObjectConverterUsecaseImpl : ObjectConverterUsecase {
    /**
     * Every nullable response field is replaced by "" or 0 (0L for lastId), so the entity never
     * holds nulls.
     */
    override fun toMyTeamEFLK(getMyTeamEFLKListResponse: GetMyTeamEFLKListResponse): MyTeamEFLK {
        return MyTeamEFLK(
            formId = getMyTeamEFLKListResponse.formId ?: "",
            createdDate = getMyTeamEFLKListResponse.createdDate ?: "",
            fullName = getMyTeamEFLKListResponse.fullName ?: "",
            gender = getMyTeamEFLKListResponse.gender ?: "",
            dateOfBirth = getMyTeamEFLKListResponse.dateOfBirth ?: "",
            npkRecruiter = getMyTeamEFLKListResponse.npkRecruiter  ?: 0,
            npkLeader = getMyTeamEFLKListResponse.npkLeader?: 0,
            recruitmentName = getMyTeamEFLKListResponse.recruiterName?: "",
            leaderName = getMyTeamEFLKListResponse.leaderName ?: "",
            agentCode = getMyTeamEFLKListResponse.agentCode ?: "",
            lastId = getMyTeamEFLKListResponse.lastStatusId ?: 0L,
            lastStatus = getMyTeamEFLKListResponse.lastStatusName ?: "",
            lastDate= getMyTeamEFLKListResponse.lastStatusDate ?: "",
            status = try {
                // A missing positionStatus falls back to "UNSET". Any other value is upper-cased
                // before lookup, so case differences in the response do not matter.
                EFLKPositionStatus.valueOf(getMyTeamEFLKListResponse.positionStatus?.uppercase() ?: "UNSET")
            } catch (e: Exception) {
                // valueOf throws on a name with no matching constant, so an unknown status also
                // ends up as UNSET instead of failing the whole conversion.
                EFLKPositionStatus.UNSET
            }
        )
    }
    /**
     * Dates are re-formatted to yyyy-MM-dd through DateUtil.parseDateTime, and a value it cannot
     * parse is sent as "". Null other-flags (berwajib, perbankan, kriminal) are sent as "0". lead
     * is passed through unchanged and may be null.
     */
    override fun toSaveEFLKRequest(entity: EFLKForm, lead: String?): SaveEFLKRequest {
        val genInfo = entity.generalInfo
        val others = entity.other
        // The bare "N" is positional, so it fills whichever parameter sits at that place in
        // SaveEFLKRequest's constructor. Moving it or the arguments around it changes which field
        // gets it.
        return SaveEFLKRequest(
            listAccountBank = entity.listBank.map {
                SaveEFLKRequest.AccountBank(
                    accountName = it.accountName,
                    accountNo = it.accountNo,
                    biCode = it.biCode,
                    id = it.id
                )
            },
            listAddress = entity.listAddress.map {
                SaveEFLKRequest.Address(
                    it.address,
                    it.city,
                    it.id,
                    it.postal,
                    it.province,
                    it.type.toString()
                )
            },
            listContact = entity.listContact.map {
                SaveEFLKRequest.Contact(it.id, it.info, it.type.toString())
            },
            listFamily = entity.listFamily.map {
                SaveEFLKRequest.Family(
                    agentCode = it.agentCode.toString(),
                    died = it.died.toString(),
                    dob = it.dob,
                    gender = it.gender,
                    id = it.id,
                    name = it.name,
                    relation = it.relation
                )
            },
            listIdentity = entity.listIdentity.map {
                SaveEFLKRequest.Identity(
                    id = it.id,
                    identityName = it.name,
                    identityNumber = it.number,
                    identityType = it.type.toString()
                )
            },
            listWork = entity.listWorkHistory.map {
                // A work-history entry whose start or end date cannot be parsed keeps the entry
                // but sends that date as "".
                SaveEFLKRequest.Work(
                    companyAddress = it.companyAddress,
                    companyName = it.contactInfo,
                    endDate = DateUtil.parseDateTime(it.endDate, null)?.toString("yyyy-MM-dd") ?: "",
                    id = it.id,
                    position = it.position,
                    startDate = DateUtil.parseDateTime(it.startDate, null)?.toString("yyyy-MM-dd") ?: ""
                )
            },

            channel = genInfo.channel,
            dob = DateUtil.parseDateTime(genInfo.dateOfBirth, null)?.toString("yyyy-MM-dd") ?: "",
            education = genInfo.educationId,
            formId = entity.formId,
            gender = genInfo.gender,
            maritalStatus = genInfo.maritalId,
            name = genInfo.fullName,
            nationality = genInfo.nationality,
            nhubAddress = others.nhubAddress,
            nhubName = others.nhubName,
            nhubPhone = others.nhubPhone,
            nhubPostal = others.nhubPostal,
            nhubRelation = others.nhubRelation,
            otherAcc = (others.berwajib ?: 0).toString(),
            otherBank= (others.perbankan?: 0).toString(),
            otherBankruptcy = (others.kriminal ?: 0).toString(),
            otherDesc= others.description,
            otherLainnya= others.lainnya,
            parentAddress = others.yhubAddress,
            parentName = others.yhubName,
            parentPhone= others.yhubPhone,
            parentPostal = others.yhubPostal,
            parentRelation = others.yhubRelation,
            pob = genInfo.pobCityId?.toString(),
            "N",
            reAppointed = genInfo.reAppointed,
            recruiter = genInfo.npkPrevious.toString(),
            religion = genInfo.religionId?.toString(),
            lead = lead,
            userId = genInfo.userId.toString(),
            isNpwp = if (genInfo.isNpwp) "Y" else "N"
        )
    }
    /**
     * A null listAsset gives a null list rather than an empty one.
     */
    override fun toUpdateEsubAssetList(es: Esub): UpdateEsubAssetList {
        return UpdateEsubAssetList(
            list = es.listAsset?.map {
                // Roles and types outside the listed cases are sent as null rather than rejecting
                // the asset.
                UpdateEsubAssetRequest(
                    identifier = it.identifier,
                    personId = when(it.assetRole) {
                        AssetRole.POLICY_HOLDER -> "policy_holder"
                        AssetRole.LIFE_INSURED -> "life_insured"
                        AssetRole.PAYOR -> "payer"
                        AssetRole.LIFE_INSURED_PARENT -> "life_insured_parent"
                        AssetRole.AGENT -> "agent"
                        else -> null
                    },
                    type = when(it.assetType) {
                        AssetType.KTP -> "ktp"
                        AssetType.SURAT_LAHIR -> "akta_lahir"
                        AssetType.PASSPORT -> "passport"
                        AssetType.SIGNATURE -> "signature"
                        AssetType.OTHER -> "other"
                        else -> null
                    },
                    note = it.note
                )
            }
        )
    }
    /**
     * With a null payer every attribute is null, except that homeAddress becomes an empty list.
     * listOfNotNull also drops whichever of the home or work address is missing.
     */
    override fun toUpdateEsubPayerRequest(es: Esub): UpdateEsubPayerRequest {
        val pay = es.payer
        val pay2 = es.payer
        // sourceIncomeId is set to 360 only when an npwp is present, and is null otherwise. In the
        // payNext fields, values that do not apply to the chosen method are blanked to "". Account
        // number is kept only for paynext_debit, and card number, type and expiry only for
        // paynext_cc. For example, paynext_cc sends the card number in payNextCcNo and "" in
        // payNextAccountOrCcNo. With a null payer the comparisons are false, so the cash-guarded
        // fields become null while the others become "".
        return UpdateEsubPayerRequest(
            attributes = UpdateEsubPayerRequest.PayerAttributes(
                name = pay?.name,
                birthDate = pay?.birthdate?.toString("yyyy-MM-dd"),
                gender = when(pay?.gender) {
                    // Any gender other than MALE or FEMALE, including a null payer, is sent as
                    // null.
                    Gender.MALE -> "male"
                    Gender.FEMALE -> "female"
                    else -> null
                },
                relationWithPh = pay?.relationToPh,
                sourceIncomeId =  if (pay?.npwp != null) 360 else null,
                otherNpwpCountryId = pay?.otherTaxCountryId,
                numberNpwp = pay?.npwp,
                otherNpwp = pay?.otherTaxId,
                kwnIdorPassport = pay?.identityNumber,
                listedAtEmail = pay?.email,
                listedAtHomePhone = pay?.homePhoneNumber,
                listedAtOfficePhone = pay?.companyPhoneNumber,
                listedAtMobCountryCode = pay?.mobilePhoneCountryCode,
                listedAtMob = pay?.mobilePhoneLocalNumber,
                listedAtWaCountryCode = pay?.whatsappCountryCode,
                listedAtWa = pay?.whatsappLocalNumber,
                companyName = pay?.companyName,
                pob = pay?.birthPlace,
                sourceIncomeOther = pay?.otherIncomeSource,
                industryOther = pay?.otherIndustry,
                occupationOther = pay?.otherJobCategory,
                identityType = pay?.identityType,
                homeProvince = pay?.identityCountry,
                religion = pay?.religion,
                homeStatus = pay?.maritalStatus,
                industryCode = pay?.industryCode,
                occupation = pay?.jobCategoryCode,
                incomeInformation = pay?.incomeCode,
                sourceIncome = pay?.incomeSourceCode,
                incomeInformationOther = pay?.otherIncomeCode,
                incomeLastTwoYearsOther = pay?.annualIncomeComment,
                homeAddress = listOfNotNull(
                    (pay?.homeAddress?.let { toCustomerAddress(it, "home") }),
                    (pay?.workAddress?.let { toCustomerAddress(it, "company") })
                ),
                relativeName = pay?.motherMaidenName
            ),
            bankAttributes = pay2?.bank?.let {
                // No bank on the payer means no bankAttributes at all. A currency other than USD
                // or IDR is sent as null.
                UpdateEsubPayerRequest.PayerBankAttributes(
                    currency = when(it.currency) {
                        Currency.USD -> "USD"
                        Currency.IDR -> "IDR"
                        else -> null
                    },
                    bankAccountName = it.accountName,
                    bankAccountNo = it.accountNumber,
                    bankCode = it.bankCode,
                    bankName = it.bankName,
                    bankBranch = it.bankBranch,
                    bankCity = it.bankCity
                )
            },
            paymentMethodCode = pay?.paymentPayNextCode,
            // Cash payments carry no account name or bank code
            payNextAccountName = if (pay?.paymentPayNextCode == "paynext_cash") "" else pay?.paymentAccountName,
            payNextAccountOrCcNo = if (pay?.paymentPayNextCode == "paynext_debit") pay?.paymentAccOrCreditCardNo else "",
            payNextAccountBankCode = if (pay?.paymentPayNextCode == "paynext_cash") "" else pay?.paymentBankCodeCode,
            payNextCcNo = if (pay?.paymentPayNextCode == "paynext_cc") pay?.paymentAccOrCreditCardNo else "",
            payNextCcType = if (pay?.paymentPayNextCode == "paynext_cc") pay?.paymentCreditCardType else "",
            payNextCcExpiry = if (pay?.paymentPayNextCode == "paynext_cc") pay?.paymentExpiryDate?.toString("yyyy-MM-dd") else "",
            payNextAccountOtherBankCode = pay?.paymentBankNameOther,
            advancePremium = pay?.advancePremium,
            currencyId = pay?.paymentMoneyId
        )
    }
    /**
     * Null fields become "", so callers must treat an empty base64 as no document rather than
     * expect null.
     */
    override fun toGeneratePKDFLK(entity: GeneratePKDFLKResponse): GeneratePKDFLK {
        return GeneratePKDFLK(
            status =  entity.status ?: "",
            msg = entity.message ?: "",
            mime = entity.mime ?: "",
            base64 = entity.base64 ?: ""
        )
    }
    /**
     * A missing id or publish becomes 0, and a missing name becomes "".
     */
    override fun toEFLKMasterProvince(entity: GetEFLKMasterProvinceResponse): EFLKMasterProvince {
        return EFLKMasterProvince(
            id = entity.id ?: 0,
            name = entity.name ?: "",
            publish = entity.publish ?: 0
        )
    }
    /**
     * The numeric id is turned into a string, and a missing id becomes "". A missing type becomes
     * 0.
     */
    override fun toEFLKFormIdentity(entity: GetIdentityResponse): EFLKForm.Identity {
        return EFLKForm.Identity(
            id = entity.id?.toString() ?: "",
            formId = entity.formId ?: "",
            type = entity.type ?: 0,
            number = entity.number ?: "",
            name = entity.name ?: "",
        )
    }
}
