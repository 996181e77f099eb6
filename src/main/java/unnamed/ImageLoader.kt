package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads an image from a URL off the main thread and shows it in a view. A load that fails leaves
 * the view as it is.
 */
object ImageLoader {
    private val executor = Executors.newCachedThreadPool()

    @JvmStatic
    fun with(context: Context): Request = Request()

    class Request internal constructor() {
        private var url: String? = null

        fun load(url: String): Request {
            this.url = url
            return this
        }

        fun into(view: ImageView) {
            val source = url ?: return
            executor.execute {
                try {
                    val bitmap = URL(source).openStream().use { BitmapFactory.decodeStream(it) } ?: return@execute
                    Handler(Looper.getMainLooper()).post { view.setImageBitmap(bitmap) }
                } catch (e: Exception) {
                    Log.w("ImageLoader", "cannot load $source", e)
                }
            }
        }
    }
}
