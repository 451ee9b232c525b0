/*
 * Repeats either ComposeAudioKt.showAudioPlayer (classId 0) or ComposeVideoKt.VideoPlayer (any
 * other classId) with the same captured modifier, SessionService and url. The int argument is only
 * unboxed. The changed flags get their lowest bit set and pass through
 * DateFormatter.updateChangedFlags before the call.
 */
package com.welvotix.sequispro.android.theme.widget;

import runtime.Composer;
import runtime.DateFormatter;

import media.SessionService;

import ui.Modifier;

import functions.Function2;

import lang.Unit;

public final class ComposeMediaLambda implements Function2 {
    public final int classId;
    public final Modifier modifier;
    public final SessionService mediaItem;
    public final String url;
    /**
     * A single flags word is shared by both branches, and no defaults word exists, so either
     * player receives exactly modifier, media item, url, Composer and flags.
     */
    public final int changedFlags;

    public ComposeMediaLambda(Modifier modifier, SessionService mediaItem, String url, int changedFlags, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.mediaItem = mediaItem;
        this.url = url;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (classId) {
            case 0: {
                int audioFlags = this.changedFlags | 1;
                int updatedAudioFlags = DateFormatter.updateChangedFlags(audioFlags);
                ComposeAudioKt.showAudioPlayer(this.modifier, this.mediaItem, this.url, composer, updatedAudioFlags);
                return Unit.INSTANCE;
            }
            default: {
                int videoFlags = this.changedFlags | 1;
                int updatedVideoFlags = DateFormatter.updateChangedFlags(videoFlags);
                ComposeVideoKt.VideoPlayer(this.modifier, this.mediaItem, this.url, composer, updatedVideoFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
