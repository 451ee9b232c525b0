package com.welvotix.sequispro.android.core.util

/** A list row's title with each word capitalised ("JAWA BARAT" shows "Jawa Barat"); a missing title shows "-". */
fun formatTitle(title: String?): String =
    if (title.isNullOrBlank()) "-"
    else title.trim().lowercase().split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
