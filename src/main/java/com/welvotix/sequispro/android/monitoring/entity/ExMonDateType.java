package com.welvotix.sequispro.android.monitoring.entity;

/**
 * Date range choices for monitoring; UNSET comes first, at ordinal zero.
 */
public enum ExMonDateType {
    UNSET,
    MONTH_TO_DATE,
    YEAR_TO_DATE,
}
