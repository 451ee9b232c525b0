package com.welvotix.sequispro.android.leadbirthday;

import android.net.Uri;
import android.view.View;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * The view calls init() and then observes updates through listen().
 */
public interface LeadBirthdayViewModel {
    void init();

    Observable<List<LeadBirthdayState>> listen();

    /** The image of a lead's birthday card drawn from [view], as a shareable address. */
    Single<Uri> createBirthdayCard(View view, String leadId);
}
