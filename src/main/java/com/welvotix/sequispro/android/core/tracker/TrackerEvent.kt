package com.welvotix.sequispro.android.core.tracker

/**
 * Events sent by TrackerUsecase; eventName is the name Firebase Analytics and UXCam receive.
 */
enum class TrackerEvent(val eventName: String) {
    SCREENVIEW("screen_view"),
    CLICK_BUTTON("click_button"),
    CLICK_LINK("click_link"),
    SUCCESS_PROCESS("success_process"),
    LIMIT_REQUEST("limit_request"),
    LOGIN("login"),
    REGISTER("register"),
    IMPRESSION("impression")
}
