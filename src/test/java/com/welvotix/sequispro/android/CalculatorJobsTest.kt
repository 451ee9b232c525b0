package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.calculator.widget.BoxedEditText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The benefit calculator as the sales menu opens it: CalculatorActivity, its index, then the pension fund. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "in-rID")
class CalculatorJobsTest {
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        org.koin.core.context.stopKoin()
    }

    private fun type(idName: String, text: String) {
        (driver.view(idName) as BoxedEditText).binding.editText.setText(text)
        driver.idle()
    }

    @Test
    fun thePensionFundCalculatorShowsTheResultsOfTheTypedValues() {
        driver.launch("com.welvotix.sequispro.android.CalculatorActivity")
        driver.press("cdCalculatorPensiun")
        listOf("ageInput" to "30", "retirementAgeInput" to "55", "retirementDurationInput" to "20",
            "monthlyIncomeInput" to "10000000", "replacementRatioInput" to "70", "growthRateInput" to "5",
            "depositInterestInput" to "8", "inflationInput" to "3", "totalAssetInput" to "100000000",
            "avgInvestmentReturnInput" to "6", "investmentInterestInput" to "10").forEach { (id, value) -> type(id, value) }

        val shown = driver.screen()
        assertTrue(shown.toString(), shown.containsAll(listOf("IDR 284.453.815,00", "IDR 3.115.736.204,00", "IDR 2.328.843,00")))
    }
}
