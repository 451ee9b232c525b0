/*
 * A framed text field with a label, optional icon, error text and click overlay, set up from XML
 * attributes at construction. After init, setClickAction switches between editable and clickable
 * modes, and setErrorText shows or clears an error.
 */
package com.welvotix.sequispro.android.aep.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.databinding.ViewLabeledTextViewBinding

class LabeledTextView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs, 0) {
    companion object { const val DEFAULT_FLAGS = 0 }
    /**
     * Inflated without attaching, so init can add the root as a child of this FrameLayout.
     */
    val binding = ViewLabeledTextViewBinding.inflate(LayoutInflater.from(context), this, false)
    val editText: EditText get() = binding.content
    val shadow: View get() = binding.shadow

    init {
        addView(binding.root)

        attrs?.let {
            val a = context.theme.obtainStyledAttributes(it, R.styleable.attrsExtended, DEFAULT_FLAGS, DEFAULT_FLAGS)
            // indices into R.styleable.attrsExtended
            val label = a.getString(2) ?: ""
            val text = a.getString(1) ?: ""
            // Length defaults to 255 characters and lines to 1 when the attribute is absent.
            val maxLength = a.getInt(4, 255)
            val background = a.getDrawable(6)
            val inputType = a.getInt(5, InputType.TYPE_CLASS_TEXT)
            val icon = a.getDrawable(0)
            val charOnly = a.getBoolean(7, false)
            val lines = a.getInt(3, 1)
            with(binding) {
                content.gravity = Gravity.TOP or Gravity.START
                content.minLines = lines
                // The value read into text fills the label view, while the one read into label
                // becomes the edit hint.
                txtLabel.text = text
                content.hint = label
                content.inputType = inputType
                imgIcon.setImageDrawable(icon)
                background?.let { shadow.background = it }
                // The length limit always applies, and the letters-and-spaces filter is added only
                // when charOnly is set.
                content.filters = if (charOnly) arrayOf(InputFilter.LengthFilter(maxLength), charOnlyFilter) else arrayOf(InputFilter.LengthFilter(maxLength))
            }
            a.recycle()
        }
    }

    /**
     * Because this is a getter rather than a stored property, init can use it even though it is
     * declared later, and each access builds a new filter.
     */
    private val charOnlyFilter: InputFilter
        get() = object : InputFilter {
            val regex = "^[a-zA-Z ]+$".toRegex()

            override fun filter(cs: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
                // Each inserted chunk is checked whole. Empty input such as a deletion passes, but
                // one bad character rejects the whole chunk, so pasting "ab1" inserts nothing.
                return if (cs == "") cs else if (!cs.toString().matches(regex)) "" else cs
            }
        }

    fun setClickAction(action: (() -> Unit)?, hideEditable: Boolean) {
        with(binding) {
            if (hideEditable) {
                btnClick.visibility = View.VISIBLE
                imgIcon.visibility = View.GONE
            } else {
                btnClick.visibility = View.GONE
                imgIcon.visibility = View.VISIBLE
            }
            btnClick.setOnClickListener {
                action?.invoke()
            }
        }
    }

    fun setErrorText(error: String) {
        with(binding) {
            // A blank error hides the error text and restores the normal label background.
            val background = if (error.isNotBlank()) R.drawable.view_labeled_textview_error else R.drawable.view_labeled_textview
            txtError.visibility = if (error.isBlank()) View.GONE else View.VISIBLE
            txtError.text = error
            txtLabel.background = ContextCompat.getDrawable(context, background)
        }
    }
}
