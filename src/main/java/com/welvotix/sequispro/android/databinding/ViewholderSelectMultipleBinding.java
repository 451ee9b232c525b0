package com.welvotix.sequispro.android.databinding;

import binding.ComposerFunction;

import android.view.View;

/**
 * getRoot always returns null here, so callers must not attach it.
 */
public final class ViewholderSelectMultipleBinding implements ComposerFunction {
  @Override
  public final View getRoot() {
    return null;
  }
}
