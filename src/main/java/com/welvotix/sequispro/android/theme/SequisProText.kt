package com.welvotix.sequispro.android.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// One font resource per weight. Styles pick a face from this family by their FontWeight,
// so each weight should be listed only once.
val sequisProFontFamily: FontFamily = FontFamily(
    Font(2131296261, FontWeight.Bold),
    Font(2131296256, FontWeight.SemiBold),
    Font(2131296257, FontWeight.Black),
    Font(2131296258, FontWeight.Light),
    Font(2131296259, FontWeight.Normal),
    Font(2131296260, FontWeight.Normal),
    Font(2131296262, FontWeight.Medium),
)

/**
 * Type scale for the app. Every style shares the Charcoal colour, the sequisPro font family and
 * zero letter spacing; only size, line height and weight vary. Sizes are in sp, so they follow the
 * user's font scale setting.
 */
object SequisProText {

    // Line height is always larger than the text size.
    private fun style(size: TextUnit, lineHeight: TextUnit, weight: FontWeight) = TextStyle(
        color = SequisProColor.Charcoal,
        fontSize = size,
        fontWeight = weight,
        fontFamily = sequisProFontFamily,
        letterSpacing = 0.sp,
        lineHeight = lineHeight,
    )

    // Headings and subheadings use Regular weight. Further down, body styles switch to Medium,
    // captions to SemiBold and labels to Bold.
    val HeadingLarge = style(28.sp, 32.sp, FontWeight.Normal)
    val HeadingMedium = style(22.sp, 28.sp, FontWeight.Normal)
    val HeadingSmall = style(17.sp, 22.sp, FontWeight.Normal)
    val SubheadingLarge = style(13.sp, 16.sp, FontWeight.Normal)
    val SubheadingSmall = style(11.sp, 14.sp, FontWeight.Normal)

    // BodyLarge pairs 20 sp text with a 32 sp line, 12 sp of extra height, far looser than the
    // other pairs.
    val BodyLarge = style(20.sp, 32.sp, FontWeight.Medium)
    val BodySmall = style(13.sp, 16.sp, FontWeight.Medium)

    // CaptionLarge is the 17/22 sp SemiBold style, and CaptionSmall below is 13/16 sp.
    val CaptionLarge = style(17.sp, 22.sp, FontWeight.SemiBold)
    val CaptionSmall = style(13.sp, 16.sp, FontWeight.SemiBold)

    val LabelLarge = style(22.sp, 28.sp, FontWeight.Bold)
    val LabelMedium = style(17.sp, 22.sp, FontWeight.Bold)
    val LabelSmall = style(13.sp, 16.sp, FontWeight.Bold)
    val LabelTiny = style(11.sp, 14.sp, FontWeight.Bold)
    // activity monitoring period sheet: a period row
    val TextStyle04 = BodySmall
    // 4-Box+: a box's name in the in-pipe list
    val BoxLabel = LabelSmall
    // lead profile: section titles, card titles and small texts
    val sectionTitle = LabelMedium
    val cardTitle = CaptionSmall
    val smallText = SubheadingSmall
    // income statement detail: a group's header and a statement's file name
    val headerText = LabelMedium
    val itemText = BodySmall
}
