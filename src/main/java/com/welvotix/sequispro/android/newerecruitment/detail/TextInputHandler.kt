package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.runtime.MutableState

// mode 0 stores the text as is, other modes cut it to at most 256 characters
class TextInputHandler(
    private val target: MutableState<String>,
    private val mode: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (mode) {
            0 -> target.value = value
            else -> {
                val maxChars = 256
                // A 300-character input keeps its first 256; 256 or fewer pass unchanged.
                val query = if (value.length < maxChars) value else value.substring(0, maxChars)
                target.value = query
            }
        }
    }
}
