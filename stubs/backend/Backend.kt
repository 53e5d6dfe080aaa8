// Stand-in for the app's own backend (the application_api/*.php server), which can't be had here.
// A small HTTPS server on 127.0.0.1:443 that does the real work from what the app sends: users,
// wallets, bids, wins, deposits, withdrawals and payout details, kept while it runs and seeded from
// seed.json. The app reaches it with no change to its URLs: -Djdk.net.hosts.file=stubs/backend/hosts
// maps its host names here, and -Djavax.net.ssl.trustStore trusts the certificate that
// certificate.sh makes (see surefire's argLine in the pom).
package com.garririx.backend

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.json.JSONArray
import org.json.JSONObject

typealias Record = MutableMap<String, Any?>

@Suppress("UNCHECKED_CAST")
object Backend {
    private const val KEY = "garririx.backend"
    private val PASSWORD = "changeit".toCharArray()

    /**
     * Starts the server once per JVM and returns its data. Each Robolectric sandbox loads its own
     * copy of this class, so the data lives in the system properties, in plain JDK types.
     */
    @JvmStatic
    fun start(): Record = synchronized(System.getProperties()) {
        System.getProperties()[KEY] as Record? ?: run {
            val data = plain(JSONObject(File(System.getProperty("backend.seed")).readText())) as Record
            listOf("bids", "deposits", "withdrawals").forEach { data[it] = ArrayList<Record>() }
            serve(data)
            System.getProperties()[KEY] = data
            data
        }
    }

    fun settings(): Record = start()["settings"] as Record
    fun users(): MutableMap<String, Record> = start()["users"] as MutableMap<String, Record>
    fun list(name: String): MutableList<Record> = start()[name] as MutableList<Record>

    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> HashMap<String, Any?>().also { m -> value.keys().forEach { m[it] = plain(value.get(it)) } }
        is JSONArray -> ArrayList<Any?>().also { l -> for (i in 0 until value.length()) l.add(plain(value.get(i))) }
        else -> value.toString()
    }

    private fun serve(data: Record) {
        val keys = KeyStore.getInstance("PKCS12")
        File(System.getProperty("backend.keystore")).inputStream().use { keys.load(it, PASSWORD) }
        val keyManagers = KeyManagerFactory.getInstance("PKIX").apply { init(keys, PASSWORD) }.keyManagers
        // The JDK's own TLS breaks once Robolectric has put Conscrypt first, so Conscrypt serves.
        val ssl = SSLContext.getInstance("TLS", "Conscrypt").apply { init(keyManagers, null, null) }
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0)
        server.httpsConfigurator = HttpsConfigurator(ssl)
        server.createContext("/application_api/") { exchange ->
            val params = form(exchange.requestURI.rawQuery) + form(exchange.requestBody.readBytes().decodeToString())
            val name = exchange.requestURI.path.substringAfterLast('/')
            val body = synchronized(data) { answer(data, name, params) }
            val bytes = (body ?: "Not found").toByteArray()
            exchange.responseHeaders.add("Content-Type", if (body?.startsWith("<") == true) "text/html" else "application/json")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun json(vararg pairs: Pair<String, Any?>) = JSONObject(mapOf(*pairs)).toString()
    private fun msg(success: Boolean, msg: String) = json("success" to if (success) "1" else "0", "msg" to msg)
    private fun dataMsg(success: Boolean, msg: String, vararg more: Pair<String, Any?>) =
        json("success" to if (success) "1" else "0", "data" to JSONObject(mapOf("msg" to msg, *more)))

    private fun isOpen(close: Any?) =
        LocalTime.now().isBefore(LocalTime.parse(close.toString(), DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)))

    private fun answer(data: Record, name: String, p: Map<String, String>): String? {
        val users = data["users"] as MutableMap<String, Record>
        val games = data["games"] as List<Record>
        val rates = data["rates"] as Record
        val user = users[p["mobile"] ?: p["phone_number"]]
        fun rounds(game: String?) = games.firstOrNull { it["name"] == game }?.get("rounds") as List<Record>? ?: emptyList()
        fun wallet(u: Record) = u["wallet"].toString().toInt()
        // A test may name one endpoint in "down"; it then answers 404, as a failing server would.
        if (name == data["down"]) return null
        return when (name) {
            "signup.php" -> if (p["mobile"] in users) dataMsg(false, "Mobile number already registered") else {
                users[p["mobile"]!!] = hashMapOf<String, Any?>("name" to p["name"], "password" to p["password"], "status" to "1",
                    "wallet" to "0", "fcm_token" to p["fcm_token"], "gpay" to "", "paytm" to "", "phonepe" to "",
                    "ac_number" to "", "bank" to "", "ifsc" to "")
                dataMsg(true, "Registered successfully", "status" to "1")
            }
            "login.php" -> if (user == null || user["password"] != p["password"]) dataMsg(false, "Invalid mobile or password") else {
                user["fcm_token"] = p["fcm_token"]
                dataMsg(true, "Login successful", "name" to user["name"], "status" to user["status"], "mobile" to p["mobile"])
            }
            "details.php" -> json("success" to "1", "data" to JSONObject(data["settings"] as Record)
                .put("wallet", user?.get("wallet") ?: "0").put("status", user?.get("status") ?: "0"))
            "get-game.php" -> json("result" to JSONArray(games.map { game ->
                val round = rounds(game["name"] as String).let { r -> r.firstOrNull { isOpen(it["close"]) } ?: r.last() }
                JSONObject(mapOf("name" to game["name"], "baji" to round["baji"], "close" to round["close"]))
            }))
            "get-baji.php" -> json("result" to JSONArray(rounds(p["name"]).map { JSONObject(it) }))
            "get-rates.php" -> json("success" to "1", "data" to JSONObject(rates))
            "set-number.php" -> {
                val bids = JSONArray(p["bids"]).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
                val bidder = users[bids.firstOrNull()?.optString("mobile")]
                val total = bids.sumOf { it.optString("points").toInt() }
                if (bidder == null || wallet(bidder) < total) msg(false, "Insufficient balance") else {
                    val today = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date())
                    val list = data["bids"] as MutableList<Record>
                    bids.forEach { b ->
                        list.add(hashMapOf<String, Any?>("id" to (list.size + 1).toString(), "mobile" to b.optString("mobile"),
                            "name" to b.optString("name"), "baji" to b.optString("baji"), "number" to b.optString("number"),
                            "pana" to b.optString("pana"), "points" to b.optString("points"), "date" to today))
                    }
                    bidder["wallet"] = (wallet(bidder) - total).toString()
                    msg(true, "Bid placed successfully")
                }
            }
            "get-bids.php", "get-wins.php" -> {
                val wins = name == "get-wins.php"
                val rows = (data["bids"] as List<Record>).filter { it["mobile"] == p["mobile"] && it["date"] == p["date"] }
                    .mapNotNull { bid ->
                        val patti = bid["number"] == "NA"
                        val picked = if (patti) bid["pana"] else bid["number"]
                        val round = rounds(bid["name"] as String?).firstOrNull { it["baji"] == bid["baji"] }
                        val result = round?.get(if (patti) "pana" else "number")
                        val row = JSONObject(mapOf("id" to bid["id"], "baji" to bid["baji"], "number" to picked,
                            "date" to bid["date"], "points" to bid["points"]))
                        if (!wins) row else if (result == "" || result != picked) null else {
                            val kind = if (patti) "pana" else "digit"
                            val rate = rates["${kind}_max"].toString().toDouble() / rates["${kind}_min"].toString().toDouble()
                            row.put("won", (bid["points"].toString().toInt() * rate).toInt().toString())
                        }
                    }
                json("result" to JSONArray(rows))
            }
            "deposit.php" -> if (user == null) msg(false, "Unknown user") else {
                (data["deposits"] as MutableList<Record>).add(HashMap<String, Any?>(p))
                user["wallet"] = (wallet(user) + p["amount"]!!.toInt()).toString()
                msg(true, "Deposit successful")
            }
            "withdraw.php" -> if (user == null || wallet(user) < p["amount"]!!.toInt()) msg(false, "Insufficient balance") else {
                (data["withdrawals"] as MutableList<Record>).add(HashMap<String, Any?>(p))
                user["wallet"] = (wallet(user) - p["amount"]!!.toInt()).toString()
                msg(true, "Withdraw request submitted")
            }
            "get-upi.php" -> json("success" to "1", "data" to JSONObject(
                listOf("ac_number", "bank", "ifsc", "gpay", "paytm", "phonepe").associateWith { user?.get(it) ?: "" }))
            "update-gpay.php", "update-paytm.php", "update-phonepe.php", "update-account.php" -> {
                val fields = name.removePrefix("update-").removeSuffix(".php")
                    .let { if (it == "account") listOf("ac_number", "bank", "ifsc") else listOf(it) }
                if (user == null) msg(false, "Unknown user") else {
                    fields.forEach { user[it] = p[it].orEmpty() }
                    JSONObject(msg(true, "Updated successfully")).apply { fields.forEach { put(it, user[it]) } }.toString()
                }
            }
            "result-chart.php" -> "<html><body><h1>${p["game_name"]}</h1><table>" + rounds(p["game_name"])
                .filter { it["number"] != "" }.joinToString("") { "<tr><td>${it["baji"]}</td><td>${it["pana"]} - ${it["number"]}</td></tr>" } +
                "</table></body></html>"
            "create_payment.php" -> "<html><body><p>Payment of ${p["amount"]} for ${p["mobile"]}: not paid " +
                "(stand-in page, no payment is taken).</p></body></html>"
            else -> null
        }
    }
}
