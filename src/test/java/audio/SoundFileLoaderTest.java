/*
 * Checks SoundFileLoader on a WAV built in memory and on MP3 files made by ffmpeg: sample rate,
 * frame count, per-frame gains, copying a span with writeFile, and an early stop when the callback
 * returns false. Other tests also use the public wav helper to make their input files. The MP3
 * tests need ffmpeg and ffprobe on the PATH, and run fails a test if a tool prints anything.
 */
package audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import seektest.SeekTestState;

public class SoundFileLoaderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** A 16-bit mono PCM WAV: silent first half, then a square wave. */
    public static File wav(File file, int rate, int seconds) throws Exception {
        int n = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        // Little-endian RIFF header: a 16-byte fmt chunk with format 1 (PCM), one channel, byte
        // rate 2 * rate and block align 2 for 16-bit samples, then a data chunk of 2 * n bytes.
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++) {
            // The sign flips every 8 samples, so the square wave has a 16-sample period: 500 Hz at
            // 8000 Hz, with amplitude 16000.
            b.putShort((short) (i < n / 2 ? 0 : i / 8 % 2 == 0 ? 16000 : -16000));
        }
        return Files.write(file.toPath(), b.array()).toFile();
    }

    private static SoundFileLoader read(File file) throws Exception {
        return SoundFileLoader.create(file.getPath(), f -> true);
    }

    private static int run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Errors are merged into this output, so any message from the tool fails the test; the
        // output is read in full before waitFor.
        assertEquals("", new String(p.getInputStream().readAllBytes()));
        return p.waitFor();
    }

    @Test
    public void readsWavFramesCopiesASpanAndStopsWhenAsked() throws Exception {
        File in = wav(dir.newFile("a.wav"), 8000, 1);
        SoundFileLoader sound = read(in);
        assertEquals(8000, sound.getSampleRate());
        // 8000 samples at 1024 per frame make 7.8, counted as 8 frames.
        assertEquals(8, sound.getNumFrames());
        File out = new File(dir.getRoot(), "b.wav");
        // Copies three frames from frame 2, which are samples 2048 to 5119; frame 2 lies wholly
        // before the square wave starts at sample 4000, hence its gain of 0.
        sound.writeFile(out, 2, 3);
        assertArrayEquals(new int[] {0, 126, 126}, Arrays.copyOf(read(out).getFrameGains(), read(out).getNumFrames()));
        // A callback returning false stops the load after the first frame.
        assertEquals(1, SoundFileLoader.create(in.getPath(), f -> false).getNumFrames());
    }

    @Test
    public void readsMp3FramesAndCopiesADecodableSpan() throws Exception {
        File in = new File(dir.getRoot(), "a.mp3"), out = new File(dir.getRoot(), "b.mp3");
        assertEquals(0, run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=2", "-c:a", "libmp3lame", in.getPath()));
        SoundFileLoader sound = read(in);
        assertEquals(44100, sound.getSampleRate());
        assertEquals(1152, sound.getSamplesPerFrame());
        // Two seconds at 44100 Hz are about 76.6 frames of 1152 samples; the range allows for the
        // extra frames an MP3 encoder adds.
        assertTrue(sound.getNumFrames() >= 77 && sound.getNumFrames() < 82);
        assertTrue(sound.getFrameGains()[40] > 0);
        sound.writeFile(out, 0, 20);
        assertEquals(20, read(out).getNumFrames());
        assertEquals(0, run("ffmpeg", "-v", "error", "-i", out.getPath(), "-f", "null", "-"));
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", out.getPath()).start();
        // 20 frames of 1152 samples at 44100 Hz last about 0.522 s.
        assertEquals(20 * 1152 / 44100.0, Double.parseDouble(new String(probe.getInputStream().readAllBytes())), 0.05);
    }

    @Test
    public void seekTestSilenceIsASilentMp3Frame() throws Exception {
        // The 208-byte buffer must hold both copies of the frame, since put throws if they do not
        // fit.
        File silence = Files.write(dir.getRoot().toPath().resolve("s.mp3"),
                ByteBuffer.allocate(208).put(SeekTestState.silenceFrame).put(SeekTestState.silenceFrame).array()).toFile();
        assertEquals(2, read(silence).getNumFrames());
        assertEquals(0, read(silence).getFrameGains()[1]);
        assertEquals(0, run("ffmpeg", "-v", "error", "-i", silence.getPath(), "-f", "null", "-"));
    }
}
