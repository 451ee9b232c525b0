/*
 * Packs the arguments of one of two drawing calls so they can run later through e9.e_2's
 * two-argument invoke. Each constructor fixes type: the NewMainActivity constructor sets 0 and
 * invoke then calls drawItem, while the String constructor sets 1 and invoke calls
 * ComposeYearPicker. The fields serve both shapes, so what each one holds depends on type.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.theme.widget.ComposeYearPickerKt;

public final class ComposeActionLambda implements e9.e_2 {
    public final int type;
    public final Object owner;
    public final Object argument;
    public final int primary;
    public final int secondary;
    public final Object extra;
    public final int flags;
    public final int mask;

    public ComposeActionLambda(NewMainActivity owner, i0.o_2 argument, int primary, int secondary, Integer extra, int flags, int mask) {
        this.type = 0;
        this.owner = owner;
        this.argument = argument;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R8.q unit = R8.q.a;
        switch (this.type) {
            case 0:
                W.q composer = (W.q) obj;
                ((Integer) obj2).getClass();
                int i = NewMainActivity.DEFAULT_REQUEST_CODE;
                ((NewMainActivity) this.owner).drawItem((i0.o_2) this.argument, this.primary, this.secondary, (Integer) this.extra, composer, W.r_2.Z(this.flags | 1), this.mask);
                return unit;
            default:
                W.q composer2 = (W.q) obj;
                ((Integer) obj2).getClass();
                // Here the roles swap: flags is passed as is and mask gets bit 1 set, so mask 0
                // gives W.r_2.Z(1).
                ComposeYearPickerKt.ComposeYearPicker((String) this.owner, this.primary, this.secondary, this.flags, (e9.a_2) this.argument, (e9.c_2) this.extra, composer2, W.r_2.Z(this.mask | 1));
                return unit;
        }
    }

    public ComposeActionLambda(String owner, int primary, int secondary, int flags, e9.a_2 argument, e9.c_2 extra, int mask) {
        this.type = 1;
        this.owner = owner;
        this.primary = primary;
        this.secondary = secondary;
        this.flags = flags;
        this.argument = argument;
        this.extra = extra;
        this.mask = mask;
    }
}
