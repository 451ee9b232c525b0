/*
 * Pairs each notification value constant with a fixed snake_case string, from open and message to
 * detail targets such as policy_detail and contest_detail, thirteen constants in all.
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum NotificationValue {
    VALUE_OPEN("open"),
    VALUE_MESSAGE("message"),
    VALUE_NEWAVAILABLEONLINELEAD("new_available_online_lead"),
    VALUE_EFLKDETAIL("eflk_detail"),
    VALUE_NEWAVAILABLERECRUITEE("new_available_recruitee"),
    VALUE_ACTIVITYDETAIL("activity_detail"),
    VALUE_ONLINELEADDETAIL("online_lead_detail"),
    VALUE_ERECRUITMENTDETAIL("erecruitment_detail"),
    VALUE_EVENTDETAIL("event_detail"),
    VALUE_POLICYDETAIL("policy_detail"),
    VALUE_SEQUISBOXDETAIL("sequis_box_detail"),
    VALUE_CHANGEPASSWORD("change_password"),
    VALUE_CONTESTDETAIL("contest_detail");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    NotificationValue(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the paired string rather than name(), so VALUE_SEQUISBOXDETAIL yields
     * sequis_box_detail. valueOf takes the constant name, so such a string has to be matched
     * against getValue instead.
     */
    public final String getValue() {
        return this.value;
    }
}
