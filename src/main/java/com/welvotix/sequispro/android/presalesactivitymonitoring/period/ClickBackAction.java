/*
 * Turns a back click into a ClickBack intent on the period dialog's view model, which it reads
 * from the dialog's Lazy holder each time it runs.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.period;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickBackAction implements Function0 {
	public final int kind;
	
    public final PresalesActivityMonitoringPeriodDialog dialog;

	public ClickBackAction(PresalesActivityMonitoringPeriodDialog presalesActivityMonitoringPeriodDialog, int i) {
		this.kind = i;
		this.dialog = presalesActivityMonitoringPeriodDialog;
	}
	
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
    	// Every kind, including values other than 0 and 1, sends the same intent. Lazy.getValue
    	// returns the same view model on every click and creates it on the first access if that
    	// has not happened yet.
    	switch (kind) {
    	case 0: {
            ((PresalesActivityMonitoringPeriodViewModel) ((Lazy) this.dialog.viewModel).getValue()).handleIntent(PresalesActivityMonitoringPeriodIntent.ClickBack.INSTANCE);
            return Unit.INSTANCE;
    	}
    	case 1: {
            ((PresalesActivityMonitoringPeriodViewModel) ((Lazy) this.dialog.viewModel).getValue()).handleIntent(PresalesActivityMonitoringPeriodIntent.ClickBack.INSTANCE);
            return Unit.INSTANCE;
    	}
    	default: {
            ((PresalesActivityMonitoringPeriodViewModel) ((Lazy) this.dialog.viewModel).getValue()).handleIntent(PresalesActivityMonitoringPeriodIntent.ClickBack.INSTANCE);
            return Unit.INSTANCE;
    	}
    	}

    }
}
