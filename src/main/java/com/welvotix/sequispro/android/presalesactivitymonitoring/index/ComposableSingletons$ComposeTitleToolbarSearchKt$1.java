/*
 * Draws one icon as a shared Compose content lambda. When Compose reports that nothing changed, it
 * skips the group; otherwise it loads a painter from a resource and passes it to the icon
 * component.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index;

import material.IconComponent;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ComposeTitleToolbarSearchKt$1 implements Function2 {
    public static final ComposableSingletons$ComposeTitleToolbarSearchKt$1 INSTANCE = new ComposableSingletons$ComposeTitleToolbarSearchKt$1();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits equal 2, no input changed, so a composer that is already skipping
        // can jump to the group end.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconComponent.icon(resources.CloseUtil.loadPainter(2131231065, 54, composer), null, null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }

    public ComposableSingletons$ComposeTitleToolbarSearchKt$1() {
    }
}
