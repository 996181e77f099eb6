package unnamed

import android.media.MediaPlayer
import android.util.Log

/**
 * Plays one song at a time through one android.media.MediaPlayer.
 */
object MediaPlayerManager {
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Plays the audio at url, releasing the song played before. onComplete runs when it ends;
     * with autoStart false it is only prepared. A source that can't be opened is released.
     */
    @JvmStatic
    fun play(url: String, onComplete: (MediaPlayer) -> Unit, autoStart: Boolean) {
        release()
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setDataSource(url)
            player.setOnPreparedListener { if (autoStart) it.start() }
            player.setOnCompletionListener { onComplete(it) }
            player.prepareAsync()
        } catch (e: Exception) {
            Log.w("MediaPlayerManager", "cannot play $url", e)
            release()
        }
    }

    @JvmStatic
    fun pause() {
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    @JvmStatic
    fun stop() {
        try {
            mediaPlayer?.stop()
        } catch (e: IllegalStateException) {
            Log.w("MediaPlayerManager", "stop before prepared", e)
        }
    }

    @JvmStatic
    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
