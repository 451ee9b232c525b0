package com.welvotix.sequispro.android.newlead.address

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldAdvanceChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldInputViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Checks every field; with no error it saves the address of the intent's type in the lead (in place of the one it
 * had, under the names the profile shows: street, RT/RW, kelurahan, kecamatan, kabupaten, province, country, postal
 * code), otherwise it shows the fields with their messages.
 */
class ClickSaveFunction(
    private val viewModel: NewLeadAddressViewModelImpl,
) : Function<Any, Observable<Any>> {

    override fun apply(intent: Any): Observable<Any> {
        intent as NewLeadAddressIntent.ClickSave
        val fields = intent.listComposeFieldViewParam.map { it.withVerify() }
        if (fields.any { it.error.isNotEmpty() }) {
            return Observable.just(NewLeadAddressResult.RefreshComposeField(fields))
        }
        return viewModel.run {
            fun text(id: Int) = (fields.firstOrNull { it.fieldId == id } as? ComposeFieldInputViewParam)?.content?.takeIf { it.isNotEmpty() }
            fun name(id: Int) = (fields.firstOrNull { it.fieldId == id } as? ComposeFieldAdvanceChooseSearchViewParam)?.selectedMasterParam?.localeName
            val lead = intent.leadContract
            val saved = InitFunction.savedAddress(lead, intent.addressType)
            val address = LeadContract.LeadAddressDataAttribute(
                addressType = intent.addressType,
                address1 = text(addressFieldId),
                address2 = text(rtRwFieldId),
                address3 = name(kelurahanFieldId),
                address4 = name(kecamatanFieldId),
                city = name(cityFieldId),
                address5 = name(provinceFieldId),
                address6 = name(countryFieldId),
                postalCode = text(postalCodeFieldId),
                id = saved?.id,
            )
            val others = lead.agentLeadAddresses?.data.orEmpty().filter { it.attributes?.addressType != intent.addressType }
            val update = lead.copy(
                agentLeadAddresses = LeadContract.AgentLeadAddress(others + LeadContract.AgentLeadAddressAttr(address))
            )
            leadUsecase.updateLead(lead.id ?: 0L, update)
                .subscribeOn(scheduler)
                .toObservable()
                .map { NewLeadAddressResult.FinishSave as Any }
                .compose(errorComposer)
                .startWithItem(NewLeadAddressResult.StartSave)
        }
    }
}
