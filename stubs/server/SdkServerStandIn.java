package server;

import com.sun.net.httpserver.HttpServer;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the SDK's server, which can't be had here. It listens on this machine at the port
 * of the setting NetSeverUtils.PORT_PROPERTY, at every path (the SDK's paths are hidden). A
 * protobuf call (Content-Type application/x-protobuf) gets the message bytes it was given, by
 * default an empty message; any other call gets the JSON it was given, by default the account it
 * keeps. It keeps the last request's body and SDK header for whoever started it.
 */
public final class SdkServerStandIn {

    private static final String ACCOUNT = "{\"userCoin\":{\"coin\":12000,\"todayCoin\":300},\"balance\":1.2}";

    private static HttpServer server;
    private static volatile String jsonAnswer = ACCOUNT;
    private static volatile byte[] protobufAnswer = new byte[0];
    private static volatile byte[] lastBody;
    private static volatile String lastHeader;

    private SdkServerStandIn() {
    }

    public static synchronized void start() throws IOException {
        stop();
        jsonAnswer = ACCOUNT;
        protobufAnswer = new byte[0];
        lastBody = null;
        lastHeader = null;
        int port = Integer.getInteger(NetSeverUtils.PORT_PROPERTY, NetSeverUtils.DEFAULT_PORT);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            lastBody = exchange.getRequestBody().readAllBytes();
            lastHeader = exchange.getRequestHeaders().getFirst(SecurityNetRequest.HEADER_NAME);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean protobuf = type != null && type.startsWith("application/x-protobuf");
            byte[] answer = protobuf ? protobufAnswer : jsonAnswer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", protobuf ? "application/x-protobuf" : "application/json");
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The JSON that the next JSON calls get. */
    public static void answerJson(String json) {
        jsonAnswer = json;
    }

    /** The message bytes that the next protobuf calls get. */
    public static void answerProtobuf(byte[] message) {
        protobufAnswer = message;
    }

    public static byte[] lastBody() {
        return lastBody;
    }

    public static String lastHeader() {
        return lastHeader;
    }
}
