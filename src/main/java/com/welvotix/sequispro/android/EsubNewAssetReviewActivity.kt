package com.welvotix.sequispro.android

import androidx.compose.runtime.Composable

/**
 * Decoration box that adds nothing and draws the inner text field as is.
 */
@get:Composable
internal val esubNewAssetReviewTextFieldLambda: @Composable (@Composable () -> Unit) -> Unit
    get() = { innerTextField -> innerTextField() }
