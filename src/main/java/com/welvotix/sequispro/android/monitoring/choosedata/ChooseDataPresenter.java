package com.welvotix.sequispro.android.monitoring.choosedata;

import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType;

/**
 * One action, generateOption, driven by a screen type and a date type such as MONTH_TO_DATE.
 */
public interface ChooseDataPresenter {
    void generateOption(ExMonScreenType screenType, ExMonDateType dateType);
}
