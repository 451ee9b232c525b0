/*
 * Click handler shared by three controls of EsubSOFIInsuredAddressActivity, chosen by kind. Kind 0
 * closes the activity, kind 1 dispatches ClickSave with the activity's fieldParams, and any other
 * kind dispatches Init. Both dispatching kinds read sofi and formType from the activity at click
 * time and do nothing unless both are non-null.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress.EsubSOFIInsuredAddressIntent;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress.EsubSOFIInsuredAddressViewModel;

public final class EsubSOFIInsuredAddressClickListener implements View.OnClickListener {
	public final int kind;
	public final EsubSOFIInsuredAddressActivity activity;

	public EsubSOFIInsuredAddressClickListener(EsubSOFIInsuredAddressActivity esubSOFIInsuredAddressActivity, int kind) {
		this.kind = kind;
		this.activity = esubSOFIInsuredAddressActivity;
	}

	@Override
	public final void onClick(View view) {
		EsubSOFIInsuredAddressActivity activity = this.activity;
		switch (this.kind) {
			case 0: {
				activity.finish();
				return;
			}
			case 1: {
				EsubSOFI esubSofi = activity.sofi;
				if (esubSofi != null) {
					EsubSOFIInsuredFormType formType = activity.formType;
					if (formType != null) {
						// fieldParams is read at the moment of the click, so the save carries the
						// activity's values as they are then.
						activity.getViewModel()
								.dispatch(new EsubSOFIInsuredAddressIntent.ClickSave(esubSofi, formType, activity.fieldParams));
					}
				}
				return;
			}
			// Reached by every kind other than 0 and 1, for example 2 or -1, and it sends only the
			// entity and form type.
			default: {
				EsubSOFI esubSofi = activity.sofi;
				if (esubSofi != null) {
					EsubSOFIInsuredFormType formType = activity.formType;
					if (formType != null) {
						activity.getViewModel()
								.dispatch(new EsubSOFIInsuredAddressIntent.Init(esubSofi, formType));
					}
				}
				return;
			}
		}
	}
}
