/*
 * Turns Init intents into the growth screen's state lists. Through the view model, a filtering
 * instance passes Init intents to a mapping instance. The mapping instance emits title, month text
 * and Loading at once, then fetches branch data on the io scheduler and emits it sorted by period.
 * Intents are flatMapped, so fetches from overlapping intents may interleave.
 */
package com.welvotix.sequispro.android.fourbox.growth

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

// Mode 0 turns Init intents into state lists; any other mode picks the Init intents out of the stream.
class FourBoxGrowthTransformer(val viewModel: FourBoxGrowthViewModelImpl, val mode: Int) : ObservableTransformer<Any, List<FourBoxGrowthState>> {
    override fun apply(upstream: Observable<Any>): ObservableSource<List<FourBoxGrowthState>> {
        // Mode 1 wraps a single filtered stream in merge, which passes it through unchanged.
        return when(mode) {
            0 -> {
                upstream.flatMap {
                    // The cast assumes only Init intents reach this branch, which the mode 1
                    // filter ensures when used through the view model; anything else throws and
                    // ends the stream.
                    val parcelData = (it as FourBoxGrowthIntent.Init).fourBoxGrowthParcelData
                    val boxType = parcelData.boxType
                    val resourceUsecase = viewModel.resourceUsecase

                    // Cold until concatenated, so the fetch starts only after the header list is
                    // emitted.
                    val self =
                        viewModel.fourBoxUsecase.getBranchList(parcelData.selectedMTD, boxType)
                            .subscribeOn(viewModel.networkScheduler)
                            .toObservable()
                            .map {
                                // Oldest period first; entries without a period sort as 0
                                val sortData = it.sortedBy { response ->
                                    response.period?.let { period ->
                                        DateTime.parse(
                                            period,
                                            DateTimeFormat.forPattern("YYYY-MM")
                                        ).millis
                                    } ?: 0L
                                }
                                listOf<FourBoxGrowthState>(FourBoxGrowthState.ShowData(sortData))
                            }

                    val title = run {
                        // Unknown box types give an empty account name, so the title is still
                        // formatted rather than failing.
                        val sAccount = when(boxType) {
                            "box1" -> {
                                resourceUsecase.getString(
                                    R.string.account_1
                                )
                            }
                            "box2" -> {
                                resourceUsecase.getString(
                                    R.string.account_2
                                )
                            }
                            "box3" -> {
                                resourceUsecase.getString(
                                    R.string.account_3
                                )
                            }
                            "box4" -> {
                                resourceUsecase.getString(
                                    R.string.account_4
                                )
                            }
                            else -> ""
                        }
                        resourceUsecase.getFormattedString(
                            R.string.account_count_branch,
                            sAccount
                        )
                    }

                    // Formats the selected month as a full month name plus four-digit year, using
                    // the default locale.
                    val mtd = resourceUsecase.getFormattedString(R.string.month_to_date, parcelData.selectedMTD.toString("MMMM YYYY"))

                    // Concat keeps the header and Loading list strictly before the data list, so
                    // the screen shows Loading first.
                    Observable.concat(
                        Observable.just(
                            listOf<FourBoxGrowthState>(
                                FourBoxGrowthState.ShowTitle(title),
                                FourBoxGrowthState.ShowMonthToDate(mtd),
                                FourBoxGrowthState.Loading
                            )
                        ),
                        self
                    )
                        .onErrorReturn {
                            // A failure in the fetch or sort, including an unparseable period,
                            // becomes ErrorData and completes only this intent's inner stream,
                            // leaving the outer stream alive for later intents.
                            listOf<FourBoxGrowthState>(FourBoxGrowthState.ErrorData)
                        }
                }
            }
            else -> Observable.merge(
                listOf(
                    upstream.ofType(FourBoxGrowthIntent.Init::class.java)
                        .compose(viewModel.initStateMapper)
                )
            )
        }
    }
}
