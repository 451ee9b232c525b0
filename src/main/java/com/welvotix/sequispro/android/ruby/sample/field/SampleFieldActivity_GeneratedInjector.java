package com.welvotix.sequispro.android.ruby.sample.field;

public interface SampleFieldActivity_GeneratedInjector {
}
