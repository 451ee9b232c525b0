package com.welvotix.sequispro.android.theme;

import text.TextStyle;

import units.ViewBindings;

import font.FontFamily;
import font.FontWeight;

/**
 * Type scale for the app. Every style shares the Charcoal colour, the sequisPro font family and
 * zero letter spacing; only size, line height and weight vary. Sizes are in sp, so they follow the
 * user's font scale setting.
 */
public final class SequisProText {

    public static final TextStyle BodyLarge;
    public static final TextStyle BodySmall;
    public static final TextStyle CaptionLarge;
    public static final TextStyle CaptionSmall;
    public static final TextStyle HeadingLarge;
    public static final TextStyle HeadingMedium;
    public static final TextStyle HeadingSmall;
    public static final TextStyle LabelLarge;
    public static final TextStyle LabelMedium;
    public static final TextStyle LabelSmall;
    public static final TextStyle LabelTiny;
    public static final TextStyle SubheadingLarge;
    public static final TextStyle SubheadingSmall;

    static {
        // Size and line-height pairs recur across groups: 28/32, 22/28, 17/22, 13/16 and 11/14 sp.
        // Line height is always larger than the text size.
        long size = ViewBindings.sp(28);
        long lineHeight = ViewBindings.sp(32);
        int i = 0;
        long letterSpacing = 0;
        // Headings and subheadings use Regular weight. Further down, body styles switch to Medium,
        // captions to SemiBold and labels to Bold.
        FontWeight fontWeight = FontWeight.Regular;
        // Must already be initialised. Java runs SequisProTextKt's static block on this first
        // read, so that block must not read back from this class.
        FontFamily family = SequisProTextKt.sequisProFontFamily;
        // Reading Charcoal triggers SequisProColor's static initialiser first. If that class ever
        // read from this one, the cycle would see unset fields.
        long color = SequisProColor.Charcoal;
        TextStyle heading1 = new TextStyle(color, size, fontWeight, family, letterSpacing, i, lineHeight, 16_646_104);
        HeadingLarge = heading1;

        long heading2Size = ViewBindings.sp(22);
        long heading2LineHeight = ViewBindings.sp(28);
        TextStyle heading2 = new TextStyle(color, heading2Size, fontWeight, family, letterSpacing, i, heading2LineHeight, 16_646_104);
        HeadingMedium = heading2;

        long heading3Size = ViewBindings.sp(17);
        long heading3LineHeight = ViewBindings.sp(22);
        TextStyle heading3 = new TextStyle(color, heading3Size, fontWeight, family, letterSpacing, i, heading3LineHeight, 16_646_104);
        HeadingSmall = heading3;

        long subheadLargeSize = ViewBindings.sp(13);
        long subheadLargeLineHeight = ViewBindings.sp(16);
        TextStyle subheadLarge = new TextStyle(color, subheadLargeSize, fontWeight, family, letterSpacing, i, subheadLargeLineHeight, 16_646_104);
        SubheadingLarge = subheadLarge;

        long subheadSmallSize = ViewBindings.sp(11);
        long subheadSmallLineHeight = ViewBindings.sp(14);
        TextStyle subheadSmall = new TextStyle(color, subheadSmallSize, fontWeight, family, letterSpacing, i, subheadSmallLineHeight, 16_646_104);
        SubheadingSmall = subheadSmall;

        FontWeight mediumWeight = FontWeight.Medium;
        // BodyLarge pairs 20 sp text with a 32 sp line, 12 sp of extra height, far looser than the
        // other pairs.
        long bodyLargeSize = ViewBindings.sp(20);
        long bodyLargeLineHeight = ViewBindings.sp(32);
        TextStyle bodyLarge = new TextStyle(color, bodyLargeSize, mediumWeight, family, letterSpacing, i, bodyLargeLineHeight, 16_646_104);
        BodyLarge = bodyLarge;

        long bodySmallSize = ViewBindings.sp(13);
        long bodySmallLineHeight = ViewBindings.sp(16);
        TextStyle bodySmall = new TextStyle(color, bodySmallSize, mediumWeight, family, letterSpacing, i, bodySmallLineHeight, 16_646_104);
        BodySmall = bodySmall;

        long captionLargeSize = ViewBindings.sp(11);
        long captionLargeLineHeight = ViewBindings.sp(14);
        new TextStyle(color, captionLargeSize, mediumWeight, family, letterSpacing, i, captionLargeLineHeight, 16_646_104);

        FontWeight semiBoldWeight = FontWeight.SemiBold;
        long captionGiantSize = ViewBindings.sp(17);
        long captionGiantLineHeight = ViewBindings.sp(22);
        TextStyle captionGiant = new TextStyle(color, captionGiantSize, semiBoldWeight, family, letterSpacing, i, captionGiantLineHeight, 16_646_104);
        // CaptionLarge is the 17/22 sp SemiBold style, and CaptionSmall below is 13/16 sp.
        CaptionLarge = captionGiant;

        long captionMediumSize = ViewBindings.sp(13);
        long captionMediumLineHeight = ViewBindings.sp(16);
        TextStyle captionMedium = new TextStyle(color, captionMediumSize, semiBoldWeight, family, letterSpacing, i, captionMediumLineHeight, 16_646_104);
        CaptionSmall = captionMedium;

        long captionSmallSize = ViewBindings.sp(11);
        long captionSmallLineHeight = ViewBindings.sp(14);
        new TextStyle(color, captionSmallSize, semiBoldWeight, family, letterSpacing, i, captionSmallLineHeight, 16_646_104);

        FontWeight boldWeight = FontWeight.Bold;
        long labelGiantSize = ViewBindings.sp(22);
        long labelGiantLineHeight = ViewBindings.sp(28);
        TextStyle labelGiant = new TextStyle(color, labelGiantSize, boldWeight, family, letterSpacing, i, labelGiantLineHeight, 16_646_104);
        LabelLarge = labelGiant;

        long labelMediumSize = ViewBindings.sp(17);
        long labelMediumLineHeight = ViewBindings.sp(22);
        TextStyle labelMedium = new TextStyle(color, labelMediumSize, boldWeight, family, letterSpacing, i, labelMediumLineHeight, 16_646_104);
        LabelMedium = labelMedium;

        long labelSmallSize = ViewBindings.sp(13);
        long labelSmallLineHeight = ViewBindings.sp(16);
        TextStyle labelSmall = new TextStyle(color, labelSmallSize, boldWeight, family, letterSpacing, i, labelSmallLineHeight, 16_646_104);
        LabelSmall = labelSmall;

        long labelTinySize = ViewBindings.sp(11);
        long labelTinyLineHeight = ViewBindings.sp(14);
        TextStyle labelTiny = new TextStyle(color, labelTinySize, boldWeight, family, letterSpacing, i, labelTinyLineHeight, 16_646_104);
        LabelTiny = labelTiny;
    }
}
