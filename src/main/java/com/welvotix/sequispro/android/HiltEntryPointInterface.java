/*
 * Declares an accessor through which callers obtain an OkHttpAuthenticator.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.ruby.core.network.OkHttpAuthenticator;

public interface HiltEntryPointInterface {
    public abstract OkHttpAuthenticator okHttpAuthenticator();
}
