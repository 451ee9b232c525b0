/*
 * Turns a DeleteAddress intent into a result stream. It copies the lead without any address of the
 * given type and sends that copy through leadUsecase.updateLead on the view model's
 * networkScheduler. It emits StartDeleteAddress first, then FinishDeleteAddress, or the Error and
 * HideError results that errorComposer substitutes for a failure.
 */
package com.welvotix.sequispro.android.newlead.detail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class DeleteAddressFunction(
    private val viewModel: NewLeadDetailViewModelImpl,
) : Function<NewLeadDetailIntent, Observable<NewLeadDetailResult>> {
    override fun apply(intent: NewLeadDetailIntent): Observable<NewLeadDetailResult> {

        // Any other intent type throws ClassCastException; deleteAddressComposer only feeds this
        // function DeleteAddress intents through ofType.
        intent as NewLeadDetailIntent.DeleteAddress

        // A lead with no id is sent with id 0.
        val leadId = intent.leadContract.id ?: 0
        val addressType = intent.addressType

        // Addresses with null attributes are kept, because their null type differs from
        // addressType. A null address list stays null.
        val update = intent.leadContract.copy(
            agentLeadAddresses = intent.leadContract.agentLeadAddresses?.copy(
                data = intent.leadContract.agentLeadAddresses.data
                    ?.filter { it.attributes?.addressType != addressType }
            )
        )

        return viewModel.leadUsecase.updateLead(leadId, update)
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map {
                // Carries the locally filtered copy rather than the value updateLead emits, so the
                // screen shows the lead as it was sent.
                NewLeadDetailResult.FinishDeleteAddress(
                    leadContract = update,
                    listAllDBMasterData = intent.listAllDBMasterData,
                ) as NewLeadDetailResult
            }
            .compose(viewModel.errorComposer)
            .startWithArray(NewLeadDetailResult.StartDeleteAddress)
    }
}
