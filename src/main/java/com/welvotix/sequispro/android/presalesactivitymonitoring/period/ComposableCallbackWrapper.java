/*
 * Acts as the restart lambda for several screens' composable content. The kind picks which render
 * method to call on the stored target, and invoke passes on the composer with adjusted changed
 * flags. Kinds 0 to 2 re-enter the period dialog, the confirmation fragment and the lead list
 * fragment; any other kind wraps a ComposableBlock in the app theme.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.period;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welvotix.sequispro.android.salesActivity.KonfirmasiFragment;
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListFragment;
import com.welvotix.sequispro.android.theme.SequisProThemeKt;

import composable.ComposableBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableCallbackWrapper implements Function2 {
    public final int kind;
    public final Object target;
    public final int changed;

    public ComposableCallbackWrapper(Object obj, int i, int i2) {
        this.kind = i2;
        // The runtime type of target must match kind, because each branch casts it and a mismatch
        // throws ClassCastException.
        this.target = obj;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer)obj;
        Integer changedValue = (Integer)obj2;
        switch (kind) {
            case 0: {
                changedValue.intValue();
                // Setting bit 0 before updateChangedFlags makes the re-invoked composable
                // recompose instead of skipping on its previous flags.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((PresalesActivityMonitoringPeriodDialog)this.target).render(changed, composer);
                return Unit.INSTANCE;
            }
            case 1: {
                changedValue.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((KonfirmasiFragment)this.target).KonfirmasiView(changed, composer);
                return Unit.INSTANCE;
            }
            case 2: {
                changedValue.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((LeadListFragment)this.target).RenderContent(changed, composer);
                return Unit.INSTANCE;
            }
            default: {
                changedValue.getClass();
                int rawValue = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SequisProThemeKt.SequisProTheme((ComposableBlock)this.target, composer, rawValue);
                return Unit.INSTANCE;
            }
        }
    }
}
