package com.welvotix.sequispro.android.databinding;

import binding.ComposerFunction;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a ConstraintLayout root and one TextView. getRoot returns exactly the root given to the
 * constructor.
 */
public final class ViewholderTakenMaxBinding implements ComposerFunction {
  public final ConstraintLayout rootView;

  public ViewholderTakenMaxBinding(ConstraintLayout rootView,
      TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public final TextView textView;
}
