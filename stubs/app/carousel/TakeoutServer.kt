// Stand-in for the usage-report (takeout) server: a loopback HTTP server that checks the token header against the signed report and answers from what it received.
package app.carousel

import com.sun.net.httpserver.HttpServer
import dralalio.launcher.backend.model.common.TakeoutRequestErrorResponse
import dralalio.launcher.backend.model.common.TakeoutRequestOkResponse
import kotlinx.serialization.json.Json
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class TakeoutServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val received = CopyOnWriteArrayList<String>()
    val baseUrl get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/api/request-takeout/") { exchange ->
            val report = exchange.requestURI.path.removePrefix("/api/request-takeout/")
            val token = exchange.requestHeaders.getFirst("X-NIAGARA-APITOKEN")
            val (status, body) = when {
                report.isEmpty() -> 400 to Json.encodeToString(TakeoutRequestErrorResponse.serializer(), TakeoutRequestErrorResponse("missing report"))
                token != sign(report.toByteArray()).token ->
                    401 to Json.encodeToString(TakeoutRequestErrorResponse.serializer(), TakeoutRequestErrorResponse("bad token for $report"))
                else -> {
                    received += report
                    200 to Json.encodeToString(TakeoutRequestOkResponse.serializer(), TakeoutRequestOkResponse(report))
                }
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
