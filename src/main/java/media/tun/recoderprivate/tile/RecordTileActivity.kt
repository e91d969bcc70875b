package media.tun.recoderprivate.tile

import media.tun.recoderprivate.services.RecordAudioService

class RecordTileActivity : RecordTileHiltBase() {

    override fun initViews() {
        // Quick-start from the tile: the service starts recording on its own action, and this
        // trampoline closes right away.
        if (!RecordAudioService.active) {
            // This runs only when idle, so a tap during a recording just closes the activity.
            RecordAudioService.sendAction(this)
        }
        finish()
    }
}
