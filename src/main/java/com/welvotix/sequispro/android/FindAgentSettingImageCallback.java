/*
 * Receives image results for the agent-setting screen and passes a file path to the activity's
 * cropImage(). Kind 0 expects a Boolean capture outcome and reads the photo from the Uri the
 * activity stored beforehand. Any other kind expects the result itself to be the chosen image's
 * Uri.
 */
package com.welvotix.sequispro.android;

import android.net.Uri;

import com.welvotix.sequispro.android.core.util.ActivityUtil;

public final class FindAgentSettingImageCallback<O> implements androidx.activity.result.ActivityResultCallback<O> {
    // 0 handles the camera capture result, any other value a picked image Uri.
    public final int kind;
    public final FindAgentSettingActivity activity;

    public FindAgentSettingImageCallback(FindAgentSettingActivity findAgentSettingActivity, int kind) {
        this.kind = kind;
        this.activity = findAgentSettingActivity;
    }

    @Override
    public final void onActivityResult(O result) {
        FindAgentSettingActivity findAgentSettingActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The result is cast to Boolean here and to Uri below, so each instance must be
                // registered for the matching result type, or the cast throws.
                if (((Boolean) result).booleanValue()) {
                    Uri uri = findAgentSettingActivity.cameraImageUri;
                    if (uri != null) {
                        String filePathFromUri = ActivityUtil.INSTANCE.getFilePathFromUri(findAgentSettingActivity, uri);
                        // An empty path is skipped here, while the picked-image branch below only
                        // rejects null, so an empty path from that branch still reaches
                        // cropImage().
                        if (filePathFromUri != null && filePathFromUri.length() > 0) {
                            findAgentSettingActivity.cropImage(filePathFromUri);
                        }
                    }
                }
                break;
            default: {
                Uri uri2 = (Uri) result;
                if (uri2 != null) {
                    String filePathFromUri2 = ActivityUtil.INSTANCE.getFilePathFromUri(findAgentSettingActivity, uri2);
                    if (filePathFromUri2 != null) {
                        findAgentSettingActivity.cropImage(filePathFromUri2);
                    }
                }
                break;
            }
        }
    }
}
