/*
 * Interface with no members; the activity's context listener casts its component to it.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

public abstract interface ErecruitmentDetailActivity_GeneratedInjector {}
