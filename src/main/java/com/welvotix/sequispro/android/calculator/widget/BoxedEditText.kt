/*
 * Wraps an inflated EditText in a bordered box that reads its hint, mode, maxLength and inputType
 * from XML attributes once, during construction. Mode 1 turns view d into a button that toggles
 * between hidden and visible password text. Other modes hide d and make its clicks do nothing. The
 * border drawable on c is chosen by both the errorInput setter and the EditText's focus listener,
 * and error takes priority over focus. listenChanges exposes the typed text as a stream.
 */
package com.welvotix.sequispro.android.calculator.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.jakewharton.rxbinding4.widget.textChanges

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.databinding.ViewBoxedEditTextBinding

class BoxedEditText(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {


    companion object {
        private const val DEFAULT_MODE = 0
    }

    private val defaultInputType = InputType.TYPE_CLASS_TEXT

    var hint = ""
    private val mode: Int

    var maxLength = 50
    var inputType = defaultInputType
    /**
     * The initial false is stored without running this setter, so binding is not touched before
     * init assigns it. Later assignments redraw the box at once, and clearing the flag restores
     * the focused or plain background.
     */
    var errorInput = false
        set(value) {
            field = value
            binding.c.background = ResourcesCompat.getDrawable(
                context.resources,
                when {
                    value -> R.drawable.background_boxed_edittext_error
                    hasFocus() -> R.drawable.background_boxed_edittext_focused
                    else -> R.drawable.background_boxed_edittext
                },
                null
            )
        }

    val text
        get() = binding.editText.text.toString()

    lateinit var binding: ViewBoxedEditTextBinding

    init {
        val noAction: () -> Unit = {}
        // Switches the field between hidden and shown password text
        val togglePasswordVisibility: () -> Unit = {
            binding.editText.inputType =
                if (binding.editText.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
        }

        // Inflating without attaching returns the layout's own root, which addView then attaches
        // and bind needs.
        val v = LayoutInflater.from(context).inflate(R.layout.view_boxed_edittext, this, false)
        addView(v)
        binding = ViewBoxedEditTextBinding.bind(v)

        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.attrs,
            0, 0
        )

        hint = attributes.getString(R.styleable.attrs_hint) ?: ""
        mode = attributes.getInt(R.styleable.attrs_mode, DEFAULT_MODE)
        // Keeps 50 when the attribute is absent.
        maxLength = attributes.getInt(R.styleable.attrs_maxLength, maxLength)
        inputType = attributes.getInt(R.styleable.attrs_inputType, defaultInputType)

        binding.editText.hint = hint
        binding.editText.inputType = inputType
        // Replaces any filters from the layout, capping input at maxLength characters.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        when {
            mode == DEFAULT_MODE -> {
                binding.d.visibility = View.INVISIBLE
                binding.d.setOnClickListener { noAction() }
            }
            // Overrides the XML inputType so the field always starts as hidden password text.
            mode == 1 -> {
                binding.d.visibility = View.VISIBLE
                binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.d.setOnClickListener { togglePasswordVisibility() }
            }
            else -> {
                binding.d.visibility = View.INVISIBLE
                binding.d.setOnClickListener { noAction() }
            }
        }
        // While errorInput is true, focus changes leave the error background in place.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (! errorInput) {
                binding.c.background = ResourcesCompat.getDrawable(
                    context.resources,
                    if (hasFocus) R.drawable.background_boxed_edittext_focused else R.drawable.background_boxed_edittext,
                    null
                )
            }
        }

        attributes.recycle()
    }

    /**
     * Emits the current text on subscription, then each change as a String. Repeated equal strings
     * are dropped, for example when only styling changes.
     */
    fun listenChanges() = binding.editText.textChanges()
        .map { it.toString() }
        .distinctUntilChanged()

}
