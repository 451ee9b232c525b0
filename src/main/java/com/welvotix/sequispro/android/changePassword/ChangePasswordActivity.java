package com.welvotix.sequispro.android.changePassword;

import android.os.Bundle;

import collections.MapsKt;

import com.welvotix.sequispro.android.core.tracker.TrackerEvent;
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey;

import composition.ComposableBlock;

import content.ComponentActivityExt;

import lang.Pair;

/**
 * Compose-hosted screen: its content is set once in onCreate, and a screen view is reported on
 * each resume.
 */
public final class ChangePasswordActivity extends Hilt_ChangePasswordActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ComponentActivityExt.setContent(this, new ComposableBlock(-711153532, new ChangePasswordActivity$onCreate$1(this), true));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This fires on every resume, not only on first creation, so coming back to this screen
        // counts as a new view.
        getTrackerUsecase().trackEvent(TrackerEvent.SCREENVIEW, MapsKt.mapOf(new Pair(TrackerParamKey.SCREENNAME, "login-change_pswd"), new Pair(TrackerParamKey.SCREENCATEGORY, "login_register"), new Pair(TrackerParamKey.SCREENSUBCATEGORY, "change_pswd")));
    }
}
