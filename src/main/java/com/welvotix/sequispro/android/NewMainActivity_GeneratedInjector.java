/*
 * Declares no methods; the activity component is only cast to it.
 */
package com.welvotix.sequispro.android;

public interface NewMainActivity_GeneratedInjector {
}
