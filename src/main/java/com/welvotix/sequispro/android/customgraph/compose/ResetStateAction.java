/*
 * Applies one fixed update to a captured state holder each time it is invoked as a no-argument
 * callback, the update chosen by kind at construction. Depending on kind it flips a Boolean,
 * clears the value to null, stores false or an empty string, or replaces a field model with a
 * copy. The default branch writes nothing: it reads a ComposeFieldAdvanceChooseSearchViewParam
 * from the state and returns the result of applying its list-master function to its stored
 * parameter.
 */
package com.welvotix.sequispro.android.customgraph.compose;

import R8.Unit;

import W.b0_2;

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldAdvanceChooseSearchViewParam;
import com.welvotix.sequispro.android.ruby.core.field.FieldCustomGraphLinePeriod;
import com.welvotix.sequispro.android.ruby.core.field.FieldPick;

public final class ResetStateAction implements e9.Function0 {
    // Selects which update this shared lambda class applies to the state.
    public final int kind;
    public final b0_2 state;

    public ResetStateAction(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        b0_2 state = this.state;
        switch (this.kind) {
            case 0:
                // Toggle cases 0, 1 and 6 unbox the current value, so the state must hold a
                // non-null Boolean; true becomes false and false becomes true.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 1:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 2:
                state.setValue(null);
                return unit;
            case 3:
                state.setValue(null);
                return unit;
            case 4:
                state.setValue(null);
                return unit;
            case 5:
                state.setValue(null);
                return unit;
            case 6:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 7:
                state.setValue(null);
                return unit;
            case 8:
                state.setValue(null);
                return unit;
            // Cases 9 and 11 pass the current value to the static copy helper with fixed arguments
            // and store the result of calling copy() on it, instead of clearing the field.
            case 9:
                state.setValue((FieldCustomGraphLinePeriod) FieldCustomGraphLinePeriod.copy((FieldCustomGraphLinePeriod) state.getValue(), null, "", 1535).copy());
                return unit;
            case 10:
                state.setValue(Boolean.FALSE);
                return unit;
            case 11:
                state.setValue((FieldPick) FieldPick.copy((FieldPick) state.getValue(), null, null, 3839).copy());
                return unit;
            case 12:
                state.setValue("");
                return unit;
            default:
                return ((ComposeFieldAdvanceChooseSearchViewParam) state.getValue()).getGetListMasterParam().invoke(((ComposeFieldAdvanceChooseSearchViewParam) state.getValue()).getParameterGetListMasterParam());
        }
    }
}
