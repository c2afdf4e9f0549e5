package app.carousel

import dralalio.launcher.model.HomeActivityLifecycleCallbacks

class FeatureFlags2(@JvmField val lifecycleCallbacks: HomeActivityLifecycleCallbacks)
