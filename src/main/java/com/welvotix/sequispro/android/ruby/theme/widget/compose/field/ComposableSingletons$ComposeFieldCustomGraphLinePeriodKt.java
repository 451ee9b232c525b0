/*
 * Builds periodLambda once, in the static initializer, as an e0.a_2 that wraps the shared $1
 * singleton with a fixed integer and false, so every reader gets the same object.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field;

public final class ComposableSingletons$ComposeFieldCustomGraphLinePeriodKt {
    public static final e0.a_2 periodLambda;

    static {
        ComposableSingletons$ComposeFieldCustomGraphLinePeriodKt$1 composeFieldCustomGraphLinePeriodKt$1 = ComposableSingletons$ComposeFieldCustomGraphLinePeriodKt$1.INSTANCE;
        periodLambda = new e0.a_2(483236061, composeFieldCustomGraphLinePeriodKt$1, false);
    }
}
