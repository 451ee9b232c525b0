/*
 * Final class that declares no fields, methods or constructors of its own.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

public final class ErecruitmentDetailConstant {}
