package com.welvotix.sequispro.android.aep.monitoring.chart;

import collections.ArrayUtils2;

import com.welvotix.sequispro.android.theme.SequisProColor;

import java.util.List;

import graphics.ActivityClickListener3;

public final class ChartColor {
    /**
     * Order matters: getColor picks by position, so reordering this list changes which colour each
     * chart series gets.
     */
    public static final List<Integer> COLORS = ArrayUtils2.listOf(new Integer[]{
            ActivityClickListener3.toArgb(SequisProColor.Teal),
            ActivityClickListener3.toArgb(SequisProColor.Blue),
            ActivityClickListener3.toArgb(SequisProColor.Orange),
            ActivityClickListener3.toArgb(SequisProColor.Amber),
            ActivityClickListener3.toArgb(SequisProColor.Red),
            ActivityClickListener3.toArgb(SequisProColor.Green),
            ActivityClickListener3.toArgb(SequisProColor.Purple),
            ActivityClickListener3.toArgb(SequisProColor.SkyBlue),
            ActivityClickListener3.toArgb(SequisProColor.Silver),
            ActivityClickListener3.toArgb(SequisProColor.Brown)
    });

    public static int getColor(int index) {
        List<Integer> colors = COLORS;
        // Wraps the index so more series than colours reuse the palette. For example, index 12
        // with 10 colours gives 12 % 10 = 2, the third colour. A negative index leaves a negative
        // remainder, which get() rejects, so callers must pass index >= 0.
        return colors.get(index % colors.size()).intValue();
    }
}
