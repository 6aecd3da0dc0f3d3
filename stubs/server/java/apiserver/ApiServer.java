// Stand-in for the real web API, for runs and tests here: a small HTTP server (JDK httpserver + Gson)
// that keeps its records in a JSON data file and answers each request from the request's own
// path, query and body. Catalogue calls live here; lookups that match people live in Lookups.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    static final int DEFAULT_PORT = 18080;
    static final String DEFAULT_DATA = "stubs/server/data.json";
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter URL_DATE =
            DateTimeFormatter.ofPattern("ddMMuuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer started;

    private final JsonObject data;
    private final Lookups lookups;
    private final boolean verbose;

    private ApiServer(JsonObject data, boolean verbose) {
        this.data = data;
        this.lookups = new Lookups(data);
        this.verbose = verbose;
    }

    /** args[0] = port (default 18080), args[1] = data file (default stubs/server/data.json). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path file = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        HttpServer server = create(port, file, true);
        server.start();
        System.out.println("API stand-in listening on http://127.0.0.1:" + port + "/api (data: " + file + ")");
    }

    /**
     * Starts the server on port 18080 with stubs/server/data.json unless this JVM already did. A
     * port that is already bound (for instance by a copy of this class in another classloader) is
     * taken as "already running". The server threads are daemons, so they never keep a JVM alive.
     */
    public static synchronized void ensureStarted() {
        if (started != null) {
            return;
        }
        try {
            HttpServer server = create(DEFAULT_PORT, Paths.get(DEFAULT_DATA), false);
            // The dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = new Thread(server::start, "api-stand-in-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            started = server;
        } catch (BindException alreadyRunning) {
            // Someone in this JVM (or on this machine) already serves the port.
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static HttpServer create(int port, Path file, boolean verbose) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        ApiServer api = new ApiServer(data, verbose);
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", api::handle);
        return server;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** What a route hands back: a status and a JSON body. */
    static final class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            List<String> path = segments(ex.getRequestURI().getRawPath());
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String body = readBody(ex.getRequestBody());
            reply = route(method, path, query, body);
        } catch (RuntimeException e) {
            reply = error(500, "Error interno: " + e);
        }
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        }
    }

    /** Non-empty, decoded path segments: "/api/Master/Condicion//15/1/AHO" gives 6 of them. */
    private static List<String> segments(String rawPath) {
        List<String> out = new ArrayList<>();
        for (String s : (rawPath == null ? "" : rawPath).split("/")) {
            if (!s.isEmpty()) {
                out.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    /** Query parameters with lower-case names; the last value of a repeated name wins. */
    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(name, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String readBody(InputStream in) throws IOException {
        try (InputStream body = in) {
            return new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- routing

    private Reply route(String method, List<String> p, Map<String, String> q, String body) {
        if (p.isEmpty() || !is(p, 0, "api")) {
            return notFound();
        }
        List<String> s = p.subList(1, p.size());
        int n = s.size();
        boolean get = method.equals("GET");
        if (get && n == 2 && is(s, 0, "tipocambio") && is(s, 1, "ultimafecha")) {
            return lastDate();
        }
        if (get && n == 2 && is(s, 0, "tipocambio")) {
            return byDate("tipoCambio", s.get(1));
        }
        if (get && n == 2 && is(s, 0, "tasainteres")) {
            return byDate("tasaInteres", s.get(1));
        }
        if (get && n == 1 && is(s, 0, "comision")) {
            return commissions(q);
        }
        if (get && n == 3 && is(s, 0, "master") && is(s, 1, "portipotabla")) {
            return list(200, member(data, "maestro", s.get(2)));
        }
        if (get && n == 3 && is(s, 0, "master") && is(s, 1, "producto")) {
            return list(200, member(data, "productos", s.get(2)));
        }
        if (get && n == 5 && is(s, 0, "master") && is(s, 1, "condicion")) {
            // region/operation/product
            return list(200, member(data, "condiciones", String.join("/", s.subList(2, 5))));
        }
        if (get && n == 4 && is(s, 0, "retasas")) {
            return rates(String.join("/", s.subList(1, 4)));   // region/condition/operation
        }
        if (get && n == 1 && is(s, 0, "local")) {
            return list(200, data.get("locales"));
        }
        if (get && n == 1 && is(s, 0, "aplicacion")) {
            return list(200, data.get("aplicaciones"));
        }
        if (get && n == 1 && is(s, 0, "afiliadospp")) {
            return lookups.affiliate(q);
        }
        if (n == 2 && is(s, 0, "reportedeudas") && is(s, 1, "encuesta")) {
            if (get) {
                return lookups.survey();
            }
            if (method.equals("POST")) {
                return lookups.answer(q.get("opcion"));
            }
            return error(405, "Método no permitido");
        }
        if (n == 2 && is(s, 0, "reportedeudas") && is(s, 1, "consultar")) {
            return method.equals("POST") ? lookups.consult(body) : error(405, "Método no permitido");
        }
        if (get && n == 4 && is(s, 0, "reportedeudas") && is(s, 1, "avales") && is(s, 2, "rectificacion")) {
            return list(200, member(data, "rectificacionAvales", s.get(3)));
        }
        return notFound();
    }

    private static boolean is(List<String> s, int i, String name) {
        return s.get(i).equalsIgnoreCase(name);
    }

    // ---------------------------------------------------------------- catalogue answers

    /** Newest date among the exchange-rate dates. */
    private Reply lastDate() {
        Optional<LocalDate> newest = data.getAsJsonObject("tipoCambio").keySet().stream()
                .map(LocalDate::parse).max(LocalDate::compareTo);
        JsonObject out = new JsonObject();
        out.add("cabecera", cabecera("OK", null));
        newest.ifPresent(d -> out.addProperty("resultado", d.atStartOfDay().format(STAMP)));
        return new Reply(200, out);
    }

    /** Records of one ddMMyyyy date from a date-keyed group; an unknown date gives an empty list. */
    private Reply byDate(String group, String ddMMyyyy) {
        LocalDate date;
        try {
            date = LocalDate.parse(ddMMyyyy, URL_DATE);
        } catch (DateTimeParseException e) {
            return error(400, "Fecha no válida, se espera ddMMyyyy: " + ddMMyyyy);
        }
        return list(200, member(data, group, date.toString()));
    }

    /** Newest period without parameters, else the period of mes/anio; cabecera.periodo_consulta = yyyy-MM. */
    private Reply commissions(Map<String, String> q) {
        JsonObject periods = data.getAsJsonObject("comision");
        String period;
        if (q.get("mes") == null && q.get("anio") == null) {
            period = periods.keySet().stream().max(String::compareTo).orElse("");
        } else {
            try {
                period = YearMonth.of(Integer.parseInt(q.get("anio").trim()), Integer.parseInt(q.get("mes").trim())).toString();
            } catch (RuntimeException e) {
                return error(400, "Parámetros mes y anio no válidos");
            }
        }
        Reply reply = list(200, member(data, "comision", period));
        reply.body.getAsJsonObject("cabecera").addProperty("periodo_consulta", period);
        return reply;
    }

    /** ComIntRateResponse for region/condition/operation: cuadro + ranking, empty list if unknown. */
    private Reply rates(String key) {
        JsonElement found = member(data, "retasas", key);
        JsonObject out = new JsonObject();
        out.add("cabecera", cabecera("OK", null));
        if (found != null) {
            out.add("cuadro", found.getAsJsonObject().get("cuadro").deepCopy());
        }
        out.add("resultados", found == null ? new JsonArray() : found.getAsJsonObject().get("resultados").deepCopy());
        return new Reply(200, out);
    }

    // ---------------------------------------------------------------- shared helpers

    /** data[group][key] with the key matched case-insensitively, or null. */
    static JsonElement member(JsonObject data, String group, String key) {
        JsonObject g = data.getAsJsonObject(group);
        for (Map.Entry<String, JsonElement> e : g.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** {cabecera, resultados}: a copy of the given array, or an empty one. */
    static Reply list(int status, JsonElement records) {
        JsonObject out = new JsonObject();
        out.add("cabecera", cabecera("OK", null));
        out.add("resultados", records != null && records.isJsonArray() ? records.deepCopy() : new JsonArray());
        return new Reply(status, out);
    }

    static JsonObject cabecera(String code, String message) {
        JsonObject c = new JsonObject();
        if (code != null) {
            c.addProperty("codigo_mensaje", code);
        }
        if (message != null) {
            c.addProperty("mensaje", message);
        }
        c.addProperty("server_time", LocalDateTime.now().format(STAMP));
        return c;
    }

    static Reply error(int status, String message) {
        JsonObject out = new JsonObject();
        out.add("cabecera", cabecera("ER", message));
        return new Reply(status, out);
    }

    private static Reply notFound() {
        return error(404, "Recurso no encontrado");
    }
}
