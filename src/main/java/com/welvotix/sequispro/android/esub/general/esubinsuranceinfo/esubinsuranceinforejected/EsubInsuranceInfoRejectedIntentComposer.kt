/*
 * Connects the rejected-insurance intent stream to the view model's process methods and turns each
 * intent into a list of states. Cases 0 to 5 give every incoming intent to one process method and
 * do not filter by type. The default case first filters the stream by intent subclass, so each
 * composer taken from the view model only sees its own kind of intent. The six branches are merged
 * into one output stream.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Handles one kind of intent, chosen by [case] (0 to 5); any other value splits the intent
 * stream by type and merges the results of the view model's composers.
 */
class EsubInsuranceInfoRejectedIntentComposer(
    val viewModel: EsubInsuranceInfoRejectedViewModelImpl,
    val case: Int
) : ObservableTransformer<EsubInsuranceInfoRejectedIntent, List<EsubInsuranceInfoRejectedState>> {
    /**
     * For example, case 4 goes to setClickSave, and 9 or -1 goes to setDefault.
     */
    override fun apply(upstream: Observable<EsubInsuranceInfoRejectedIntent>):
            ObservableSource<List<EsubInsuranceInfoRejectedState>> = when (case) {
        0 -> setClickAdd(upstream)
        1 -> setClickEdit(upstream)
        2 -> setFinishAddEdit(upstream)
        3 -> setClickDelete(upstream)
        4 -> setClickSave(upstream)
        5 -> setInit(upstream)
        else -> setDefault(upstream)
    }

    /**
     * viewModel.run makes the process method calls resolve on the view model.
     */
    private fun setInit(
        upstream: Observable<EsubInsuranceInfoRejectedIntent>
    ): Observable<List<EsubInsuranceInfoRejectedState>> =
        viewModel.run {
            // switchMap drops the state stream of the previous intent when a new one arrives, so
            // only the latest intent's states get through.
            upstream.switchMap { processInit(it) }
        }

    private fun setClickAdd(
        upstream: Observable<EsubInsuranceInfoRejectedIntent>
    ): Observable<List<EsubInsuranceInfoRejectedState>> =
        viewModel.run {
            upstream.switchMap { processClickAdd(it) }
        }

    private fun setClickEdit(
        upstream: Observable<EsubInsuranceInfoRejectedIntent>
    ): Observable<List<EsubInsuranceInfoRejectedState>> =
        viewModel.run {
            upstream.switchMap { processClickEdit(it) }
        }

    private fun setFinishAddEdit(
        upstream: Observable<EsubInsuranceInfoRejectedIntent>
    ): Observable<List<EsubInsuranceInfoRejectedState>> =
        viewModel.run {
            upstream.switchMap { processFinishAddEdit(it) }
        }

    private fun setClickDelete(
        upstream: Observable<EsubInsuranceInfoRejectedIntent>
    ): Observable<List<EsubInsuranceInfoRejectedState>> =
        viewModel.run {
            upstream.switchMap { processClickDelete(it) }
        }

    private fun setClickSave(
        upstream: Observable<EsubInsuranceInfoRejectedIntent>
    ): Observable<List<EsubInsuranceInfoRejectedState>> =
        viewModel.run {
            // flatMap is used here instead of switchMap, so overlapping saves each run to the end
            // and their state lists can interleave.
            upstream.flatMap { processClickSave(it) }
        }

    private fun setDefault(
        upstream: Observable<EsubInsuranceInfoRejectedIntent>
    ): Observable<List<EsubInsuranceInfoRejectedState>> =
        viewModel.run {
            // merge subscribes all six filtered branches at once, and each one subscribes to
            // upstream separately, so a cold upstream runs six times. An error in any branch ends
            // the merged stream.
            Observable.merge(
                listOf(
                    upstream.ofType(EsubInsuranceInfoRejectedIntent.Init::class.java).compose(initComposer),
                    upstream.ofType(EsubInsuranceInfoRejectedIntent.ClickSave::class.java).compose(clickSaveComposer),
                    upstream.ofType(EsubInsuranceInfoRejectedIntent.ClickAdd::class.java).compose(clickAddComposer),
                    upstream.ofType(EsubInsuranceInfoRejectedIntent.ClickEdit::class.java).compose(clickEditComposer),
                    upstream.ofType(EsubInsuranceInfoRejectedIntent.ClickDelete::class.java).compose(clickDeleteComposer),
                    upstream.ofType(EsubInsuranceInfoRejectedIntent.FinishAddEdit::class.java)
                        .compose(finishAddEditComposer)
                )
            )
        }

}
