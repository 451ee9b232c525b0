package com.welvotix.sequispro.android.eflk.eflkindex;

import com.welvotix.sequispro.android.core.base.BaseView;

/**
 * The form's index screen: its messages, tracking and the action buttons that the owner type and status turn on.
 */
public interface EFLKIndexView extends BaseView {

    void showMessage(String message);

    void trackSuccessProcess(String eventCategory, String eventLabel, String screenCategory);

    void setNeedCorrectionVisible(boolean visible);

    void setSaveDraftVisible(boolean visible);

    void setSubmitVisible(boolean visible);

    void setSubmitToCadVisible(boolean visible);

    void hideFooterButton();
}
