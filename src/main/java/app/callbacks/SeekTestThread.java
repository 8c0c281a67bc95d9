/*
 * Checks in the background whether MediaPlayer seeks precisely on this device, then prepares a
 * player for the clip being trimmed. The result of the check and the time it ran are kept in the
 * activity's preferences and reused for a week. When a new check is due, a silent mp3 is written
 * to a random path and a slice of it is played. The time playback starts is compared with
 * SeekTestState.timeWeJumped, which this thread only resets and never sets itself. The outcome
 * goes to activity.supportsPreciseSeeking, and the prepared clip player goes to
 * activity.clipPlayer.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.format.DateUtils;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.MusicTrimActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Random;

import seektest.SeekTestCompletionListener;
import seektest.SeekTestState;

public final class SeekTestThread extends Thread {
    public final MusicTrimActivity activity;

    @Override
    public final void run() {
        // This stays false whenever a due test cannot run or finish, for example when the
        // temporary file cannot be created.
        boolean supportsPreciseSeeking = false;
        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
        boolean result = preferences.getBoolean("seek_test_result", false);
        long lastTestDate = preferences.getLong("seek_test_date", 0);
        // The time is compared with the stored date. With no stored date, the default of 0 makes
        // the test due on the first run.
        long time = new Date().getTime();
        // The seek test is repeated at most once a week
        if (time - lastTestDate >= DateUtils.WEEK_IN_MILLIS) {
            // The random long in the name makes a clash unlikely. If a file with that name already
            // opens for reading, the test is skipped and nothing is stored, so it is tried again
            // on the next run.
            final String path = "/sdcard/silence" + new Random().nextLong() + ".mp3";
            final File file = new File(path);
            boolean exists = false;
            try {
                new RandomAccessFile(file, "r");
                exists = true;
            } catch (Exception e) {
            }
            if (!exists) {
                boolean created = true;
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    created = false;
                }
                if (created) {
                    boolean deleteFile = true;
                    MediaPlayer mediaPlayer = null;
                    FileDescriptor fileDescriptor = null;
                    FileInputStream fileInputStream = null;
                    boolean ready = false;
                    try {
                        // Write a short silent mp3 to play back
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // 80 frames of 104 bytes each give an 8320-byte file.
                        for (int i = 0; i < 80; i++) {
                            fileOutputStream.write(SeekTestState.silenceFrame, 0, 104);
                        }
                        fileOutputStream.close();
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        fileInputStream = new FileInputStream(path);
                        fileDescriptor = fileInputStream.getFD();
                        ready = true;
                    } catch (Exception e) {
                    }
                    if (ready) {
                        try {
                            // This plays only the last 10 frames: the offset 7280 is 70 × 104 and
                            // the length 1040 is 10 × 104, ending at byte 8320, so playback is
                            // short.
                            mediaPlayer.setDataSource(fileDescriptor, 7280, 1040);
                            mediaPlayer.prepare();
                            // Both timestamps are static, so they are reset here to clear any
                            // values left from an earlier test.
                            SeekTestState.timeWeStartedPlaying = 0;
                            SeekTestState.timeWeJumped = 0;
                            mediaPlayer.setOnCompletionListener(new SeekTestCompletionListener());
                            mediaPlayer.start();
                            boolean failed = false;
                            // Polls every 10 ms, up to 200 times (about 2 s), until the position
                            // passes 0, and records the wall-clock time at which playback was
                            // first seen.
                            for (int i = 0; i < 200 && SeekTestState.timeWeStartedPlaying == 0; i++) {
                                try {
                                    if (mediaPlayer.getCurrentPosition() > 0) {
                                        SeekTestState.timeWeStartedPlaying = System.currentTimeMillis();
                                    }
                                    sleep(10);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    failed = true;
                                    break;
                                }
                            }
                            if (!failed && SeekTestState.timeWeStartedPlaying != 0) {
                                // Waits up to 300 × 10 ms, about 3 s, for timeWeJumped to be set
                                // from outside this thread.
                                for (int i = 0; i < 300 && SeekTestState.timeWeJumped == 0; i++) {
                                    sleep(10);
                                }
                                // For example, with started = 1000, jumped = 2500 passes, while
                                // jumped = 3000 or a jumped still at 0 fails.
                                long jumped = SeekTestState.timeWeJumped;
                                long started = SeekTestState.timeWeStartedPlaying;
                                // The jump counts only if it was recorded after playback began and
                                // less than 2000 ms later. Otherwise result keeps the previously
                                // stored value.
                                if (jumped > started && jumped < started + 2000) {
                                    result = true;
                                }
                                // The test date is stored even when the jump check fails, so the
                                // next test waits a week. commit writes synchronously on this
                                // thread.
                                SharedPreferences.Editor edit = preferences.edit();
                                edit.putLong("seek_test_date", time);
                                edit.putBoolean("seek_test_result", result);
                                edit.commit();
                                try {
                                    file.delete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The file was already deleted just above, so the cleanup after
                                // the try skips it.
                                deleteFile = false;
                                supportsPreciseSeeking = result;
                            } else {
                                // Playback never showed progress. The file is removed and the old
                                // result is stored again with the new date, yet this run still
                                // reports false.
                                try {
                                    file.delete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SharedPreferences.Editor edit2 = preferences.edit();
                                edit2.putLong("seek_test_date", time);
                                edit2.putBoolean("seek_test_result", result);
                                edit2.commit();
                                deleteFile = false;
                            }
                        } catch (Exception unused) {
                        }
                    }
                    // The player is released on every path inside this block that created it,
                    // including when setDataSource or prepare threw.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    // deleteFile is still true only when writing, preparing or waiting threw
                    // before either result branch cleared it.
                    if (deleteFile) {
                        try {
                            file.delete();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        } else {
            // The test is not due, so the stored result is used as it is.
            supportsPreciseSeeking = result;
        }
        activity.supportsPreciseSeeking = supportsPreciseSeeking;
        try {
            // The clip is prepared synchronously on this worker thread. Only an IOException is
            // caught; the error is then posted to the UI thread through the handler, and
            // clipPlayer is left unassigned.
            MediaPlayer clipPlayer = new MediaPlayer();
            clipPlayer.setDataSource(activity.inputFile.getAbsolutePath());
            clipPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            clipPlayer.prepare();
            activity.clipPlayer = clipPlayer;
        } catch (IOException e) {
            activity.handler.post(new Runnable() {
                @Override
                public final void run() {
                    activity.showError(activity.getResources().getText(R.string.read_error));
                }
            });
        }
    }

    public SeekTestThread(MusicTrimActivity musicTrimActivity) {
        super();
        this.activity = musicTrimActivity;
    }
}
