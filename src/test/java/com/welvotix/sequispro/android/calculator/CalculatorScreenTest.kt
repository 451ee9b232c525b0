package com.welvotix.sequispro.android.calculator

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.calculator.widget.BoxedEditText
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.usecase.TrackerUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.UXCamUsecaseImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The calculators as the user reaches them: the calculator graph (activity_calculator, as CalculatorActivity shows
 * it) opens on the index, a card opens a calculator, and typed input gives its results, with Koin holding the
 * calculator module the app registers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "in-rID")
class CalculatorScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity

    @Before
    fun openCalculators() {
        startKoin {
            androidContext(app)
            modules(CalculatorModule.instance, module {
                single<TrackerUsecase> { TrackerUsecaseImpl(FirebaseAnalytics.getInstance(app), UXCamUsecaseImpl()) }
            })
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.App_Theme_Light)
        activity = controller.setup().get()
        activity.setContentView(R.layout.activity_calculator)
        idle()
    }

    @After
    fun stop() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun type(id: Int, text: String) {
        activity.findViewById<BoxedEditText>(id)!!.binding.editText.setText(text)
        idle()
    }

    private fun shown(id: Int) = activity.findViewById<TextView>(id)!!.let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    @Test
    fun economicValueCalculatorShowsTheResultsOfTheTypedIncome() {
        activity.findViewById<View>(R.id.cdCalculatorEkonomi)!!.performClick()
        idle()
        type(R.id.nameInput, "Budi")
        type(R.id.ageInput, "30")
        type(R.id.retirementAgeInput, "55")
        type(R.id.monthlyIncomeInput, "5000000")
        type(R.id.growthRateInput, "5")
        type(R.id.depositInterestInput, "6")
        type(R.id.protectionYearsInput, "10")

        assertEquals(
            // results are whole rupiahs written with a literal ",00"
            listOf("IDR 1.000.000.000,00", "IDR 2.863.625.929,00", "IDR 667.220.920,00", "IDR 754.673.552,00", "IDR 421.405.770,00"),
            listOf(R.id.initialCapitalResult, R.id.incomeUntilRetirementResult, R.id.incomeUntilRetirementPresentResult,
                R.id.protectionValueResult, R.id.protectionValuePresentResult).map { shown(it) },
        )
        assertEquals("IDR 5.000.000", activity.findViewById<BoxedEditText>(R.id.monthlyIncomeInput)!!.text)
    }

    @Test
    fun aWrongAgeOrARetirementBeforeItShowsTheAppsMessage() {
        activity.findViewById<View>(R.id.cdCalculatorEkonomi)!!.performClick()
        idle()
        type(R.id.ageInput, "120")
        assertEquals(app.getString(R.string.dana_pensiun_calculation_result_input_must_be_greater_than), shown(R.id.ageError))

        type(R.id.ageInput, "40")
        type(R.id.retirementAgeInput, "35")
        assertEquals(null, shown(R.id.ageError))
        assertEquals(app.getString(R.string.dana_pensiun_calculation_result_input_retirement_age_to_low), shown(R.id.retirementAgeError))
        assertEquals("IDR -", shown(R.id.incomeUntilRetirementResult))
    }
}
