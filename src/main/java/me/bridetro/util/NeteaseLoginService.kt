/*
 * Sends plain-text POST requests to a base address and returns the reply body, throwing
 * IOException on any status other than 200. Call init first, because it sets that base address.
 */
package me.bridetro.util

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Talks to the Netease servers at the address in the bridetro.server system property.
 */
object NeteaseLoginService {
    private var server = ""

    fun init() {
        server = System.getProperty("bridetro.server", "https://proxy.example")
    }

    /**
     * Sends the username and password on two lines; the reply text is what the rest of the code
     * uses as the sauth.
     */
    fun authLogin(username: String, password: String): String = post("/login", "$username\n$password")

    fun post(path: String, body: String): String {
        val connection = URL(server + path).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        if (connection.responseCode != 200) {
            throw IOException("HTTP ${connection.responseCode}")
        }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
