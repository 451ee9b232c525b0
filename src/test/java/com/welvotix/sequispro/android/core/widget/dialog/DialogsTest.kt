package com.welvotix.sequispro.android.core.widget.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.choosesearch.ChooseSearchViewModel
import com.welvotix.sequispro.android.choosesearch.ChooseSearchViewModelImpl
import com.welvotix.sequispro.android.core.entity.Language
import com.welvotix.sequispro.android.core.entity.MasterParam
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogsTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        startKoin { modules(module { factory<ChooseSearchViewModel> { ChooseSearchViewModelImpl() } }) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.App_Theme_Light)
        activity = controller.setup().get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun show(dialog: DialogFragment) {
        dialog.show(activity.supportFragmentManager, "")
        settle()
    }

    /** Lets the main looper and the lists' background diffing finish. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun chooseSearchFiltersByNameAndReportsThePickedOption() {
        val options = listOf(MasterParam("1", "Jakarta", "Jakarta"), MasterParam("2", "Bandung", "Bandung"), MasterParam("3", "Banten", "Banten"))
        val picked = mutableListOf<MasterParam>()
        val dialog = ChooseSearchDialog().apply {
            dialogData = ChooseSearchDialogData(options[0], options, "Kota", object : ChooseSearchDialog.Callback {
                override fun onMasterParamSelected(masterParam: MasterParam) { picked += masterParam }
            })
        }
        show(dialog)
        val binding = dialog.binding!!
        assertEquals("Kota", binding.tvTitle.text.toString())
        assertEquals(3, binding.rvSearch.adapter!!.itemCount)

        binding.searchBar.setText("ban")
        settle()
        binding.rvSearch.layOut()
        assertEquals(2, binding.rvSearch.adapter!!.itemCount)

        binding.rvSearch.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        assertEquals(listOf(options[2]), picked)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun inputSubmitsOnlyOnceTheTextIsLongEnough() {
        val submitted = mutableListOf<String>()
        val dialog = InputDialog().apply {
            data = InputDialogData("Judul", "Nama", "Isi nama", "Wajib diisi", "Kirim", object : InputDialog.Callback {
                override fun onSubmit(result: String) { submitted += result }
            })
        }
        show(dialog)
        val submit = dialog.requireView().requireViewById<View>(R.id.submit)
        val input = dialog.requireView().requireViewById<android.widget.EditText>(R.id.input)
        val error = dialog.requireView().requireViewById<View>(R.id.error)
        assertFalse(submit.isEnabled)

        input.setText("Budi")
        settle()
        assertTrue(submit.isEnabled)
        assertEquals(View.GONE, error.visibility)

        input.setText("")
        settle()
        assertFalse(submit.isEnabled)
        assertEquals(View.VISIBLE, error.visibility)

        input.setText("Budi")
        settle()
        submit.performClick()
        assertEquals(listOf("Budi"), submitted)
    }

    @Test
    fun chooseLanguageReportsTheLanguageAndCloses() {
        val chosen = mutableListOf<Language>()
        val dialog = ChooseLanguageDialog().apply {
            data = ChooseLanguageDialogData(object : ChooseLanguageDialog.Callback {
                override fun onSelectLanguage(language: Language) { chosen += language }
            })
        }
        show(dialog)
        dialog.requireView().requireViewById<View>(R.id.layoutEnglish).performClick()
        settle()
        assertEquals(listOf(Language.EN), chosen)
        assertFalse(dialog.isAdded)
    }
}
