package app.carousel

/** A loaded list of items. */
class BluetoothDeviceSource(val key: List<CarouselItem>)
