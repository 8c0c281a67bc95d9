package audio;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

/**
 * Reads an MP3 (its frames) or a PCM WAV file without decoding it: where each frame lies and a
 * gain per frame for the waveform. writeFile copies whole frames into a new file of the same format.
 */
public class SoundFileLoader {
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] MPEG1_RATES = {44100, 48000, 32000};
    /** WAV samples (per channel) in one frame. */
    private static final int WAV_FRAME_SAMPLES = 1024;

    private final File inputFile;
    private final boolean wav;
    private int sampleRate;
    private int samplesPerFrame;
    private int numFrames;
    private int[] frameOffsets = new int[256];
    private int[] frameLens = new int[256];
    private int[] frameGains = new int[256];
    /** WAV format: channels, sample rate, byte rate, block align, bits per sample. */
    private int channels, byteRate, blockAlign, bitsPerSample;

    /** Hears the share of the file read so far; answering false stops the reading. */
    public interface SoundLoadProgressListener {
        boolean reportProgress(double fraction);
    }

    private SoundFileLoader(File inputFile, boolean wav) {
        this.inputFile = inputFile;
        this.wav = wav;
    }

    /** Reads the file, or answers null when its extension is neither mp3 nor wav. */
    public static SoundFileLoader create(String path, SoundLoadProgressListener listener) throws IOException {
        String name = path.toLowerCase(Locale.ENGLISH);
        if (!name.endsWith(".mp3") && !name.endsWith(".wav")) {
            return null;
        }
        SoundFileLoader loader = new SoundFileLoader(new File(path), name.endsWith(".wav"));
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)))) {
            if (loader.wav) {
                loader.readWav(in, listener);
            } else {
                loader.readMp3(in, listener);
            }
        }
        if (loader.numFrames == 0) {
            throw new IOException("No audio frames in " + path);
        }
        return loader;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    public int getNumFrames() {
        return numFrames;
    }

    /** One gain (0 to 255) per frame. */
    public int[] getFrameGains() {
        return frameGains;
    }

    private void readMp3(DataInputStream in, SoundLoadProgressListener listener) throws IOException {
        long length = inputFile.length();
        byte[] frame = new byte[4096];
        int pos = 0;
        in.mark(10);
        in.readFully(frame, 0, 10);
        if (frame[0] == 'I' && frame[1] == 'D' && frame[2] == '3') {
            // An ID3v2 tag: its size is four 7-bit bytes.
            pos = 10 + ((frame[6] & 0x7f) << 21 | (frame[7] & 0x7f) << 14 | (frame[8] & 0x7f) << 7 | frame[9] & 0x7f);
            in.skipBytes(pos - 10);
        } else {
            in.reset();
        }
        while (pos + 4 <= length) {
            in.mark(4);
            in.readFully(frame, 0, 4);
            int len = mp3FrameLength(frame, length - pos);
            if (len == 0) {
                // Not a frame header here: look one byte further.
                in.reset();
                in.skipBytes(1);
                pos++;
                continue;
            }
            in.readFully(frame, 4, len - 4);
            if (numFrames > 0 || !isInfoFrame(frame, len)) {
                add(pos, len, mp3Gain(frame));
            }
            pos += len;
            if (!listener.reportProgress((double) pos / length)) {
                break;
            }
        }
    }

    /**
     * The length in bytes of the Layer III frame whose header starts h, or 0 for no header or a frame
     * longer than the bytes left; a frame sets the sample rate and samples per frame.
     */
    private int mp3FrameLength(byte[] h, long left) {
        int version = (h[1] >> 3) & 3;
        int kbpsIndex = (h[2] >> 4) & 15;
        int rateIndex = (h[2] >> 2) & 3;
        if ((h[0] & 0xff) != 0xff || (h[1] & 0xe0) != 0xe0 || version == 1 || ((h[1] >> 1) & 3) != 1
                || kbpsIndex == 0 || kbpsIndex == 15 || rateIndex == 3) {
            return 0;
        }
        boolean mpeg1 = version == 3;
        // MPEG 2 halves the MPEG 1 rates, MPEG 2.5 quarters them.
        int rate = MPEG1_RATES[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
        int len = (mpeg1 ? 144000 : 72000) * (mpeg1 ? MPEG1_KBPS : MPEG2_KBPS)[kbpsIndex] / rate + ((h[2] >> 1) & 1);
        if (len > left) {
            return 0;
        }
        sampleRate = rate;
        samplesPerFrame = mpeg1 ? 1152 : 576;
        return len;
    }

    /** Whether the frame is an encoder's "Xing" or "Info" header, which states the length and holds no audio. */
    private static boolean isInfoFrame(byte[] frame, int len) {
        boolean mono = ((frame[3] >> 6) & 3) == 3;
        int at = 4 + (((frame[1] >> 3) & 3) == 3 ? (mono ? 17 : 32) : (mono ? 9 : 17));
        String tag = at + 4 <= len ? new String(frame, at, 4, StandardCharsets.ISO_8859_1) : "";
        return tag.equals("Xing") || tag.equals("Info");
    }

    /** The largest global gain of the frame's granules that hold coded data (side information). */
    private static int mp3Gain(byte[] frame) {
        boolean mpeg1 = ((frame[1] >> 3) & 3) == 3;
        int chans = ((frame[3] >> 6) & 3) == 3 ? 1 : 2;
        int bit = ((frame[1] & 1) == 0 ? 6 : 4) * 8;
        bit += mpeg1 ? (chans == 1 ? 18 : 20) : (chans == 1 ? 9 : 10);
        int gain = 0;
        for (int g = 0; g < (mpeg1 ? 2 : 1) * chans; g++, bit += mpeg1 ? 59 : 63) {
            if (bits(frame, bit, 12) > 0) {
                gain = Math.max(gain, bits(frame, bit + 21, 8));
            }
        }
        return gain;
    }

    private static int bits(byte[] b, int start, int count) {
        int value = 0;
        for (int i = start; i < start + count; i++) {
            value = value << 1 | (b[i >> 3] >> (7 - (i & 7))) & 1;
        }
        return value;
    }

    private void readWav(DataInputStream in, SoundLoadProgressListener listener) throws IOException {
        long length = inputFile.length();
        byte[] head = new byte[12];
        in.readFully(head);
        if (!new String(head, 0, 4, "US-ASCII").equals("RIFF") || !new String(head, 8, 4, "US-ASCII").equals("WAVE")) {
            throw new IOException("Not a WAV file");
        }
        int pos = 12;
        while (true) {
            in.readFully(head, 0, 8);
            String id = new String(head, 0, 4, "US-ASCII");
            int size = ByteBuffer.wrap(head, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            pos += 8;
            if (id.equals("data")) {
                break;
            }
            byte[] chunk = new byte[size + (size & 1)];
            in.readFully(chunk);
            pos += chunk.length;
            if (id.equals("fmt ")) {
                ByteBuffer fmt = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN);
                if (fmt.getShort() != 1) {
                    throw new IOException("Not PCM");
                }
                channels = fmt.getShort();
                sampleRate = fmt.getInt();
                byteRate = fmt.getInt();
                blockAlign = fmt.getShort();
                bitsPerSample = fmt.getShort();
            }
        }
        samplesPerFrame = WAV_FRAME_SAMPLES;
        int end = (int) Math.min(length, (long) pos + ByteBuffer.wrap(head, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
        byte[] data = new byte[WAV_FRAME_SAMPLES * blockAlign];
        int bytesPerSample = blockAlign / channels;
        while (pos < end) {
            int len = Math.min(data.length, end - pos);
            in.readFully(data, 0, len);
            // The top byte of each sample: signed from 16 bits on, unsigned for 8 bits.
            int peak = 0;
            for (int i = bytesPerSample - 1; i < len; i += bytesPerSample) {
                peak = Math.max(peak, Math.abs(bytesPerSample == 1 ? (data[i] & 0xff) - 128 : data[i]));
            }
            add(pos, len, Math.min(255, peak * 2));
            pos += len;
            if (!listener.reportProgress((double) pos / length)) {
                break;
            }
        }
    }

    private void add(int offset, int len, int gain) {
        if (numFrames == frameOffsets.length) {
            frameOffsets = Arrays.copyOf(frameOffsets, numFrames * 2);
            frameLens = Arrays.copyOf(frameLens, numFrames * 2);
            frameGains = Arrays.copyOf(frameGains, numFrames * 2);
        }
        frameOffsets[numFrames] = offset;
        frameLens[numFrames] = len;
        frameGains[numFrames++] = gain;
    }

    /** Writes frames [startFrame, startFrame + count) into outputFile, in the input's format. */
    public void writeFile(File outputFile, int startFrame, int count) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(inputFile, "r");
             FileOutputStream out = new FileOutputStream(outputFile)) {
            if (wav) {
                int size = 0;
                for (int i = startFrame; i < startFrame + count; i++) {
                    size += frameLens[i];
                }
                ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
                h.put("RIFF".getBytes("US-ASCII")).putInt(36 + size).put("WAVEfmt ".getBytes("US-ASCII")).putInt(16)
                        .putShort((short) 1).putShort((short) channels).putInt(sampleRate).putInt(byteRate)
                        .putShort((short) blockAlign).putShort((short) bitsPerSample)
                        .put("data".getBytes("US-ASCII")).putInt(size);
                out.write(h.array());
            }
            byte[] buffer = new byte[wav ? WAV_FRAME_SAMPLES * blockAlign : 4096];
            for (int i = startFrame; i < startFrame + count; i++) {
                in.seek(frameOffsets[i]);
                in.readFully(buffer, 0, frameLens[i]);
                out.write(buffer, 0, frameLens[i]);
            }
        }
    }
}
