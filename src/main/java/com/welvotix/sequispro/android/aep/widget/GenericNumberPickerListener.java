package com.welvotix.sequispro.android.aep.widget;

import java.util.List;

public interface GenericNumberPickerListener {
    /** The wheel's choices. */
    List<GenericNumberData> getItems();

    String getTitle();

    /** The choose button's text. */
    String getSubtitle();

    /** The close button. */
    void onCancel();

    /** The choice the wheel starts on. */
    int getSelectedIndex();

    /** The choose button, with the wheel's choice. */
    void onSelected(int index);

    /** The next button's text; without one the button is hidden. */
    String getButtonText();

    /** The next button. */
    void onBack();
}
