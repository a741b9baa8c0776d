package garteto

import android.widget.TextView

/** A screen's text [label]. */
class TextLabelHolder(@JvmField val label: TextView)
