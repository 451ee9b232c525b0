package com.welvotix.sequispro.android.newerecruitment;

import kotlin.coroutines.Continuation;

/**
 * Takes plain ints and strings where the API takes request bodies; results come back through the
 * Continuation.
 */
public abstract interface ErecruitmentRepository
{
  public abstract Object assignToOther(int paramInt, String paramString1, String paramString2, Continuation paramContinuation);
  
  public abstract Object assignToStream(int paramInt, String paramString, Continuation paramContinuation);
  
  public abstract Object getAgentDetail(Continuation paramContinuation);
  
  public abstract Object getAgentList(Continuation paramContinuation);
  
  public abstract Object getRecruitmentDetail(int paramInt, Continuation paramContinuation);
  
  public abstract Object rejectRecruitment(int paramInt, String paramString, Continuation paramContinuation);
}
