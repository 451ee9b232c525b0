/*
 * Binds the viewholder_taken_max layout by inflating it, then holding its ConstraintLayout root
 * and its text_view child so callers can reach both without lookups.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewholderTakenMaxBinding implements ViewBinding {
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

  public static ViewholderTakenMaxBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it, so the new root is returned as-is. If
    // attachment is wanted, addView does it next, and parent must then be non-null.
    View root = inflater.inflate(com.welvotix.sequispro.android.R.layout.viewholder_taken_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast needs the layout's root to be a ConstraintLayout, or a ClassCastException is
    // thrown.
    return new ViewholderTakenMaxBinding((ConstraintLayout) root, RequiredViews.find(root, com.welvotix.sequispro.android.R.id.text_view));
  }
}
