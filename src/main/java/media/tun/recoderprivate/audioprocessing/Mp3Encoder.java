/*
 * Static Java front for a native MP3 encoder. The native calls take no handle, so any encoder
 * state they keep is shared by every caller: initMp3 has to run before encodeMp3 and flushMp3, and
 * closeMp3 has to run after them.
 */
package media.tun.recoderprivate.audioprocessing;

public class Mp3Encoder {
    static {
        try {
            // A load failure is only printed, so the class still initializes, and a later call to
            // a native method that has no linked code throws UnsatisfiedLinkError.
            System.loadLibrary("AudioProcessing");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    private static native void close();

    private static native int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf);

    private static native int flush(byte[] mp3buf);

    private static native void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality);

    public static void closeMp3() {
        close();
    }

    /**
     * Mp3Recorder treats a negative result as failure and otherwise writes that many bytes from
     * mp3buf to the file.
     */
    public static int encodeMp3(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf) {
        return encode(buffer_l, buffer_r, samples, mp3buf);
    }

    public static int flushMp3(byte[] mp3buf) {
        return flush(mp3buf);
    }

    public static void initMp3(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality) {
        init(inSamplerate, inChannel, outSamplerate, outBitrate, quality);
    }
}
