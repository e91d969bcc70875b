package media.tun.recoderprivate.audioprocessing;

/**
 * Holds at most one recorder; quality indexes BIT_RATE, so it must be 0 to 3.
 */
public class RecorderManager {
    private static final int[] BIT_RATE = {320, 128, 64, 32};
    private ApplicationRecorder mRecorder;
    private String path;
    private final int quality;
    private final int source;

    public RecorderManager(int source, int quality) {
        this.source = source;
        this.quality = quality;
    }

    private void stopRecording() {
        if (this.mRecorder != null) {
            this.mRecorder.stopRecording();
        }
    }

    public void destroy() {
        if (this.mRecorder != null) {
            stopRecording();
            // The encoder thread closes the file before the recording is saved or deleted.
            try {
                this.mRecorder.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            this.mRecorder = null;
        }
    }

    public String getPath() {
        return this.path;
    }

    public void pauseRecording() {
        if (this.mRecorder != null) {
            this.mRecorder.pauseRecording();
        }
    }

    public void resumeRecording() {
        if (this.mRecorder != null) {
            this.mRecorder.resumeRecording();
        }
    }

    /**
     * Stops a recorder that is still running first, since a started thread cannot be started
     * again, so each call records into its own path.
     */
    public void startRecording(String path) {
        destroy();
        if (this.mRecorder == null) {
            this.mRecorder = new Mp3Recorder(path, 5, BIT_RATE[this.quality], this.source);
        }
        this.path = path;
        this.mRecorder.startRecording();
        // Starts the thread and then sets isRecording, so capture begins on the first loop pass.
        this.mRecorder.resumeRecording();
    }
}
