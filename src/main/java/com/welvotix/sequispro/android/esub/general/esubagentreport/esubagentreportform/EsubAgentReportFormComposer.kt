/*
 * Maps form intents to lists of view states, either for one intent kind or for the whole intent
 * stream at once. The merging instance splits the stream by intent subtype, passes each part
 * through the view model's matching per-kind composer, and merges the results. Each per-kind
 * composer calls the view model's extension function for that intent.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Transformer behind the view model's composers. [kind] selects the behaviour:
 * 0 = click back, 1 = current form verified, 2 = init, anything else merges all intents.
 */
internal class EsubAgentReportFormComposer(
  private val viewModel: EsubAgentReportFormViewModelImpl,
  private val kind: Int
) : ObservableTransformer<EsubAgentReportFormIntent, List<EsubAgentReportFormState>> {
  /**
   * Each branch casts unconditionally, so a per-kind instance must only receive its own subtype,
   * or the cast throws.
   */
  override fun apply(it: Observable<EsubAgentReportFormIntent>): ObservableSource<List<EsubAgentReportFormState>> {
    return when (this.kind) {
      2 ->
        it
          .map { intent ->
            with(viewModel) {
              (intent as EsubAgentReportFormIntent.Init).init(viewModel)
            }
          }
      // With unlimited concurrency, every verification runs at once, and the emissions of
      // overlapping saves may interleave.
      1 ->
        it
          .flatMap(
            { intent ->
              with(viewModel) {
                (intent as EsubAgentReportFormIntent.CurrentFormVerified).currentFormVerified(viewModel)
              }
            },
            Int.MAX_VALUE
          )
      // The merge subscribes to the upstream three times, and each copy keeps only one subtype, so
      // every intent reaches exactly the composer matching its type.
      0 ->
        it
          .map { intent ->
            with(viewModel) {
              (intent as EsubAgentReportFormIntent.ClickBack).clickBack(viewModel)
            }
          }
      else ->
        Observable
          .merge(
            listOf(
              it
                .ofType(
                  EsubAgentReportFormIntent.Init::class.java
                )
                .compose(
                  viewModel.initComposer
                ),
              it
                .ofType(
                  EsubAgentReportFormIntent.CurrentFormVerified::class.java
                )
                .compose(
                  viewModel.currentFormVerifiedComposer
                ),
              it
                .ofType(
                  EsubAgentReportFormIntent.ClickBack::class.java
                )
                .compose(
                  viewModel.clickBackComposer
                )
            )
          )
    }
  }
}
