/*
 * Renders one of two placeholder composables with the stored modifier and flags: kind 0 shows
 * EmptySearchView, and every other value shows renderGeneralError.
 */
package com.welvotix.sequispro.android.sqbox;

import W.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.welvotix.sequispro.android.salesActivity.ui.GeneralErrorSalesActKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SQBoxPlaceholderContent implements Function2 {

    public final Modifier content;
    public final int flags;
    /**
     * invoke ORs 1 into this value before passing it through r_2.Z; for example, 4 becomes 5.
     */
    public final int changed;
    public final int kind;

    public SQBoxPlaceholderContent(Modifier content, int flags, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object bits) {
        switch (kind) {
            case 0:{
                EmptySearchViewKt.EmptySearchView(this.flags, r_2.Z(this.changed | 1), (Composer)composer, this.content);
                break;
            }
            default:{
                GeneralErrorSalesActKt.renderGeneralError(this.flags, r_2.Z(this.changed | 1), (Composer)composer, this.content);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
