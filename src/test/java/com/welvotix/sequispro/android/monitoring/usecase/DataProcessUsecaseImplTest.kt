package com.welvotix.sequispro.android.monitoring.usecase

import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.entity.ExMonItemViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonSubItemViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the region and branch lists are built on: row order, bar scale, header figure, warning. */
class DataProcessUsecaseImplTest {
    private val usecase = DataProcessUsecaseImpl()

    private fun row(name: String, vararg counts: Double) =
        ExMonItemViewParam(counts.map { ExMonSubItemViewParam(it.toString(), it, 0) }, name)

    @Test
    fun rowsSortByTheSumOfTheirValuesOrByNameAndBarsScaleToTheLargestValue() {
        val rows = listOf(row("Bogor", 10.0, 6.0), row("Bandung", 20.0, 4.0), row("Cirebon", 1.0, 30.0))

        assertEquals(listOf("Cirebon", "Bandung", "Bogor"), usecase.sortItems(rows, ExMonSortType.HIGHEST).map { it.name })
        assertEquals(listOf("Bogor", "Bandung", "Cirebon"), usecase.sortItems(rows, ExMonSortType.LOWEST).map { it.name })
        assertEquals(listOf("Bandung", "Bogor", "Cirebon"), usecase.sortItems(rows, ExMonSortType.A_TO_Z).map { it.name })
        assertEquals(listOf("Cirebon", "Bogor", "Bandung"), usecase.sortItems(rows, ExMonSortType.Z_TO_A).map { it.name })
        // every bar is drawn against the largest single value, so the longest bar is full
        assertEquals(30.0, usecase.sumValues(rows), 0.0)
        assertEquals(0.0, usecase.sumValues(emptyList()), 0.0)
    }

    @Test
    fun theHeaderFigureFollowsTheProductFilterAndActiveAgentsWarnOnlyMonthToDate() {
        fun value(dataType: ExMonDataType, product: ExMonViewProductType) =
            usecase.calculateProductValue(dataType, product, 4.0, 6.0, 200.0, 300.0, 50.0, 70.0)

        assertEquals(10.0, value(ExMonDataType.POLICY, ExMonViewProductType.ALL), 0.0)
        assertEquals(4.0, value(ExMonDataType.POLICY, ExMonViewProductType.TRADITIONAL), 0.0)
        assertEquals(300.0, value(ExMonDataType.FYAP_A, ExMonViewProductType.UNIT_LINK), 0.0)
        // average case size is the FYAP over the policies: 500 / 10
        assertEquals(50.0, value(ExMonDataType.AVCS_A, ExMonViewProductType.ALL), 0.0)
        assertEquals(12.0, value(ExMonDataType.AVCS_B, ExMonViewProductType.ALL), 0.0)

        assertTrue(usecase.isDateValid(ExMonDataType.ACTIVE_AGENT, ExMonDateType.MONTH_TO_DATE))
        assertFalse(usecase.isDateValid(ExMonDataType.ACTIVE_AGENT, ExMonDateType.YEAR_TO_DATE))
        assertFalse(usecase.isDateValid(ExMonDataType.MAPR, ExMonDateType.MONTH_TO_DATE))
    }
}
