/*
 * Presenter contract for taking the Parcelable that a form activity gets back from a child screen,
 * together with its request and result codes.
 */
package com.welvotix.sequispro.android.core.base;

import android.os.Parcelable;

public abstract interface BaseFormPresenter {
    public abstract void handleActivityResult(int requestCode, int resultCode, Parcelable parcelable);
}
