/*
 * Abstract RecyclerView holder: subclasses hand their item view to the base class unchanged and
 * must fill it from an ExMonIndexViewParam in bind.
 */
package com.welvotix.sequispro.android.monitoring.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ExMonIndexBaseViewHolder
  extends RecyclerView.ViewHolder
{
  public ExMonIndexBaseViewHolder(View itemView)
  {
    super(itemView);
  }
  
  public abstract void bind(ExMonIndexViewParam exMonIndexViewParam);
}
