/*
 * Builds the prefixed Logger tag "ConstraintTracker", private to this file.
 */
package app.tracking

import androidx.work.Logger

private val TAG = Logger.tagWithPrefix("ConstraintTracker")
