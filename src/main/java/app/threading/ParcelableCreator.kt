package app.threading

import android.os.Handler

/**
 * Holds the handler that main-thread work is posted to.
 */
class ParcelableCreator(val handler: Handler)
