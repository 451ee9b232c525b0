// Stand-in for input-mask-android's MaskedTextChangedListener (not served here), with only what the masked
// input row calls. Mask as the app writes it: inside [] a 0 or 9 takes a digit, a or A a letter, any other a
// letter or digit; outside [] a character is a literal that shows in the text but not in the value.
// With rightToLeft the mask is filled from the end ("[000].[000]" makes 1234 into 1.234).
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

class MaskedTextChangedListener(
    val mask: String,
    private val field: EditText,
    private val listener: ValueListener?,
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onValueChanged(extractedValue: String, formattedValue: String)
    }

    var rightToLeft = false
    private var formatting = false

    // Each mask character with whether it is a slot (inside []) or a literal.
    private val tokens: List<Pair<Char, Boolean>> = run {
        var inSlot = false
        mask.mapNotNull { c ->
            when (c) {
                '[' -> { inSlot = true; null }
                ']' -> { inSlot = false; null }
                else -> c to inSlot
            }
        }
    }

    private fun fits(slot: Char, c: Char) = when (slot) {
        '0', '9' -> c.isDigit()
        'a', 'A' -> c.isLetter()
        else -> c.isLetterOrDigit()
    }

    // Returns the value (slot characters only) and the formatted text.
    private fun format(text: String, tokens: List<Pair<Char, Boolean>>): Pair<String, String> {
        val value = StringBuilder()
        val formatted = StringBuilder()
        var i = 0
        for ((c, isSlot) in tokens) {
            if (i >= text.length) break
            if (!isSlot) {
                formatted.append(c)
                if (text[i] == c) i++
                continue
            }
            while (i < text.length && !fits(c, text[i])) i++
            if (i >= text.length) break
            formatted.append(text[i])
            value.append(text[i])
            i++
        }
        return value.toString() to formatted.toString()
    }

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val (value, formatted) = if (rightToLeft) {
            format(s.toString().reversed(), tokens.reversed()).let { it.first.reversed() to it.second.reversed() }
        } else {
            format(s.toString(), tokens)
        }
        if (formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
            field.setSelection(field.text.length)
        }
        listener?.onValueChanged(value, formatted)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun onFocusChange(v: View?, hasFocus: Boolean) {}
}
