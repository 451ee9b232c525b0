/*
 * Zero-argument callback that passes one PDF field of a PolisDetail to a one-argument callback,
 * choosing the field by switchingId.
 */
package com.welvotix.sequispro.android.polisDetail;

import base.Unit;

import function.Function0;
import function.Function1;

public final class PolisDetailFieldCallback implements Function0 {
	public final int switchingId;
	public final Function1 callback;
	public final PolisDetail detail;

	public PolisDetailFieldCallback(Function1 function1, PolisDetail polisDetail, int i) {
		this.switchingId = i;
		this.callback = function1;
		this.detail = polisDetail;
	}

	@Override
	public final Object invoke() {
		switch(this.switchingId) {
			case 0:
				String pdfMotherMaidenName = this.detail.pdfMotherMaidenName;
				// A null field is replaced by an empty string, so the callback never receives
				// null.
				this.callback.invoke(pdfMotherMaidenName == null ? "" : pdfMotherMaidenName);
				return Unit.INSTANCE;
			case 1:
				String pdfSi = this.detail.pdfSi;
				this.callback.invoke(pdfSi == null ? "" : pdfSi);
				return Unit.INSTANCE;
			// Any id other than 0 or 1, such as 2 or 7, sends pdfSpaj.
			default:
				String pdfSpaj = this.detail.pdfSpaj;
				this.callback.invoke(pdfSpaj == null ? "" : pdfSpaj);
				return Unit.INSTANCE;
		}
	}
}
