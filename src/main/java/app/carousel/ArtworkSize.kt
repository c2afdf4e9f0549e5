package app.carousel

class ArtworkSize(@JvmField val width: Int, @JvmField val height: Int)
