package com.welvotix.sequispro.android.changePasswordUser;

import R8.i_2;

import S8.A_2;

import android.os.Bundle;

import com.welvotix.sequispro.android.core.tracker.TrackerEvent;
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey;
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;

import d.f_2;

import e0.a_2;

/**
 * Change-password screen under app settings; logs a screen view on every resume.
 */
public final class ChangePasswordUserActivity extends Hilt_ChangePasswordUserActivity {

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		a_2 content = new a_2(-2044425821, new ChangePasswordUserActivity$onCreate$1(this), true);
		f_2.a(this, content);
	}

	@Override
	public final void onResume() {
		super.onResume();
		TrackerUsecase trackerUsecase = this.getTrackerUsecase();
		TrackerEvent event = TrackerEvent.SCREENVIEW;
		TrackerParamKey key = TrackerParamKey.SCREENNAME;
		TrackerParamValue value = TrackerParamValue.BOARDING;
		// The screen name is category and subcategory joined by a dash: "app_settings" + "-" +
		// "change_pswd".
		i_2 screenName = new i_2(key, "app_settings-change_pswd");
		key = TrackerParamKey.SCREENCATEGORY;
		i_2 screenCategory = new i_2(key, "app_settings");
		key = TrackerParamKey.SCREENSUBCATEGORY;
		// Runs on each onResume, so coming back to this screen logs another screen view.
		trackerUsecase.trackEvent(event, A_2.O(new i_2[]{screenName, screenCategory, new i_2(key, "change_pswd")}));
	}
}
