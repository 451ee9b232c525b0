/*
 * Wraps a call to one of two EventPhotoActivity drawing methods for later use through invoke: type
 * 0 calls drawMainContent, and any other type calls drawSecondaryContent.
 */
package com.welvotix.sequispro.android;

public final class EventPhotoComposeLambda implements e9.e_2 {
    public final EventPhotoActivity activity;
    public final int changed;
    public final int type;

    /**
     * Note the argument order: the first int becomes changed and the second becomes type.
     */
    public EventPhotoComposeLambda(EventPhotoActivity eventPhotoActivity, int i, int i2) {
        this.type = i2;
        this.activity = eventPhotoActivity;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R8.q unit = R8.q.a;
        EventPhotoActivity eventPhotoActivity = this.activity;
        int i = this.changed;
        int i2 = this.type;
        W.q composer = (W.q) obj;
        ((Integer) obj2).intValue();
        int i3 = EventPhotoActivity.DEFAULT_MODE;
        switch (i2) {
            case 0:
                // changed gets its lowest bit set first, so 0 is passed as W.r_2.Z(1).
                eventPhotoActivity.drawMainContent(W.r_2.Z(i | 1), composer);
                return unit;
            default:
                eventPhotoActivity.drawSecondaryContent(W.r_2.Z(i | 1), composer);
                return unit;
        }
    }
}
