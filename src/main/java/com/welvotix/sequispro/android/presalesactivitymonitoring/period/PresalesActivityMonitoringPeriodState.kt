/*
 * Holds every item, the subset now shown, and an optional action telling the screen to close,
 * either with a chosen start and end date or without one.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.period

import org.joda.time.LocalDate

data class PresalesActivityMonitoringPeriodState(
  val listAllItem: List<PresalesActivityMonitoringPeriodItem>,
  val listShowItem: List<PresalesActivityMonitoringPeriodItem>,
  val nextAction: NextAction?,
) {
  sealed class NextAction {
    data class FinishSelected(val selectedStartPeriod: LocalDate, val selectedEndPeriod: LocalDate): NextAction()
    object Finish: NextAction()
  }

  constructor() : this(
    listAllItem = listOf(),
    listShowItem = listOf(),
    nextAction = null,
  )

  companion object {
    // Replaces only the shown list and the action while keeping listAllItem; omitting nextAction
    // resets it to null, so an earlier action is not carried into the next state.
    fun copyWith(
      state: PresalesActivityMonitoringPeriodState,
      listShowItem: List<PresalesActivityMonitoringPeriodItem>,
      nextAction: NextAction? = null,
    ) = state.copy(
      listShowItem = listShowItem,
      nextAction = nextAction
    )
  }
}
