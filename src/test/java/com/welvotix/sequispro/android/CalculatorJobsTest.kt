package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.calculator.widget.BoxedEditText
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The calculators as the sales menu opens them: CalculatorActivity, its index, then the pension fund; and FinancialCalculatorActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "in-rID-h1200dp") // tall enough for the other-menu list
class CalculatorJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true)) }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** Logs in from the launcher, opens the main screen's sales tab and presses its shortcuts [menus] in turn. */
    private fun openFromSalesMenu(vararg menus: Int) = with(driver) {
        StartApp.setDebugSwitch(this, true)
        launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = follow()!!
        press("register_button")
        type("username_input", "12345678")
        type("password_input", "Rahasia#1")
        press("login_button")
        assertTrue(waitUntil { login.isFinishing })
        launch("com.welvotix.sequispro.android.LauncherActivity")
        follow()
        pressText(application.getString(R.string.nav_sales))
        menus.map { menu ->
            assertTrue(waitUntil { application.getString(menu) in screen() })
            pressText(application.getString(menu))
            follow()!!
        }.last()
    }

    private fun type(idName: String, text: String) {
        (driver.view(idName) as BoxedEditText).binding.editText.setText(text)
        driver.idle()
    }

    @Test
    fun thePensionFundCalculatorShowsTheResultsOfTheTypedValues() {
        assertEquals("CalculatorActivity", openFromSalesMenu(R.string.menu_other, R.string.sales_menu_benefit_calculator).javaClass.simpleName)
        driver.press("cdCalculatorPensiun")
        listOf("ageInput" to "30", "retirementAgeInput" to "55", "retirementDurationInput" to "20",
            "monthlyIncomeInput" to "10000000", "replacementRatioInput" to "70", "growthRateInput" to "5",
            "depositInterestInput" to "8", "inflationInput" to "3", "totalAssetInput" to "100000000",
            "avgInvestmentReturnInput" to "6", "investmentInterestInput" to "10").forEach { (id, value) -> type(id, value) }

        val shown = driver.screen()
        assertTrue(shown.toString(), shown.containsAll(listOf("IDR 284.453.815,00", "IDR 3.115.736.204,00", "IDR 2.328.843,00")))
    }

    @Test
    fun theValueCalculatorOpensItsPage() {
        assertEquals("FinancialCalculatorActivity", openFromSalesMenu(R.string.sales_menu_value_calculator).javaClass.simpleName)
    }
}
