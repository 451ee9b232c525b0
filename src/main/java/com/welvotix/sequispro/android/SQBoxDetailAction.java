/*
 * Action for SQBoxDetailActivity chosen by kind: 0 finishes the activity, 1 sends an Init intent
 * built from the activity's boxId, and any other kind sends the FinishShareFile singleton. Both
 * intents go straight to accept on the view model's intents field.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.sqbox.SQBoxDetailIntent;
import com.welvotix.sequispro.android.sqbox.SQBoxDetailViewModel;

public final class SQBoxDetailAction implements e9.a_2 {
	public final int kind;
	public final SQBoxDetailActivity activity;

	public SQBoxDetailAction(SQBoxDetailActivity sQBoxDetailActivity, int i) {
		this.kind = i;
		this.activity = sQBoxDetailActivity;
	}

	@Override
	public final Object invoke() {
		R8.q unit = R8.q.a;
		SQBoxDetailActivity activity = this.activity;
		switch (this.kind) {
			case 0:
				activity.finish();
				return unit;
			case 1: {
				int i = SQBoxDetailActivity.initialIndex;
				SQBoxDetailViewModel viewModel = activity.getViewModel();
				// boxId is read when the action runs, so a value assigned after this object was
				// built is the one sent.
				SQBoxDetailIntent.Init init = new SQBoxDetailIntent.Init(activity.boxId);
				viewModel.intents.accept(init);
				return unit;
			}
			default: {
				int i2 = SQBoxDetailActivity.initialIndex;
				SQBoxDetailViewModel viewModel = activity.getViewModel();
				SQBoxDetailIntent.FinishShareFile finishShareFile = SQBoxDetailIntent.FinishShareFile.INSTANCE;
				viewModel.intents.accept(finishShareFile);
				return unit;
			}
		}
	}
}
