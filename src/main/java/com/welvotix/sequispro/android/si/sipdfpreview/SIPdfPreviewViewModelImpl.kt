/*
 * Drives the PDF preview screen as an intent-to-state pipeline: dispatch pushes intents into a
 * relay, and listen routes each intent type to its own composer. Init downloads the PDF and shows
 * or hides the lead-picking button; OnPickedLead and OnContinueToEsub create an in-progress SI,
 * resolve the e-submission activity and emit a navigation state. Each composer emits Loading
 * first, then its result or an Error.
 */
package com.welvotix.sequispro.android.si.sipdfpreview

import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.usecase.EsubUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay

class SIPdfPreviewViewModelImpl(
    private val downloadFileUsecase: DownloadFileUsecase,
    private val siUsecase: SIUsecase,
    private val esubUsecase: EsubUsecase,
) : SIPdfPreviewViewModel {

    /**
     * Every per-intent chain uses subscribeOn with this scheduler, so both Loading and the network
     * call start on an io thread; with no observeOn, subscribers receive states on that thread.
     */
    private val networkScheduler: Scheduler = Schedulers.io()
    /**
     * PublishRelay keeps no history, so an intent accepted before listen's stream is subscribed is
     * lost.
     */
    private val intentRelay: PublishRelay<SIPdfPreviewIntent> = PublishRelay.create()

    // Sends each intent type through its own composer and merges the resulting states.
    private val intentTransformer: ObservableTransformer<SIPdfPreviewIntent, List<SIPdfPreviewState>> =
        ObservableTransformer { observables ->
            Observable.merge(
                listOf(
                    observables.ofType(SIPdfPreviewIntent.Init::class.java)
                        .compose(initComposer),
                    observables.ofType(SIPdfPreviewIntent.OnPickedLead::class.java)
                        .compose(onPickedLeadComposer),
                    observables.ofType(SIPdfPreviewIntent.OnContinueToEsub::class.java)
                        .compose(onContinueToEsubComposer),
                ),
            )
        }

    /**
     * Same steps as onPickedLeadComposer, except that null is passed as the lead to
     * createSIInProgress.
     */
    private val onContinueToEsubComposer: ObservableTransformer<SIPdfPreviewIntent.OnContinueToEsub, List<SIPdfPreviewState>> =
        ObservableTransformer { observables ->
            observables.flatMap {
                val networkCall = siUsecase.createSIInProgress(
                    it.siNumber,
                    null,
                    it.productType,
                ).flatMap { res ->
                    val applyNumber = res.applyNumber.orEmpty()
                    // The apply number from the created SI selects the form type, and
                    // getEsubActivity maps that form type to the activity paired with the number;
                    // a null apply number is passed on as an empty string.
                    esubUsecase.getEsubFormType(applyNumber).map { esubFormType ->
                        Pair(
                            applyNumber,
                            esubUsecase.getEsubActivity(esubFormType),
                        )
                    }
                }.toObservable().map {
                    val (applyNumber, intentActivity) = it

                    listOf<SIPdfPreviewState>(
                        SIPdfPreviewState.GoToEsubIndex(
                            intentActivity,
                            applyNumber,
                        ),
                    )
                }.compose(errorComposer)
                // Concat keeps Loading strictly before the result, while flatMap runs one inner
                // stream per intent, so two quick intents can interleave their lists.
                Observable.concat(
                    Observable.just(
                        listOf<SIPdfPreviewState>(SIPdfPreviewState.Loading),
                    ),
                    networkCall,
                )
                    .subscribeOn(networkScheduler)
            }
        }

    private val onPickedLeadComposer: ObservableTransformer<SIPdfPreviewIntent.OnPickedLead, List<SIPdfPreviewState>> =
        ObservableTransformer { observables ->
            observables.flatMap {
                // The intent's leadId is passed here, unlike the continue path.
                val networkCall = siUsecase.createSIInProgress(
                        it.siNumber,
                        it.leadId,
                        it.productType,
                ).flatMap { res ->
                    val applyNumber = res.applyNumber.orEmpty()
                    esubUsecase.getEsubFormType(applyNumber).map { esubFormType ->
                        Pair(
                            applyNumber,
                            esubUsecase.getEsubActivity(esubFormType),
                        )
                    }
                }.toObservable().map {
                    val (applyNumber, intentActivity) = it

                    // errorComposer is applied inside flatMap, so a failure ends only this
                    // intent's inner stream with an Error list and later intents are still
                    // handled.
                    listOf<SIPdfPreviewState>(
                        SIPdfPreviewState.GoToEsubIndex(
                            intentActivity,
                            applyNumber,
                        ),
                    )
                }.compose(errorComposer)
                Observable.concat(
                        Observable.just(
                                listOf<SIPdfPreviewState>(SIPdfPreviewState.Loading),
                        ),
                        networkCall,
                ).subscribeOn(networkScheduler)
            }
        }

    /**
     * Success sends one list with the file and an enabled pick-lead button; failure sends one list
     * with the Error and a disabled button, so the button always changes together with the
     * outcome.
     */
    private val initComposer: ObservableTransformer<SIPdfPreviewIntent.Init, List<SIPdfPreviewState>> =
        ObservableTransformer { observable ->
            observable.flatMap { downloadInitials ->
                val networkCall = downloadFileUsecase
                    .downloadFile(
                        downloadInitials.pdfUrl,
                        // The downloaded file name always ends with a .pdf extension.
                        StringUtil.extractPathSuffix(downloadInitials.pdfUrl)
                            .let {
                                // The check ignores case: a suffix such as report.PDF is kept as
                                // is, while report becomes report.pdf.
                                if (it.lowercase().endsWith(".pdf")) {
                                    it
                                } else {
                                    "$it.pdf"
                                }
                            },
                    ).toObservable()
                    .map<List<SIPdfPreviewState>> {
                        listOf(
                            SIPdfPreviewState.ShowPdf(it),
                            SIPdfPreviewState.ShowPickLeadButton(true),
                        )
                    }
                    .onErrorReturn {
                        listOf(
                            SIPdfPreviewState.Error(
                                StringUtil.getErrorMessage(it),
                            ),
                            SIPdfPreviewState.ShowPickLeadButton(false),
                        )
                    }

                Observable.concat(
                    Observable.just(
                        listOf<SIPdfPreviewState>(SIPdfPreviewState.Loading),
                    ),
                    networkCall,
                ).subscribeOn(networkScheduler)
            }
        }

    /**
     * The composers read this only inside their flatMap lambdas, which run after construction, so
     * declaring it after them works; intentTransformer relies on the same timing for the composers
     * declared below it.
     */
    private val errorComposer: ObservableTransformer<List<SIPdfPreviewState>, List<SIPdfPreviewState>> =
        ErrorTransformer()

    /**
     * Results arrive only through the stream returned by listen.
     */
    override fun dispatch(intent: SIPdfPreviewIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a new pipeline on the same relay, so two subscribers would each run every
     * intent's work.
     */
    override fun listen(): Observable<List<SIPdfPreviewState>> =
        intentRelay.compose(intentTransformer)
}
