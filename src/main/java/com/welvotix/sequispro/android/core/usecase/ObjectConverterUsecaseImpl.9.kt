package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterEducation
import com.welvotix.sequispro.android.core.entity.EFLKMasterIdentity
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetContactResponse
import com.welvotix.sequispro.android.core.server.contract.GetFamilyResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterEducationResponse

// Converts server responses and stored entities into entities, using empty or zero values for missing fields.
class ObjectConverterUsecaseImpl : ObjectConverterUsecase {
    /**
     * The response's died value is stored as isDead, and a missing value becomes 0. Missing text
     * fields become empty strings.
     */
    override fun toFamily(getFamilyResponse: GetFamilyResponse): EFLKForm.Family = EFLKForm.Family(
        agentCode = getFamilyResponse.agentCode ?: 0,
        dob = getFamilyResponse.dob ?: "",
        formId = getFamilyResponse.formId ?: "",
        gender = getFamilyResponse.gender ?: "",
        id = getFamilyResponse.id ?: "",
        isDead = getFamilyResponse.died ?: 0,
        name = getFamilyResponse.name ?: "",
        relation = getFamilyResponse.relation ?: ""
    )

    /**
     * The arguments are positional, so their order must follow MasterParam's constructor: id as
     * text, then nameIn, then nameEn.
     */
    override fun toMasterParam(eflkMasterIdentity: EFLKMasterIdentity): MasterParam = MasterParam(
        eflkMasterIdentity.id.toString(),
        eflkMasterIdentity.nameIn,
        eflkMasterIdentity.nameEn
    )

    /**
     * The arguments are positional in the order id, name, publish. A missing id or publish becomes
     * 0.
     */
    override fun toMasterEducation(getMasterEducationResponse: GetMasterEducationResponse): EFLKMasterEducation =
        EFLKMasterEducation(
            getMasterEducationResponse.id ?: 0,
            getMasterEducationResponse.name ?: "",
            getMasterEducationResponse.publish ?: 0
        )

    /**
     * A null id becomes an empty string, not the text "null", because the safe call skips toString
     * before the fallback applies.
     */
    override fun toContact(getContactResponse: GetContactResponse): EFLKForm.Contact = EFLKForm.Contact(
        id = getContactResponse.id?.toString() ?: "",
        formId = getContactResponse.formId ?: "",
        type = getContactResponse.type ?: 0,
        info = getContactResponse.info ?: ""
    )
}
