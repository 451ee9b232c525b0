/*
 * Declares what the create screen must do beyond BaseFormView: navigate with a message string,
 * send a tracking event built from three strings, and show a confirm dialog that reports back
 * through a ConfirmDialog.Callback.
 */
package com.welvotix.sequispro.android.eflk.createeflk;

import com.welvotix.sequispro.android.core.base.BaseFormView;
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog;

public interface CreateEFLKView extends BaseFormView {

    void navigateToEFLKPage(String message);

    void sendEFLKTracking(String eventAction, String referrerUrl, String eventValue);

    void showConfirmDialog(String title, int iconId, String message, String buttonString, ConfirmDialog.Callback callback);

    /**
     * Empty nested class with no members.
     */
    final class DefaultImpls {}
}
