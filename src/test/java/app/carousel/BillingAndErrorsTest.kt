package app.carousel

import android.app.Application
import android.content.Context
import com.android.billingclient.api.BillingClientImpl
import dralalio.launcher.purchase.PurchaseInfoResponse
import dralalio.launcher.util.BRException
import dralalio.launcher.util.HttpException
import dralalio.launcher.util.InvalidServerResponse
import dralalio.launcher.util.PVException
import dralalio.launcher.util.ServerConnectionException
import dralalio.launcher.util.SwitchCaseException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingAndErrorsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The debug message is fixed to "m" so expected BRException messages can be written out in
     * full.
     */
    private fun result(code: Int) = BillingResult().apply { responseCode = code; debugMessage = "m" }

    @Test
    fun purchaseInfoResponseSerializerNeedsBothFields() {
        val serializer = PurchaseInfoResponse.Companion().serializer()
        val parsed = Json.decodeFromString(serializer, """{"paymentState":1,"expiryTimeMillis":5}""")
        assertEquals(PurchaseInfoResponse(3, 5, 1), parsed)
        // Encoding always writes expiryTimeMillis before paymentState, whatever the input order.
        assertEquals("""{"expiryTimeMillis":5,"paymentState":1}""", Json.encodeToString(serializer, parsed))
        assertEquals("PurchaseInfoResponse(expiryTimeMillis=5, paymentState=1)", parsed.toString())
        // A missing paymentState must fail decoding, and the error has to name the field.
        val e = assertThrows(SerializationException::class.java) { Json.decodeFromString(serializer, """{"expiryTimeMillis":5}""") }
        assertTrue(e.message!!.contains("paymentState"))
    }

    @Test
    fun billingRequestGetsTheUnpaidAnswerOrTheErrorResult() {
        val results = ArrayList<BillingResult>()
        val listener = ListenerWrapper { results += it }
        // A default BillingClientImpl answers code 3 with the not-available message instead of
        // throwing.
        BillingRequestCallable(BillingClientImpl(context), BillingRequest("subs"), listener).call()
        assertEquals(3, results[0].responseCode)
        assertEquals("Billing is not available.", results[0].debugMessage)

        // A RemoteException from the service must become BillingResults.ERROR instead of escaping
        // call().
        val failing = BillingService { _, _, _, _ -> throw android.os.RemoteException("gone") }
        BillingRequestCallable(BillingClientImpl(context, failing, "t"), BillingRequest("subs"), listener).call()
        assertEquals(BillingResults.ERROR, results[1])
    }

    @Test
    fun errorTypesCarryCodesAndMessages() {
        // Codes 2 and 6 count as retryable; code 3 and a null result don't.
        assertTrue(BRException(result(2)).isRetryable)
        assertTrue(BRException(result(6)).isRetryable)
        assertFalse(BRException(result(3)).isRetryable)
        assertFalse(BRException(null).isRetryable)
        assertEquals("result is null", BRException(null).message)
        assertEquals("Response Code: SERVICE_UNAVAILABLE, Debug Message: m", BRException(result(2)).message)

        // Code 5 with a cause is neither retryable nor success, and the message takes the cause's
        // text.
        val pv = PVException(5, null, RuntimeException("x"))
        assertEquals("Error code 5: x", pv.message)
        assertFalse(pv.retryable || pv.success)
        assertTrue(PVException(7, null, null).retryable)
        // Code 0 counts as success, and a null cause gives the fixed fallback text.
        assertEquals("Error code 0: No message attached.", PVException(0, null, null).let { assertTrue(it.success); it.message })

        assertEquals("Unhandled HTTP response code: 404", HttpException(404, "u").message)
        // The message comes from the cause; with no cause a fixed fallback is used.
        assertEquals("Invalid server response: boom", InvalidServerResponse(RuntimeException("boom"), null, 2).message)
        assertEquals("Invalid server response: no cause message", InvalidServerResponse().message)
        val sce = ServerConnectionException(true, RuntimeException("down"), null, 4)
        assertEquals("Server connection exception: down", sce.message)
        assertTrue(sce.retryable)
        assertEquals("switch default type error: case 9", SwitchCaseException(9).message)
    }

    @Test
    fun switchRunnableDeliversTransactionAndLookupResults() {
        val got = ArrayList<Pair<String?, List<*>?>>()
        val callback = ItemActive { result, items -> got += result to items }
        // Selector 2 takes the transaction path and 3 the lookup path; both report through the
        // same callback.
        SwitchRunnable(TransactionRequest(callback), 2).run()
        val lookup = LookupResult().apply { iconBytes = "icon"; extras = listOf("e"); this.callback = callback }
        SwitchRunnable(lookup, 3).run()
        // The transaction path reports a fixed string and an empty list; lookup passes iconBytes
        // and extras.
        assertEquals(listOf("TRANSACTION SUCCESSFUL" to emptyList<Any>(), "icon" to listOf("e")), got)
    }
}
