package com.welvotix.sequispro.android.databinding;

import binding.ComposerFunction;

import android.view.View;

public final class ViewholderSelectSingleBinding implements ComposerFunction {
  @Override
  public final View getRoot() {
    return null;
  }
}
