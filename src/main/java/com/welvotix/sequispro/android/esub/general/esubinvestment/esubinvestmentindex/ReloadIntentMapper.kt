/*
 * Builds the load for one Reload. It zips three Singles for the investment list, the SI detail and
 * the riders, maps the combined result through ShowDataMapper, and puts a Loading state in front.
 * The investment list and riders are reused when the incoming esub already carries them, so only
 * missing data is fetched through the view model's SIUsecase. A null product type fails the zip,
 * and errorComposer turns that into one Error state.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex.EsubInvestmentIndexViewModelImpl.SIDetail
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex.EsubInvestmentIndexViewModelImpl.SIInvestmentResponse
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex.EsubInvestmentIndexViewModelImpl.SIRiderResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ReloadIntentMapper(esubInvestmentIndexViewModelImpl: EsubInvestmentIndexViewModelImpl) :
    Function<EsubInvestmentIndexIntent, Observable<List<EsubInvestmentIndexState>>> {

    private val viewModel: EsubInvestmentIndexViewModelImpl

    init {
        this.viewModel = esubInvestmentIndexViewModelImpl
    }

    override fun apply(t: EsubInvestmentIndexIntent): Observable<List<EsubInvestmentIndexState>> {
        // Only Reload is accepted; any other intent subtype fails this cast.
        val esub = (t as EsubInvestmentIndexIntent.Reload).esub
        // A missing SI number becomes an empty string and is still passed to the use case calls.
        val siNumber = esub.siNumber ?: ""
        val productType = esub.productType

        val localDataObservable =
            Single.zip(
                if (productType != null) {
                    // Only unit link products have investments; other types get a wrapper holding
                    // null so the zip can still complete.
                    if (productType == ProductType.UNIT_LINK) {
                        esub.listGetSIInvestmentResponse?.let { Single.just(SIInvestmentResponse(it)) }
                            ?: viewModel.siUsecase.getSIInvestments(siNumber)
                                .map(SIInvestmentMapper)
                    } else {
                        Single.just(
                            SIInvestmentResponse(
                                null
                            )
                        )
                    }
                } else {
                    Single.error<SIInvestmentResponse>(Throwable("Invalid product type"))
                },
                productType?.let {
                    viewModel.siUsecase.getSIDetail(siNumber, it)
                        .map(SIDetailMapper)
                } ?: Single.error<SIDetail>(Throwable("Invalid product type")),
                esub.listGetSIRiderResponse?.let { Single.just(SIRiderResponse(it)) }
                    ?: productType?.let {
                        // Rider fetch errors are replaced by an empty list, which SIRiderMapper
                        // turns into null, so a failed rider fetch does not fail the load.
                        viewModel.siUsecase.getSIRiders(
                            siNumber,
                            it
                        )
                            .onErrorReturnItem(emptyList())
                            .map(SIRiderMapper)
                    }
                    ?: Single.error<SIRiderResponse>(Throwable("Invalid product type")),
                LocalDataCombiner
            )
                .subscribeOn(viewModel.networkScheduler)
                .toObservable()
                .map(ShowDataMapper(esub, viewModel))
                .compose(viewModel.errorComposer)

        // concat emits Loading first and subscribes to the zip only after that, so the screen sees
        // Loading, then either the ShowData and SaveEsub list or an Error list.
        return Observable.concat(
            Observable.just(
                listOf(EsubInvestmentIndexState.Loading)
            ),
            localDataObservable
        )
    }
}
