/* Stand-in for the LiteAV UGC demo module com.tencent.liteav.demo.videorecord (a recorder on the LiteAV native SDK that cannot load here): records parts from a stand-in camera while recording is on, joins them at "完成" and publishes the video as the module's publisher did (upload, saveVideo, then PlayPushVideoActivity plays it). */
package com.tencent.liteav.demo.videorecord;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.screen.common.http.Api;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.tencent.liteav.demo.videouploader.videopublish.PlayPushVideoActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The extras of VideoUrlUtil: min/max duration (ms), aspect ratio (0 9:16, 1 3:4, 2 1:1) and
 * quality (0..3: 360, 540, 720, 1080 wide). "录制" starts a part and "暂停" ends it; the max
 * duration ends it too. A video file is a "TXUGCVID" header, its duration (ms) and its frames
 * (time ms, part), 30 a second; joining writes the frames of all parts one after another.
 */
public class TCVideoRecordActivity extends Activity {
    private static final int FPS = 30;
    private static final int[] WIDTHS = {360, 540, 720, 1080};

    private final List<File> parts = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable maxReached = this::stopPart;
    private int minDuration;
    private int maxDuration;
    private int width;
    private int height;
    private long recorded;
    private long startedAt = -1;
    private TextView progress;
    private TextView record;
    private EditText title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        minDuration = getIntent().getIntExtra("record_config_min_duration", 2000);
        maxDuration = getIntent().getIntExtra("record_config_max_duration", 16000);
        width = WIDTHS[Math.max(0, Math.min(3, getIntent().getIntExtra("record_config_recommend_quality", 1)))];
        int ratio = getIntent().getIntExtra("record_config_aspect_ratio", 0);
        height = ratio == 0 ? width * 16 / 9 : ratio == 1 ? width * 4 / 3 : width;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        progress = new TextView(this);
        title = new EditText(this);
        title.setHint("说点什么");
        record = new TextView(this);
        record.setText("录制");
        record.setOnClickListener(v -> {
            if (startedAt < 0) {
                startPart();
            } else {
                stopPart();
            }
        });
        TextView done = new TextView(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishRecording());
        layout.addView(progress);
        layout.addView(title);
        layout.addView(record);
        layout.addView(done);
        setContentView(layout);
        showProgress();
    }

    private void startPart() {
        if (recorded >= maxDuration) {
            return;
        }
        // No camera is opened here, so a part's content depends only on its length in
        // milliseconds. The LiteAV recorder, by contrast, captures the camera preview.
        startedAt = SystemClock.uptimeMillis();
        record.setText("暂停");
        handler.postDelayed(maxReached, maxDuration - recorded);
    }

    /** Ends the running part and writes its frames to a part file. */
    private void stopPart() {
        if (startedAt < 0) {
            return;
        }
        handler.removeCallbacks(maxReached);
        int duration = (int) Math.min(SystemClock.uptimeMillis() - startedAt, maxDuration - recorded);
        startedAt = -1;
        record.setText("录制");
        // Both the part files and the joined file get a .mp4 name, and publish uploads the joined
        // file as video/mp4. They hold only the "TXUGCVID" header and frame records written below,
        // not the MP4 video the LiteAV recorder writes.
        File part = new File(getCacheDir(), "TXUGCParts/part" + parts.size() + ".mp4");
        part.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(part))) {
            out.writeBytes("TXUGCVID");
            out.writeInt(duration);
            for (int frame = 0; frame < duration * FPS / 1000; frame++) {
                out.writeInt(frame * 1000 / FPS);
                out.writeInt(parts.size());
            }
        } catch (IOException e) {
            Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
            return;
        }
        parts.add(part);
        recorded += duration;
        showProgress();
    }

    private void showProgress() {
        progress.setText(String.format("%.1f秒 · %d段", recorded / 1000f, parts.size()));
    }

    private void finishRecording() {
        stopPart();
        if (recorded < minDuration) {
            Toast.makeText(this, "至少要录够" + minDuration / 1000 + "秒", Toast.LENGTH_SHORT).show();
            return;
        }
        File video = new File(getCacheDir(), "TXUGC_" + System.currentTimeMillis() + ".mp4");
        try {
            join(video);
        } catch (IOException e) {
            Toast.makeText(this, "视频合成失败", Toast.LENGTH_SHORT).show();
            return;
        }
        publish(video, title.getText().toString().trim());
    }

    /** Writes the frames of every part, their times shifted by the parts before, into one video. */
    private void join(File video) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(video))) {
            out.writeBytes("TXUGCVID");
            out.writeInt((int) recorded);
            int offset = 0;
            for (File part : parts) {
                try (DataInputStream in = new DataInputStream(new FileInputStream(part))) {
                    in.skipBytes(8);
                    int duration = in.readInt();
                    for (int frame = 0; frame < duration * FPS / 1000; frame++) {
                        out.writeInt(offset + in.readInt());
                        out.writeInt(in.readInt());
                    }
                    offset += duration;
                }
                part.delete();
            }
        }
        parts.clear();
    }

    private void publish(File video, String name) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", video.getName(),
                RequestBody.create(MediaType.parse("video/mp4"), video));
        new Api().getInstanceGson().upload(part)
                .flatMap(uploaded -> {
                    if (uploaded.getCode() != 200) {
                        throw new IOException(uploaded.getMessage());
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("name", name);
                    map.put("replayUrl", uploaded.getResult());
                    map.put("width", width);
                    map.put("height", height);
                    return new Api().getInstanceGson().saveVideo(Util.encodeGson(map))
                            .map(saved -> saved.getCode() == 200 ? uploaded.getResult() : "");
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    if (url.isEmpty()) {
                        Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PlayPushVideoActivity.Companion.open(this, url, name);
                    finish();
                }, error -> Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show());
    }
}
