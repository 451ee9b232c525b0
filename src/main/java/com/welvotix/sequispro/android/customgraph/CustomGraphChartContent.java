/*
 * Captures the arguments of one DataPointTooltip call and replays them when invoked with a
 * Composer, so the tooltip can be recomposed with the same inputs. Every field is final and set
 * once in the constructor. Each invoke passes the stored values to
 * CustomGraphLineChartKt.DataPointTooltip, together with adjusted change flags, and returns Unit.
 */
package com.welvotix.sequispro.android.customgraph;

import runtime.Composer;
import runtime.DateFormatter;

import ui.Modifier;

import functions.Function2;

import lang.Unit;

public final class CustomGraphChartContent
implements Function2 {
    public final CustomGraphDeferredAction assetsDir;
    public final int changed;
    public final String graphId;
    public final String label;
    public final long lineId;
    public final Modifier modifier;
    public final String subtitle;
    public final String title;

    public CustomGraphChartContent(Modifier modifier, String graphId, String title, String subtitle, long lineId, String label, CustomGraphDeferredAction customGraphDeferredAction, int changed) {
        this.modifier = modifier;
        this.graphId = graphId;
        this.title = title;
        this.subtitle = subtitle;
        this.lineId = lineId;
        this.label = label;
        this.assetsDir = customGraphDeferredAction;
        this.changed = changed;
    }

    // Recomposes the data point tooltip with the captured arguments.
    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // Sets the lowest bit on a copy of the stored flags before passing them through
        // updateChangedFlags. The field itself is never changed, so every invocation computes the
        // same flags.
        int changedFlags = DateFormatter.updateChangedFlags(this.changed | 1);
        CustomGraphLineChartKt.DataPointTooltip(this.modifier, this.graphId, this.title, this.subtitle, this.lineId, this.label, this.assetsDir, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
