package com.welvotix.sequispro.android.newerecruitment;

public final class ErecruitmentModule {}
