package dralalio.launcher.ui

import android.text.TextUtils

class ButtonDefaultBackground {
    companion object {
        /**
         * Null or empty secondary returns text unchanged; otherwise the two are joined with a
         * newline.
         */
        fun combineText(text: CharSequence, secondary: CharSequence?): CharSequence =
            if (secondary.isNullOrEmpty()) text else TextUtils.concat(text, "\n", secondary)
    }
}
