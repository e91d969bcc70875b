/*
 * Base thread for a recorder: startRecording starts the thread, pause and resume flip the volatile
 * isRecording flag that the subclass's run loop polls, and stopRecording clears both flags and
 * interrupts the thread so that loop exits.
 */
package media.tun.recoderprivate.audioprocessing;

import android.media.MediaRecorder;

public abstract class ApplicationRecorder extends Thread {
    protected final int audioSource;
    protected volatile boolean isRecording = false;
    protected volatile boolean isRunning = false;

    public ApplicationRecorder() {
        this(MediaRecorder.AudioSource.MIC);
    }

    public ApplicationRecorder(int source) {
        this.audioSource = source;
    }

    public final void pauseRecording() {
        this.isRecording = false;
    }

    public final void resumeRecording() {
        this.isRecording = true;
    }

    /**
     * A Thread can be started only once, so each instance serves a single recording.
     */
    public final void startRecording() {

        start();
    }

    public final void stopRecording() {
        pauseRecording();
        this.isRunning = false;
        interrupt();
    }
}
