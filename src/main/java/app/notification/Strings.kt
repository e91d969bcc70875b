package app.notification

import media.tun.recoderprivate.R

/**
 * Labels of the now-playing notification and its channel.
 */
internal object Strings {
    /**
     * These are resource ids. The caller resolves them to text.
     */
    val previous = R.string.previous
    val next = R.string.next
    val play = R.string.play
    val pause = R.string.pause
    val channelName = R.string.playback_channel_name
}
