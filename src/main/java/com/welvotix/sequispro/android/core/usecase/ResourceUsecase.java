/*
 * Looks up resource strings by id, either plain or formatted with arguments.
 */
package com.welvotix.sequispro.android.core.usecase;

public interface ResourceUsecase {
    String getString(int resId);

    String getFormattedString(int resId, Object... args);
}
