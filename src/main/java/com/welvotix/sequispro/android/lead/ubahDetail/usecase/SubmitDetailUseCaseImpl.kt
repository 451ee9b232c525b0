/*
 * Checks lead detail data locally and sends a trimmed copy to LeadGateway.updateLead only when
 * every check passes. The checks run in order: validateDataDiri, then hasAddressError, then
 * validatePekerjaan with strict. The first failing check ends the Single with
 * UpdateNeedServerValidation and makes no gateway call. A successful update maps to
 * UpdateFinish(true).
 */
package com.welvotix.sequispro.android.lead.ubahDetail.usecase

import com.welvotix.sequispro.android.lead.LeadAddressAttribute
import com.welvotix.sequispro.android.lead.LeadDetailDataAttributes
import com.welvotix.sequispro.android.lead.LeadGateway
import com.welvotix.sequispro.android.lead.ubahDetail.DetailEditResult
import com.welvotix.sequispro.android.lead.ubahDetail.SubmitValidator
import io.reactivex.rxjava3.core.Single

class SubmitDetailUseCaseImpl(
    private val leadGateway: LeadGateway,
): SubmitDetailUseCase {
    override fun submitDetail(
        leadId: Int,
        data: LeadDetailDataAttributes,
        strict: Boolean
    ): Single<DetailEditResult> = Single.just(data)
        .flatMap {
            // The validator maps hold Boolean flags, and a single true entry is enough to stop the
            // submission.
            if (SubmitValidator.validateDataDiri(data).values.any { it }) {
                Single.just(DetailEditResult.UpdateNeedServerValidation())
            } else if (SubmitValidator.hasAddressError(data)) {
                Single.just(DetailEditResult.UpdateNeedServerValidation())
            } else if (SubmitValidator.validatePekerjaan(data, strict).values.any { it }) {
                Single.just(DetailEditResult.UpdateNeedServerValidation())
            } else {
                // A gateway error is not caught here and reaches the subscriber as the Single's
                // error.
                leadGateway.updateLead(
                    leadId,
                    data.copy(
                        name = data.name?.trim(),
                        certiCode = data.certiCode?.trim(),
                        nickName = data.nickName?.trim(),
                        residentialType = data.residentialType?.trim(),
                        note = data.note?.trim(),
                        dependents = data.dependents?.trim(),
                        otherIndustry = data.otherIndustry?.trim(),
                        otherJobCategory = data.otherJobCategory?.trim(),
                        listAdress = data.agentLeadAdrreses?.data?.map {
                            // An address entry with null attributes becomes a default
                            // LeadAddressAttribute rather than being dropped, so listAdress keeps
                            // one item per entry. A null agentLeadAdrreses or data gives an empty
                            // list.
                            val attributes = it.attributes
                                ?: LeadAddressAttribute()
                            attributes.copy(address1 = attributes.address1?.trim())
                        } ?: emptyList()
                    )
                ).map { DetailEditResult.UpdateFinish(true) }
            }
        }
}
