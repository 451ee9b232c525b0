/*
 * Adapts a stored function to java.util.function.Predicate: test passes its argument to the
 * function and returns the Boolean result unboxed. The type fixed at construction selects the
 * class the function is cast to before the call, so the type and the function must be created
 * together.
 */
package com.welvotix.sequispro.android.core.widget.viewholder;

import A8.h_2;

import com.welvotix.sequispro.android.aep.DispatchFunction;
import com.welvotix.sequispro.android.calculator.DeepLinkFunction;
import com.welvotix.sequispro.android.settings.SettingsLambda;

import java.util.function.Predicate;

public final class ViewHolderPredicate implements Predicate {
    public final e9.c_2 function;
    public final int type;

    public ViewHolderPredicate(int type, e9.c_2 function) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        // Types 0, 2, 5, 7, 9 and 11 and any unlisted type cast to h_2; types 1, 3, 4, 6, 8 and 10
        // cast to DispatchFunction; type 12 casts to DeepLinkFunction and type 13 to
        // SettingsLambda. A mismatched function or a non-Boolean result throws ClassCastException,
        // and a null result throws NullPointerException on unboxing.
        switch (this.type) {
            case 0:
                return ((Boolean) ((h_2) this.function).invoke(obj)).booleanValue();
            case 1:
                return ((Boolean) ((DispatchFunction) this.function).invoke(obj)).booleanValue();
            case 2:
                return ((Boolean) ((h_2) this.function).invoke(obj)).booleanValue();
            case 3:
                return ((Boolean) ((DispatchFunction) this.function).invoke(obj)).booleanValue();
            case 4:
                return ((Boolean) ((DispatchFunction) this.function).invoke(obj)).booleanValue();
            case 5:
                return ((Boolean) ((h_2) this.function).invoke(obj)).booleanValue();
            case 6:
                return ((Boolean) ((DispatchFunction) this.function).invoke(obj)).booleanValue();
            case 7:
                return ((Boolean) ((h_2) this.function).invoke(obj)).booleanValue();
            case 8:
                return ((Boolean) ((DispatchFunction) this.function).invoke(obj)).booleanValue();
            case 9:
                return ((Boolean) ((h_2) this.function).invoke(obj)).booleanValue();
            case 10:
                return ((Boolean) ((DispatchFunction) this.function).invoke(obj)).booleanValue();
            case 11:
                return ((Boolean) ((h_2) this.function).invoke(obj)).booleanValue();
            case 12:
                return ((Boolean) ((DeepLinkFunction) this.function).invoke(obj)).booleanValue();
            case 13:
                return ((Boolean) ((SettingsLambda) this.function).invoke(obj)).booleanValue();
            // Any type above 13, or a negative one, falls to this h_2 branch.
            default:
                return ((Boolean) ((h_2) this.function).invoke(obj)).booleanValue();
        }
    }
}
