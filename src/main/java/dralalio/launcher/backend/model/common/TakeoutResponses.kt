package dralalio.launcher.backend.model.common

import kotlinx.serialization.Serializable

/**
 * Success body with the request id. The error body carries only an error string.
 */
@Serializable
data class TakeoutRequestOkResponse(val requestId: String)

@Serializable
data class TakeoutRequestErrorResponse(val error: String)
