package com.welvotix.sequispro.android.monitoring.index;

/**
 * Declares no methods; implementers share only this type.
 */
public abstract interface ExMonIndexViewParamCallback {}
