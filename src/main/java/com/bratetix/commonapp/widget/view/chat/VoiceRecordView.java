/*
 * Records microphone audio to an AAC file in an MPEG-4 container and shows a volume indicator
 * while recording runs. startRecord prepares the file and recorder, then starts a poll in which
 * updateVolumeIcon and RecordPollHandler call each other every 500 ms until recording turns false.
 * stopRecord or finishRecord ends the session. stopRecord reports only onStop. finishRecord
 * reports onFinish with the path and duration, or onCancel if stopping throws. setCancelState
 * swaps the icon to show a pending cancel.
 */
package com.bratetix.commonapp.widget.view.chat;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetix.commonapp.R;

import java.io.File;
import java.io.IOException;

import lib.util.DateUtil;

public class VoiceRecordView extends RelativeLayout {
    private ImageView volumeIcon;
    private TextView tipView;
    private RecordListener listener;
    private long startTime = 0;
    /**
     * Package-visible so RecordPollHandler can stop the poll once it turns false.
     */
    boolean recording = false;
    private long stopTime = 0;
    private long duration = 0;
    private Handler volumeHandler;
    private MediaRecorder recorder;
    private boolean cancelled;
    private String filePath;
    /**
     * Divisor that scales the recorder's raw amplitude before it is turned into decibels.
     */
    private static final int MAX_AMPLITUDE = 600;

    public VoiceRecordView(Context context) {
        super(context);
        volumeHandler = new RecordPollHandler(this);
        initViews();
    }

    public VoiceRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        volumeHandler = new RecordPollHandler(this);
        initViews();
    }

    public VoiceRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        volumeHandler = new RecordPollHandler(this);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_voicerecord, null, false);
        addView(view);
        volumeIcon = view.findViewById(R.id.iv_volume);
        tipView = view.findViewById(R.id.tv_tip);
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public void setTip(String msg) {
        if (tipView != null) {
            tipView.setText(msg);
        }
    }

    /**
     * An IOException while creating the file or its folders is ignored, and recorder setup
     * continues.
     */
    public void startRecord(String filePath) {
        setTip(getResources().getString(R.string.Chat_up_cancel));
        cancelled = false;
        this.filePath = filePath;
        File file = new File(this.filePath);
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                file.createNewFile();

            } catch (IOException e) {

            }
        }

        try {
            // The setter order follows MediaRecorder's state rules: source, output format, output
            // file and encoder before prepare, then start.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(this.filePath);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            recorder.prepare();
            recorder.start();
            startTime = DateUtil.getCurrentMS();
            // Set only after start succeeds; on any failure onError fires and the view is not
            // shown.
            recording = true;
            this.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onStart();
            }
            // Starts the 500 ms volume poll.
            updateVolumeIcon();
        } catch (Exception e) {
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Leaves the icon unchanged while cancelled but still reschedules, so the poll stops only when
     * recording turns false. Levels 0 to 8 map onto five icons, and any other level shows the
     * first.
     */
    final void updateVolumeIcon() {
        if (!cancelled) {
            int value = getVolumeValue();
            switch (value) {
                case 0:
                    volumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.microphone1));
                    break;
                case 1:
                    volumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.microphone2));
                    break;
                case 2:
                    volumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.microphone3));
                    break;
                case 3:
                    volumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.microphone3));
                    break;
                case 4:
                    volumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.microphone4));
                    break;
                case 5:
                    volumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.microphone4));
                    break;
                case 6:
                    volumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.microphone5));
                    break;
                case 7:
                    volumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.microphone5));
                    break;
                case 8:
                    volumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.microphone5));
                    break;
                default:
                    volumeIcon.setImageDrawable(getResources().getDrawable(R.drawable.microphone1));
                    break;
            }
        }

        volumeHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * 将录音振幅换算成音量等级
     *
     * @return
     */
    private int getVolumeValue() {
        int volumn = 0;
        if (recorder != null) {
            // getMaxAmplitude gives the peak since the previous call, divided by 600 with integer
            // division, and a ratio of 1 or less gives level 0. For a peak of 12000 the ratio is
            // 20, 20*log10(20) is about 26.0, and the cast before the division makes 26 / 4 give
            // level 6.
            int maxAmplitude = recorder.getMaxAmplitude() / MAX_AMPLITUDE;
            if (maxAmplitude > 1) {
                double db = 20 * Math.log10(maxAmplitude);
                volumn = (int) db / 4;
            }
        }
        return volumn;
    }

    /**
     * Needs a prior startRecord, since it uses recorder directly. The duration is updated only if
     * stop succeeds; listeners hear onStop either way.
     */
    public void stopRecord() {
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            stopTime = DateUtil.getCurrentMS();
            duration = stopTime - startTime;
        } catch (Exception e) {
            recorder.release();
        } finally {
            recording = false;
            setVisibility(INVISIBLE);
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    public void setCancelState(boolean cancelled) {
        // Returning on no change avoids resetting the icon on every repeated call.
        if (this.cancelled == cancelled) {
            return;
        }
        this.cancelled = cancelled;
        if (this.cancelled) {
            volumeIcon.setImageResource(R.drawable.microphone_songkai);
        } else {
            volumeIcon.setImageResource(R.drawable.microphone1);
        }
    }

    public void finishRecord() {
        try {
            // Duration is taken before stopping, so onCancel still receives it when
            // MediaRecorder.stop throws.
            stopTime = DateUtil.getCurrentMS();
            duration = stopTime - startTime;
            recorder.stop();
            recorder.reset();
            recorder.release();
            if (listener != null) {
                listener.onFinish(filePath, duration);
            }
        } catch (Exception e) {
            recorder.release();
            if (listener != null) {
                listener.onCancel(duration);
            }
        } finally {
            recording = false;
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Every callback is empty, so callers override only the events they need.
     */
    public static class RecordListener {
        public void onStart() {

        }

        public void onStop() {
        }

        public void onFinish(String path, long duration) {
        }

        public void onCancel(long duration) {
        }

        public void onError() {
        }
    }
}
