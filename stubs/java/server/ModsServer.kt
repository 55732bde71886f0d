// Stand-in for the mods server: serves the files under stubs/mods over HTTP on this machine, at
// the port of the mods_url setting (http://localhost:8765/mods.json).
package server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

object ModsServer {
    const val PORT = 8765
    private var server: HttpServer? = null

    /** Starts serving root once per process; later calls keep the running server. */
    @Synchronized
    fun start(root: File = File("stubs/mods")) {
        if (server != null) return
        server = HttpServer.create(InetSocketAddress("localhost", PORT), 0).apply {
            createContext("/") { exchange ->
                val file = File(root, exchange.requestURI.path.removePrefix("/"))
                val ok = file.isFile
                val body = if (ok) file.readBytes() else ByteArray(0)
                exchange.sendResponseHeaders(if (ok) 200 else 404, if (ok) body.size.toLong() else -1)
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }
}
