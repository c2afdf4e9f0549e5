package common

class ApplyOptions {
    /**
     * Off by default. Callers must opt in.
     */
    @JvmField var finishOnDismiss = false
}
