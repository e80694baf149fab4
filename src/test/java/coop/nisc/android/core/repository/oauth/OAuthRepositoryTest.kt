/*
 * Checks when OAuthRepository.getOAuthToken refreshes the stored token, against a CloudApiServer
 * started before and stopped after each test. A token expiring within twenty seconds is refreshed,
 * and the new token, its later expiration and the login names are stored. A later expiry is
 * returned without contacting the server, and a refused refresh clears storage and yields null. A
 * connectivity failure throws DataProviderException and leaves storage as it was.
 */
package coop.nisc.android.core.repository.oauth

import cloudapi.CloudApiServer
import coop.nisc.android.core.dependencyinjection.SmartHubToothpick
import coop.nisc.android.core.model.logIn
import coop.nisc.android.core.model.pointAt
import coop.nisc.android.core.server.response.DataProviderException
import coop.nisc.android.core.server.response.OAuthLoginResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OAuthRepositoryTest {

    private lateinit var cloudApi: CloudApiServer
    /**
     * The repository is fetched from the injector on each access rather than held in a field.
     */
    private val repository get() = SmartHubToothpick.getInjector().getInstance(OAuthRepository::class.java)
    /**
     * Expirations are compared in seconds since the epoch.
     */
    private val nowSeconds get() = System.currentTimeMillis() / 1000

    @Before
    fun startCloudApi() {
        cloudApi = CloudApiServer.start(0, CloudApiServer.DEFAULT_DATA).also { pointAt(it) }
    }

    @After
    fun stopCloudApi() = cloudApi.stop()

    @Test
    fun refreshesATokenExpiringWithinTwentySeconds() {
        val token = logInExpiringSoon()

        val newToken = repository.getOAuthToken()

        assertNotEquals(token, newToken)
        assertEquals(newToken, OAuthStorage.getOAuthToken())
        assertTrue(OAuthStorage.getOAuthTokenExpiration()!! > nowSeconds + 20)
        assertEquals("member@example.coop", OAuthStorage.getOAuthData()!!.username)
        assertEquals("member@example.coop", OAuthStorage.getOAuthData()!!.primaryUsername)
    }

    @Test
    fun keepsAValidTokenWithoutAsking() {
        store("stored-token", nowSeconds + 60)
        // Stopping the server shows that a token 60 seconds from expiry is returned without a
        // request.
        cloudApi.stop()

        assertEquals("stored-token", repository.getOAuthToken())
    }

    @Test
    fun aRefusedRefreshClearsStorage() {
        // Ten seconds from expiry forces a refresh, which the server refuses for a token it never
        // issued.
        store("unknown-token", nowSeconds + 10)

        assertNull(repository.getOAuthToken())
        assertNull(OAuthStorage.getOAuthTokenExpiration())
        assertNull(OAuthStorage.getOAuthData())
    }

    @Test
    fun aConnectivityErrorKeepsStorage() {
        val token = logInExpiringSoon()
        val expiration = OAuthStorage.getOAuthTokenExpiration()
        cloudApi.stop()

        val error = runCatching { repository.getOAuthToken() }.exceptionOrNull() as DataProviderException
        assertTrue(isConnectivityIssueCode(error.resultCode))
        assertEquals(token, OAuthStorage.getOAuthToken())
        assertEquals(expiration, OAuthStorage.getOAuthTokenExpiration())
    }

    private fun store(token: String, expiration: Long) = OAuthStorage.setOAuthData(OAuthLoginResponse().apply {
        authorizationToken = token
        this.expiration = expiration
    })

    /** Logs the member in as the app does, then sets the stored expiration within twenty seconds; gives the token. */
    private fun logInExpiringSoon(): String {
        logIn(cloudApi, "member@example.coop", "member-password")
        // Ten seconds ahead puts the stored login inside the twenty-second window, so the next
        // getOAuthToken call refreshes.
        OAuthStorage.setOAuthData(OAuthStorage.getOAuthData()!!.apply { expiration = nowSeconds + 10 })
        return OAuthStorage.getOAuthToken()!!
    }
}
