/*
 * Wraps a finish() call on the given LauncherActivity in a Runnable, so closing it can be
 * scheduled anywhere a Runnable is accepted.
 */
package com.welvotix.sequispro.android;

public final class LauncherFinishRunnable implements Runnable {
    public final LauncherActivity activity;

    public LauncherFinishRunnable(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
