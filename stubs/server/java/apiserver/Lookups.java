// Stand-in for the real web API, for runs and tests here: the calls that look people up or keep
// state (affiliate search, debt report consult with its daily limit, satisfaction survey, guarantor
// rectifications). Records come from the data file; counts live in memory only.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Lookups {

    /** Consults allowed per document number and calendar day; the next one gets HTTP 409. */
    static final int DAILY_CONSULTS = 10;

    private final JsonObject data;
    private final Map<String, Integer> consultsPerDay = new HashMap<>();
    private final Map<Integer, Integer> answers = new HashMap<>();

    Lookups(JsonObject data) {
        this.data = data;
    }

    // ---------------------------------------------------------------- AfiliadoSpp

    /**
     * By tipodoc+numdoc when either is given, else by both surnames plus the given names that are
     * not blank. One match: its flat fields and codigo_mensaje OK. Several: MR and no fields.
     * None: NR and no fields, so the app sees every field missing.
     */
    ApiServer.Reply affiliate(Map<String, String> q) {
        String type = trim(q.get("tipodoc"));
        String number = trim(q.get("numdoc"));
        boolean byDocument = !type.isEmpty() || !number.isEmpty();
        String paternal = norm(q.get("apep"));
        String maternal = norm(q.get("apem"));
        String first = norm(q.get("nom1"));
        String second = norm(q.get("nom2"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("afiliados")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject p = a.getAsJsonObject("datos");
            boolean match;
            if (byDocument) {
                match = type.equalsIgnoreCase(str(a, "tipodoc")) && number.equalsIgnoreCase(str(p, "documento"));
            } else {
                match = !paternal.isEmpty() && !maternal.isEmpty()
                        && paternal.equals(norm(str(p, "apellido_paterno")))
                        && maternal.equals(norm(str(p, "apellido_materno")))
                        && (first.isEmpty() || first.equals(norm(str(p, "primer_nombre"))))
                        && (second.isEmpty() || second.equals(norm(str(p, "segundo_nombre"))));
            }
            if (match) {
                hits.add(p);
            }
        }
        JsonObject out = new JsonObject();
        if (hits.size() == 1) {
            out.add("cabecera", ApiServer.cabecera("OK", null));
            hits.get(0).entrySet().forEach(f -> out.add(f.getKey(), f.getValue().deepCopy()));
        } else if (hits.size() > 1) {
            out.add("cabecera", ApiServer.cabecera("MR", "Se encontró más de un afiliado, precise los nombres"));
        } else {
            out.add("cabecera", ApiServer.cabecera("NR", "No se encontró ningún afiliado"));
        }
        return new ApiServer.Reply(200, out);
    }

    // ---------------------------------------------------------------- ReporteDeudas/Consultar

    /**
     * Counts the consult against its document number for today, answers 409 past the daily
     * limit, else returns the report of the debtor whose document, names, birth date, ubigeo and
     * DNI issue date all match (dates sent as yyyy/MM/dd), with fecha_consulta set to now.
     */
    ApiServer.Reply consult(String body) {
        JsonObject raw;
        try {
            raw = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return ApiServer.error(400, "Cuerpo de la solicitud no válido");
        }
        String document = trim(str(raw, "numero_documento"));
        if (countConsult(document) > DAILY_CONSULTS) {
            return ApiServer.error(409, "Solo puedes realizar " + DAILY_CONSULTS + " consultas al día");
        }
        JsonObject out = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("deudores")) {
            JsonObject report = e.getAsJsonObject();
            JsonObject who = report.getAsJsonObject("informacion_deudor");
            if (document.equals(str(who, "numero_documento"))
                    && norm(str(raw, "nombres")).equals(norm(str(who, "nombres")))
                    && norm(str(raw, "apellido_paterno")).equals(norm(str(who, "apellido_paterno")))
                    && norm(str(raw, "apellido_materno")).equals(norm(str(who, "apellido_materno")))
                    && trim(str(raw, "ubigeo")).equals(str(who, "ubigeo"))
                    && sameDay(str(raw, "fecha_nacimiento"), str(who, "fecha_nacimiento"))
                    && sameDay(str(raw, "fecha_emision_dni"), str(who, "fecha_emision_dni"))) {
                JsonObject result = report.deepCopy();
                result.getAsJsonObject("informacion_deuda")
                        .addProperty("fecha_consulta", LocalDateTime.now().format(ApiServer.STAMP));
                out.add("cabecera", ApiServer.cabecera("OK", "Consulta realizada"));
                out.add("resultado", result);
                return new ApiServer.Reply(200, out);
            }
        }
        out.add("cabecera", ApiServer.cabecera("NC",
                "Los datos ingresados no coinciden con los del documento de identidad"));
        return new ApiServer.Reply(200, out);
    }

    private synchronized int countConsult(String document) {
        return consultsPerDay.merge(LocalDate.now() + "|" + document, 1, Integer::sum);
    }

    /** "1985/03/14" (or 1985-03-14, with or without a time) against "1985-03-14T00:00:00". */
    private static boolean sameDay(String sent, String stored) {
        String a = trim(sent).replace('/', '-');
        return a.length() >= 10 && stored.length() >= 10 && a.substring(0, 10).equals(stored.substring(0, 10));
    }

    // ---------------------------------------------------------------- survey

    ApiServer.Reply survey() {
        JsonObject out = new JsonObject();
        out.add("cabecera", ApiServer.cabecera("OK", null));
        out.add("resultado", data.getAsJsonObject("encuesta").deepCopy());
        return new ApiServer.Reply(200, out);
    }

    /** Records option N (one of the survey's valor values); any other value is not recorded. */
    ApiServer.Reply answer(String option) {
        JsonObject out = new JsonObject();
        JsonArray options = data.getAsJsonObject("encuesta").getAsJsonArray("opciones");
        for (JsonElement e : options) {
            JsonObject o = e.getAsJsonObject();
            if (trim(option).equals(str(o, "valor"))) {
                int value = o.get("valor").getAsInt();
                int total;
                synchronized (answers) {
                    total = answers.merge(value, 1, Integer::sum);
                }
                out.add("cabecera", ApiServer.cabecera("OK", null));
                out.addProperty("resultado", "Respuesta registrada: " + str(o, "opcion") + " (" + total + " en total)");
                return new ApiServer.Reply(200, out);
            }
        }
        out.add("cabecera", ApiServer.cabecera("ER", "Opción de encuesta no válida: " + option));
        return new ApiServer.Reply(200, out);
    }

    // ---------------------------------------------------------------- helpers

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    /** Trimmed, single-spaced, accents dropped, upper case: for comparing names. */
    static String norm(String s) {
        String plain = Normalizer.normalize(trim(s), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.replaceAll("\\s+", " ").toUpperCase(Locale.ROOT);
    }
}
