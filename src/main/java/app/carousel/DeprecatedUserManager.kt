package app.carousel

abstract class DeprecatedUserManager {
    abstract fun refresh()
}
