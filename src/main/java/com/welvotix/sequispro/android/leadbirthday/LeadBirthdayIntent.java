/*
 * Birthday screen intents; Init carries no data, so the one shared INSTANCE is enough.
 */
package com.welvotix.sequispro.android.leadbirthday;

public abstract class LeadBirthdayIntent {
    public static final class Init extends LeadBirthdayIntent {
        public static final LeadBirthdayIntent.Init INSTANCE = new LeadBirthdayIntent.Init();
    }
}
