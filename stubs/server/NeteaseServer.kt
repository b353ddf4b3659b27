package server

import java.net.InetSocketAddress
import java.util.UUID

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

/**
 * Stand-in for the Netease login and game servers on localhost. Arguments: the port, then accounts
 * as user:password:character,character.
 */
fun main(args: Array<String>) {
    start(args[0].toInt(), args.drop(1))
}

fun start(port: Int, accounts: List<String>): HttpServer {
    val sessions = HashMap<String, List<String>>()
    val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    server.createContext("/login") { exchange ->
        val sauth = UUID.randomUUID().toString()
        val body = read(exchange)
        val account = accounts.map { it.split(":") }.find { "${it[0]}\n${it[1]}" == body }
        answer(exchange, account?.let { sessions[sauth] = it; sauth })
    }
    server.createContext("/x19") { exchange ->
        answer(exchange, sessions[read(exchange)]?.let { it[0] + "\n" + it[2].replace(",", "\n") })
    }
    server.start()
    return server
}

private fun read(exchange: HttpExchange) = exchange.requestBody.readBytes().toString(Charsets.UTF_8)

private fun answer(exchange: HttpExchange, body: String?) {
    exchange.sendResponseHeaders(if (body == null) 401 else 200, 0)
    exchange.responseBody.use { it.write((body ?: "").toByteArray()) }
}
