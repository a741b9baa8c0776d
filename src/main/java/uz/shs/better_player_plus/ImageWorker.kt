/*
 * WorkManager worker that turns the "url" input, either a remote URL or a local file path, into a
 * downscaled PNG in the app cache directory and returns its path as "filePath". Remote sources, as
 * judged by NetworkUtils.isRemote, are fetched over HTTP and local ones are read from disk. Both
 * use two decode passes: the first reads only the dimensions, and the second decodes with a
 * power-of-two sample size from computeSampleSize. A missing input, a null bitmap or any exception
 * yields Result.failure.
 */
package uz.shs.better_player_plus

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import utils.NetworkUtils

class ImageWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    @Suppress("DEPRECATION")
    override fun doWork(): Result {
        return try {
            // Without a url there is nothing to decode, so the work fails at once.
            val dataUrl = inputData.getString("url") ?: return Result.failure()

            val bitmap: Bitmap? = if (NetworkUtils.isRemote(Uri.parse(dataUrl))) {
                downloadBitmap(dataUrl)
            } else {
                try {
                    BitmapFactory.Options().run {
                        // The bounds-only pass fills outWidth and outHeight without allocating
                        // pixels; the same options are then reused for the real decode.
                        inJustDecodeBounds = true
                        BitmapFactory.decodeFile(dataUrl, this)
                        inSampleSize = computeSampleSize(this)
                        inJustDecodeBounds = false
                        BitmapFactory.decodeFile(dataUrl, this)
                    }
                } catch (e: Exception) {
                    null
                }
            }

            // The name comes from the url's hash, so the same url always writes to, and
            // overwrites, the same cache file.
            val filePath =
                "${dataUrl.hashCode()}.png".let { "${applicationContext.cacheDir.absolutePath}/$it" }
            if (bitmap == null) {
                return Result.failure()
            }
            FileOutputStream(filePath).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }

            val outputData = Data(mapOf("filePath" to filePath))
            Data.toByteArrayInternal(outputData)
            return Result.success(outputData)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    companion object {
        fun downloadBitmap(url: String?): Bitmap? {
            var bm: Bitmap? = null
            var inputStream: InputStream? = null
            try {
                // The first stream is used up by the bounds pass, so a second connection is opened
                // for the real decode.
                URL(url).also { aURL ->
                    (aURL.openConnection() as HttpURLConnection).also {
                        inputStream = it.inputStream
                    }
                    // Decode image size
                    BitmapFactory.Options().run {
                        inJustDecodeBounds = true
                        BitmapFactory.decodeStream(inputStream, null, this)
                        inputStream?.close()

                        // Decode actual bitmap with sample size
                        (aURL.openConnection() as HttpURLConnection).also {
                            inputStream = it.inputStream
                        }
                        inSampleSize = computeSampleSize(this)
                        inJustDecodeBounds = false
                        bm = BitmapFactory.decodeStream(inputStream, null, this)
                    }
                }
            } catch (_: Exception) {
            } finally {
                try {
                    inputStream?.close()
                } catch (_: Exception) { }
            }
            return bm
        }

        private fun computeSampleSize(options: BitmapFactory.Options): Int {
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1
            // Images with both sides at most 256 keep a sample size of 1 and are decoded at full
            // size.
            if (height > 256 || width > 256) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                // Doubles while both halved sides stay at least 256 after division. For 1000x800,
                // the halves are 500x400: 1 passes, 2 gives 250, which stops the loop, so the
                // result is 2 and the decode is 500x400.
                while (halfHeight / inSampleSize >= 256 && halfWidth / inSampleSize >= 256) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }
    }
}
