// Stand-in for the bundled FFmpeg library (a renderer): hands the command to Debian's ffmpeg
// program on a worker thread and reports its progress, completion or failure.
package Jni;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.ProgressListener;

public final class FFmpegCmd {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    /** Length of the expected output in hundredths of a second; progress is output time / duration. */
    public static volatile float duration = 1f;

    public FFmpegCmd(float duration) {
        FFmpegCmd.duration = duration;
    }

    /** Runs the command; a failed run deletes its output file (the last argument). */
    public static void exec(String[] command, ProgressListener listener) {
        float total = duration;
        Thread worker = new Thread(() -> {
            boolean done = false;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                process.getOutputStream().close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    Matcher time = TIME.matcher(line);
                    if (time.find() && total > 0) {
                        double seconds = Integer.parseInt(time.group(1)) * 3600 + Integer.parseInt(time.group(2)) * 60
                                + Double.parseDouble(time.group(3));
                        listener.onProgress((float) (seconds * 100 / total));
                    }
                }
                done = process.waitFor() == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (done) {
                listener.onComplete();
            } else {
                new File(command[command.length - 1]).delete();
                listener.onFailed();
            }
        }, "ffmpeg");
        worker.start();
    }
}
