/*
 * Captures every argument of one CustomGraphLineChart call: axis value lists, selection state,
 * callbacks, the graph, nested content and the two flag words. When invoked with a Composer, it
 * replays that call unchanged. The object never changes after construction, so repeated
 * invocations recompose the chart with identical inputs. The second invoke argument is ignored.
 */
package com.welvotix.sequispro.android.customgraph;

import runtime.Composer;
import runtime.DateFormatter;

import ui.Modifier;

import java.util.List;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import lang.Unit;

public final class CustomGraphLineChartContent
implements Function2 {
    public final Modifier modifier;
    public final List xValues;
    public final List yValues;
    /**
     * Boxed so the chart can be passed no selected index as null.
     */
    public final Integer selectedIndex;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final boolean enabled;
    public final Integer selectedValue;
    public final Function1 onValueChange;
    public final Graph graph;
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public CustomGraphLineChartContent(Modifier modifier, List xValues, List yValues, Integer selectedIndex, Function1 onSelect, Function0 onDismiss, boolean enabled, Integer selectedValue, Function1 onValueChange, Graph graph, Function2 content, int changed, int defaults) {
        this.modifier = modifier;
        this.xValues = xValues;
        this.yValues = yValues;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.selectedValue = selectedValue;
        this.onValueChange = onValueChange;
        this.graph = graph;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    // Recomposes the line chart with the captured arguments.
    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // Only the changed flags get the lowest bit set before updateChangedFlags; the stored
        // field stays as constructed.
        int changedFlags = DateFormatter.updateChangedFlags(this.changed | 1);
        // The defaults word goes through updateChangedFlags without that bit, so its value depends
        // only on the stored defaults.
        int defaultFlags = DateFormatter.updateChangedFlags(this.defaults);
        CustomGraphLineChartKt.CustomGraphLineChart(modifier, xValues, yValues, selectedIndex, onSelect, onDismiss, enabled, selectedValue, onValueChange, graph, content, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
