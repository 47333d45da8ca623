// Stand-in for small-video-record2 (com.mabeijianxi), which no registry serves: 小视频录制参数.
package com.mabeijianxi.smallvideorecord2.model;

import java.io.Serializable;

public class MediaRecorderConfig implements Serializable {
    public final boolean fullScreen;
    public final int smallVideoWidth;
    public final int smallVideoHeight;
    public final int recordTimeMax;
    public final int recordTimeMin;
    public final int maxFrameRate;
    public final int videoBitrate;
    public final int captureThumbnailsTime;

    private MediaRecorderConfig(Buidler b) {
        fullScreen = b.fullScreen;
        smallVideoWidth = b.smallVideoWidth;
        smallVideoHeight = b.smallVideoHeight;
        recordTimeMax = b.recordTimeMax;
        recordTimeMin = b.recordTimeMin;
        maxFrameRate = b.maxFrameRate;
        videoBitrate = b.videoBitrate;
        captureThumbnailsTime = b.captureThumbnailsTime;
    }

    public static class Buidler {
        private boolean fullScreen;
        private int smallVideoWidth, smallVideoHeight, recordTimeMax, recordTimeMin, maxFrameRate, videoBitrate, captureThumbnailsTime;

        public Buidler fullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            smallVideoWidth = width;
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            smallVideoHeight = height;
            return this;
        }

        public Buidler recordTimeMax(int ms) {
            recordTimeMax = ms;
            return this;
        }

        public Buidler recordTimeMin(int ms) {
            recordTimeMin = ms;
            return this;
        }

        public Buidler maxFrameRate(int rate) {
            maxFrameRate = rate;
            return this;
        }

        public Buidler videoBitrate(int bitrate) {
            videoBitrate = bitrate;
            return this;
        }

        public Buidler captureThumbnailsTime(int seconds) {
            captureThumbnailsTime = seconds;
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig(this);
        }
    }
}
