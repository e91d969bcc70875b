package app.notification

import media.tun.recoderprivate.R

/**
 * Icons of the now-playing notification.
 */
internal object Drawables {
    /**
     * Previous and next use platform icons, while play and pause come from the app.
     */
    val previous = android.R.drawable.ic_media_previous
    val next = android.R.drawable.ic_media_next
    val play = R.drawable.ic_play
    val pause = R.drawable.ic_pause
    /**
     * The small and large icons are the same launcher image.
     */
    val smallIcon = R.mipmap.ic_launcher
    val largeIcon = R.mipmap.ic_launcher
}
