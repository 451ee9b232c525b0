package com.welvotix.sequispro.android.aep.widget;

public interface GenericNumberPickerListener {
}
