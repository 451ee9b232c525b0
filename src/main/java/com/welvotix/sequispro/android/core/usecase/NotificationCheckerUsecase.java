/*
 * Turns a notification payload string into NotificationScreenData synchronously.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.NotificationScreenData;

public interface NotificationCheckerUsecase {
    NotificationScreenData check(String payload);
}
