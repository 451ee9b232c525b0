/*
 * Binding for a view holder layout that declares only getRoot, and getRoot returns null here.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

public final class ViewholderSelectMultipleBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
