package com.welvotix.sequispro.android.core.widget.field

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FieldInputTest {

    private fun settle() {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun typedTextIsFilteredVerifiedAndReported() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.App_Theme_Light)
        val activity = controller.setup().get()
        val changes = mutableListOf<Pair<Int, Any>>()
        val field = FieldInput(
            fieldId = 7,
            header = "Nomor",
            maxLength = 4,
            allowedChars = "0123456789",
            verifier = { text -> if (text.length < 3) "Minimal 3 angka" else "" },
        )
        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(recycler)
        recycler.adapter = FieldAdapter(CompositeDisposable(), object : FieldViewParamCallback {
            override fun onValueChanged(index: Int, value: Any) { changes += index to value }
        }).apply { submitList(listOf(field)) }
        settle()
        val row = recycler.getChildAt(0)
        val input = row.requireViewById<EditText>(R.id.editTextInput)
        val error = row.requireViewById<TextView>(R.id.textViewError)
        assertEquals("Nomor", row.requireViewById<TextView>(R.id.textViewLabel).text.toString())

        // Letters are dropped, so only "1" is kept; the verifier's message shows.
        input.setText("a1b")
        settle()
        assertEquals("1", field.content)
        assertEquals("Minimal 3 angka", error.text.toString())
        assertEquals(View.VISIBLE, error.visibility)

        // The length cap keeps four digits; the error clears and the previous content is reported.
        input.setText("123456")
        settle()
        assertEquals("1234", field.content)
        assertEquals(View.GONE, error.visibility)
        assertEquals(listOf(7 to "", 7 to "1"), changes)
    }
}
