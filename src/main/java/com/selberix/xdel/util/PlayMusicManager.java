/*
 * Plays one audio stream from a URL with a MediaPlayer made in the constructor, and keeps a
 * SeekBar and an optional time listener in step with it. A Timer ticks every second on its own
 * thread and posts to a Handler while audio plays and the bar is not pressed. handlerUi then
 * scales the position onto the bar. Preparing, starting and seeking run on new threads, and
 * onPrepared starts playback as soon as a source is ready. stop() or destroy() releases the player
 * for good, after which the playback methods do nothing, so further playback needs a new manager.
 */
package com.selberix.xdel.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.SeekBar;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放音乐Manager
 */
public class PlayMusicManager implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    /**
     * The timer thread keeps running until destroy cancels it.
     */
    private Timer mTimer = new Timer();
    public MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    /**
     * Created with the default constructor, so it binds to the constructing thread's Looper: the
     * manager must be built on a thread that has one, and bar updates run on that thread.
     */
    private Handler mHandler = new MyHandler(this);
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private OnTimeChangerListener onTimeChangerListener;
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // The field is copied to a local so a concurrent stop() that nulls it cannot break the
            // check-then-use, and an IllegalStateException from a released player is caught.
            MediaPlayer player = mediaPlayer;
            if (player != null) {
                try {
                    // Skipping ticks while the bar is pressed keeps the timer from moving the
                    // thumb under the user's finger.
                    if (player.isPlaying() && !seekBar.isPressed()) {
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private static class MyHandler extends Handler {
        /**
         * The weak reference lets the manager be collected while messages are still queued;
         * handleMessage then does nothing.
         */
        private WeakReference<PlayMusicManager> managerWeakReference;

        public MyHandler (PlayMusicManager manager) {
            managerWeakReference = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayMusicManager manager = managerWeakReference.get();
            if (manager != null) {
                manager.handlerUi();
            }
        }
    }

    public interface OnTimeChangerListener {
        void onTimeChange(int currentTime, int totalTime);
    }
    public PlayMusicManager(SeekBar seekBar) {
        this.seekBar = seekBar;
        // Replaces any listener already on this bar.
        this.seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        try {
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnBufferingUpdateListener(this);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 每一秒触发一次
        mTimer.schedule(timerTask, 0, 1000);
    }

    public void destroy() {
        if (mHandler != null) {
            // Drops queued UI messages so none touch the bar after the player is released.
            mHandler.removeCallbacksAndMessages(null);
        }
        mTimer.cancel();
        stop();
    }

    /***
     * 播放器状态
     */
    private void handlerUi() {
        if (mediaPlayer != null && seekBar != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            int totalDuration = mediaPlayer.getDuration();

            if (totalDuration > 0) {
                // For example, with max 100, position 30000 ms and duration 120000 ms the bar is
                // set to 100*30000/120000 = 25.
                long pos = seekBar.getMax() * currentPosition / totalDuration;
                seekBar.setProgress((int) pos);
            }

            if (onTimeChangerListener != null) {
                // Milliseconds are cut to whole seconds, so 61500 ms is reported as 61.
                onTimeChangerListener.onTimeChange(currentPosition / 1000, totalDuration / 1000);
            }
        }
    }

    /**
     * 更新播放状态
     * @param mediaPlayer
     * @param bufferingProgress
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int bufferingProgress) {
        seekBar.setSecondaryProgress(bufferingProgress);
        int duration = this.mediaPlayer.getDuration();
        int pos = duration > 0 ? seekBar.getMax() * this.mediaPlayer.getCurrentPosition() / duration : 0;
    }

    /**
     * 播放完成
     * @param mediaPlayer
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The bar is reset first, then the external completion listener runs, then the time
        // listener gets 0 and the total in seconds.
        seekBar.setProgress(0);
        if (this.onCompletionListener != null) {
            onCompletionListener.onCompletion(mediaPlayer);
        }
        if (onTimeChangerListener != null) {
            onTimeChangerListener.onTimeChange(0, this.mediaPlayer.getDuration() / 1000);
        }
    }

    /**
     * 装载完成
     */
    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every successful playUrl therefore starts playing without a separate play()
                // call.
                mediaPlayer.start();
            }
        }).start();
    }

    public void setOnTimeChangerListener(OnTimeChangerListener listener) {
        onTimeChangerListener = listener;
    }

    /**
     * 从网络播放
     * @param url 音频路径
     */
    public void playUrl(final String url) {
        // A released player or an empty or null URL makes this a no-op.
        if (this.mediaPlayer != null) {
            if (!TextUtils.isEmpty(url)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // reset returns the player to idle so a new source can be set even
                            // mid-playback. prepare blocks until the stream is ready, which is why
                            // it runs on a background thread. Failures are only printed, with no
                            // callback.
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(url);
                            mediaPlayer.prepare();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    public void pause() {
        if (this.mediaPlayer != null) {
            // Unlike play, pausing runs on the calling thread.
            this.mediaPlayer.pause();
        }
    }

    public void play() {
        final MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        player.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    public void stop() {
        if (this.mediaPlayer != null) {
            // Release frees the native player, and the null field turns all later calls into
            // no-ops.
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (mediaPlayer != null) {
                // Converts the bar value into milliseconds; for example 50 of max 100 with
                // duration 200000 ms gives 100000. fromUser is not checked, so timer-driven
                // setProgress calls update this too.
                this.progress = progress * mediaPlayer.getDuration() / seekBar.getMax();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mediaPlayer != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The seek runs on a new thread and uses whatever progress holds when that
                        // thread runs.
                        mediaPlayer.seekTo(progress);
                    }
                }).start();
                if (onTimeChangerListener != null) {
                    // The listener is told the target time at once, for example 100 s for 100000
                    // ms, before the seek finishes.
                    onTimeChangerListener.onTimeChange(progress / 1000, mediaPlayer.getDuration() / 1000);
                }
            }
        }
    }
}
