/*
 * Validates one bank form field chosen by kind and returns whatever message string the view
 * model's form verifier produces for it, with the field's label text read from resources.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SimpleLocation

class EsubPayerBankFieldVerifier(
    val viewModel: EsubPayerBankViewModelImpl,
    val kind: Int
) : (Any?) -> String {
    override fun invoke(value: Any?): String {
        return when (kind) {
            // Kinds 0 and 1 check a MasterParam choice; the nullable cast lets a null value
            // through to verifyMasterParam.
            0-> viewModel.formVerifierUsecase.verifyMasterParam(
                value as MasterParam?,
                viewModel.resourceUsecase.getString(R.string.text_hint_bank),
                true
            )

            1-> viewModel.formVerifierUsecase.verifyMasterParam(
                value as MasterParam?,
                viewModel.resourceUsecase.getString(R.string.text_hint_account_type),
                true
            )

            // Kind 2 casts to a non-null String, so a null value throws here; it passes bounds 1
            // and 150.
            2-> viewModel.formVerifierUsecase.verifyRange(
                value as String,
                viewModel.resourceUsecase.getString(R.string.text_hint_account_no),
                1,
                150, true, false
            )

            // Kind 3 passes bounds 1 and 100 with the same flags as kind 2.
            3-> viewModel.formVerifierUsecase.verifyRange(
                value as String,
                viewModel.resourceUsecase.getString(R.string.text_hint_display),
                1,
                100, true, false
            )

            else-> viewModel.formVerifierUsecase.verifyLocation(
                value as SimpleLocation?,
                viewModel.resourceUsecase.getString(R.string.text_hint_detail_address),
                true
            )
        }
    }
}
