package com.welvotix.sequispro.android.erecruitment.list

/** The e-recruitment list's two tabs: the available candidates (stream) and the agent's taken ones (active). */
enum class Type {
  STREAM,
  ACTIVE
}
