package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.findagentsetting.FindAgentSettingPresenter;

/**
 * Click handler for the find-agent settings screen. kind 0 closes it, 1 saves the settings through
 * the presenter, and any other value starts taking a photo.
 */
public final class FindAgentSettingClickListener implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int kind;
    public final FindAgentSettingActivity activity;

    public FindAgentSettingClickListener(FindAgentSettingActivity findAgentSettingActivity, int kind) {
        this.kind = kind;
        this.activity = findAgentSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FindAgentSettingActivity findAgentSettingActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int defaultCode = FindAgentSettingActivity.defaultCode;
                findAgentSettingActivity.finish();
                break;
            }
            case 1: {
                int defaultCode = FindAgentSettingActivity.defaultCode;
                findAgentSettingActivity.presenterLazy.getValue().saveSettings();
                break;
            }
            default: {
                int defaultCode = FindAgentSettingActivity.defaultCode;
                // Open the camera when already permitted, otherwise ask for the permission first.
                if (androidx.core.content.ContextCompat.checkSelfPermission(findAgentSettingActivity, "android.permission.CAMERA") == 0) {
                    findAgentSettingActivity.showChoosePhotoOption();
                } else {
                    // This path does not open the camera. The permission result comes back with
                    // permissionRequestCode, and the activity has to match that code to
                    // continue once the user grants access.
                    androidx.core.app.ActivityCompat.requestPermissions(findAgentSettingActivity, new String[]{"android.permission.CAMERA"}, findAgentSettingActivity.getPermissionRequestCode());
                }
                break;
            }
        }
    }
}
