/*
 * Calls RenderSQBoxDetailResponse again with the modifier, response, editable flag, handlers and
 * callbacks captured at construction, taking the composer from its first argument. The second
 * argument is ignored; only the stored changed value feeds the last parameter.
 */
package com.welvotix.sequispro.android.sqbox;

import W.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.welvotix.sequispro.android.SQBoxDetailFileActionHandler;
import com.welvotix.sequispro.android.SqboxShareHandler;
import com.welvotix.sequispro.android.core.server.contract.SQBoxDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SQBoxDetailRenderer implements Function2 {

    public final Modifier content;

    public final SQBoxDetailResponse response;

    public final boolean editable;

    public final SqboxShareHandler actions;

    public final SQBoxDetailFileActionHandler fetcher;

    public final Function1 onAction;

    public final Function1 onSave;

    /**
     * invoke ORs 1 into these flags before passing them through r_2.Z, so 6 becomes 7 and 7 stays
     * 7.
     */
    public final int changed;

    public SQBoxDetailRenderer(Modifier content, SQBoxDetailResponse response, boolean editable, SqboxShareHandler actions,
                               SQBoxDetailFileActionHandler fetcher, Function1 onAction, Function1 onSave, int changed) {
        this.content = content;
        this.response = response;
        this.editable = editable;
        this.actions = actions;
        this.fetcher = fetcher;
        this.onAction = onAction;
        this.onSave = onSave;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object int0) {
        // The Object composer is cast to Composer, so passing any other type throws
        // ClassCastException.
        RenderSQBoxDetailResponseKt.RenderSQBoxDetailResponse(this.content, this.response, this.editable, this.actions, this.fetcher, this.onAction, this.onSave, (Composer)composer, r_2.Z(this.changed | 1));
        return Unit.INSTANCE;
    }
}
