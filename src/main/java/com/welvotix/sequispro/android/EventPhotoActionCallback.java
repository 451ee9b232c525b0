/*
 * Serves as a no-argument Kotlin callback for the event photo screen. Action 0 launches the photo
 * picker, action 1 closes the activity, and any other value submits the photos. Every path returns
 * Unit.
 */
package com.welvotix.sequispro.android;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventPhotoActionCallback implements Function0 {
    /**
     * Selects the branch in invoke. Values other than 0 and 1 all submit.
     */
    public final int action;
    public final EventPhotoActivity activity;

    public EventPhotoActionCallback(EventPhotoActivity eventPhotoActivity, int i) {
        this.action = i;
        this.activity = eventPhotoActivity;
    }

    @Override
    public final Object invoke() {
        EventPhotoActivity eventPhotoActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = EventPhotoActivity.DEFAULT_MODE;
                eventPhotoActivity.getClass();
                // The request passed to photoPickerLauncher has its field a set to g.c_2.a before
                // launch.
                g.c_2 action = g.c_2.a;
                f.l_2 intent = new f.l_2();
                intent.a = action;
                eventPhotoActivity.photoPickerLauncher.a(intent);
                return Unit.INSTANCE;
            case 1:
                // Close the screen
                int i2 = EventPhotoActivity.DEFAULT_MODE;
                eventPhotoActivity.finish();
                return Unit.INSTANCE;
            // Submitting depends on the activity's own submitPhotos and adds no checks here.
            default:
                int i3 = EventPhotoActivity.DEFAULT_MODE;
                eventPhotoActivity.submitPhotos();
                return Unit.INSTANCE;
        }
    }
}
