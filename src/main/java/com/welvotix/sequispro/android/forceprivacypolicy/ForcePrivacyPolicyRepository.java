package com.welvotix.sequispro.android.forceprivacypolicy;

import V8.e_2;

/**
 * Both calls are suspend-style: the result is delivered through the continuation.
 */
public interface ForcePrivacyPolicyRepository {
    Object acceptPrivacyPolicy(e_2 continuation);

    Object logout(e_2 continuation);
}
