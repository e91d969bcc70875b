package media.tun.recoderprivate.ui.sync

/**
 * The signed-in Drive account: its email, its storage limit in bytes (-1 when unlimited) and
 * the bytes it uses in Drive.
 */
data class DriveAbout(val userEmail: String, val limit: Long, val usage: Long)
