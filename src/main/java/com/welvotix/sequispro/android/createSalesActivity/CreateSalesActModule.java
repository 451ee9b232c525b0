package com.welvotix.sequispro.android.createSalesActivity;

public final class CreateSalesActModule {
    public static final T9.a_2 config;

    static {
        CreateSalesKoinModule moduleDefinition = new CreateSalesKoinModule();
        T9.a_2 module = new T9.a_2(false);
        moduleDefinition.invoke(module);
        config = module;
    }
}
