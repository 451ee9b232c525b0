/*
 * Action for SQBoxActivity chosen by kind: 0 finishes the activity, 1 shows a new JenisFragment
 * tagged "jenis", and any other kind shows a new KategoriFragment tagged "kategori". Every case
 * returns R8.q.a.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.sqbox.JenisFragment;
import com.welvotix.sequispro.android.sqbox.KategoriFragment;

public final class SQBoxActivityAction implements e9.a_2 {
	public final int kind;
	public final SQBoxActivity activity;

	public SQBoxActivityAction(SQBoxActivity sQBoxActivity, int i) {
		this.kind = i;
		this.activity = sQBoxActivity;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				this.activity.finish();
				return R8.q.a;
			case 1:
				// A new fragment is created on each call, so repeated runs can show more than one.
				new JenisFragment().show(this.activity.getSupportFragmentManager(), "jenis");
				return R8.q.a;
			default:
				new KategoriFragment().show(this.activity.getSupportFragmentManager(), "kategori");
				return R8.q.a;
		}
	}
}
