/*
 * Turns a deep-link Uri into a domain and cloud taken from its host, and a user id and reset token
 * taken from a base64 payload in its fragment, then judges whether the link belongs to a different
 * app than the running one. Kotlin runs property initializers and init blocks in declaration
 * order, so decodedValue is computed before setup reads it. The domain-to-name map decides both
 * the wrong-app check and the display name.
 */
package coop.nisc.android.core.pojo

import android.net.Uri

import coop.nisc.android.core.application.NiscMobileApplication
import coop.nisc.android.core.util.UtilCrypto

class DeepLinkParameters(val uri: Uri?) {

    /**
     * Keys are matched against the host's first label. Having a key marks that domain as having
     * its own app, and the value is what getAppName returns for it.
     */
    private val customAppDomainToAppname = mapOf(
        "baldwinemc" to "Baldwin EMC",
        "kwh" to "Cass County",
        "cobbemc" to "Cobb EMC",
        "ctctel" to "Consolidated",
        "conexon" to "MyConnectAcct",
        "coserv" to "CoServ",
        "decoop" to "DECConnect",
        "dmea" to "DMEA | Elevate",
        "erwinutilities" to "EUConnect",
        "firstelectric" to "First Electric",
        "flatheadelectric" to "My Co-op",
        "glenergy" to "GLE",
        "gogvtc" to "GoGVTC",
        "gopioneer" to "GoPioneer",
        "graysoncollin" to "MyGCEC",
        "kenergycorp" to "Kenergy",
        "lewesbpw" to "Lewes BPW",
        "lcecswfl" to "LCEC",
        "bluebonnet" to "MyBluebonnet",
        "parisbpu" to "MY BPU",
        "dixiepower" to "My Dixie Power",
        "etex" to "MyEtex",
        "myjcremc" to "MyJCREMC",
        "jacksonemc" to "My Jackson EMC",
        "jpenergy" to "JPEnergy",
        "midrivers" to "My Mid-Rivers",
        "mtemc" to "myMTE",
        "nlr" to "NLR Electric",
        "ozarksecc" to "MyOzarks",
        "myrec" to "MyREC",
        "ssemc" to "mySSEMC",
        "samhouston" to "Sam Houston",
        "pvrea" to "PVREA",
        "pvt" to "PVT Connect",
        "sawnee" to "Sawnee EMC",
        "southcentralpower" to "South Central",
        "unitedpower" to "United Power",
        "urecc" to "Upshur Rural",
        "okcoop" to "My OEC",
        "bandera" to "myBEC",
        "demco" to "MyDEMCO",
        "clayelectric" to "MyClayElectric",
        "energyunited" to "My EnergyHub",
        "nnecconnect" to "NNEC coNNECt",
        "auburnes" to "AES Connect",
        "nextlink" to "Nextlink Wi-Fi Manager",
        "novec" to "MyNOVEC",
        "srt" to "MySRT",
        "cimarron" to "Cimarron Electric",
        "rea" to "MyREAEnergy",
        "gvea" to "GVEA",
        "mvclp" to "MVCLP",
        "ice" to "InterCoEnergy",
        "roanokecooperative" to "GoRC&Fybe",
        "tricountycoop" to "MyTriCountyTX",
        "holston" to "MyHolston",
    )

    /**
     * These four stay empty when uri is null, because setup then does nothing.
     */
    var domain = ""
    var cloud = ""
    var userID = ""
    var token = ""
    /**
     * This must stay above the init block, or setup would read it before it is assigned.
     */
    private val decodedValue: String = decodeUriToken()

    init {
        setup()
    }

    /**
     * Returns an empty string for a null uri or a fragment without a payload. Otherwise it returns
     * the decoded text of the second ':'-separated piece, so for fragment "x:abc" only "abc" is
     * decoded.
     */
    private fun decodeUriToken(): String {
        // The fragment carries a base64 payload after the ':' separator
        uri?.let {
            val urlToken = it.fragment ?: ""
            // A fragment without ':' has no payload. Only the text between the first and second
            // ':' is decoded.
            val rawToken = urlToken.split(":").getOrNull(1) ?: return ""
            return UtilCrypto.decodeBase64(rawToken)
        }
        return ""
    }

    private fun setup() {
        uri?.let {
            // Host is expected as <domain>.<cloud>
            val urlSplitOnDomain = it.host?.split(".") ?: listOf("")
            // Host "a.b.c" gives domain "a" and cloud "b.c". Any labels after the third are
            // dropped, and the host needs at least three labels.
            domain = urlSplitOnDomain[0]
            cloud = "${urlSplitOnDomain[1]}.${urlSplitOnDomain[2]}"
            // For "userId=42&resetToken=xyz" the split gives ["", "42", "resetToken=xyz"], so
            // userId must come first. A part that is missing stays empty.
            val userTokenIdSplit = decodedValue.split(Regex("userId=|&"))
            userID = userTokenIdSplit.getOrElse(1) { "" }
            // Everything after "resetToken=" becomes the token, so "userId=42&resetToken=xyz"
            // yields "xyz".
            val userTokenSplit = decodedValue.split(Regex("resetToken="))
            token = userTokenSplit.getOrElse(1) { "" }
        }
    }

    /**
     * Always false when the link's domain equals the current app's domain. Otherwise it is true if
     * the app runs in custom mode, or if the link's domain is a map key. For example, a link to a
     * mapped domain "b" opened in a base-mode app "a" returns true.
     */
    fun showWrongDomainMessage(
        currentAppDomain: String,
        currentMode: NiscMobileApplication.Mode
    ): Boolean {
        return baseDomainOpenedInCustomApp(currentAppDomain, currentMode)
                || customDomainOpenedInBaseApp(currentAppDomain)
    }

    private fun baseDomainOpenedInCustomApp(
        currentAppDomain: String,
        currentMode: NiscMobileApplication.Mode
    ) = currentAppDomain != domain
            && NiscMobileApplication.Mode.custom == currentMode

    private fun customDomainOpenedInBaseApp(currentAppDomain: String) =
        currentAppDomain != domain && customAppDomainToAppname.containsKey(domain)

    /**
     * Domains without a map entry fall back to the base app's name.
     */
    fun getAppName(): String = customAppDomainToAppname[domain] ?: "Smarthub"

    fun getCustomAppSize() = customAppDomainToAppname.size

    companion object {
        /**
         * This is a separate literal from the map. It equals getCustomAppSize only while the map
         * keeps exactly 56 distinct keys.
         */
        val CUSTOM_APP_COUNT = 56
    }
}
