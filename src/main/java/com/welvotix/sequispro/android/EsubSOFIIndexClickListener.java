/*
 * One click handler serves three buttons of EsubSOFIIndexActivity, with kind choosing what a click
 * does. Kinds 0 and 1 read activity fields at click time and dispatch a reload-premium or review
 * intent to the activity's view model; each does nothing while its field is null. Any other kind
 * builds an intent for EsubSOFIErrorListActivity carrying the current esubSofi and hands it to the
 * a method of insuredResultLauncher.
 */
package com.welvotix.sequispro.android;

import android.content.Intent;
import android.view.View;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexIntent;
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexViewModel;

public final class EsubSOFIIndexClickListener implements View.OnClickListener {
	public final int kind;
	public final EsubSOFIIndexActivity activity;

	public EsubSOFIIndexClickListener(EsubSOFIIndexActivity esubSOFIIndexActivity, int i) {
		this.kind = i;
		this.activity = esubSOFIIndexActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				EsubSOFIIndexActivity esubSOFIIndexActivity = this.activity;
				// Read on each click rather than at construction, so a section type set later is
				// picked up.
				String sectionType = esubSOFIIndexActivity.sectionType;
				if (sectionType != null) {
					((EsubSOFIIndexViewModel) ((R8.f_2) esubSOFIIndexActivity.viewModel).getValue()).dispatch(new EsubSOFIIndexIntent.ReloadPremium(sectionType));
				}
				return;
			}
			case 1: {
				EsubSOFIIndexActivity esubSOFIIndexActivity2 = this.activity;
				EsubSOFI esubSOFI = esubSOFIIndexActivity2.esubSofi;
				if (esubSOFI != null) {
					((EsubSOFIIndexViewModel) ((R8.f_2) esubSOFIIndexActivity2.viewModel).getValue()).dispatch(new EsubSOFIIndexIntent.ClickReviewEsub(esubSOFI));
				}
				return;
			}
			default: {
				EsubSOFIIndexActivity esubSOFIIndexActivity3 = this.activity;
				f.c_2 activityLauncher = esubSOFIIndexActivity3.insuredResultLauncher;
				Intent intent = new Intent(esubSOFIIndexActivity3, EsubSOFIErrorListActivity.class);
				// No null check comes first here, unlike kind 1: a null esubSofi goes into the
				// "parcel_data" extra as it is.
				intent.putExtra("parcel_data", esubSOFIIndexActivity3.esubSofi);
				activityLauncher.a(intent);
				return;
			}
		}
	}
}
