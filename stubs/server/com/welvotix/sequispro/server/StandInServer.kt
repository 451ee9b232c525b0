package com.welvotix.sequispro.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID

/**
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on 127.0.0.1 that answers the
 * endpoints the app's Retrofit interfaces name (core/server/ServerApi, ruby/core/network, ForcePrivacyPolicyApi,
 * ChangePasswordApi, the custom graphs of CustomGraphApi, PolisApi), in the JSON shapes of core/server/contract. It keeps its data in memory: agents are added
 * through [addAgent], master data through [putMasterData]; what a request writes is what a later read returns.
 * Every host the app names points here through ServerConstant.BASE_URL (system property sequispro.server.url).
 */
class StandInServer(port: Int = 0) : AutoCloseable {

    class Agent(
        val npk: String,
        var password: String,
        val detail: JsonObject,
        var passwordExpired: Boolean = false,
        var privacyPolicyAccepted: Boolean = true,
    )

    private class Session(val npk: String, val accessToken: String, val refreshToken: String, val createdAt: String)

    private val gson = Gson()
    private val agents = LinkedHashMap<String, Agent>()
    private val sessions = ArrayList<Session>()
    private val masterData = LinkedHashMap<String, MutableList<JsonObject>>()
    private var masterDataUpdatedAt = Instant.now().toString()
    private val graphs = ArrayList<JsonObject>()
    private var lastGraphId = 0L
    private var lastLineId = 0L
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** The main screen's data (notifications, contests, production, leaderboard, feature accesses). */
    val main = MainAreaData()
    /** The SQBox content library (types, posts and their files). */
    val sqbox = SQBoxContent { url }

    /** The pickers' data (phone country codes, address areas). */
    val pickers = PickerData()

    /** The e-recruitment data (recruits, the agents they may be assigned to). */
    val recruitment = RecruitmentData()

    /** The agents' registration forms (EFLK). */
    val eflk = EFLKData()

    /** The custom graphs' reporting figures (data types, monthly values, regions and branches). */
    val reporting = ReportingData()

    /** The agents' policies (invoices, their details and SPAJ statuses). */
    val policies = PolicyData()

    /** The policies' documents (PDFs made from their invoices) and premium payments. */
    val payments = PaymentData({ policies.invoicesOf(it) }) { url }.also { policies.decorate = it::decorate }

    /** The agents' income statements (index by month, download, each statement's PDF). */
    val statements = StatementData { url }

    /** The find-agent settings (benefits, each agent's photo, cities and benefits). */
    val findAgents = FindAgentData({ url }, { pickers.areaName(it) })
    /** The agents' own leads (read and edited by the lead screens). */
    val leads = LeadData()

    /** The address master data (countries, provinces down to kelurahan) that the lead and SPAJ address forms choose from. */
    val locations = LocationData()
    /** The agent events (branches, event types, events and their attendance), their productivity from the agents' policies. */
    val events = EventData({ code -> agents.values.firstOrNull { it.detail.get("agent_code")?.asString == code }?.detail?.get("name")?.asString ?: code }, { url }) { policies.invoicesOf(it) }
    /** The agents' sales activities (the sales activity screens), naming each activity's lead from the leads. */
    val salesActivities = SalesActivityData { leads.lead(it)?.get("name")?.asString }
    /** The agents' e-submissions (SPAJ list, detail, sections, validation). */
    val esubs = EsubData { url }
    /** The agents' sales illustrations (SI list, create, detail, riders, funds, top-ups, withdrawals). */
    val si = SIData { url }
    /** The online leads (the stream, each agent's taken leads). */
    val findLeads = FindLeadData({ code, name -> events.addBranch(code, name) }, events::addTeam)
    /** The monitoring screens' data (product master, production by product). */
    val monitoring = MonitoringData()
    /** The activity monitoring, computed from the sales activities and policies of each leader's team. */
    val activityMonitoring = ActivityMonitoringData(salesActivities) { policies.invoicesOf(it) }

    /** Every request seen, as "METHOD path", in order (what the app asked of its server). */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.start()
    }

    /** Adds an agent account; [details] are profile fields under their JSON keys (name, agent_code, ...). */
    @Synchronized
    fun addAgent(
        npk: String,
        password: String,
        details: Map<String, Any?> = emptyMap(),
        passwordExpired: Boolean = false,
        privacyPolicyAccepted: Boolean = true,
    ): Agent {
        val detail = JsonObject()
        detail.addProperty("username", npk)
        detail.addProperty("agent_code", npk)
        details.forEach { (key, value) -> detail.add(key, gson.toJsonTree(value)) }
        return Agent(npk, password, detail, passwordExpired, privacyPolicyAccepted).also { agents[npk] = it }
    }

    @Synchronized
    fun agent(npk: String): Agent? = agents[npk]

    /** Ends the agent's sessions, as a login elsewhere or an expiry does: their tokens are no longer taken. */
    fun endSessions(npk: String) = sessions.removeAll { it.npk == npk }

    /** Sets one master data list (e.g. "gender_code") as rows of custom_code, position, name {id, en}. */
    @Synchronized
    fun putMasterData(type: String, rows: List<Triple<String, String, String>>) {
        masterData[type] = rows.mapIndexed { position, (code, nameId, nameEn) ->
            JsonObject().apply {
                addProperty("custom_code", code)
                addProperty("position", position)
                add("name", JsonObject().apply { addProperty("id", nameId); addProperty("en", nameEn) })
            }
        }.toMutableList()
        masterDataUpdatedAt = Instant.now().toString()
    }

    /** True while [accessToken] belongs to a session that has not logged out or been refreshed away. */
    @Synchronized
    fun isSignedIn(accessToken: String): Boolean = sessions.any { it.accessToken == accessToken }

    override fun close() = http.stop(0)

    private class Reply(val status: Int, val body: JsonElement, val file: SQBoxContent.File? = null)

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.trim('/').removePrefix("api/")
        requests.add("$method $path")
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val raw = exchange.requestBody.readBytes()
        val text = raw.toString(Charsets.UTF_8)
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val body = if (contentType.startsWith("multipart/form-data")) multipart(raw, contentType)
        else if (text.isBlank()) JsonObject() else try {
            JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        } catch (e: Exception) {
            JsonObject()
        }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()
        // a media's upload address takes its raw bytes, with no session
        val reply = esubs.upload("$method $path", raw)?.let { (status, reply) -> Reply(status, reply) } ?: route("$method $path", body, query, token)
        val bytes = reply.file?.bytes ?: reply.body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.file?.contentType ?: "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(call: String, body: JsonObject, query: Map<String, String>, token: String): Reply = when (call) {
        "POST login" -> login(body.text("npk"), body.text("password"))
        "POST logout" -> {
            sessions.removeAll { it.accessToken == body.text("access_token") }
            Reply(200, JsonObject().apply { addProperty("success", "logout") })
        }
        "POST tokens" -> refresh(body.text("access_token"), body.text("refresh_token"))
        "POST change_password" -> {
            val agent = agents[body.text("username")]
            if (agent == null || agent.password != body.text("old_password")) {
                error(422, "Password lama salah", "invalid_password")
            } else changePassword(agent, body.text("new_password"))
        }
        // a prospect registers (register-recruit) before any login: these, and the area search it uses, take no session
        "GET master/cities" -> Reply(200, pickers.route(call, query)!!)
        // an event's photo, which the app's image loader fetches, a SPAJ's document sent and the card payment's page take none either
        else -> events.file(call)?.let { Reply(200, JsonNull.INSTANCE, it) } ?: esubs.file(call)?.let { Reply(200, JsonNull.INSTANCE, it) }
            ?: recruitment.routeOpen(call, body)?.let { (status, reply) -> Reply(status, reply) }
            ?: payments.page(call)?.let { Reply(200, JsonNull.INSTANCE, it) } ?: signedIn(token)?.let { agent ->
            main.route(call, body, query, agent.npk)?.let { (status, reply) -> Reply(status, reply) }
                ?: activityMonitoring.route(call, query, agent.npk)?.let { (status, reply) -> Reply(status, reply) }
                ?: monitoring.route(call, query)?.let { (status, reply) -> Reply(status, reply) }
                ?: routeSignedIn(call, body, query, agent)
        }
            ?: error(401, "Sesi berakhir, silakan login kembali", "invalid_token")
    }

    private fun routeSignedIn(call: String, body: JsonObject, query: Map<String, String>, agent: Agent): Reply =
        when (call) {
            "GET profile/details" -> record(agent.npk, "agent", agent.detail.deepCopy().apply {
                addProperty("privacy_policy_acceptance", agent.privacyPolicyAccepted)
            })
            "GET fa/agent" -> record(agent.npk, "agent", JsonObject().apply {
                add("name", agent.detail.get("name") ?: JsonNull.INSTANCE)
                add("birthday", agent.detail.get("birthday") ?: JsonNull.INSTANCE)
                addProperty("agent_code", agent.npk)
                findAgents.addTo(this, agent.npk)
            })
            "POST profile/privacy_policy_acceptance" -> {
                agent.privacyPolicyAccepted = true
                Reply(200, JsonObject().apply { addProperty("success", "privacy_policy_acceptance") })
            }
            "POST profile/change_password" ->
                if (agent.password != body.text("old_password")) error(422, "Password lama salah", "invalid_password")
                else changePassword(agent, body.text("new_password"))
            "GET master_datas" -> {
                val since = query["updated_at"]
                val attributes = JsonObject()
                if (since == null || since < masterDataUpdatedAt) {
                    masterData.forEach { (type, rows) -> attributes.add(type, gson.toJsonTree(rows)) }
                }
                Reply(200, JsonObject().apply {
                    add("data", JsonObject().apply {
                        addProperty("type", "master_data")
                        add("attributes", attributes)
                        addProperty("updated_at", masterDataUpdatedAt)
                    })
                })
            }
            "POST reporting/graphs" -> {
                graphs.add(JsonObject().apply {
                    addProperty("id", ++lastGraphId)
                    add("title", body.get("title"))
                    add("period_type", body.get("period_type"))
                    addProperty("graph_type", "cumulative")
                    addProperty("favorite", false)
                    add("lines", JsonArray())
                })
                Reply(200, JsonObject().apply { add("data", JsonObject().apply { addProperty("id", lastGraphId) }) })
            }
            "GET reporting/graphs" -> {
                val page = query["page"]?.toIntOrNull() ?: 1
                Reply(200, JsonObject().apply {
                    add("data", JsonObject().apply {
                        add("graphs", JsonArray().apply { graphs.drop((page - 1) * 20).take(20).forEach { add(it) } })
                    })
                    add("meta", JsonObject().apply {
                        add("pagination", JsonObject().apply {
                            addProperty("current_page", page)
                            addProperty("total_rows", graphs.size)
                        })
                    })
                })
            }
            "POST reporting/graphs/favorite" -> {
                // the app's repository calls it a toggle: the graph named flips its favourite mark
                graphs.firstOrNull { it.get("id").asLong == body.get("graph_id")?.asLong }
                    ?.let { it.addProperty("favorite", !it.get("favorite").asBoolean) }
                Reply(200, JsonObject().apply { addProperty("success", "favorite") })
            }
            else -> addGraphLine(call, body) ?: graph(call, body) ?: graphType(call, body) ?: reporting.route(call)?.let { Reply(200, it) } ?: sqbox.route(call, query)?.let { (status, body) ->
                if (body is SQBoxContent.File) Reply(status, JsonNull.INSTANCE, body) else Reply(status, body as JsonElement)
            } ?: pickers.route(call, query)?.let { Reply(200, it) }
                ?: recruitment.route(call, body)?.let { (status, reply) -> Reply(status, reply) }
                ?: recruitment.routeAgent(call, body, query, agent.npk)?.let { (status, reply) -> Reply(status, reply) }
                ?: eflk.route(call, body, query, agent)?.let { (status, reply) -> Reply(status, reply) }
                ?: policies.route(call, query, agent.npk)?.let { (status, reply) -> Reply(status, reply) }
                ?: statements.route(call, query, agent.npk)?.let { (status, reply) ->
                    if (reply is SQBoxContent.File) Reply(status, JsonNull.INSTANCE, reply) else Reply(status, reply as JsonElement)
                }
                ?: findAgents.route(call, body, agent.npk)?.let { (status, reply) ->
                    if (reply is SQBoxContent.File) Reply(status, JsonNull.INSTANCE, reply) else Reply(status, reply as JsonElement)
                }
                ?: leads.route(call, body, query, agent.npk)?.let { (status, reply) -> Reply(status, reply) }
                ?: locations.route(call)?.let { Reply(200, it) }
                ?: events.route(call, body, query, agent.detail.get("agent_code").asString)?.let { (status, reply) -> Reply(status, reply) }
                ?: salesActivities.route(call, body, query, agent.npk)?.let { (status, reply) -> Reply(status, reply) }
                ?: esubs.route(call, body, query, agent.npk)?.let { (status, reply) -> Reply(status, reply) }
                ?: si.route(call, body, query, agent.npk)?.let { (status, reply) ->
                    if (reply is SQBoxContent.File) Reply(status, JsonNull.INSTANCE, reply) else Reply(status, reply as JsonElement)
                }
                ?: findLeads.route(call, body, query, agent.npk)?.let { (status, reply) -> Reply(status, reply) }
                ?: payments.route(call, body, query, agent.npk)?.let { (status, reply) ->
                    if (reply is SQBoxContent.File) Reply(status, JsonNull.INSTANCE, reply) else Reply(status, reply as JsonElement)
                }
                ?: error(404, "Not found: $call", "not_found")
        }

    /**
     * GET reporting/graphs/{id}: one graph with its lines; PATCH takes its new title and period, DELETE removes it.
     * PATCH and DELETE reporting/graphs/{id}/lines/{line_id} change or remove one of its lines.
     */
    private fun graph(call: String, body: JsonObject): Reply? {
        val (method, id, lineId) = Regex("(GET|PATCH|DELETE) reporting/graphs/(\\d+)(?:/lines/(\\d+))?").matchEntire(call)?.destructured ?: return null
        val graph = graphs.firstOrNull { it.get("id").asLong == id.toLong() } ?: return error(404, "Grafik tidak ditemukan", "not_found")
        val lines = graph.getAsJsonArray("lines")
        val line = lines.firstOrNull { it.asJsonObject.get("id").asString == lineId }?.asJsonObject
        if (lineId.isNotEmpty() && (line == null || method == "GET")) return error(404, "Garis tidak ditemukan", "not_found")
        when {
            method == "GET" -> return Reply(200, JsonObject().apply { add("data", graph) })
            line != null && method == "DELETE" -> lines.remove(line)
            line != null -> listOf("data_type", "periode").forEach { key -> body.get(key)?.let { line.add(key, it) } }
            method == "DELETE" -> graphs.remove(graph)
            else -> listOf("title", "period_type").forEach { key -> body.get(key)?.let { graph.add(key, it) } }
        }
        return Reply(200, JsonObject().apply { add("data", JsonObject().apply { addProperty("id", id.toLong()) }) })
    }

    /** PATCH reporting/graph_type/{id}: the graph's points are read as the type sent (cumulative or data_point). */
    private fun graphType(call: String, body: JsonObject): Reply? {
        val id = Regex("PATCH reporting/graph_type/(\\d+)").matchEntire(call)?.groupValues?.get(1)?.toLong() ?: return null
        val graph = graphs.firstOrNull { it.get("id").asLong == id } ?: return error(404, "Grafik tidak ditemukan", "not_found")
        body.get("graph_type")?.let { graph.add("graph_type", it) }
        return Reply(200, JsonObject().apply { addProperty("success", "graph_type") })
    }

    /** POST reporting/graphs/{id}/lines: the line keeps its data type, period, regions and branches. */
    private fun addGraphLine(call: String, body: JsonObject): Reply? {
        val id = Regex("POST reporting/graphs/(\\d+)/lines").matchEntire(call)?.groupValues?.get(1)?.toLong() ?: return null
        val graph = graphs.firstOrNull { it.get("id").asLong == id } ?: return error(404, "Grafik tidak ditemukan", "not_found")
        graph.getAsJsonArray("lines").add(JsonObject().apply {
            addProperty("id", ++lastLineId)
            add("data_type", body.get("data_type"))
            add("periode", body.get("periode"))
            add("regions", JsonArray().apply { body.getAsJsonArray("region_ids")?.forEach { add(JsonObject().apply { add("id", it) }) } })
            add("branches", JsonArray().apply { body.getAsJsonArray("branch_codes")?.forEach { add(JsonObject().apply { add("code", it) }) } })
        })
        return Reply(200, JsonObject().apply { addProperty("success", "line") })
    }

    private fun login(npk: String, password: String): Reply {
        val agent = agents[npk]
        return when {
            agent == null || agent.password != password -> error(401, "NPK atau password salah", "invalid_credential")
            agent.passwordExpired -> error(401, "Password sudah kedaluwarsa", "password_expired")
            else -> credential(agent)
        }
    }

    private fun refresh(accessToken: String, refreshToken: String): Reply {
        val old = sessions.firstOrNull { it.accessToken == accessToken && it.refreshToken == refreshToken }
            ?: return error(401, "Token tidak valid", "invalid_token")
        sessions.remove(old)
        return credential(agents.getValue(old.npk))
    }

    private fun changePassword(agent: Agent, newPassword: String): Reply {
        if (newPassword.isEmpty() || newPassword == agent.password) {
            return error(422, "Password baru tidak valid", "invalid_new_password")
        }
        agent.password = newPassword
        agent.passwordExpired = false
        sessions.removeAll { it.npk == agent.npk }
        return credential(agent)
    }

    private fun credential(agent: Agent): Reply {
        val now = Instant.now().toString()
        val session = Session(agent.npk, UUID.randomUUID().toString(), UUID.randomUUID().toString(), now)
        sessions.add(session)
        return record(agent.npk, "credential", JsonObject().apply {
            addProperty("access_token", session.accessToken)
            addProperty("refresh_token", session.refreshToken)
            addProperty("created_at", session.createdAt)
            addProperty("updated_at", now)
        })
    }

    private fun signedIn(token: String): Agent? =
        sessions.firstOrNull { it.accessToken == token }?.let { agents[it.npk] }

    private fun record(id: String, type: String, attributes: JsonObject) = Reply(200, JsonObject().apply {
        add("data", JsonObject().apply {
            addProperty("id", id)
            addProperty("type", type)
            add("attributes", attributes)
        })
    })

    private fun error(status: Int, message: String, code: String) = Reply(status, JsonObject().apply {
        addProperty("error", message)
        addProperty("error_code", code)
    })

    /** A multipart body's fields: a file part base64-encoded, a name ending in [] gathered into an array. */
    private fun multipart(raw: ByteArray, contentType: String): JsonObject {
        val boundary = "--" + contentType.substringAfter("boundary=").trim('"')
        val form = JsonObject()
        String(raw, Charsets.ISO_8859_1).split(boundary).drop(1).dropLast(1).forEach { part ->
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            Regex("filename=\"([^\"]*)\"").find(head)?.let { form.addProperty("${name}_filename", it.groupValues[1]) }
            when {
                "filename=" in head -> form.addProperty(name, java.util.Base64.getEncoder().encodeToString(content))
                name.endsWith("[]") -> (form.getAsJsonArray(name) ?: JsonArray().also { form.add(name, it) }).add(String(content, Charsets.UTF_8))
                else -> form.addProperty(name, String(content, Charsets.UTF_8))
            }
        }
        return form
    }

    private fun JsonObject.text(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()

    companion object {
        /** Starts the server on the port of ServerConstant.BASE_URL's setting and points the app at it. */
        @JvmStatic
        fun startForApp(): StandInServer {
            val configured = System.getProperty("sequispro.server.url")
            val port = configured?.let { java.net.URI(it).port.takeIf { p -> p > 0 } } ?: 0
            return StandInServer(port).also {
                if (configured == null) System.setProperty("sequispro.server.url", it.url)
            }
        }
    }
}
