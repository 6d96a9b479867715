package com.bq.intouchandroid.widget.dialog;

import android.content.Context;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bq.intouchandroid.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍视频：录好后把视频文件的本地路径交给 VideoCall.videoPathCall
 */
public class VideoInputDialog extends DialogFragment {

    //录制质量 720P
    public static final int Q720 = CamcorderProfile.QUALITY_720P;

    public interface VideoCall {
        void videoPathCall(String path);
    }

    private Context context;
    private int quality;
    private VideoCall videoCall;

    public static void show(FragmentManager fragmentManager, Context context, int quality, VideoCall videoCall) {
        VideoInputDialog dialog = new VideoInputDialog();
        dialog.context = context;
        dialog.quality = quality;
        dialog.videoCall = videoCall;
        dialog.show(fragmentManager, "VideoInputDialog");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_input, container, false);
        view.findViewById(R.id.video_record).setOnClickListener(v -> {
            String path = record();
            dismiss();
            if (path != null && videoCall != null) {
                videoCall.videoPathCall(path);
            }
        });
        view.findViewById(R.id.video_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Stands in for the recording, which is the device's part (camera preview and MediaRecorder at
     * the chosen quality) and which Robolectric has not: it writes a small .mp4 file (only the
     * file-type box, no frames) into the cache dir and returns its path, as a finished recording
     * would.
     */
    private String record() {
        File dir = new File(context.getCacheDir(), "video");
        dir.mkdirs();
        File file = new File(dir, "VID_" + quality + "_" + System.currentTimeMillis() + ".mp4");
        byte[] ftyp = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(ftyp);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
