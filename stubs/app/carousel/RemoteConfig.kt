// Stand-in for the remote-config service: values come from local defaults that a run (system property "remote_config.KEY") or a test (setValue) can set.
package app.carousel

class RemoteConfig(defaults: Map<String, Any?> = emptyMap()) {
    private val values = HashMap(defaults)

    fun getValue(key: String): Any? =
        synchronized(values) { values[key] } ?: System.getProperty("remote_config.$key")?.let { it.toBooleanStrictOrNull() ?: it }

    fun setValue(key: String, value: Any?) {
        synchronized(values) { values[key] = value }
    }
}
