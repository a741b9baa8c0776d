/*
 * Holds parsed RD service details, with equality, hashing and toString based only on version, id
 * and serial number.
 */
package app.dallavan

class RdDeviceInfo(
    val rdsVer: String,
    val rdsId: String,
    val srno: String
) {
    /**
     * Mutable fields, defaulting to "Not Ready" and "111", that are excluded from equals, hashCode
     * and toString.
     */
    var status: String = "Not Ready"
    var code: String = "111"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RdDeviceInfo) return false
        if (rdsVer != other.rdsVer) return false
        if (rdsId != other.rdsId) return false
        if (srno != other.srno) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rdsVer.hashCode()
        result = 31 * result + rdsId.hashCode()
        result = 31 * result + srno.hashCode()
        return result
    }

    override fun toString(): String {
        return "RdDeviceInfo(rdsVer=$rdsVer, rdsId=$rdsId, srno=$srno)"
    }
}
