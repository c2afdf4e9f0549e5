package app.carousel

/**
 * Equality and hashing cover all six fields.
 */
data class Survey(
    @JvmField val questionType: Int,
    @JvmField val questionReference: String?,
    @JvmField val answer: Int,
    @JvmField val timestamp: Long,
    @JvmField val timeZoneOffset: Int,
    @JvmField val flags: Int,
)

/**
 * insert and deleteByType suspend; the other two are plain calls.
 */
interface SurveyDataAccess {
    suspend fun insert(survey: Survey)
    suspend fun deleteByType(questionType: Int)
    fun deleteOlderThan(timestamp: Long)
    fun getSurveysBetween(from: Long, to: Long): List<Survey>
}

class WorkTag(@JvmField val tag: String?, @JvmField val workSpecId: String?)

interface WorkTagQueries {
    fun getTagsForWorkSpecId(id: String?): List<String>
}
