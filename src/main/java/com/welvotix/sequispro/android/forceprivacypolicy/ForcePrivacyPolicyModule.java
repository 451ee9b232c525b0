package com.welvotix.sequispro.android.forceprivacypolicy;

/**
 * Has no members, so it declares no providers by itself.
 */
public final class ForcePrivacyPolicyModule {}
