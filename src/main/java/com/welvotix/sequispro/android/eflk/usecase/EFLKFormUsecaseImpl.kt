/*
 * Checks an EFLKForm against per-section rules, each method reading one list or the general info
 * and returning whether the required entries or values are present. The checks only read the form
 * and share no state, so callers may run them in any order. Several of them use generalInfo.isNpwp
 * to decide whether one more identity, address or attachment entry is required.
 */
package com.welvotix.sequispro.android.eflk.usecase

import com.welvotix.sequispro.android.core.entity.EFLKForm

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class EFLKFormUsecaseImpl : EFLKFormUsecase {
    override fun isValid(eflkForm: EFLKForm): Boolean {
        return eflkForm.listBank.isNotEmpty()
    }

    override fun canSubmit(eflkForm: EFLKForm): Boolean {
        return (eflkForm.generalInfo.run {
            // All conditions are joined with &&, so the first failing field short-circuits to
            // false. Nullable ids must be non-null and above zero, and npkPrevious is checked only
            // when reAppointed is "Y".
            channel.isNotEmpty() && npkRecruiter > 0 && npkLeader > 0 && branchId > 0 && fullName.isNotEmpty() &&
                    (gender == "F" || gender == "M") &&
                    pobProvinceId != null && pobProvinceId!! > 0 &&
                    pobCityId != null && pobCityId!! > 0 &&
                    dateOfBirth.run {
                        try {
                            // The parsed value is thrown away; only whether DateTime.parse throws
                            // decides the result, so any dateOfBirth string it rejects blocks
                            // submission.
                            DateTime.parse(this).withZone(DateTimeZone.getDefault())
                            true
                        } catch (e: Exception) {
                            false
                        }
                    } &&
                    maritalId.isNotEmpty() &&
                    religionId != null && religionId!! > 0 &&
                    (nationality == "WNI" || nationality == "WNA") &&
                    educationId.isNotEmpty() &&
                    (reAppointed == "N" || (reAppointed == "Y" && npkPrevious > 0))
        } )
    }

    override fun save(eflkForm: EFLKForm) {
    }

    override fun isEditable(eflkForm: EFLKForm): Boolean {
        // identity type 10 is always required, type 13 only when the applicant has an NPWP
        return eflkForm.listIdentity.any { it.type == 10L } && (!eflkForm.generalInfo.isNpwp || eflkForm.listIdentity.any {
            it.type == 13L
        })
    }

    override fun isCompleted(eflkForm: EFLKForm): Boolean {
        return eflkForm.listContact.isNotEmpty()
    }

    override fun isLocked(eflkForm: EFLKForm): Boolean {
        // address types 14 and 10 are always required, type 13 only when the applicant has an NPWP
        return eflkForm.listAddress.any { it.type == 14L } &&
                eflkForm.listAddress.any { it.type == 10L } &&
                (!eflkForm.generalInfo.isNpwp || eflkForm.listAddress.any { it.type == 13L })
    }

    override fun isApproved(eflkForm: EFLKForm): Boolean {
        return eflkForm.listFamily.isNotEmpty()
    }

    override fun isRejected(eflkForm: EFLKForm): Boolean {
        val listAttachment: List<EFLKForm.Attachment> = eflkForm.listAttachment
        val listAttachmentGrouped = mutableListOf<EFLKForm.Attachment.Type>().apply {
            addAll(listOfNotNull(EFLKForm.Attachment.Type.FOTO, EFLKForm.Attachment.Type.KTP, if (eflkForm.generalInfo.isNpwp) EFLKForm.Attachment.Type.NPWP else null))
        }
        // With isNpwp the required set is FOTO, KTP and NPWP (3 types); without it, FOTO and KTP
        // (2). Fewer attachments than required types fails at once. Otherwise each required type
        // needs at least one attachment with a non-empty formId, a non-empty fileName and a
        // positive id. For example, two valid FOTO entries with isNpwp false pass the size check
        // but still fail, because no KTP entry matches.
        return if (listAttachment.size >= listAttachmentGrouped.size) {
            listAttachmentGrouped.all { g ->
                listAttachment.any {
                    it.fileType == g && it.formId.isNotEmpty() && it.fileName.isNotEmpty() && it.id > 0
                }
            }
        } else false
    }
}
