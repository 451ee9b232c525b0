package com.welvotix.sequispro.android.findlead.list;

public interface FindLeadPresenter {
}
