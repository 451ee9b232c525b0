package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

public interface DownloadFileUsecase {
    /**
     * This takes both the source url and the file name to save under.
     */
    SingleFlatMap downloadFile(String url, String fileName);
}
