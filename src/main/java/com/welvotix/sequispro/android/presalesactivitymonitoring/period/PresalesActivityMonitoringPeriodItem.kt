/*
 * Models a tree of selectable period entries, each with an optional year, month or date-range
 * label, child items and a selection flag. Equality and hashing include a random per-instance id,
 * so separately built items with identical content differ unless given the same id.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.period

import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.util.UUID

class PresalesActivityMonitoringPeriodItem(
  val displayItem: DisplayItem?,
  val listNextItem: List<PresalesActivityMonitoringPeriodItem>,
  val isSelected: Boolean,
  val uniqueId: String = UUID.randomUUID().toString(),
) {
  sealed class DisplayItem {
    abstract val label: String

    data class Year(val year: Int) : DisplayItem() {
      override val label: String
        get() = year.toString()
    }

    data class Month(val month: Int) : DisplayItem() {
      override val label: String
        get() = DateTime.now().withMonthOfYear(month).toString("MMMM")
    }

    data class Period(val startDate: LocalDate, val endDate: LocalDate) : DisplayItem() {
      override val label: String
        get() = startDate.toString("dd MMM") + " - " + endDate.toString("dd MMM")
    }
  }

  override fun toString(): String {
    return "PresalesActivityMonitoringPeriodItem(" +
      "uniqueId=$uniqueId, " +
      "displayItem=$displayItem, " +
      "listNextItem=$listNextItem, " +
      "isSelected=$isSelected" +
      ")"
  }

  override fun hashCode(): Int {
    var hash = uniqueId.hashCode()
    hash = hash * 31 + (displayItem?.hashCode() ?: 0)
    hash = hash * 31 + listNextItem.hashCode()
    hash = hash * 31 + isSelected.hashCode()
    return hash
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PresalesActivityMonitoringPeriodItem) return false

    if (uniqueId != other.uniqueId) return false
    if (displayItem != other.displayItem) return false
    if (listNextItem != other.listNextItem) return false
    if (isSelected != other.isSelected) return false

    return true
  }
}
