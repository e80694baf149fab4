// Stand-in for the co-op's cloud API, which no registry serves: a small HTTP server on 127.0.0.1
// answering the calls of the project's WebService* providers from the data file beside it
// (cloud-api.json). Start it with the command in README.md, or from a test on a free port (0).
package cloudapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class CloudApiServer {

    /** The port of the app's default cloud_url setting. */
    public static final int DEFAULT_PORT = 8480;
    /** The data file, relative to the project root. */
    public static final String DEFAULT_DATA = "stubs/cloudapi/cloud-api.json";

    /** A user of the data file. */
    private static final class User {
        public String username;
        public String password;
        // What login needs: the flags that refuse a login, and the user's data.
        public boolean disabled;
        public String twoFactorCode;
        public boolean oAuthDenied;
        public List<String> permissions;
        public List<String> netMeters;
        public JsonElement bidgelyEligibleAccounts;
        public List<String> wifiSubscribers;
        /** The accounts as the app reads them. */
        public JsonElement accounts;
    }

    /** An issued token; the expiration is in epoch seconds. */
    private static final class Token {
        public String authorizationToken;
        public long expiration;
        public String username;
    }

    /** The reads of one meter channel for one view: a ReadingSummary of the app, at a meter location. */
    private static final class Readings {
        String meterLocation;
        String viewType;
        JsonObject summary;
    }

    private static final class Data {
        long tokenLifetimeSeconds;
        List<User> users;
        /** When set, every login answers OFFLINE with this message. */
        String offlineMessage;
        JsonElement coopConfiguration;
        JsonElement coopDetail;
        /** Profiles by registered email. */
        Map<String, JsonElement> profiles;
        List<Readings> readings;
    }

    /** What a login sends. */
    private static final class Credentials {
        String username;
        String password;
        String twoFactorCode;
        String authorizationToken;
    }

    private final Gson gson = new Gson();
    private final Data data;
    private final HttpServer server;
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    /** Wi-Fi service tokens and their users. */
    private final Map<String, String> wifiTokens = new ConcurrentHashMap<>();

    private CloudApiServer(final int port, final Data data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oauth/refresh", this::refresh);
        server.createContext("/login", this::login);
        server.createContext("/oauth/login", this::oAuthLogin);
        server.createContext("/coop/configuration", exchange -> answer(exchange, 200, data.coopConfiguration));
        server.createContext("/coop/detail", exchange -> answer(exchange, 200, data.coopDetail));
        server.createContext("/user/permissions", exchange -> userData(exchange, null, user -> user.permissions));
        server.createContext("/user/profile", exchange -> userData(exchange, null,
                user -> data.profiles.get(query(exchange, "email"))));
        server.createContext("/netmeters", exchange -> userData(exchange, "username", user -> user.netMeters));
        server.createContext("/bidgely/eligibility", exchange -> userData(exchange, "primaryUsername",
                user -> user.bidgelyEligibleAccounts));
        server.createContext("/wifi/member/login", this::wifiMemberLogin);
        server.createContext("/wifi/subscribers", this::wifiSubscribers);
        server.createContext("/readings/interval", this::intervalReadings);
        server.createContext("/accounts", exchange -> userData(exchange, null, user -> user.accounts));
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
    private Token issueToken(final String username) {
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

    /**
     * POST an interval reading request: the summaries of its meter number and view, with the reads
     * starting from its startDate to its endDate, grouped by meter location; summaries left with no
     * reads are left out.
     */
    private void intervalReadings(final HttpExchange exchange) throws IOException {
        if (authorizedUser(exchange) == null) {
            answer(exchange, 401, status("NO_ACCESS"));
            return;
        }
        final JsonObject request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        final String meterNumber = request.getAsJsonObject("meterId").get("meterNumber").getAsString();
        final long start = request.get("startDate").getAsLong();
        final long end = request.get("endDate").getAsLong();
        final Map<String, JsonObject> locations = new LinkedHashMap<>();
        for (Readings readings : data.readings) {
            final JsonObject summary = readings.summary.deepCopy();
            final JsonArray reads = new JsonArray();
            for (JsonElement read : summary.getAsJsonArray("reads")) {
                final long readStart = read.getAsJsonObject().getAsJsonObject("interval").get("start").getAsLong();
                if (readStart >= start && readStart <= end) {
                    reads.add(read);
                }
            }
            if (reads.size() > 0 && readings.viewType.equals(request.get("viewType").getAsString())
                    && meterNumber.equals(summary.get("meterNumber").getAsString())) {
                summary.add("reads", reads);
                locations.computeIfAbsent(readings.meterLocation, meterLocation -> {
                    final JsonObject location = new JsonObject();
                    location.addProperty("meterLocation", meterLocation);
                    location.add("readings", new JsonArray());
                    return location;
                }).getAsJsonArray("readings").add(summary);
            }
        }
        final JsonArray response = new JsonArray();
        locations.values().forEach(response::add);
        answer(exchange, 200, response);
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

    private User findUser(final String username) {
        for (User user : data.users) {
            if (user.username.equalsIgnoreCase(username)) {
                return user;
            }
        }
        return null;
    }

    /** The status of a basic auth login: the user, the password, the disabled flag, the two-factor code. */
    private String loginStatus(final Credentials credentials) {
        final User user = credentials == null ? null : findUser(credentials.username);
        if (user == null) {
            return "NO_ACCESS";
        } else if (!user.password.equals(credentials.password)) {
            return "INVALID_PASSWORD";
        } else if (user.disabled) {
            return "DISABLED";
        } else if (user.twoFactorCode != null && !user.twoFactorCode.equals(credentials.twoFactorCode)) {
            return "TWO_FACTOR_INVALID";
        }
        return "SUCCESS";
    }

    /** POST {"username", "password", "twoFactorCode"}: always 200 with the login's status. */
    private void login(final HttpExchange exchange) throws IOException {
        final Map<String, Object> response;
        if (data.offlineMessage != null) {
            response = status("OFFLINE");
            response.put("message", data.offlineMessage);
        } else {
            response = status(loginStatus(read(exchange)));
        }
        answer(exchange, 200, response);
    }

    /** POST {"username", "password", "twoFactorCode", "rememberTwoFactor"}: a token, or 401. */
    private void oAuthLogin(final HttpExchange exchange) throws IOException {
        final Credentials credentials = read(exchange);
        final String status = loginStatus(credentials);
        final User user = credentials == null ? null : findUser(credentials.username);
        if (!"SUCCESS".equals(status) || user.oAuthDenied) {
            answer(exchange, 401, status(user != null && user.oAuthDenied ? "NO_ACCESS" : status));
            return;
        }
        final Token token = issueToken(user.username);
        final Map<String, Object> response = status("SUCCESS");
        response.put("authorizationToken", token.authorizationToken);
        response.put("expiration", token.expiration);
        response.put("username", user.username);
        response.put("primaryUsername", user.username);
        answer(exchange, 200, response);
    }

    /**
     * GET with an Authorization header: the data of the user it names, or 401; the query
     * parameter named, when given, must name that user too (else 403).
     */
    private void userData(final HttpExchange exchange, final String userParameter,
                          final Function<User, Object> userData) throws IOException {
        final User user = findUser(authorizedUser(exchange));
        if (user == null) {
            answer(exchange, 401, status("NO_ACCESS"));
        } else if (userParameter != null && !user.username.equalsIgnoreCase(query(exchange, userParameter))) {
            answer(exchange, 403, status("NO_ACCESS"));
        } else {
            final Object body = userData.apply(user);
            answer(exchange, body == null ? 404 : 200, body == null ? status("NOT_FOUND") : body);
        }
    }

    /** The Wi-Fi service's member login: POST {"authorizationToken"} of an issued token. */
    private void wifiMemberLogin(final HttpExchange exchange) throws IOException {
        final Credentials payload = read(exchange);
        final String username = payload == null ? null : tokenUser(payload.authorizationToken);
        if (username == null) {
            answer(exchange, 401, status("NO_ACCESS"));
            return;
        }
        final String accessToken = UUID.randomUUID().toString();
        wifiTokens.put(accessToken, username);
        answer(exchange, 200, Collections.singletonMap("accessToken", accessToken));
    }

    /** The Wi-Fi service's subscribers of the member whose token the bearer header carries. */
    private void wifiSubscribers(final HttpExchange exchange) throws IOException {
        final String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        final User user = authorization == null || !authorization.startsWith("Bearer ") ? null
                : findUser(wifiTokens.get(authorization.substring(7)));
        if (user == null) {
            answer(exchange, 401, status("NO_ACCESS"));
        } else {
            answer(exchange, 200, user.wifiSubscribers != null ? user.wifiSubscribers : Collections.emptyList());
        }
    }

    private Credentials read(final HttpExchange exchange) {
        return gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Credentials.class);
    }

    /** The value of the request's query parameter, or null. */
    private static String query(final HttpExchange exchange, final String name) {
        final String query = exchange.getRequestURI().getQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith(name + "=")) {
                return parameter.substring(name.length() + 1);
            }
        }
        return null;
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
