package com.welvotix.sequispro.android.erecruitment;

/**
 * What the confirmation sheet asks its caller: the confirm button calls onConfirmed (for the CONFIRM type).
 */
public interface ConfirmationListener {

    void onConfirmed();

    default ConfirmationType getType() {
        return ConfirmationType.CONFIRM;
    }

    default void onConfirmButtonClicked() {
        onConfirmed();
    }

    default void onFinishButtonClicked() {
    }

    default void onCancelButtonClicked() {
    }

}
