/*
 * Sorts the loaded master data into the lists the payment form offers. Pay-next methods and banks
 * are filtered by type and converted to MasterParam in their stored order. The card type choices
 * are the four fixed entries from localMasterParamUsecase. An empty input yields empty pay-next
 * and bank lists but still four card types.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import io.reactivex.rxjava3.functions.Function

internal class InitDataMapper(private val viewModel: EsubPayerPaymentViewModelImpl) : Function<List<DBMasterData>, EsubPayerPaymentViewModelImpl.LocalData> {

    override fun apply(t: List<DBMasterData>): EsubPayerPaymentViewModelImpl.LocalData {

        val listPaymentPayNext = t
            .filter {
                it.masterDataType == MasterDataType.PAYMENT_METHOD_NEXT
            }
            .map {
                viewModel.objectConverterUsecase.toMasterParam(it)
            }
            .let { arrayListOf(*it.toTypedArray()) }

        val listBank = t
            .filter {
                it.masterDataType == MasterDataType.BANKNAME
            }
            .map {
                viewModel.objectConverterUsecase.toMasterParam(it)
            }
            .let { arrayListOf(*it.toTypedArray()) }

        val listCCType = arrayOf(
            viewModel.localMasterParamUsecase.oneCount(),
            viewModel.localMasterParamUsecase.twoCount(),
            viewModel.localMasterParamUsecase.threeCount(),
            viewModel.localMasterParamUsecase.fourCount()
        )

        return EsubPayerPaymentViewModelImpl.LocalData(
            listPaymentPayNext = listPaymentPayNext,
            listBank = listBank,
            listCCType = listCCType.toList()
        )
    }
}
