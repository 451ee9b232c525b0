/*
 * Runs injection once the activity's context becomes available; the Hilt base class registers this
 * listener. The injected flag on the activity keeps later callbacks from repeating the step.
 */
package com.welvotix.sequispro.android.registererecruitment;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_RegisterPrivacyPolicyActivity$1 implements OnContextAvailableListener {
    public final RegisterPrivacyPolicyActivity this$0;

    public Hilt_RegisterPrivacyPolicyActivity$1(RegisterPrivacyPolicyActivity registerPrivacyPolicyActivity) {
        this.this$0 = registerPrivacyPolicyActivity;
    }

    @Override
    public final void onContextAvailable(Context componentContext) {
        Hilt_RegisterPrivacyPolicyActivity hiltRegisterPrivacyPolicyActivity = this.this$0;
        // The flag is set before the component is fetched, so a second context callback finds it
        // true and does nothing.
        if (!hiltRegisterPrivacyPolicyActivity.injected) {
            hiltRegisterPrivacyPolicyActivity.injected = true;
            ((RegisterPrivacyPolicyActivity_GeneratedInjector) hiltRegisterPrivacyPolicyActivity.generatedComponent()).getClass();
        }
    }
}
