/*
 * Packs a camera Image's three YUV planes into one direct ByteBuffer with row padding removed.
 * Apart from that, it holds one untyped value in data and one int in mSize, and each method reads
 * them under its own assumption about what data is. Each constructor fills those two fields for a
 * different use: the Image constructor stores the packed buffer and the chosen format, the type
 * constructor sets up a scratch buffer or JPEG settings, and the rest store what they are given.
 * Methods cast data to the type they need, so calling one on an instance built for another use
 * fails at the cast. Four of them also advance mSize as a running count or offset.
 */
package app.imaging

import accessibility.ViewCommand
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import android.view.View
import buffers.ScratchBuffer
import com.bumptech.glide.load.engine.Resource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.encoders.proto.Protobuf.IntEncoding
import com.mf.yeepay.mpos.support.DeviceParamter
import encoding.ProtobufSpec
import entropy.SeedSource
import extractor.PeekableInput
import net.AllowAllHostnameVerifier
import nodes.NamedNode
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.HashMap
import org.bouncycastle.crypto.prng.SP800SecureRandom
import org.bouncycastle.crypto.prng.X931SecureRandom

/**
 * Holds one value and one int shared by several helpers: copying a YUV image into a
 * single buffer, bitmap compression, unique list insertion, seed generation and
 * variable-length integer reading.
 */
class ImageBufferHelper : Transcoder, ViewCommand, SeedSource {

    /**
     * Untyped payload whose meaning depends on the constructor used; each method casts it to the
     * single type it works with.
     */
    @JvmField
    var data: Any? = null

    /**
     * Int partner of data: image format, compression quality, entry count, byte offset or bytes
     * decoded, depending on which methods use the instance.
     */
    @JvmField
    var mSize: Int = 0

    /**
     * Requires Y pixel stride 1 and matching U/V strides of 1 or 2. Stride 1 is treated as planar
     * YUV_420_888 and stride 2 as interleaved NV21, and the format constant is kept in mSize.
     */
    constructor(image: Image, buffer: ByteBuffer?) {
        val yPlane = image.planes[0]
        val ySize = yPlane.buffer
        val yStride = yPlane.rowStride
        val yPixel = yPlane.pixelStride

        val uPlane = image.planes[1]
        val uBuffer = uPlane.buffer
        val uStride = uPlane.rowStride
        val uPixel = uPlane.pixelStride

        val vPlane = image.planes[2]
        val vBuffer = vPlane.buffer
        val vStride = vPlane.rowStride
        val vPixel = vPlane.pixelStride

        require(yPixel == 1) { "Pixel stride for Y plane must be 1 but got $yPixel instead." }
        require(uPixel == vPixel && uStride == vStride) {
            ("U and V planes must have the same pixel and row strides but got pixel=" + uPixel
                    + " row=" + uStride + " for U and pixel=" + vPixel
                    + " and row=" + vStride + " for V")
        }
        require(uPixel == 1 || uPixel == 2) { "Supported pixel strides for U and V planes are 1 and 2" }

        val format = if (uPixel == 1) ImageFormat.YUV_420_888 else ImageFormat.NV21

        mSize = format
        // Size of a 4:2:0 frame: a full-size Y plane plus two quarter-size chroma planes, e.g.
        // 640x480 gives 307200 + 2 * 76800 = 460800 bytes.
        val length = image.width * image.height * 3 / 2

        // reuse the given buffer only when it is large enough, writable and direct
        val y = if (buffer != null && buffer.capacity() >= length && !buffer.isReadOnly && buffer.isDirect) {
            buffer
        } else {
            ByteBuffer.allocateDirect(length)
        }
        this.data = y

        // Y occupies the output from 0 to area and chroma follows from area. Every bulk put below
        // also advances the source plane buffer's position, so the Image planes are consumed by
        // this copy.
        y.rewind()
        val width = image.width
        val height = image.height
        val area = width * height
        val halfWidth = width / 2
        val halfHeight = height / 2

        // A row stride above width means each row ends in padding, so only the first width bytes
        // of each row are copied; e.g. width 100 with stride 128 takes 100 of every 128 bytes.
        if (yStride > width) {
            if (yPixel != 1) {
                throw IllegalArgumentException("use removePaddingCompact with pixelStride == 1")
            }

            y.position(0)
            for (i in 0 until height) {
                y.put(sliceBuffer(ySize, i * yStride, width))
            }
        } else {
            // An unpadded Y plane is copied in one bulk put.
            y.position(0)
            y.put(ySize)
        }

        // Planar case: U goes at area and V at area plus a quarter of area (halfWidth *
        // halfHeight), each copied row by row when its stride exceeds halfWidth.
        if (format == ImageFormat.YUV_420_888) {
            if (uStride > halfWidth) {
                if (uPixel != 1) {
                    throw IllegalArgumentException("use removePaddingCompact with pixelStride == 1")
                }
                y.position(area)
                for (i in 0 until halfHeight) {
                    y.put(sliceBuffer(uBuffer, i * uStride, halfWidth))
                }

                val start = area + halfWidth * halfHeight
                if (vPixel != 1) {
                    throw IllegalArgumentException("use removePaddingCompact with pixelStride == 1")
                }
                y.position(start)
                for (i in 0 until halfHeight) {
                    y.put(sliceBuffer(vBuffer, i * vStride, halfWidth))
                }
            } else {
                y.position(area)
                y.put(uBuffer)
                y.position(area + halfWidth * halfHeight)
                y.put(vBuffer)
            }
        } else {
            val rowLength = halfWidth * 2
            if (uStride > rowLength) {
                if (uPixel != 2) {
                    throw IllegalArgumentException("use removePaddingNotCompact pixelStride == 2")
                }
                y.position(area)
                for (i in 0 until halfHeight - 1) {
                    y.put(sliceBuffer(vBuffer, i * uStride, rowLength))
                }

                y.put(sliceBuffer(uBuffer, (halfHeight - 1) * uStride - 1, rowLength))
            } else {
                y.position(area)
                val targetSize = halfHeight * vStride - 1
                y.put(
                    if (vBuffer.capacity() > targetSize) sliceBuffer(
                        vBuffer,
                        0,
                        targetSize
                    ) else vBuffer
                )

                val value: Byte = uBuffer.get(uBuffer.capacity() - 1)
                y.put(length - 1, value)
            }
        }
        // Rewinds so a reader of data starts at the first Y byte.
        y.rewind()
    }

    constructor(size: Int, data: Serializable?) {
        this.mSize = size
        this.data = data
    }

    constructor(data: Any?, size: Int) {
        this.data = data
        this.mSize = size
    }

    constructor(type: Int) {
        when (type) {
            14 -> {
                this.data = ScratchBuffer(8)
            }
            else -> {
                this.data = Bitmap.CompressFormat.JPEG
                this.mSize = 100
            }
        }
    }

    constructor()

    /**
     * Walks the chain through next and appends each node whose name is not already stored. mSize
     * is the count of stored entries, and the array grows by 6 when full.
     */
    fun insertUnique(x: NamedNode?) {
        // Names are compared as Strings, so a node whose name matches an earlier node in the same
        // chain is also skipped, because that earlier node is already stored. data must already be
        // an Array<NamedNode>; with an empty array, the first insert grows it to 6 slots.
        var x2 = x
        while (x2 != null) {
            var exists = false
            for (i in 0 until this.mSize) {
                val at = (this.data as Array<NamedNode>).get(i)
                if ((at.name as String) == (x2.name as String?)) {
                    exists = true
                    break
                }
            }
            if (!exists) {
                if (this.mSize >= (this.data as Array<NamedNode>).size) {
                    val grow = (this.data as Array<NamedNode>).size + 6
                    val newArray =
                        arrayOfNulls<NamedNode>(grow)
                    System.arraycopy(this.data, 0, newArray, 0, this.mSize)
                    this.data = newArray
                }
                (this.data as Array<NamedNode?>)[this.mSize++] = x2
            }
            x2 = x2.next as NamedNode?
        }
    }

    /**
     * Uses data as the format and mSize as the quality, as the default branch of the type
     * constructor sets up (JPEG, 100). The input resource is recycled after compressing, and the
     * bytes are returned in a new resource.
     */
    override fun compressBitmap(
        resource: Resource<*>,
        dateFormat: AllowAllHostnameVerifier
    ): Resource<*> {
        val stream = ByteArrayOutputStream()
        val bitmap = resource.get() as Bitmap
        bitmap.compress(this.data as Bitmap.CompressFormat, this.mSize, stream)
        resource.recycle()
        return com.bumptech.glide.load.resource.bytes.BytesResource(stream.toByteArray())
    }

    /**
     * Walks the next chain as insertUnique does, appending only nodes whose name no stored entry
     * has and growing the array by 6 when mSize reaches its length.
     */
    fun insertUniqueEntry(entry: NamedNode?) {
        var current = entry
        while (current != null) {
            var exists = false
            for (i in 0 until this.mSize) {
                val at = (this.data as Array<NamedNode>).get(i)
                if ((at.name as String) == (current.name as String?)) {
                    exists = true
                    break
                }
            }
            if (!exists) {
                if (this.mSize >= (this.data as Array<NamedNode>).size) {
                    val grow = (this.data as Array<NamedNode>).size + 6
                    val newArray =
                        arrayOfNulls<NamedNode>(grow)
                    System.arraycopy(this.data, 0, newArray, 0, this.mSize)
                    this.data = newArray
                }
                (this.data as Array<NamedNode?>)[this.mSize++] = current
            }
            current = current.next as NamedNode?
        }
    }

    /**
     * Requires data to be an IntEncoding, as createDefault provides, and passes mSize along with
     * it.
     */
    fun toEncodedValue(): ProtobufSpec {
        return ProtobufSpec(this.mSize, (this.data as IntEncoding))
    }

    /**
     * Casts data to a BottomSheetBehavior and sets its state to mSize; returns true whatever the
     * state.
     */
    override fun performAccessibilityAction(host: View): Boolean {
        (this.data as BottomSheetBehavior<*>).setState(mSize)
        return true
    }

    fun generateSeed(): ByteArray {
        // mSize is taken as a bit count and rounded up to whole bytes: 256 gives 32 and 257 gives
        // 33.
        val byteLength: Int = (mSize + 7) / 8

        val sr = (this.data as EntropyProvider).secureRandom

        // For these two generator types the bytes come from nextBytes; any other SecureRandom is
        // asked for generateSeed instead.
        if (sr is SP800SecureRandom || sr is X931SecureRandom) {
            val rv = ByteArray(byteLength)

            sr.nextBytes(rv)

            return rv
        }

        return sr.generateSeed(byteLength)
    }

    fun putParameter(key: DeviceParamter, length: Int, type: Int) {
        // Records for key its length, the running offset held in mSize and its type, then advances
        // the offset. Starting from 0, lengths 4 then 2 store offsets 0 and 4 and leave mSize at
        // 6. A repeated key replaces its entry but still advances the offset.
        var temp = (data as HashMap<DeviceParamter, IntArray>)
        temp.put(key, intArrayOf(length, this.mSize, type))
        this.mSize += length
    }

    fun readVarint(input: PeekableInput): Long {
        // Needs data to hold a ScratchBuffer, as the type-14 constructor creates. Bytes are peeked
        // rather than read, and mSize accumulates how many bytes each call decoded.
        val b = (this.data as ScratchBuffer)
        var index = 0
        input.peek(b.data, 0, 1, false)

        // first byte: the position of its highest set bit gives the number of bytes that follow
        val first: Int = b.data[0].toInt() and 0xFF
        // A zero first byte has no marker bit, so no length can be found and Long.MIN_VALUE is
        // returned.
        if (first == 0) {
            return Long.MIN_VALUE
        }
        // Counts leading zero bits; each one adds a trailing byte, e.g. 0x81 gives 0 and 0x41
        // gives 1.
        var mask = 0x80
        var requiredLength = 0
        while ((first and mask) == 0) {
            mask = mask shr 1
            requiredLength++
        }
        // Clears the marker bit so the remaining bits of the first byte begin the value.
        var len = (first and mask.inv()).toLong()

        // next requiredLength bytes
        input.peek(b.data, 1, requiredLength, false)
        // Shifts in each following byte as the next low 8 bits: 0x41 0x02 gives (1 shl 8) + 2 =
        // 258.
        while (index < requiredLength) {
            index++
            len = (b.data[index].toLong() and 0xFFL) + (len shl 8)
        }

        // Adds the first byte plus the trailing bytes to mSize, e.g. 2 for 0x41 0x02.
        this.mSize = requiredLength + 1 + this.mSize

        return len.toLong()
    }

    companion object {
        /**
         * Instance with data set to the default IntEncoding and mSize 0, ready for toEncodedValue.
         */
        @JvmStatic
        fun createDefault() =
            ImageBufferHelper().also { it.data = IntEncoding.DEFAULT }

        @JvmStatic
        fun sliceBuffer(buffer: ByteBuffer, start: Int, size: Int): ByteBuffer {
            // Works on a duplicate so the caller's buffer keeps its position and limit. The slice
            // is a view sharing its bytes and covers start until start + size. A range past the
            // capacity makes limit or position throw IllegalArgumentException.
            val source = buffer.duplicate()
            source.position(start)
            source.limit(start + size)
            return source.slice()
        }
    }
}
