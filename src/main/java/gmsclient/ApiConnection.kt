package gmsclient

/** A connection to a Play services API that a request is made over. */
interface ApiConnection
