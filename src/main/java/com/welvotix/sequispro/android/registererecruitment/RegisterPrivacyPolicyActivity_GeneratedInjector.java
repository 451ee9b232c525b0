/*
 * Empty marker type; the privacy policy base class casts its generated component to it.
 */
package com.welvotix.sequispro.android.registererecruitment;

public interface RegisterPrivacyPolicyActivity_GeneratedInjector {
}
