package com.welvotix.sequispro.android.monitoring.index;

import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType;

/**
 * What a tap on an index figure hands to the presenter: the figure's data type.
 */
public abstract interface ExMonIndexViewParamCallback {
  void onDataTypeSelected(ExMonDataType exMonDataType);
}
