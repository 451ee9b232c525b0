package com.welvotix.sequispro.android.theme;

import collections.ArrayUtils;

import font.Font;
import font.FontFamily;
import font.FontWeight;

import com.bumptech.glide.d_2;

import java.util.List;

public final class SequisProTextKt {
    public static final FontFamily sequisProFontFamily;

    static {
        // One font resource per weight. Styles pick a face from this family by their FontWeight,
        // so each weight should be listed only once.
        Font[] fonts = {
                d_2.b(2131296261, FontWeight.Bold),
                d_2.b(2131296256, FontWeight.SemiBold),
                d_2.b(2131296257, FontWeight.Black),
                d_2.b(2131296258, FontWeight.Light),
                d_2.b(2131296259, FontWeight.Normal),
                d_2.b(2131296260, FontWeight.Regular),
                d_2.b(2131296262, FontWeight.Medium),

        };

        List<Font> fontList = ArrayUtils.asList(fonts);
        FontFamily fontFamily = new FontFamily(fontList);
        sequisProFontFamily = fontFamily;
    }
}
