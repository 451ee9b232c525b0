/*
 * A validator function that returns whatever String formVerifierUsecase yields for a value, chosen
 * by kind. Kind 0 checks a MasterParam under the relation label, kind 1 checks the tax id String
 * with bounds 3 and 100, and other kinds check a MasterParam under the gender label.
 */
package com.welvotix.sequispro.android.si.siinsured

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam

class SIInsuredValidator(
    private val viewModel: SIInsuredViewModelImpl,
    private val kind: Int,
) : (Any?) -> String {
    override fun invoke(verification: Any?): String {
        return when {
            kind == 0 -> viewModel.run {
                formVerifierUsecase.verifyMasterParam(
                    verification as MasterParam?,
                    resourceUsecase.getString(R.string.relation),
                    true
                )
            }
            kind == 1 -> viewModel.run {
                // The cast to a non-null String throws on a null value, while the MasterParam
                // branches accept null.
                formVerifierUsecase.verifyRange(
                    verification as String,
                    resourceUsecase.getString(R.string.si_tax_id),
                    3,
                    100,
                    true, false
                )
            }
            else -> viewModel.run {
                formVerifierUsecase.verifyMasterParam(
                    verification as MasterParam?,
                    resourceUsecase.getString(R.string.gender),
                    true
                )
            }
        }
    }
}
