package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress.EsubSOFIInsuredAddressIntent;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress.EsubSOFIInsuredAddressViewModel;

/**
 * kind 0 closes the screen, 1 saves the address, and any other value sends Init again to reload
 * the form.
 */
public final class EsubSOFIInsuredAddressClickListener implements View.OnClickListener {
	public final int kind;
	public final EsubSOFIInsuredAddressActivity activity;

	public EsubSOFIInsuredAddressClickListener(EsubSOFIInsuredAddressActivity esubSOFIInsuredAddressActivity, int i) {
		this.kind = i;
		this.activity = esubSOFIInsuredAddressActivity;
	}

	@Override
	public final void onClick(View view) {
		EsubSOFIInsuredAddressActivity activity = this.activity;
		switch (this.kind) {
			case 0: {
				int stability = EsubSOFIInsuredAddressActivity.stability;
				activity.finish();
				return;
			}
			case 1: {
				EsubSOFI esubSofi = activity.esubSofi;
				// Both esubSofi and formType must be set; until they are, the save click
				// dispatches nothing.
				if (esubSofi != null) {
					EsubSOFIInsuredFormType formType = activity.formType;
					if (formType != null) {
						((EsubSOFIInsuredAddressViewModel) ((R8.f_2) activity.viewModel).getValue())
								.dispatch(new EsubSOFIInsuredAddressIntent.ClickSave(esubSofi, formType, activity.addressData));
					}
				}
				return;
			}
			// Uses the same null guards as save, so a retry before those fields are filled does
			// nothing.
			default: {
				int stability = EsubSOFIInsuredAddressActivity.stability;
				EsubSOFI esubSofi = activity.esubSofi;
				if (esubSofi != null) {
					EsubSOFIInsuredFormType formType = activity.formType;
					if (formType != null) {
						((EsubSOFIInsuredAddressViewModel) ((R8.f_2) activity.viewModel).getValue())
								.dispatch(new EsubSOFIInsuredAddressIntent.Init(esubSofi, formType));
					}
				}
				return;
			}
		}
	}
}
