/*
 * Snackbar contract for views. Both default overloads go through DefaultImpls, where a mask
 * decides whether the caller's background colour or a fixed one is used before
 * showSnackBarNotification is called.
 */
package com.welvotix.sequispro.android.core.base;

public abstract interface BaseView {

    public static final class DefaultImpls {
        public static void showSnackBar(BaseView view, String message, int bgColor, int mask) {
            boolean show = true;
            boolean isDismiss = true;
            // Bit 8 of the mask selects the default background colour.
            if ((mask & 8) != 0) {
                bgColor = 2131100314;
            }
            // The show and dismiss flags are always true, and the text colour is always the same
            // fixed value.
            view.showSnackBarNotification(show, message, isDismiss, bgColor, 2131100367);
        }
    }

    default void showSnackBar(String message) {
        // Mask 8 makes DefaultImpls replace the placeholder 0 with its fixed background.
        DefaultImpls.showSnackBar(this, message, 0, 8);
    }

    default void showSnackBar(String message, int bgColor) {
        // Mask 0 keeps the caller's bgColor unchanged.
        DefaultImpls.showSnackBar(this, message, bgColor, 0);
    }

    abstract void showSnackBarNotification(boolean show, String message, boolean isDismiss, int bgColor, int textColor);
}
