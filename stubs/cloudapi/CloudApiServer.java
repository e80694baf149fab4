// Stand-in for the co-op's cloud API, which no registry serves: a small HTTP server on 127.0.0.1
// answering the calls of the project's WebService* providers from the data file beside it
// (cloud-api.json). Start it with the command in README.md, or from a test on a free port (0).
package cloudapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CloudApiServer {

    /** The port of the app's default cloud_url setting. */
    public static final int DEFAULT_PORT = 8480;
    /** The data file, relative to the project root. */
    public static final String DEFAULT_DATA = "stubs/cloudapi/cloud-api.json";

    /** A user of the data file. */
    public static final class User {
        public String username;
        public String password;
    }

    /** An issued token; the expiration is in epoch seconds. */
    public static final class Token {
        public String authorizationToken;
        public long expiration;
        public String username;
    }

    private static final class Data {
        long tokenLifetimeSeconds;
        List<User> users;
        /** Per username, the accounts as the app reads them. */
        Map<String, JsonArray> accounts;
    }

    private final Gson gson = new Gson();
    private final Data data;
    private final HttpServer server;
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();

    private CloudApiServer(final int port, final Data data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oauth/refresh", this::refresh);
        server.createContext("/oauth/user", this::user);
        server.createContext("/accounts", this::accounts);
        server.start();
    }

    /** Starts a server on the port (0 for a free one) answering from the data file. */
    public static CloudApiServer start(final int port, final String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile))) {
            return new CloudApiServer(port, new Gson().fromJson(reader, Data.class));
        }
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Issues a token to the user, valid for the data file's token lifetime. */
    public Token issueToken(final String username) {
        final Token token = new Token();
        token.authorizationToken = UUID.randomUUID().toString();
        token.expiration = System.currentTimeMillis() / 1000 + data.tokenLifetimeSeconds;
        token.username = username;
        tokens.put(token.authorizationToken, token);
        return token;
    }

    /** The user of an issued token that has not expired, or null. */
    private String tokenUser(final String authorizationToken) {
        final Token token = authorizationToken == null ? null : tokens.get(authorizationToken);
        return token != null && token.expiration > System.currentTimeMillis() / 1000 ? token.username : null;
    }

    /** The user the Authorization header (a bearer token or basic credentials) names, or null. */
    private String authorizedUser(final HttpExchange exchange) {
        final String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.startsWith("Bearer ")) {
            return tokenUser(authorization.substring(7));
        }
        if (authorization != null && authorization.startsWith("Basic ")) {
            final String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6)),
                    StandardCharsets.UTF_8).split(":", 2);
            for (User user : data.users) {
                if (user.username.equalsIgnoreCase(credentials[0]) && credentials.length == 2
                        && user.password.equals(credentials[1])) {
                    return user.username;
                }
            }
        }
        return null;
    }

    /** POST {"authorizationToken"}: a new token for a valid one, which ends; no username fields. */
    private void refresh(final HttpExchange exchange) throws IOException {
        final Token old = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Token.class);
        final String username = old == null ? null : tokenUser(old.authorizationToken);
        if (username == null) {
            answer(exchange, 401, status("INVALID_TOKEN"));
            return;
        }
        tokens.remove(old.authorizationToken);
        final Token token = issueToken(username);
        final Map<String, Object> response = status("SUCCESS");
        response.put("authorizationToken", token.authorizationToken);
        response.put("expiration", token.expiration);
        answer(exchange, 200, response);
    }

    /** GET: the user the request's Authorization header names. */
    private void user(final HttpExchange exchange) throws IOException {
        final String username = authorizedUser(exchange);
        if (username == null) {
            answer(exchange, 401, status("NO_ACCESS"));
            return;
        }
        final Map<String, Object> response = status("SUCCESS");
        response.put("username", username);
        answer(exchange, 200, response);
    }

    /** GET: the accounts of the user the request's Authorization header names. */
    private void accounts(final HttpExchange exchange) throws IOException {
        final String username = authorizedUser(exchange);
        if (username == null) {
            answer(exchange, 401, status("NO_ACCESS"));
            return;
        }
        answer(exchange, 200, data.accounts.getOrDefault(username, new JsonArray()));
    }

    private static Map<String, Object> status(final String status) {
        final Map<String, Object> response = new LinkedHashMap<>();
        response.put("status", status);
        return response;
    }

    private void answer(final HttpExchange exchange, final int code, final Object body) throws IOException {
        final byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: [--port N] [--data FILE]. */
    public static void main(final String[] args) throws IOException {
        int port = DEFAULT_PORT;
        String dataFile = DEFAULT_DATA;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--data".equals(args[i])) {
                dataFile = args[i + 1];
            }
        }
        System.out.println("Cloud API stand-in at " + start(port, dataFile).getUrl());
    }
}
