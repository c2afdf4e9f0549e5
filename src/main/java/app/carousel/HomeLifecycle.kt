package app.carousel

import dralalio.launcher.model.HomeActivityLifecycleCallbacks

class HomeLifecycle(@JvmField val lifecycleCallbacks: HomeActivityLifecycleCallbacks)
