/* JNI side of media.tun.recoderprivate.audioprocessing.Mp3Encoder: one shared LAME encoder state. */
#include <jni.h>
#include <lame/lame.h>

static lame_global_flags *gf = NULL;

JNIEXPORT void JNICALL Java_media_tun_recoderprivate_audioprocessing_Mp3Encoder_init(
        JNIEnv *env, jclass cls, jint inSamplerate, jint inChannel, jint outSamplerate, jint outBitrate,
        jint quality) {
    if (gf != NULL) {
        lame_close(gf);
    }
    gf = lame_init();
    lame_set_in_samplerate(gf, inSamplerate);
    lame_set_num_channels(gf, inChannel);
    lame_set_out_samplerate(gf, outSamplerate);
    lame_set_brate(gf, outBitrate);
    lame_set_quality(gf, quality);
    lame_init_params(gf);
}

JNIEXPORT jint JNICALL Java_media_tun_recoderprivate_audioprocessing_Mp3Encoder_encode(
        JNIEnv *env, jclass cls, jshortArray bufferLeft, jshortArray bufferRight, jint samples, jbyteArray mp3buf) {
    jshort *left = (*env)->GetShortArrayElements(env, bufferLeft, NULL);
    jshort *right = (*env)->GetShortArrayElements(env, bufferRight, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int n = lame_encode_buffer(gf, left, right, samples, (unsigned char *) out,
                               (*env)->GetArrayLength(env, mp3buf));
    (*env)->ReleaseShortArrayElements(env, bufferLeft, left, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, bufferRight, right, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    return n;
}

JNIEXPORT jint JNICALL Java_media_tun_recoderprivate_audioprocessing_Mp3Encoder_flush(
        JNIEnv *env, jclass cls, jbyteArray mp3buf) {
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int n = lame_encode_flush(gf, (unsigned char *) out, (*env)->GetArrayLength(env, mp3buf));
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    return n;
}

JNIEXPORT void JNICALL Java_media_tun_recoderprivate_audioprocessing_Mp3Encoder_close(JNIEnv *env, jclass cls) {
    if (gf != NULL) {
        lame_close(gf);
        gf = NULL;
    }
}
