/*
 * Holds no instance state; @Keep stops shrinking tools from removing or renaming it.
 */
package com.welvotix.sequispro.android.core.server;

import androidx.annotation.Keep;

@Keep
public final class EmptyData {

    public static final int $stable = 0;
}
