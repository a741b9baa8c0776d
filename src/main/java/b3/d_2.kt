package b3

/** The wrapped text type CryptoHelper.isWrapped checks for; no member of it is called. */
interface d_2
