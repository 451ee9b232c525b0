/*
 * Hosts the e-recruitment navigation graph. onCreate inflates and stores the binding, sets its
 * root as the content, and gets the NavController of the NavHostFragment in
 * R.id.fragment_container. When the launching intent carries
 * "ErecruitmentActivity_show_all_taken", the current entry is replaced by the new e-recruitment
 * list with show_taken true; otherwise the graph's own start screen stays.
 */
package com.welvotix.sequispro.android;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.databinding.ActivityErecruitmentBinding;

public final class ERecruitmentActivity extends BaseActivity {
	public static final ERecruitmentActivity.Companion Companion = new ERecruitmentActivity.Companion();
	/**
	 * Assigned in onCreate and null before then, so anything that reads it has to run after
	 * onCreate.
	 */
	public ActivityErecruitmentBinding binding;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityErecruitmentBinding.inflate(getLayoutInflater());
		setContentView(binding.rootView);
		// After setContentView the container holds the graph's host; the intent's extra picks the
		// starting list.
		NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getNavController();
		if (getIntent().hasExtra("ErecruitmentActivity_show_all_taken")) {
			// The current top entry is popped first, so Back from the list does not return to it.
			navController.popBackStack();
			Bundle bundle = new Bundle();
			bundle.putBoolean("show_taken", true);
			navController.navigate(R.id.newErecruitmentListFragment, bundle);
		}
	}

	public static final class Companion {
	}
}
