/*
 * Calls CustomGraphDetailScreenKt.LineItem again with the modifier, index, graph, line, items,
 * enabled flag and click handler captured at construction. The composer comes from the first
 * invoke argument, and the second argument's value is read but not used.
 */
package com.welvotix.sequispro.android.customgraph.detail;

import W.q;
import W.r_2;

import com.welvotix.sequispro.android.customgraph.Graph;
import com.welvotix.sequispro.android.customgraph.Line;

import i0.o_2;

import java.util.List;

public final class CustomGraphDetailScreenLambda implements e9.e_2 {
	public final o_2 modifier;
	public final int index;
	public final Graph graph;
	public final Line line;
	public final List items;
	public final boolean enabled;
	public final e9.a_2 onClick;
	public final int changed;

	public CustomGraphDetailScreenLambda(o_2 modifier, int index, Graph graph, Line line, List items, boolean enabled, e9.a_2 onClick, int changed) {
		this.modifier = modifier;
		this.index = index;
		this.graph = graph;
		this.line = line;
		this.items = items;
		this.enabled = enabled;
		this.onClick = onClick;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		q composer = (q) obj;
		((Integer) obj2).intValue();
		// Sets the lowest bit of the captured changed flags and passes the result through r_2.Z
		// before it reaches LineItem; for example, a changed of 6 becomes 7 before that call.
		int updatedChanged = r_2.Z(this.changed | 1);
		CustomGraphDetailScreenKt.LineItem(this.modifier, this.index, this.graph, this.line, this.items, this.enabled, this.onClick, composer, updatedChanged);
		return R8.q.a;
	}
}
