package app.carousel

import android.content.SharedPreferences
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.security.MessageDigest

class RequestClient(private val preferences: SharedPreferences, private val client: OkHttpClient = OkHttpClient()) {
    fun <T> upload(request: Request, okParser: (String) -> T, errParser: (String) -> Nothing): T {
        // With no base URL stored, the request is sent unchanged.
        val base = preferences.getString(BASE_URL, null)?.toHttpUrl()
        // Only the scheme, host and port are replaced; the path and query stay as they are.
        val target = if (base == null) request else request.newBuilder()
            .url(request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()).build()
        // execute() blocks the calling thread, and use closes the response on every path.
        client.newCall(target).execute().use { response ->
            val body = response.body?.string().orEmpty()
            // errParser returns Nothing, so it must throw.
            return if (response.isSuccessful) okParser(body) else errParser(body)
        }
    }

    companion object {
        const val BASE_URL = "dralalio.launcher.key.TAKEOUT_BASE_URL"
    }
}

class RequestToken(val token: String)

/**
 * Lowercase hex of the SHA-256 digest, always 64 characters; %02x gives two digits even for
 * negative bytes.
 */
fun sign(data: ByteArray): RequestToken =
    RequestToken(MessageDigest.getInstance("SHA-256").digest(data).joinToString("") { "%02x".format(it) })
