package crypto

/** Picks the security provider a JCE engine instance comes from. */
interface EngineFactoryPolicy {
    fun getInstance(algorithm: String): Any
}
