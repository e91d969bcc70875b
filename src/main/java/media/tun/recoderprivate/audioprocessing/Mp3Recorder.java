/*
 * Records mono 16-bit PCM at 44.1 kHz on its own thread and writes it to a file as MP3. run sets
 * up the AudioRecord, opens the file and initializes the shared encoder, then loops, reading and
 * encoding samples while isRecording is set; other threads steer that loop through the inherited
 * flags. On pause the encoder is flushed; when the loop ends, the remaining frames are flushed and
 * the file, device and encoder are closed.
 */
package media.tun.recoderprivate.audioprocessing;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import timber.log.Timber;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class Mp3Recorder extends ApplicationRecorder {
    private static final int SAMPLE_RATE = 44100;
    private final int bitRate;
    private final String outputFile;
    /**
     * Opened by run and closed at the end of run.
     */
    public FileOutputStream output = null;
    private final int quality;

    Mp3Recorder(String outputFile, int quality, int bitRate, int audioSource) {
        super(audioSource);
        this.outputFile = outputFile;
        this.quality = quality;
        this.bitRate = bitRate;
    }

    private boolean openFileOutput(String filePath) {
        try {
            this.output = new FileOutputStream(filePath);
            return true;
        } catch (FileNotFoundException e) {
            Timber.e(e);
            return false;
        }
    }

    @Override
    public void run() {
        // The urgent-audio priority keeps capture up with the hardware buffer.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        // A negative size is an error code for an unsupported format, and run returns before
        // anything is opened.
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize < 0) {
            return;
        }
        AudioRecord audioRecord = null;
        try {
            // Twice the minimum buffer leaves slack for the device to fill between two reads.
            audioRecord = new AudioRecord(this.audioSource, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);
            // If the device did not initialize with the requested source, the
            // default source is tried instead.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                //set up audio recorder
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);
            }
        } catch (IllegalArgumentException e) {
            Timber.w("Failed to set up recorder!");
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);
        }
        Timber.d("Recorder start ... Source: " + this.audioSource + " Sample rate: " + SAMPLE_RATE);
        // At 44100 Hz mono, 88200 samples hold two seconds of audio.
        short[] audioData = new short[88200];
        // 88200 samples × 2 × 1.25 gives an output buffer of 220500 bytes.
        byte[] mp3Buffer = new byte[(int) (((double) (audioData.length * 2)) * 1.25d)];
        if (!openFileOutput(this.outputFile)) {
            audioRecord.release();
            return;
        }
        // One channel in and the same rate out, so no resampling; this call must come before any
        // encode.
        Mp3Encoder.initMp3(SAMPLE_RATE, 1, SAMPLE_RATE, this.bitRate, this.quality);
        this.isRunning = true;
        // Holds the state last applied to the device; it starts as paused, so the first pass that
        // finds isRecording set takes the resume branch.
        boolean wasRecording = false;
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e2) {
            // The device could not start: the file, device and encoder are let go before leaving.
            try {
                this.output.close();
            } catch (IOException e) {
                Timber.e(e);
            }
            audioRecord.release();
            Mp3Encoder.closeMp3();
            return;
        }
        while (this.isRunning && !isInterrupted()) {
            if (this.isRecording != wasRecording) {
                if (this.isRecording) {
                    Timber.d("Start recording!");
                    audioRecord.startRecording();
                }
                else {
                    Timber.d("Stop recording!");
                    audioRecord.stop();
                    // Flushing on pause writes the frames still held by the encoder, so the audio
                    // up to the pause is complete in the file.
                    int bytesWritten = Mp3Encoder.flushMp3(mp3Buffer);
                    if (bytesWritten > 0) {
                        try {
                            this.output.write(mp3Buffer, 0, bytesWritten);
                        } catch (IOException e) {
                            // A failed write ends the recording, as in the capture loop below.
                            Timber.d(e.toString());
                            break;
                        }
                    }
                }
                wasRecording = this.isRecording;
            }
            // While paused, the loop keeps cycling without reading until a flag changes.
            if (!this.isRecording) {
                continue;
            }
            // At most minBufferSize samples are read into the front of audioData; a negative count
            // is an error code and ends the loop, and zero means no data yet.
            int readSize = audioRecord.read(audioData, 0, minBufferSize);
            if (readSize < 0) {
                break;
            } else if (readSize == 0) {
            } else {
                // The same mono buffer is passed as both left and right, to match the one input
                // channel given to initMp3.
                int encodedSize = Mp3Encoder.encodeMp3(audioData, audioData, readSize, mp3Buffer);
                if (encodedSize < 0) {
                    break;
                } else if (encodedSize != 0) {
                    try {
                        this.output.write(mp3Buffer, 0, encodedSize);
                    } catch (IOException e) {
                        break;
                    }
                }
            }
        }
        // The frames still buffered in the encoder end the file, as on pause.
        int flushed = Mp3Encoder.flushMp3(mp3Buffer);
        if (flushed > 0) {
            try {
                this.output.write(mp3Buffer, 0, flushed);
            } catch (IOException e) {
                Timber.d(e.toString());
            }
        }
        // If close throws, the device and encoder are not released and isRunning stays true.
        try {
            this.output.close();
            audioRecord.stop();
            audioRecord.release();
            Mp3Encoder.closeMp3();
            this.isRunning = false;
        } catch (IOException e3) {
            Timber.e(e3);
        }

    }
}
