/*
 * Converts each bank-code database row into a MasterParam through the view model's
 * objectConverterUsecase, keeping list order; InitFunction uses it to build the bank code choices.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank

import com.welvotix.sequispro.android.core.database.table.DBMasterBankCode
import com.welvotix.sequispro.android.core.entity.MasterParam

import io.reactivex.rxjava3.functions.Function

internal class BankCodeMapFunction(
        private val viewModel: EsubPolicyHolderBankViewModelImpl
) : Function<List<DBMasterBankCode>, List<MasterParam>> {

    override fun apply(t: List<DBMasterBankCode>): List<MasterParam> {
        // An empty input list gives an empty result.
        return t.map {
            viewModel.objectConverterUsecase.toMasterParam(
                    it
            )
        }
    }

}
