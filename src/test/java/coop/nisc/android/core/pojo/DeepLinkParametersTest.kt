/*
 * Checks that DeepLinkParameters takes the first host label as the domain and the rest of the host
 * as the cloud, and decodes the user id and reset token from a Base64 query string placed after
 * "#x:" in the fragment. It also checks the app name and wrong-domain answers for a domain that
 * has its own app and for one that does not. A null Uri, or a link without that payload, leaves
 * the fields as empty strings.
 */
package coop.nisc.android.core.pojo

import android.net.Uri
import android.util.Base64
import coop.nisc.android.core.application.NiscMobileApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkParametersTest {

    private fun link(domain: String): DeepLinkParameters {
        // NO_WRAP keeps the encoded payload on one line with no trailing newline, so it can sit at
        // the end of the URI fragment.
        val payload = Base64.encodeToString("userId=42&resetToken=xyz".toByteArray(), Base64.NO_WRAP)
        return DeepLinkParameters(Uri.parse("https://$domain.example.com/#x:$payload"))
    }

    @Test
    fun parsesDomainCloudUserAndToken() {
        val parameters = link("abc")
        assertEquals("abc", parameters.domain)
        assertEquals("example.com", parameters.cloud)
        assertEquals("42", parameters.userID)
        assertEquals("xyz", parameters.token)
    }

    @Test
    fun answersForCustomAndBaseDomains() {
        val custom = link("cobbemc")
        assertEquals("Cobb EMC", custom.getAppName())
        assertTrue(custom.showWrongDomainMessage("abc", NiscMobileApplication.Mode.base))
        assertFalse(custom.showWrongDomainMessage("cobbemc", NiscMobileApplication.Mode.custom))

        val base = link("abc")
        // A domain without its own app gets the same name as parameters built from a null Uri.
        assertEquals(DeepLinkParameters(null).getAppName(), base.getAppName())
        assertFalse(base.showWrongDomainMessage("xyz", NiscMobileApplication.Mode.base))
        assertTrue(base.showWrongDomainMessage("xyz", NiscMobileApplication.Mode.custom))
        assertEquals(DeepLinkParameters.CUSTOM_APP_COUNT, base.getCustomAppSize())
    }

    @Test
    fun aNullUriOrALinkWithoutPayloadLeavesFieldsEmpty() {
        val parameters = DeepLinkParameters(null)
        assertEquals("", parameters.domain)
        assertEquals("", parameters.token)

        for (link in listOf("https://abc.example.com/reset", "https://abc.example.com/#reset")) {
            val noPayload = DeepLinkParameters(Uri.parse(link))
            assertEquals("abc", noPayload.domain)
            assertEquals("", noPayload.userID)
            assertEquals("", noPayload.token)
        }
    }
}
