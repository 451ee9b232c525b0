/*
 * Builds one FirebaseMessagingInfo from a raw data map plus a title and a body.
 */
package com.welvotix.sequispro.android.core.usecase;

import java.util.Map;

public interface FirebaseMessagingUsecase {
    FirebaseMessagingInfo buildMessagingInfo(Map<?, ?> data, String title, String body);
}
