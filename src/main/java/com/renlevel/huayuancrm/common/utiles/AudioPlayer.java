package com.renlevel.huayuancrm.common.utiles;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.renlevel.huayuancrm.HuaYuanCrmApplication;

import java.io.File;

/** Records one voice clip (AAC .m4a, at most 60 s) or plays one clip at a time, reporting the end to a Callback. */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    /** Longest clip; recording stops by itself after this. */
    private static final int MAX_RECORD_MILLIS = 60 * 1000;
    /** A clip shorter than this counts as no clip (duration 0). */
    private static final int MIN_RECORD_MILLIS = 1000;

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable recordLimit = this::stopRecord;

    private MediaRecorder recorder;
    private Callback recordCallback;
    private String recordPath;
    private long recordStart;
    private int recordDuration;

    private MediaPlayer player;
    private Callback playCallback;

    /** Told when a recording or a playback ends: success false when it failed or was cut short. */
    public interface Callback {
        void onCompletion(boolean success);
    }

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Starts recording into a new file; stops playback and any recording still running first. */
    public void startRecord(Callback callback) {
        stopPlay();
        if (recorder != null) {
            stopInternalRecord();
            finishRecord(false);
        }
        recordCallback = callback;
        recordDuration = 0;
        try {
            File dir = recordDir();
            recordPath = new File(dir, "record_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
            handler.postDelayed(recordLimit, MAX_RECORD_MILLIS);
        } catch (Exception e) {
            Log.w(TAG, "startRecord failed", e);
            releaseRecorder();
            finishRecord(false);
        }
    }

    /** Ends the recording; the callback of startRecord hears whether a clip was made. */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        boolean saved = stopInternalRecord();
        finishRecord(saved && recordDuration > 0);
    }

    /** Stops the recorder and measures the clip; false when nothing usable was written. */
    private boolean stopInternalRecord() {
        handler.removeCallbacks(recordLimit);
        boolean saved = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no audio was captured (e.g. released at once).
            saved = false;
        }
        releaseRecorder();
        long elapsed = System.currentTimeMillis() - recordStart;
        if (saved) {
            // The file's own length; the wall-clock time when the file cannot be read back.
            int measured = measure(recordPath);
            recordDuration = measured > 0 ? measured : (int) elapsed;
        }
        if (!saved || recordDuration < MIN_RECORD_MILLIS) {
            recordDuration = 0;
        }
        return saved;
    }

    private void finishRecord(boolean success) {
        Callback callback = recordCallback;
        recordCallback = null;
        if (callback != null) {
            callback.onCompletion(success);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.release();
            } catch (RuntimeException ignored) {
                // already released
            }
            recorder = null;
        }
    }

    /** The clip's length in milliseconds read from the file; -1 when it cannot be read. */
    private int measure(String path) {
        MediaPlayer probe = new MediaPlayer();
        try {
            probe.setDataSource(path);
            probe.prepare();
            return probe.getDuration();
        } catch (Exception e) {
            return -1;
        } finally {
            probe.release();
        }
    }

    private File recordDir() {
        Context context = HuaYuanCrmApplication.getInstance();
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The file of the last recording. */
    public String getPath() {
        return recordPath;
    }

    /** Length of the last recording in milliseconds; 0 when it failed or was under a second. */
    public int getDuration() {
        return recordDuration;
    }

    /** Plays a clip from a file path or a URL; stops what was playing before. */
    public void startPlay(String filePath, Callback callback) {
        stopPlay();
        playCallback = callback;
        if (filePath == null || filePath.isEmpty()) {
            finishPlay(false);
            return;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(filePath);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> {
                releasePlayer();
                finishPlay(true);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                releasePlayer();
                finishPlay(false);
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "startPlay failed", e);
            releasePlayer();
            finishPlay(false);
        }
    }

    /** Stops the clip playing; its callback hears false. */
    public void stopPlay() {
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
            // not started yet
        }
        releasePlayer();
        finishPlay(false);
    }

    public boolean isPlaying() {
        return player != null;
    }

    private void finishPlay(boolean success) {
        Callback callback = playCallback;
        playCallback = null;
        if (callback != null) {
            callback.onCompletion(success);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
