package seektest;

/** What the seek test shares with its completion listener, and the silent frame it plays. */
public final class SeekTestState {
    /** One silent MPEG-1 Layer III frame: 32 kbit/s, 44100 Hz, mono, no coded data; 104 bytes. */
    public static final byte[] silenceFrame = new byte[104];
    public static long timeWeStartedPlaying;
    public static long timeWeJumped;

    static {
        silenceFrame[0] = (byte) 0xff;
        silenceFrame[1] = (byte) 0xfb;
        silenceFrame[2] = (byte) 0x10;
        silenceFrame[3] = (byte) 0xc4;
    }

    private SeekTestState() {}
}
