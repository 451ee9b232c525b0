/*
 * Zero-argument action for NewLeadAddressActivity, with kind choosing one of three uses. Kind 0
 * finishes the activity. Kind 1 dispatches Init with the id and address type from the parcel data,
 * if there is any. Every other kind reads the activity's compose state and dispatches ClickSave
 * only when the state has a lead contract and its data state is ShowData, passing that data's
 * field view params and the state's address type. Each run returns Unit.INSTANCE.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.core.server.contract.LeadContract;
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressIntent;
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressParcelData;
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressState;
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NewLeadAddressAction implements Function0<Unit> {
	public final int kind;
	public final NewLeadAddressActivity activity;

	public NewLeadAddressAction(NewLeadAddressActivity newLeadAddressActivity, int i) {
		this.kind = i;
		this.activity = newLeadAddressActivity;
	}

	@Override
	public final Unit invoke() {
		Unit unit = Unit.INSTANCE;
		NewLeadAddressActivity activity = this.activity;
		switch (this.kind) {
			case 0: {
				activity.finish();
				return unit;
			}
			case 1: {
				NewLeadAddressParcelData newLeadAddressParcelData = activity.parcelData;
				// With no parcel data, nothing is dispatched and the action returns Unit.
				if (newLeadAddressParcelData != null) {
					NewLeadAddressViewModel viewModel = activity.getViewModel();
					long id = newLeadAddressParcelData.getId();
					String addressType = newLeadAddressParcelData.getAddressType();
					viewModel.dispatch(new NewLeadAddressIntent.Init(id, addressType));
				}
				return unit;
			}
			default: {
				androidx.compose.runtime.MutableState<NewLeadAddressState> state = activity.state;
				LeadContract leadContract = ((NewLeadAddressState) state.getValue()).leadContract;
				// A state without a lead contract ends the action without saving.
				if (leadContract != null) {
					NewLeadAddressState.DataState dataState = ((NewLeadAddressState) state.getValue()).dataState;
					// instanceof is already false for null, so a missing data state also skips the
					// save, just as any data state other than ShowData does.
					if (dataState != null && dataState instanceof NewLeadAddressState.DataState.ShowData) {
						NewLeadAddressViewModel viewModel = activity.getViewModel();
						NewLeadAddressState.DataState.ShowData showData = (NewLeadAddressState.DataState.ShowData) dataState;
						String addressType = ((NewLeadAddressState) state.getValue()).addressType;
						List listComposeFieldViewParam = showData.listComposeFieldViewParam;
						viewModel.dispatch(new NewLeadAddressIntent.ClickSave(leadContract, listComposeFieldViewParam, addressType));
					}
				}
				return unit;
			}
		}
	}
}
