package contracts

/** Marker of the support holders; callers use no member of it. */
interface Contract
