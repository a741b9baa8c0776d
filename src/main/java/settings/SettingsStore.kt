package settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** A string setting kept in preferences: [valueKey] names it, and [applyValue] makes an edited value the current one. */
class SettingsStore {
    @JvmField var value: String? = null

    fun applyValue(preferences: MutablePreferences, value: String) {
        this.value = value
    }

    companion object {
        @JvmField val valueKey = stringPreferencesKey("value")
    }
}
