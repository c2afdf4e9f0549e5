// Stand-in for the outside survey service: there is no survey to fetch here, so showing it only logs that.
package app.carousel

import android.util.Log
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
class SurveyHost(scope: CoroutineScope) {
    suspend fun show() {
        Log.i("SurveyHost", "no survey service here")
    }
}
