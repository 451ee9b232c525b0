package com.welvotix.sequispro.android.choosesearch

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.koin.activity.chooseSearchModule
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialogData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The searchable option picker: typing a keyword keeps the options whose name holds it, and marks the chosen one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseSearchTest {
    private val options = listOf(
        MasterParam("01", "Jakarta Selatan", "South Jakarta"),
        MasterParam("02", "Jakarta Utara", "North Jakarta"),
        MasterParam("03", "Bandung", "Bandung"),
    )

    @After
    fun stop() = stopKoin()

    private fun reload(keyword: String, selected: MasterParam?): List<Any> {
        val viewModel = ChooseSearchViewModelImpl()
        val states = viewModel.listen().test()
        viewModel.process(ChooseSearchIntent.Reload(keyword, selected, options))
        return states.values().single() as List<Any>
    }

    @Test
    fun pickSearchListsTheOptionsHoldingTheKeywordAndReportsThePickedOne() {
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(chooseSearchModule) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.App_Theme_Light)
        val activity = controller.setup().get()
        val picked = mutableListOf<MasterParam>()
        val dialog = ChooseSearchDialog().apply {
            dialogData = ChooseSearchDialogData(options[1], options, "Kota", object : ChooseSearchDialog.Callback {
                override fun onMasterParamSelected(masterParam: MasterParam) { picked += masterParam }
            })
        }
        dialog.show(activity.supportFragmentManager, "choose")
        idle()
        dialog.binding!!.searchBar.setText("jakarta")
        val list = dialog.binding!!.rvSearch
        val end = System.currentTimeMillis() + 5_000
        while (list.childCount != 2 && System.currentTimeMillis() < end) {
            idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(10)
        }

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Jakarta Selatan", "Jakarta Utara"), rows.map { it.requireViewById<TextView>(R.id.choosesearch_adapter_content_text).text.toString() })
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.requireViewById<View>(R.id.choosesearch_adapter_selected_indicator).visibility })

        rows[0].performClick()
        idle()
        assertEquals(listOf(options[0]), picked)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("choose"))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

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
