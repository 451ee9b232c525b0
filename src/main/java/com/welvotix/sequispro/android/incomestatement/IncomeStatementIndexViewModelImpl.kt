/*
 * Runs the income statement index screen as a one-way loop: dispatch pushes intents into a relay,
 * listen routes each intent type through its own mapper into results, and a scan reducer folds
 * those results into IncomeStatementIndexState. Only reload intents do asynchronous work, fetching
 * on the io scheduler after emitting StartLoading. A single Calendar field is shared by every
 * reduction, so the chosen month persists across period changes and later init results.
 */
package com.welvotix.sequispro.android.incomestatement

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The usecase is internal so ReloadIndexDataMapper can call it with the selected period.
 */
class IncomeStatementIndexViewModelImpl(
    internal val usecase: IncomeStatementUsecase,
) : IncomeStatementIndexViewModel() {
    /**
     * ReloadIndexDataMapper subscribes the fetch on this scheduler, so reload results, and the
     * states reduced from them, arrive on its threads unless the subscriber switches.
     */
    internal val scheduler: Scheduler = Schedulers.io()
    /**
     * A PublishRelay replays nothing, so intents dispatched before listen is subscribed are lost,
     * and it cannot be ended by an error.
     */
    private val intents: PublishRelay<IncomeStatementIndexIntent> = PublishRelay.create()

    /**
     * Created once with the current time; FinishOnPeriodChange moves it to the chosen month and
     * FinishInit reads it, so an init after a period change shows that month, not the current one.
     */
    private val calendar = Calendar.getInstance()
    /**
     * "yyy" still prints the full year because SimpleDateFormat shortens the year only for exactly
     * two letters, and "MMMM" gives the full month name in the default locale.
     */
    private val dateFormat = SimpleDateFormat("MMMM yyy", Locale.getDefault())

    // routes every intent type to the composer that turns it into results
    private val composer = ObservableTransformer<IncomeStatementIndexIntent, IncomeStatementIndexResult> { upstream ->
        Observable.merge(
            upstream.ofType(IncomeStatementIndexIntent.Init::class.java).compose(initComposer),
            upstream.ofType(IncomeStatementIndexIntent.OnPeriodChange::class.java).compose(onPeriodChangeComposer),
            upstream.ofType(IncomeStatementIndexIntent.ReloadIndexData::class.java).compose(reloadIndexDataComposer),
            upstream.ofType(IncomeStatementIndexIntent.OnClickData::class.java).map(OnClickDataMapper),
        )
    }

    /**
     * Emits FinishInit for each Init intent without reading it.
     */
    private val initComposer = ObservableTransformer<IncomeStatementIndexIntent, IncomeStatementIndexResult> { upstream ->
        upstream.map(InitMapper)
    }
    /**
     * Applied per request inside ReloadIndexDataMapper, so a failed fetch becomes one ErrorRetry
     * that ends only that inner stream and leaves the intent stream alive.
     */
    internal val errorComposer = ObservableTransformer<IncomeStatementIndexResult, IncomeStatementIndexResult> { upstream ->
        upstream.onErrorReturn(ErrorMapper)
    }
    /**
     * Maps synchronously; the period string is parsed later, in the reducer.
     */
    private val onPeriodChangeComposer = ObservableTransformer<IncomeStatementIndexIntent, IncomeStatementIndexResult> { upstream ->
        upstream.map(PeriodChangeMapper)
    }
    /**
     * switchMap disposes the pending request when a newer ReloadIndexData arrives, so only the
     * latest period's results reach the reducer.
     */
    private val reloadIndexDataComposer = ObservableTransformer<IncomeStatementIndexIntent, IncomeStatementIndexResult> { upstream ->
        upstream.switchMap(ReloadIndexDataMapper(this))
    }

    /**
     * Each call builds a fresh chain seeded with a default state, but all chains share the relay
     * and the calendar.
     */
    override fun listen(): Observable<IncomeStatementIndexState> {
        return intents
            .compose(composer)
            .scan(
                IncomeStatementIndexState(),
                BiFunction { t1, t2 ->
                    when (t2) {
                        is IncomeStatementIndexResult.FinishInit -> {
                            // Gives a zero-padded two-digit month, the form that
                            // FinishOnPeriodChange later splits on "-" and parses.
                            val yearMonth = SimpleDateFormat("yyyy-MM", Locale.getDefault())

                            // Clears every flag and the list; defaultSelect is set only here, so
                            // it and periodSelect start equal and differ only after a period
                            // change.
                            t1.copy(
                                isLoading = false,
                                showErrorRetry = false,
                                showEmpty = false,
                                defaultSelect = yearMonth.format(calendar.time),
                                periodSelect = yearMonth.format(calendar.time),
                                viewPeriodSelect = dateFormat.format(calendar.time),
                                listIncomeStatementData = emptyList(),
                            )
                        }

                        is IncomeStatementIndexResult.FinishOnPeriodChange -> {
                            // A period without "-" or with non-numeric parts throws here, and
                            // since errorComposer does not cover the reducer, that error ends the
                            // state stream.
                            val dateSplit = t2.selectedPeriod.split("-")
                            val year = dateSplit[0].toInt()
                            // Calendar months count from 0, so a month part of "07" becomes 6.
                            val month = dateSplit[1].toInt() - 1

                            // keeps a late day of month from rolling into the next month
                            calendar.set(Calendar.DAY_OF_MONTH, 1)
                            calendar.set(Calendar.YEAR, year)
                            calendar.set(Calendar.MONTH, month)

                            // The list is cleared, but no fetch starts here; loading the new
                            // period takes a separate ReloadIndexData intent.
                            t1.copy(
                                isLoading = false,
                                showErrorRetry = false,
                                showEmpty = false,
                                periodSelect = t2.selectedPeriod,
                                viewPeriodSelect = dateFormat.format(calendar.time),
                                listIncomeStatementData = emptyList(),
                            )
                        }

                        is IncomeStatementIndexResult.FinishReloadIndexData -> {
                            // sortedBy is stable, so the second sort orders rows by voucherType
                            // and keeps ascending paymentDate order among rows of one voucher
                            // type.
                            t1.copy(
                                isLoading = false,
                                showErrorRetry = false,
                                showEmpty = false,
                                listIncomeStatementData = t2
                                    .incomeStatementIndexResponse
                                    .data
                                    .sortedBy { data -> data.paymentDate }
                                    .sortedBy { data -> data.voucherType }
                            )
                        }

                        is IncomeStatementIndexResult.StartLoading -> {
                            // Keeps the current list, so rows from the previous load stay in state
                            // while the next one is pending.
                            t1.copy(
                                isLoading = true,
                                showErrorRetry = false,
                                showEmpty = false
                            )
                        }

                        is IncomeStatementIndexResult.ErrorRetry -> {
                            // Only the flags change; the period and the last list are kept.
                            t1.copy(
                                isLoading = false,
                                showErrorRetry = true,
                                showEmpty = false
                            )
                        }

                        is IncomeStatementIndexResult.ShowEmpty -> {
                            // listIncomeStatementData keeps rows from an earlier successful load;
                            // only showEmpty marks the empty outcome.
                            t1.copy(
                                isLoading = false,
                                showErrorRetry = false,
                                showEmpty = true
                            )
                        }

                        is IncomeStatementIndexResult.OnClickDataResult -> {
                            // Leaves the loading flags alone and copies each clicked row into an
                            // IncomeStatement, passing five fields positionally in constructor
                            // order.
                            t1.copy(
                                selectedData = t2.listData.map { data ->
                                    IncomeStatement(
                                        data.fileName,
                                        data.paymentDate,
                                        data.voucherId,
                                        data.voucherType,
                                        data.voucherTypeName
                                    )
                                },
                                titleData = t2.titleData,
                                listType = t2.listType
                            )
                        }

                    }.copy(lastIncomeStatementIndexResult = t2)
                }
            )
            // drops the initial seed state
            .skip(1)
    }

    /**
     * Feeds the relay; it has an effect only while a listen chain is subscribed.
     */
    override fun dispatch(intent: IncomeStatementIndexIntent) {
        intents.accept(intent)
    }
}
