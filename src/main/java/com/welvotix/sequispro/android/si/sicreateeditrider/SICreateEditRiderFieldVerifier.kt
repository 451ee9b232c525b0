/*
 * Validates one rider form field through viewModel.formVerifier and returns whatever string that
 * verifier gives. Kind 1 runs verifyRange on text with bounds 3 and 100. Every other kind,
 * including unlisted values, runs verifyMasterParam on a nullable MasterParam, with its own string
 * resource and true as the last argument.
 */
package com.welvotix.sequispro.android.si.sicreateeditrider

import com.welvotix.sequispro.android.core.entity.MasterParam


class SICreateEditRiderFieldVerifier(
    val viewModel: SICreateEditRiderViewModelImpl,
    val kind: Int
) : (Any?) -> String {

    override fun invoke(input: Any?): String {
        return when (kind) {
            0 -> {
                viewModel.formVerifier.verifyMasterParam(input as MasterParam?, viewModel.resource.getString(2132017570), true)
            }

            1 -> {
                // The cast to non-null String throws when input is null, unlike the MasterParam?
                // casts in the other branches.
                viewModel.formVerifier.verifyRange(input as String, viewModel.resource.getString(2132018054), 3, 100, true, false)
            }

            2 -> {
                viewModel.formVerifier.verifyMasterParam(input as MasterParam?, viewModel.resource.getString(2132017962), true)
            }

            3 -> {
                viewModel.formVerifier.verifyMasterParam(input as MasterParam?, viewModel.resource.getString(2132019023), true)
            }

            4 -> {
                viewModel.formVerifier.verifyMasterParam(input as MasterParam?, viewModel.resource.getString(2132017901), true)
            }

            else -> {
                viewModel.formVerifier.verifyMasterParam(input as MasterParam?, viewModel.resource.getString(2132017902), true)
            }
        }
    }
}
