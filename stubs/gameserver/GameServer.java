/*
 * Stand-in for the game's server, which is not rebuilt here: a small HTTP server on 127.0.0.1
 * answering /api/get_tp_user_info with the ad_flag and module_flag it was started with. The app's
 * fixed hosts reach it through the JVM's http.proxyHost / http.proxyPort settings.
 */
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GameServer {

    /**
     * Starts on a free port, given by the returned server's address.
     */
    public static HttpServer start(int adFlag, int moduleFlag) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/get_tp_user_info", exchange -> {
            System.out.println("GameServer: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = String.format("{\"ad_flag\":%d,\"module_flag\":%d}", adFlag, moduleFlag)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
