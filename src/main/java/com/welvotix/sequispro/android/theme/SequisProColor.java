package com.welvotix.sequispro.android.theme;

import graphics.ColorFactory;

/**
 * Brand palette as packed colour longs built from 0–255 RGBA channels, where alpha 255 is fully
 * opaque. Teal becomes the theme's primary colour and Charcoal the default text colour, so
 * changing either one restyles the whole app.
 */
public final class SequisProColor {

    public static final int $stable;
    public static final long Amber;
    public static final long Background;
    public static final long Blue;
    public static final long BlueTranslucent;
    public static final long Brown;
    public static final long Charcoal;
    public static final long Divider;
    public static final long Gray;
    public static final long Green;
    public static final long LightBlue;
    public static final long LightBrown;
    public static final long LightCyan;
    public static final long LightGray;
    public static final long LightGreen;
    public static final long LightIndigo;
    public static final long LightOrange;
    public static final long LightRed;
    public static final long LightTeal;
    public static final long LightYellow;
    public static final long Orange;
    public static final long Purple;
    public static final long Red;
    public static final long Silver;
    public static final long SkyBlue;
    public static final long SurfaceGray;
    public static final long Teal;
    public static final long WhiteTranslucent;

    static {
        $stable = 0;

        int opaque = 255;
        long charcoal = ColorFactory.rgba(33, 33, 33, opaque);
        Charcoal = charcoal;
        long teal = ColorFactory.rgba(3, 156, 146, opaque);
        Teal = teal;
        long gray = ColorFactory.rgba(97, 97, 97, opaque);
        Gray = gray;
        long lightGray = ColorFactory.rgba(238, 238, 238, opaque);
        LightGray = lightGray;
        long blue = ColorFactory.rgba(5, 122, 255, opaque);
        Blue = blue;
        // Same RGB as Blue, at alpha 38, which is about 38/255 ≈ 15% opacity.
        int alpha = 38;
        long blueTranslucent = ColorFactory.rgba(5, 122, 255, alpha);
        BlueTranslucent = blueTranslucent;
        long red = ColorFactory.rgba(244, 67, 54, opaque);
        Red = red;
        long background = ColorFactory.rgba(245, 245, 245, opaque);
        Background = background;
        long surfaceGray = ColorFactory.rgba(239, 239, 239, opaque);
        SurfaceGray = surfaceGray;
        long orange = ColorFactory.rgba(255, 138, 41, opaque);
        Orange = orange;
        long divider = ColorFactory.rgba(231, 231, 231, opaque);
        Divider = divider;
        long lightBlue = ColorFactory.rgba(214, 231, 255, opaque);
        LightBlue = lightBlue;
        long lightOrange = ColorFactory.rgba(255, 233, 212, opaque);
        LightOrange = lightOrange;
        long lightTeal = ColorFactory.rgba(217, 240, 238, opaque);
        LightTeal = lightTeal;
        long lightRed = ColorFactory.rgba(254, 212, 212, opaque);
        LightRed = lightRed;
        long lightBrown = ColorFactory.rgba(235, 214, 204, opaque);
        LightBrown = lightBrown;
        long lightIndigo = ColorFactory.rgba(232, 227, 255, opaque);
        LightIndigo = lightIndigo;
        long lightGreen = ColorFactory.rgba(228, 243, 207, opaque);
        LightGreen = lightGreen;
        long lightYellow = ColorFactory.rgba(255, 240, 197, opaque);
        LightYellow = lightYellow;
        long lightCyan = ColorFactory.rgba(208, 241, 255, opaque);
        LightCyan = lightCyan;
        // The alpha local is reused. BlueTranslucent has already taken 38, so this only affects
        // WhiteTranslucent: 230/255 ≈ 90% opacity. Moving this line above BlueTranslucent would
        // change that colour too.
        alpha = 230;
        long whiteTranslucent = ColorFactory.rgba(255, 255, 255, alpha);
        WhiteTranslucent = whiteTranslucent;
        long amber = ColorFactory.rgba(255, 192, 0, opaque);
        Amber = amber;
        long green = ColorFactory.rgba(120, 201, 10, opaque);
        Green = green;
        long purple = ColorFactory.rgba(123, 97, 255, opaque);
        Purple = purple;
        long skyBlue = ColorFactory.rgba(0, 176, 246, opaque);
        SkyBlue = skyBlue;
        long silver = ColorFactory.rgba(194, 194, 194, opaque);
        Silver = silver;
        long brown = ColorFactory.rgba(112, 64, 34, opaque);
        Brown = brown;
    }
}
