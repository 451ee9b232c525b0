package com.welvotix.sequispro.android.core.widget.form

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.adapter.FormAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormTextEditTest {

    private fun settle() {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun typedTextIsStoredValidatedAndReported() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.App_Theme_Light)
        val activity = controller.setup().get()
        val clicks = mutableListOf<FormViewParam>()
        val form = FormTextEdit(
            callback = object : FormCallback {
                override fun onClick(formViewParam: FormViewParam) { clicks += formViewParam }
                override fun onValueChanged(formViewParam: FormViewParam, obj: Any?) {}
            },
            viewTypeId = 1,
            header = "Nama",
            validator = { text -> if ((text ?: "").length < 3) "Minimal 3 huruf" else "" },
        )
        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(recycler)
        recycler.adapter = FormAdapter(arrayListOf(form), CompositeDisposable())
        settle()
        val row = recycler.getChildAt(0)
        val edit = row.requireViewById<EditText>(R.id.edit)
        val error = row.requireViewById<TextView>(R.id.error)

        edit.setText("ab")
        settle()
        assertEquals("ab", form.content)
        assertEquals("Minimal 3 huruf", error.text.toString())
        assertFalse(form.isReadOnly())

        edit.setText("abcd")
        settle()
        assertEquals(View.GONE, error.visibility)
        assertTrue(form.isReadOnly())
        assertEquals(listOf<FormViewParam>(form, form), clicks)
    }
}
