/*
 * Holds one NewMainActivity reference, fixed at construction.
 */
package com.welvotix.sequispro.android;

public final class NewMainActivityHolder {
    public final NewMainActivity activity;

    public NewMainActivityHolder(NewMainActivity activity) {
        this.activity = activity;
    }
}
