package entropy

/** A source of seed bytes for a random generator. */
interface SeedSource
