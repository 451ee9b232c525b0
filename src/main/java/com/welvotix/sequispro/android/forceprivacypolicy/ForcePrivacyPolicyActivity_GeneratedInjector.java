/*
 * Empty marker interface that the Hilt context listener casts the generated component to.
 */
package com.welvotix.sequispro.android.forceprivacypolicy;

public interface ForcePrivacyPolicyActivity_GeneratedInjector {
}
