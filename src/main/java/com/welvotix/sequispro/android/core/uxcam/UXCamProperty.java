package com.welvotix.sequispro.android.core.uxcam;

/**
 * Declares no members, and being final it cannot be extended.
 */
public final class UXCamProperty {
}
