/*
 * Mutable pair of a work id and its WorkInfo state.
 */
package androidx.work.impl.model

import androidx.work.WorkInfo.State

data class IdAndState(@JvmField var id: String, @JvmField var state: State)
