package com.welvotix.sequispro.android.theme;

import material.ClickListener;
import material.ThemeLocal;
import material.TaxClickListener;

import runtime.Composer;
import runtime.ScopeUpdateRecord;

import composable.ComposableLambda;
import composable.ComposableLambdaKt;

import functions.Function2;

import lang.Unit;

import com.welvotix.sequispro.android.presalesactivitymonitoring.period.ComposableCallbackWrapper;

public final class SequisProThemeKt {
    /**
     * Wraps content in MaterialTheme with the brand teal as the primary colour, keeping every
     * other colour from the enclosing theme.
     */
    public static final void SequisProTheme(ComposableLambda content, Composer composer, int i) {
        int changed;
        Function2 functionReference;
        composer.startRestartGroup(-720103771);
        // Bits 1–2 hold content's change state. Zero means the caller could not tell, so the
        // lambda is compared here: 4 marks it changed, 2 unchanged.
        if ((i & 6) == 0) {
            changed = (composer.changed(content) ? 4 : 2) | i;
        } else {
            changed = i;
        }

        // Skipped only when force bit 0 is clear, content is unchanged and the composer permits
        // skipping. Any other case re-runs the body.
        if ((changed & 3) != 2 || !composer.skipping()) {
            // Colours come from the enclosing theme local, so a nested SequisProTheme keeps the
            // outer non-primary colours.
            ClickListener value = (ClickListener) composer.consume(ThemeLocal.colors);

            long primary = SequisProColor.Teal;

            // Current theme colours with the primary colour replaced by the brand teal
            ClickListener colourScheme = new ClickListener(
                    primary,
                    value.onPrimary,
                    value.secondary,
                    value.onSecondary,
                    value.tertiary,
                    value.onTertiary,
                    value.background,
                    value.onBackground,
                    value.surface,
                    value.onSurface,
                    value.surfaceVariant,
                    value.onSurfaceVariant,
                    value.error,
                    value.onError,
                    value.errorContainer,
                    value.onErrorContainer,
                    value.outline,
                    value.outlineVariant,
                    value.inverseSurface,
                    value.inverseOnSurface,
                    value.inversePrimary,
                    value.scrim,
                    value.surfaceTint,
                    value.primaryContainer,
                    value.onPrimaryContainer,
                    value.secondaryContainer,
                    value.onSecondaryContainer,
                    value.tertiaryContainer,
                    value.onTertiaryContainer,
                    value.surfaceBright,
                    value.surfaceDim,
                    value.surfaceContainer,
                    value.surfaceContainerHigh,
                    value.surfaceContainerLow,
                    value.surfaceContainerHighest,
                    value.surfaceContainerLowest
            );

            // The inner lambda applies the same skip test to its own flags. Content is always
            // invoked with flags 0, so it runs its own change checks.
            functionReference = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer innerComposer = (Composer) obj;
                    int flags = ((Number) obj2).intValue();
                    if ((flags & 3) == 2 && innerComposer.skipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        content.invoke(innerComposer, 0);
                    }
                    return Unit.INSTANCE;
                }
            };

            TaxClickListener.MaterialTheme(colourScheme, null, null,
                    ComposableLambdaKt.composableLambda(358140281, functionReference, composer), composer, 3072);
        } else {
            composer.skipToGroupEnd();
        }

        // A null result means no restart scope is kept. Otherwise the scope is re-run later
        // through the wrapper, with content and the caller's original flags i.
        ScopeUpdateRecord scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ComposableCallbackWrapper(content, i, 3);
        }
    }
}
