/*
 * Plays video from a URL onto a SurfaceView. The MediaPlayer is created only in surfaceCreated,
 * and a SeekBar and time listener are kept in step with playback. A Timer posts a tick every 500
 * ms to MyHandler, which scales the play position onto the bar. The same handler holds play
 * requests made before a player exists and retries them until surfaceCreated has built one.
 * Preparation, start and seek run on new threads, and onPrepared starts playback once ready. Error
 * and info listeners are stored so each newly built player gets them. stop() releases the player,
 * so a later playUrl goes back through the deferred creation path.
 */
package com.selberix.xdel.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放视频工具类
 */
public class PlayVideoManager implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {
    /**
     * Created in surfaceCreated and nulled by stop, and read from timer, handler and worker
     * threads, so every use checks for null first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set in the constructor; surfaceCreated binds this stored holder rather than its argument.
     */
    private SurfaceHolder surfaceHolder;
    private SeekBar seekBar;
    private Timer mTimer = new Timer();
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private OnTimeChangerListener onTimeChangerListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    /**
     * Bound to the constructing thread's Looper, so bar updates and deferred play requests run on
     * that thread.
     */
    private Handler mHandler = new MyHandler(this);
    private MediaPlayer.OnInfoListener onInfoListener;

    /**
     * 定时器，定时更新进度条
     */
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            } else {
                // Ticks are skipped while the bar is pressed so a drag is not overwritten.
                if (mediaPlayer.isPlaying() && !seekBar.isPressed()) {
                    mHandler.sendEmptyMessage(0);
                }
            }

        }
    };

    private static class MyHandler extends Handler {
        private WeakReference<PlayVideoManager> managerWeakReference;

        public MyHandler(PlayVideoManager manager) {
            managerWeakReference = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayVideoManager manager = managerWeakReference.get();
            // what 0 is a timer tick; what 1 carries a URL waiting for a player.
            if (msg.what == 0) {
                if (manager != null) {
                    manager.handleUi();
                }
            } else if (1 == msg.what && manager != null) {
                // For example, playUrl called before the surface exists: 500 ms later the player
                // is still null and a holder is present, so surfaceCreated builds one and the
                // message is resent at once; the next pass finds the player and calls playUrl.
                if (manager.mediaPlayer == null) {
                    if (manager.surfaceHolder != null) {
                        manager.surfaceCreated(manager.surfaceHolder);
                        // A new Message is built because the one being handled is recycled once
                        // handleMessage returns.
                        Message mMessage = new Message();
                        mMessage.what = 1;
                        mMessage.obj = msg.obj;
                        sendMessage(mMessage);
                    } else {
                        Message mMessage = new Message();
                        mMessage.what = 1;
                        mMessage.obj = msg.obj;
                        // With no holder the request is retried every 100 ms until a player
                        // appears or destroy removes the pending messages.
                        sendMessageDelayed(mMessage, 100);
                    }
                } else {
                    manager.playUrl(msg.obj.toString());
                }
            }


        }
    }

    /**
     * 时间改变的监听器
     */
    public interface OnTimeChangerListener {
        void onTimeChange(int now, int total);
    }

    /**
     * 构造方法
     *
     * @param seekBar
     * @param surfaceView
     */
    public PlayVideoManager(SeekBar seekBar, SurfaceView surfaceView) {
        this.seekBar = seekBar;
        this.seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // surfaceCreated arrives through this callback once the surface is ready.
        this.surfaceHolder = surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        //每500毫秒触发一次定时器
        mTimer.schedule(mTimerTask, 0, 500);
    }

    /**
     * 处理进度条
     */
    private void handleUi() {
        if (mediaPlayer != null && seekBar != null) {
            int now = mediaPlayer.getCurrentPosition();
            int total = mediaPlayer.getDuration();
            if (total > 0) {
                // For example, max 1000, position 45000 ms and duration 90000 ms give
                // 1000*45000/90000 = 500.
                long pos = seekBar.getMax() * now / total;

                seekBar.setProgress((int) pos);
            }

            if (onTimeChangerListener != null) {
                onTimeChangerListener.onTimeChange(now / 1000, total / 1000);
            }
        }
    }

    /**
     * 释放所有资源
     */
    public void destroy() {

        if (mHandler != null) {
            // Removes both pending ticks and deferred URL requests.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        stop();
    }

    /***
     * 讲进度条同步到播放条
     * @param mediaPlayer
     * @param percent
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // The buffering percentage (0–100) is scaled to the bar and written as the secondary
        // progress, so the primary progress keeps the play position.
        seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);
    }

    /**
     * 播放完毕回调
     * @param mediaPlayer
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mediaPlayer);
        }
        if (onTimeChangerListener != null) {
            // The time listener gets 0 and the total in seconds after the external completion
            // listener has run.
            onTimeChangerListener.onTimeChange(0, this.mediaPlayer.getDuration() / 1000);
        }
    }

    /**
     * 准备完成
     * @param player
     */
    @Override
    public void onPrepared(final MediaPlayer player) {
        // If stop() nulled the field before preparation finished, playback is not started.
        if (mediaPlayer != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.start();
                }
            }).start();

        }
    }

    /**
     * 注册时间监听器
     * @param listener
     */
    public void setOnTimeChangerListener(OnTimeChangerListener listener) {
        onTimeChangerListener = listener;
    }

    /**
     * 播放远程视频
     * @param videoUrl
     */
    public void playUrl(final String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            if (mediaPlayer == null) {
                // With no player yet, the request goes to the handler 500 ms later instead of
                // being dropped.
                Message message = mHandler.obtainMessage();
                message.what = 1;
                message.obj = videoUrl;
                mHandler.sendMessageDelayed(message, 500);

            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // reset lets a new source be set even mid-playback, and prepare blocks
                            // until ready, hence the background thread.
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoUrl);
                            mediaPlayer.prepare();
                        } catch (Exception e) {
                            if (e != null) {
                                e.printStackTrace();
                                if (onErrorListener != null) {
                                    // Only exceptions whose text contains "fail" in any letter
                                    // case reach the error listener, as what -40404 and extra 0;
                                    // all others are only printed.
                                    if (e.toString() != null && e.toString().toLowerCase().contains("fail")) {
                                        onErrorListener.onError(
                                                mediaPlayer, -40404, 0);
                                    }
                                }
                            }
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mediaPlayer != null) {
            // Pausing runs on the calling thread, unlike play.
            mediaPlayer.pause();
        }
    }

    /**
     * 继续播放
     */
    public void play() {
        if (mediaPlayer != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.start();
                }
            }).start();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mediaPlayer != null) {
            // stop is called only while playing; reset and release follow either way. The null
            // field sends the next playUrl through the handler's creation path.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 播放完毕回调
     * @param onCompletionListener
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    /**
     * 播放出错的回调
     * @param listener
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        if (mediaPlayer != null) {
            // The listener is also stored below, so players built later by surfaceCreated get it
            // and playUrl failures can be reported to it.
            this.mediaPlayer.setOnErrorListener(listener);
        }
        this.onErrorListener = listener;
    }

    /**
     * 视屏播放信息
     * @param listener
     */
    public void setOnPlayInfoListener(MediaPlayer.OnInfoListener listener) {
        if (this.mediaPlayer != null) {
            // Also stored so a player built later by surfaceCreated gets the same listener.
            this.mediaPlayer.setOnInfoListener(listener);
        }
        this.onInfoListener = listener;
    }

    /**
     * 用户发起调整播放进度的事件
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (mediaPlayer != null) {
                // Bar value to milliseconds, for example 250 of max 1000 with duration 80000 ms
                // gives 20000; programmatic setProgress calls update it too.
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
                        // The seek runs on a new thread with the value held when it runs.
                        mediaPlayer.seekTo(progress);
                    }
                }).start();
                if (onTimeChangerListener != null) {
                    // The listener gets the target time at once, for example 20 s for 20000 ms,
                    // before the seek completes.
                    onTimeChangerListener.onTimeChange(progress / 1000, mediaPlayer.getDuration() / 1000);
                }
            }
        }
    }

    /**
     * A new player is built when the surface is created and none exists, bound to the stored
     * holder, with the current info and error listeners applied; an existing player is rebound.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.setDisplay(surfaceHolder);
                return;
            }
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setDisplay(surfaceHolder);
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnBufferingUpdateListener(this);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
            // Either listener may still be null here; the setters apply it to this player if they
            // are called later.
            this.mediaPlayer.setOnInfoListener(onInfoListener);
            this.mediaPlayer.setOnErrorListener(onErrorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
