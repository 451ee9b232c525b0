/*
 * Holds the arguments for one of two UI calls and replays them when invoked with a Composer. The
 * constructor used fixes kind: kind 0 renders PaymentInstructionCard and kind 1 renders
 * ComposeCalendar. Several Object fields are shared slots whose meaning depends on kind, and
 * invoke casts them back to the right types. The casts hold because each constructor both sets
 * kind and fills the slots with matching types.
 */
package com.welvotix.sequispro.android.payment;

import base.Unit;

import compose.Composer;
import compose.DateFormatter;

import com.welvotix.sequispro.android.ruby.core.entity.SequisProDate;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposeCalendarKt;

import functions.Function1;
import functions.Function2;

import calendar.CalendarConfig;

import ui.Modifier;

public final class CalendarLambda implements Function2 {
    public final int kind;
    public final Modifier composer;
    public final Function1 onSelect;
    public final boolean enabled;
    public final int flags;
    /**
     * Slot use by kind: first holds the instruction (0) or the selected date (1). config holds the
     * label String (0) or the CalendarConfig (1). second holds the value String (0) or the min
     * date (1). third holds onExpand (0) or the max date (1). fourth holds onCopy (0) or the
     * initial date (1).
     */
    public final Object first;
    public final Object config;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CalendarLambda(Modifier modifier, PaymentInstructionV2 instruction, String label, String value, Function1 onSelect, Function1 onExpand, boolean enabled, Function1 onCopy, int flags) {
        this.kind = 0;
        this.composer = modifier;
        this.first = instruction;
        this.config = label;
        this.second = value;
        this.onSelect = onSelect;
        this.third = onExpand;
        this.enabled = enabled;
        this.fourth = onCopy;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Sets bit 0 of the stored flags before passing them through
                // DateFormatter.updateChangedFlags; for example, stored flags 4 go in as 5.
                int changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                VirtualAccountBCAViewKt.PaymentInstructionCard(this.composer, (PaymentInstructionV2) this.first, (String) this.config, (String) this.second, this.onSelect, (Function1) this.third, this.enabled, (Function1) this.fourth, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                ComposeCalendarKt.ComposeCalendar(this.composer, (SequisProDate) this.first, (CalendarConfig) this.config, (SequisProDate) this.second, (SequisProDate) this.third, (SequisProDate) this.fourth, this.onSelect, this.enabled, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 1 constructor: it stores the calendar arguments in the shared slots and keeps onSelect
     * and enabled in their own typed fields.
     */
    public CalendarLambda(Modifier modifier, SequisProDate selectedDate, CalendarConfig config, SequisProDate minDate, SequisProDate maxDate, SequisProDate initialDate, Function1 onSelect, boolean enabled, int flags) {
        this.kind = 1;
        this.composer = modifier;
        this.first = selectedDate;
        this.config = config;
        this.second = minDate;
        this.third = maxDate;
        this.fourth = initialDate;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.flags = flags;
    }
}
