package com.welvotix.sequispro.android.choosesearch

import com.welvotix.sequispro.android.core.entity.MasterParam
import org.junit.Assert.assertEquals
import org.junit.Test

/** The searchable option picker: typing a keyword keeps the options whose name holds it, and marks the chosen one. */
class ChooseSearchViewModelTest {
    private val options = listOf(
        MasterParam("01", "Jakarta Selatan", "South Jakarta"),
        MasterParam("02", "Jakarta Utara", "North Jakarta"),
        MasterParam("03", "Bandung", "Bandung"),
    )

    private fun reload(keyword: String, selected: MasterParam?): List<Any> {
        val viewModel = ChooseSearchViewModelImpl()
        val states = viewModel.listen().test()
        viewModel.process(ChooseSearchIntent.Reload(keyword, selected, options))
        return states.values().single() as List<Any>
    }

    @Test
    fun pickSearchFiltersByTheKeywordAndMarksTheChosenOption() {
        assertEquals(
            listOf(ChooseSearchState.SetData(listOf(
                ChooseSearchViewParam(options[0], isSelected = false),
                ChooseSearchViewParam(options[1], isSelected = true),
            ))),
            reload("jakarta", selected = MasterParam("02", "Jakarta Utara", "North Jakarta")),
        )
    }

    @Test
    fun aKeywordThatMatchesNothingOrAnOptionOnlyAlikeInCodeSelectsNothing() {
        assertEquals(listOf(ChooseSearchState.SetData(emptyList())), reload("surabaya", null))
        // the chosen option must match in code and both names; the same code alone is another option
        assertEquals(
            listOf(ChooseSearchState.SetData(listOf(ChooseSearchViewParam(options[2], isSelected = false)))),
            reload("band", selected = MasterParam("03", "Bandung", "")),
        )
    }
}
