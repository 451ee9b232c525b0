package com.welvotix.sequispro.android.theme.widget

enum class ComposeButtonFilterState {
    NOT_CHANGED,
    CHANGED,
    DISABLED,
}
