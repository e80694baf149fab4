package coop.nisc.android.core.util

/**
 * The app's primary colour as a "#RRGGBB" string that Color.parseColor accepts.
 */
class UtilPrimaryColors {
    companion object {
        private const val PRIMARY_COLOR = "#1B5E8C"

        fun getPrimaryColor(): String = PRIMARY_COLOR
    }
}
