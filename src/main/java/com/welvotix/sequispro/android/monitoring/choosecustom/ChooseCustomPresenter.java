package com.welvotix.sequispro.android.monitoring.choosecustom;

import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType;
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType;

/**
 * One action, which receives a screen type together with the chosen monitoring data type.
 */
public interface ChooseCustomPresenter {
    void selectDataType(ExMonScreenType screenType, ExMonDataType dataType);
}
