/*
 * Bundles an offset range, value ids, flags, mode, limit, count and an owner; the constructor
 * stores each argument unchanged, so valueIds is the caller's own array.
 */
package ui.style;

import v6.StyleOwner;

public final class StyleSpec {
	public final int startOffset;
	public final int endOffset;
	public final int[] valueIds;
	public final int flags;
	
	public final int limit;
	public final int count;

	public final int mode;
	
	public final StyleOwner owner;
	
	/**
	 * Takes mode before limit and count, unlike the field order.
	 */
	public StyleSpec(int startOff, int endOff, int[] vids, int flags,
			int mode, int limit, int count, StyleOwner owner) {
		this.startOffset = startOff;
		this.valueIds = vids;
		this.endOffset = endOff;
		this.flags = flags;
		
		this.mode = mode;
		this.limit = limit;		
		this.count = count;

		this.owner = owner;
	}
}
