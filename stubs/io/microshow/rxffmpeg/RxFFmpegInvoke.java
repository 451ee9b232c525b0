// Stand-in for rxffmpeg (video compression, not served here). The app only calls exit() to stop a running
// job; this stand-in runs no jobs, so exit() has nothing to stop.
package io.microshow.rxffmpeg;

public final class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void exit() {
    }
}
