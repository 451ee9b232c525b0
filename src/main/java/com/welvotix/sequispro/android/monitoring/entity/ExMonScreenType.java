package com.welvotix.sequispro.android.monitoring.entity;

/**
 * Monitoring screen kinds, with UNSET first at ordinal zero.
 */
public enum ExMonScreenType {
    UNSET,
    MONITORING,
    PRODUCT_LIST,
    REGION_LIST,
    BRANCH_LIST,
}
