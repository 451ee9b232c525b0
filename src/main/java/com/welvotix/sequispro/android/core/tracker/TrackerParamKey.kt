package com.welvotix.sequispro.android.core.tracker

/**
 * Keys of an event's parameters; paramName is the key put in the Firebase bundle and the UXCam map.
 */
enum class TrackerParamKey(val paramName: String) {
    SCREENNAME("screen_name"),
    SCREENCATEGORY("screen_category"),
    SCREENSUBCATEGORY("screen_subcategory"),
    EVENTCATEGORY("event_category"),
    EVENTLABEL("event_label"),
    LINKLABEL("link_label"),
    PLAN_CODE("plan_code"),
    SPAJ_FORM_TYPE("spaj_form_type"),
    TYPE_NAME("type_name"),
    PRODUCT_NAME("product_name"),
    CATEGORY_NAME("category_name"),
    FILE_TYPE("file_type"),
    FEATURE("feature")
}
