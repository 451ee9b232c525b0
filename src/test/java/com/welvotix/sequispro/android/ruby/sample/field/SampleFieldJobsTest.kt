package com.welvotix.sequispro.android.ruby.sample.field

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.util.NumberUtil
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The developer demo of the form fields, and through it the kit's own field rules: what a field keeps of typed text,
 * the check each field runs on saving, and the date dialog's confirm and cancel. A tall screen lays out every field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SampleFieldJobsTest {
    private val driver = AppDriver()

    @Before
    fun open() {
        driver.launch("com.welvotix.sequispro.android.ruby.sample.field.SampleFieldActivity")
        assertTrue(driver.waitUntil { "Single Select 1" in driver.screen() })
    }

    @After
    fun tearDown() {
        driver.close()
        org.koin.core.context.stopKoin()
    }

    private fun nodes(root: View): Sequence<SemanticsNode> {
        val compose = generateSequence(listOf(root)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        return generateSequence(listOf(compose)) { n -> n.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
    }

    private fun inputs() = nodes(driver.current!!.window.decorView).filter { it.config.contains(SemanticsActions.SetText) }.toList()

    private fun typeInto(index: Int, value: String) {
        inputs()[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }

    private fun shownIn(index: Int) = inputs()[index].config.getOrNull(SemanticsProperties.EditableText)?.text

    /** Fields hand on an edit once it has stood for 300 ms. */
    private fun settle() = driver.waitUntil(800) { false }

    /** Presses the text [text] in the dialog open last. */
    private fun pressInDialog(text: String) {
        val node = nodes(ShadowDialog.getLatestDialog().window!!.decorView)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }

    private fun mandatory(label: String) = driver.application.getString(R.string.validation_mandatory, label)

    @Test
    fun theSampleScreenShowsItsFields() {
        val screen = driver.screen()
        val tomorrow = LocalDate.now().plusDays(1).toString("dd MMMM yyyy")
        // the region-branch field starts with a region and a branch chosen
        val regionsAndBranches = driver.application.getString(R.string.fragment_notify_destination_text_view_value_multiple)
        for (shown in listOf("Sample Field", "Single Select 1", "Single Select 1 Sub 2", "Single Select 2", "Input 1", "Isi Input 1",
            "Rp", "Input 2", "Input Password", tomorrow, "Pick 1", "Pilih Pick 2", regionsAndBranches, "Simpan")) {
            assertTrue("$shown in $screen", shown in screen)
        }
    }

    @Test
    fun savingChecksEachFieldAndShowsTheMandatoryOnesLeftEmpty() {
        driver.pressText("Simpan")
        val screen = driver.screen()
        assertTrue(mandatory("Single Select 1") in screen)
        assertTrue(mandatory("Input Password") in screen)
        assertTrue(mandatory("Pick 1") in screen)
        // an optional field and a date inside its range pass
        assertFalse(mandatory("Single Select 2") in screen)
        assertFalse(mandatory("Date") in screen)
    }

    @Test
    fun typedTextLosesWhatThePatternMatchesIsCutAtMaxLengthCheckedAndKeptByTheList() {
        typeInto(0, "1234567")
        assertEquals("12345", shownIn(0))
        val tooMuch = driver.application.getString(R.string.validation_max_amount, "Input 1", NumberUtil.formatCurrency(10000.0, Currency.IDR))
        assertTrue(tooMuch in driver.screen())

        typeInto(1, "a#b!c")
        assertEquals("abc", shownIn(1))
        // saving checks the texts the list holds: both inputs are filled, the first still too much
        driver.pressText("Simpan")
        val screen = driver.screen()
        assertFalse(mandatory("Input 1") in screen)
        assertTrue(tooMuch in screen)
    }

    @Test
    fun theDateDialogHandsOnTheDayOnlyWhenConfirmed() {
        val tomorrow = LocalDate.now().plusDays(1)
        val next = tomorrow.plusDays(1)
        val ok = driver.application.getString(R.string.label_action_ok)
        val cancel = driver.application.getString(R.string.label_action_cancel)
        fun pickNext(button: String) {
            driver.pressText(tomorrow.toString("dd MMMM yyyy"))
            if (next.monthOfYear != tomorrow.monthOfYear) pressInDialog(">")
            pressInDialog(next.dayOfMonth.toString())
            pressInDialog(button)
            settle()
        }

        pickNext(cancel)
        assertTrue(tomorrow.toString("dd MMMM yyyy") in driver.screen())
        pickNext(ok)
        val screen = driver.screen()
        assertTrue(next.toString("dd MMMM yyyy") in screen)
        assertFalse(tomorrow.toString("dd MMMM yyyy") in screen)
    }
}
