package app.crypto

/**
 * Makes a JCE engine of the given algorithm, the same lookup a crypto engine factory's policy does.
 */
interface CryptoEngine {
    fun getInstance(name: String): Any?
}
