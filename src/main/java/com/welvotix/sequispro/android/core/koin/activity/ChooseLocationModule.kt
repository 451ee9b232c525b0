package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.chooselocation.ChooseLocationPresenter
import com.welvotix.sequispro.android.chooselocation.ChooseLocationPresenterImpl
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import org.koin.dsl.module

val chooseLocationModule = module {
    // Each injection gets its own presenter, so no state is shared between screens. The dialog itself comes in as
    // the first parameter (RecruitmentEsubDefinitions' case 0).
    factory<ChooseLocationPresenter> { (dialog: ChooseLocationDialog) ->
        ChooseLocationPresenterImpl(dialog, get())
    }
}
