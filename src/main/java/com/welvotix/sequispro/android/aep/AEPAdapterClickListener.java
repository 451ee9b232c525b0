/*
 * One click listener serves several list adapters; mode picks both the type the stored adapter is
 * cast to and the action for the stored position. Modes 0 and 2 pass the clicked item's id to the
 * adapter's listener. Mode 1 selects an event type and closes its dialog. Other modes work on a
 * u3.j adapter. The item is fetched from the adapter at click time, so the position must still be
 * valid then.
 */
package com.welvotix.sequispro.android.aep;

import android.view.View;

import androidx.recyclerview.widget.Y_2;

import com.welvotix.sequispro.android.aep.api.EventTypeResponse;
import com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent;
import com.welvotix.sequispro.android.lead.widget.GenericLeadAdapter;
import com.welvotix.sequispro.android.lead.widget.LeadGenericData;

import java.util.Iterator;

public final class AEPAdapterClickListener implements View.OnClickListener {
   public final int mode;
   /**
    * Its runtime type must match what the mode casts it to, or onClick throws ClassCastException.
    */
   public final Y_2 adapter;
   public final int position;

   public AEPAdapterClickListener(Y_2 adapter, int position, int mode) {
      this.mode = mode;
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0: {
         GenericAEPAdapter aepAdapter = (GenericAEPAdapter)this.adapter;
         aepAdapter.listener.onItemClick(((AEPGenericData)aepAdapter.getItem(this.position)).id);
         return;
      }
      case 1: {
         TipeEventAdapter tipeEventAdapter = (TipeEventAdapter)this.adapter;
         TipeEventFragment$adapter$2$1 listener = tipeEventAdapter.listener;
         int id = ((EventTypeResponse)tipeEventAdapter.getItem(this.position)).getId();
         // The listener's val$a is the TipeEventFragment showing this list; its
         // onTipeEventSelected callback leads on to the CreateEventFragment whose state is
         // searched.
         TipeEventFragment fragment = listener.val$a;
         CreateEventFragment$handleTipeEventButton$1$1 onTipeEventSelected = fragment.onTipeEventSelected;
         if (onTipeEventSelected != null) {
            CreateEventFragment createEventFragment = onTipeEventSelected.fragment;
            // look up the event type with the clicked id
            Iterator iterator = ((Iterable)createEventFragment.state.getListTipeEvent()).iterator();
            Object item;
            do {
               if (!iterator.hasNext()) {
                  item = null;
                  break;
               }
               item = iterator.next();
            } while(((EventTypeResponse)item).getId() != id);
            // If no entry in the state's list has the clicked id, item ends as null and no update
            // intent is sent; with duplicate ids the first match wins.
            EventTypeResponse response = (EventTypeResponse)item;
            if (response != null) {
               createEventFragment.getViewModel().handleIntent(new CreateEventIntent.UpdateEventType(response));
            }
         }
         // The dialog is dismissed and the adapter refreshed even when no callback is set or no
         // match was found.
         fragment.dismissAllowingStateLoss();
         tipeEventAdapter.notifyDataSetChanged();
         return;
      }
      case 2: {
         GenericLeadAdapter leadAdapter = (GenericLeadAdapter)this.adapter;
         leadAdapter.listener.onItemClick(((LeadGenericData)leadAdapter.getItem(this.position)).id);
         return;
      }
      default: {
         u3.j optionAdapter = (u3.j)this.adapter;
         int selectedIndex = optionAdapter.c;
         int position = this.position;
         u3.q owner = optionAdapter.d;
         // When the clicked position equals field c, for example both 2, u3.q.b is skipped, but
         // owner.k is still dismissed.
         if (position != selectedIndex) {
            u3.q.b(owner, optionAdapter.b[position]);
         }
         owner.k.dismiss();
         return;
      }
      }
   }
}
