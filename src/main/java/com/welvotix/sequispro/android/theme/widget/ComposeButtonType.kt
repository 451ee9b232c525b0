package com.welvotix.sequispro.android.theme.widget

enum class ComposeButtonType {
    NORMAL_FILLED,
    NORMAL_OUTLINED,
    SMALL_FILLED,
    SMALL_OUTLINED,
}
