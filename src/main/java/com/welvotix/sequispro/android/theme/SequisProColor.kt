package com.welvotix.sequispro.android.theme

import androidx.compose.ui.graphics.Color

/**
 * Brand palette as colours built from 0–255 RGBA channels, where alpha 255 is fully
 * opaque. Teal becomes the theme's primary colour and Charcoal the default text colour, so
 * changing either one restyles the whole app.
 */
object SequisProColor {

    private const val opaque = 255

    val Charcoal = Color(33, 33, 33, opaque)
    val Teal = Color(3, 156, 146, opaque)
    val Gray = Color(97, 97, 97, opaque)
    val LightGray = Color(238, 238, 238, opaque)
    val Blue = Color(5, 122, 255, opaque)
    // Same RGB as Blue, at alpha 38, which is about 38/255 ≈ 15% opacity.
    val BlueTranslucent = Color(5, 122, 255, 38)
    val Red = Color(244, 67, 54, opaque)
    val Background = Color(245, 245, 245, opaque)
    val SurfaceGray = Color(239, 239, 239, opaque)
    val Orange = Color(255, 138, 41, opaque)
    val Divider = Color(231, 231, 231, opaque)
    val LightBlue = Color(214, 231, 255, opaque)
    val LightOrange = Color(255, 233, 212, opaque)
    val LightTeal = Color(217, 240, 238, opaque)
    val LightRed = Color(254, 212, 212, opaque)
    val LightBrown = Color(235, 214, 204, opaque)
    val LightIndigo = Color(232, 227, 255, opaque)
    val LightGreen = Color(228, 243, 207, opaque)
    val LightYellow = Color(255, 240, 197, opaque)
    val LightCyan = Color(208, 241, 255, opaque)
    // 230/255 ≈ 90% opacity.
    val WhiteTranslucent = Color(255, 255, 255, 230)
    val Amber = Color(255, 192, 0, opaque)
    val Green = Color(120, 201, 10, opaque)
    val Purple = Color(123, 97, 255, opaque)
    val SkyBlue = Color(0, 176, 246, opaque)
    val Silver = Color(194, 194, 194, opaque)
    val Brown = Color(112, 64, 34, opaque)
    // activity monitoring: the ratio ring
    val progress = Teal
    // activity monitoring period sheet: the selected period
    val OceanGradBlue = Blue
    // custom graph: the tapped tooltip row, option icons, item dividers
    val selectedBackground = LightTeal
    val IconDefault = Gray
    val DividerGray = Divider
    // lead summary: the basic-info card
    val CardBackground = Background
    // 4-Box+: box 0's colour and the detail's figure labels
    val BoxZero = Gray
    val Navy = Color(0xFF1F2F6B)
    // lead profile: the section action, the card to add an address and the cards' border
    val accentText = Teal
    val newCardBackground = LightTeal
    val badge = LightTeal
    val cardBorder = Silver
    // activity monitoring, an agent's activities: the review box's border
    val ReviewBorder = Silver
    // SPAJ assets: a picked image's box, and the review's read-only role field
    val imageBackground = Background
    val FieldBackground = Background
    val FieldBorder = LightGray
    // event attendance: the attended, attended-online and not-attended tags; the figures keep the text colour
    val Attended = Green
    val AttendedOnline = Blue
    val NotAttended = Red
    val Unset = Color.Unspecified

    // the sales monitoring's policy statuses
    val conditionalBackground = Color(249, 226, 214, opaque)
    val postponeMain = Amber
    val postponeBackground = LightYellow
    val withdrawnMain = Brown
    val withdrawnBackground = LightBrown
    val lapsedMain = Purple
    val lapsedBackground = LightIndigo
    val otherMain = Gray
    val otherBackground = LightGray
}
