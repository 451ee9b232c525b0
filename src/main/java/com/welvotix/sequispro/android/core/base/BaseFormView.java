/*
 * Marker interface for form views; it adds nothing to BaseView.
 */
package com.welvotix.sequispro.android.core.base;

public abstract interface BaseFormView extends BaseView {
}
