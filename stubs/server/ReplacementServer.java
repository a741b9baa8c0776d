// Stand-in: the project's replacement for the outside servers the app talks to, which can't be had here.
// A JDK HttpServer on 127.0.0.1 (port from the setting replacement.port, 0 = any free port); each outside
// service gets its endpoints from a handler class beside this one.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public final class ReplacementServer {
    private HttpServer server;

    /** Starts the server and returns its base URL, e.g. http://127.0.0.1:PORT */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("replacement.port", 0)), 0);
        server.createContext("/gateway", new PaymentGatewayHandler());
        server.createContext("/cms/", new CmsServiceHandler());
        server.createContext("/fingpay/", new FingPayHandler());
        server.createContext("/onboarding/", new OnboardingHandler());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
