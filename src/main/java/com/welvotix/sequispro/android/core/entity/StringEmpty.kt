package com.welvotix.sequispro.android.core.entity

/**
 * The empty string, as the entity defaults write it: `String.empty()`.
 */
fun String.Companion.empty(): String = ""
