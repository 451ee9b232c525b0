package com.welvotix.sequispro.android.aep.eventphoto;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface EventPhotoUsecase {

    Single getEventPhotos(int eventId);

    Completable deleteAsset(int eventId, int assetId);

    Completable uploadPhoto(int eventId, String filePath);

}
