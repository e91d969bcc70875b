package app.promo

import android.content.Context
import media.tun.recoderprivate.R

/**
 * The fixed list of apps shown on the promo screen.
 */
object AppRepository {

    /**
     * Builds a new list on each call. Names and descriptions are read through context, so they
     * follow its current locale.
     */
    fun loadApps(context: Context): List<AppInfo> = listOf(
        AppInfo(
            "com.example.voicechanger",
            R.drawable.ic_app_promo_1,
            context.getString(R.string.promo_app_1_name),
            context.getString(R.string.promo_app_1_desc)
        ),
        AppInfo(
            "com.example.screenrecorder",
            R.drawable.ic_app_promo_2,
            context.getString(R.string.promo_app_2_name),
            context.getString(R.string.promo_app_2_desc)
        ),
        AppInfo(
            "com.example.musicplayer",
            R.drawable.ic_app_promo_3,
            context.getString(R.string.promo_app_3_name),
            context.getString(R.string.promo_app_3_desc)
        )
    )
}
