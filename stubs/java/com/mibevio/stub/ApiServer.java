/*
 * Stand-in for the letter-disposition API server, which can't be had here. It serves every
 * endpoint of MibevioApi under /ska/mibevio/api/ from data held in memory, seeded from
 * stubs/seed.json (a seeded file without content is copied from beside it, as stubs/foto-1.jpg),
 * and computes each answer from that data and the request.
 * Start: ApiServer PORT (listens on 127.0.0.1), or new ApiServer(port, seedFile).start() in a test.
 */
package com.mibevio.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    private static final String BASE = "/ska/mibevio/api/";

    private final HttpServer server;
    private final JsonObject data;
    private final Path fileDir;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private int nextId = 10000;

    public ApiServer(int port, Path seedFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        fileDir = Files.createTempDirectory("stub-files");
        for (JsonElement f : data.getAsJsonArray("files")) {
            JsonObject file = f.getAsJsonObject();
            Files.write(fileDir.resolve(str(file, "name")), file.has("content")
                    ? str(file, "content").getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(seedFile.resolveSibling(str(file, "name"))));
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tlsContext(seedFile.resolveSibling("standin.p12"))));
        server = https;
        server.createContext("/", this::handle);
    }

    /** TLS with the stand-in's own certificate for 127.0.0.1, which the test JVM is told to trust. */
    private static SSLContext tlsContext(Path keyStoreFile) throws IOException {
        char[] password = "standin".toCharArray();
        try (InputStream in = Files.newInputStream(keyStoreFile)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Integer.parseInt(args[0]), Paths.get("stubs/seed.json"));
        server.start();
        System.out.println("API stand-in on https://127.0.0.1:" + server.getPort() + BASE);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The data as it stands now, for a test to check what a request changed. */
    public synchronized JsonObject getData() {
        return data.deepCopy();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (!path.startsWith(BASE)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String endpoint = path.substring(BASE.length());
        if (endpoint.startsWith("files/")) {
            Path file = fileDir.resolve(endpoint.substring(6)).normalize();
            if (!file.startsWith(fileDir) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
            }
            return;
        }
        JsonObject answer;
        try {
            answer = route(exchange, endpoint, body);
        } catch (RuntimeException e) {
            answer = fail("Permintaan tidak valid: " + e.getMessage());
        }
        send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject route(HttpExchange exchange, String endpoint, byte[] body) {
        if (endpoint.equals("sekre/upload")) {
            Map<String, byte[]> parts = new HashMap<>();
            Map<String, String> names = new HashMap<>();
            parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"), body, parts, names);
            JsonObject user = sessions.get(parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "");
            if (user == null) return fail("Token tidak valid");
            return upload(parts, names);
        }
        JsonObject request = body.length == 0 ? new JsonObject()
                : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (endpoint.equals("auth/token")) return login(request);
        JsonObject user = sessions.get(str(request, "token"));
        if (user == null) return fail("Token tidak valid");
        String[] parts = endpoint.split("/");
        switch (parts[0] + "/" + (parts.length > 1 ? parts[1] : "")) {
            case "general/load": return letters(user, request);
            case "general/badge": return badge(user);
            case "general/realization": return realization(user, request);
            case "letter/detail": return detail(user, parts[2], exchange);
            case "directors/update":
            case "division/update": return receive(user, parts[2]);
            case "directors/action": return act(user, request, "divisions", "3");
            case "division/action": return act(user, request, "sub_divisions", "4");
            case "reference/division": return ok(divisionList());
            case "reference/sub_division": return ok(subDivisionList(user));
            case "reference/instructions": return ok(instructionList());
            case "reference/code": return ok(data.get("codes"));
            case "reference/index": return ok(data.get("indexes"));
            case "reference/group": return ok(data.get("groups"));
            case "dashboard/": return dashboard(user);
            case "sekre/action": return createLetter(user, request);
            default: return fail("Endpoint tidak dikenal: " + endpoint);
        }
    }

    private JsonObject login(JsonObject request) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "username").equals(str(request, "username"))
                    && str(user, "password").equals(str(request, "password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, user);
                JsonObject d = new JsonObject();
                d.addProperty("token", token);
                d.addProperty("type", str(user, "type"));
                d.addProperty("division", str(user, "division"));
                return ok(d, "Login berhasil");
            }
        }
        return fail("Username atau password salah");
    }

    /* ---- letters and their entries ---- */

    private List<JsonObject[]> ownEntries(JsonObject user) {
        List<JsonObject[]> own = new ArrayList<>();
        for (JsonElement l : data.getAsJsonArray("letters")) {
            JsonObject letter = l.getAsJsonObject();
            for (JsonElement e : letter.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                if (str(entry, "unit").equals(str(user, "division")) && str(entry, "type").equals(str(user, "type"))) {
                    own.add(new JsonObject[]{letter, entry});
                }
            }
        }
        own.sort((a, b) -> Integer.parseInt(str(b[0], "id")) - Integer.parseInt(str(a[0], "id")));
        return own;
    }

    private List<JsonObject> entries(JsonObject letter, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : letter.getAsJsonArray("entries")) {
            if (type == null || str(e.getAsJsonObject(), "type").equals(type)) found.add(e.getAsJsonObject());
        }
        return found;
    }

    private List<JsonObject> children(JsonObject letter, JsonObject entry) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : entries(letter, null)) {
            if (str(entry, "id").equals(str(e, "parent"))) found.add(e);
        }
        return found;
    }

    /** A secretary's entry is done once every division entry of the letter is done. */
    private String doneDate(JsonObject letter, JsonObject entry) {
        if (!str(entry, "type").equals("1")) return str(entry, "done");
        List<JsonObject> divisions = entries(letter, "3");
        String last = null;
        for (JsonObject d : divisions) {
            if (str(d, "done") == null) return null;
            if (last == null || str(d, "done").compareTo(last) > 0) last = str(d, "done");
        }
        return last;
    }

    private JsonObject director(JsonObject letter) {
        List<JsonObject> found = entries(letter, "2");
        return found.isEmpty() ? new JsonObject() : found.get(0);
    }

    private JsonObject row(JsonObject letter, JsonObject entry, JsonObject user) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "kode", "index", "perihal_surat", "tgl_terimasurat", "no_surat",
                "tgl_surat", "asal_surat", "catatan_surat", "prioritas_surat_dir"}) {
            row.add(key, letter.get(key));
        }
        String done = doneDate(letter, entry);
        boolean sentOnReceived = false;
        for (JsonObject child : children(letter, entry)) sentOnReceived |= str(child, "received") != null;
        row.addProperty("detail_id", str(entry, "id"));
        row.addProperty("type", str(user, "type"));
        row.addProperty("receipt_state", str(entry, "received") != null ? "1" : "0");
        row.addProperty("done_state", done != null ? "1" : "0");
        row.addProperty("done_date", done);
        row.addProperty("disposition_state", str(director(letter), "done") != null ? "1" : "0");
        row.addProperty("correction_state", done != null && !sentOnReceived ? "1" : "0");
        row.addProperty("realization_authority", str(entry, "type").equals("3") ? 1 : 0);
        row.addProperty("realization_state", str(entry, "realization_date") != null ? 1 : 0);
        row.addProperty("realization_date", str(entry, "realization_date"));
        return row;
    }

    private JsonObject letters(JsonObject user, JsonObject request) {
        String state = str(request, "filter_state");
        JsonArray rows = new JsonArray();
        int offset = request.has("offset") ? request.get("offset").getAsInt() : 0;
        int limit = request.has("limit") ? request.get("limit").getAsInt() : Integer.MAX_VALUE;
        int matched = 0;
        for (JsonObject[] own : ownEntries(user)) {
            JsonObject row = row(own[0], own[1], user);
            if (state != null && !state.equals(str(row, "done_state"))) continue;
            if (!contains(own[0], "asal_surat", str(request, "filter_source"))
                    || !contains(own[0], "perihal_surat", str(request, "filter_subject"))
                    || !contains(own[0], "index", str(request, "filter_index"))) continue;
            if (matched++ < offset || rows.size() >= limit) continue;
            rows.add(row);
        }
        return ok(rows);
    }

    private boolean contains(JsonObject letter, String key, String filter) {
        if (filter == null || filter.isEmpty()) return true;
        String value = str(letter, key);
        return value != null && value.toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT));
    }

    private JsonObject[] findEntry(JsonObject user, String detailId) {
        for (JsonObject[] own : ownEntries(user)) {
            if (str(own[1], "id").equals(detailId)) return own;
        }
        return null;
    }

    private JsonObject detail(JsonObject user, String letterId, HttpExchange exchange) {
        JsonObject[] own = null;
        for (JsonObject[] candidate : ownEntries(user)) {
            if (str(candidate[0], "id").equals(letterId)) own = candidate;
        }
        if (own == null) return fail("Surat tidak ditemukan");
        JsonObject letter = own[0], entry = own[1], dir = director(letter);
        JsonObject d = new JsonObject();
        for (String key : new String[]{"id", "kode", "index", "tgl_terimasurat", "no_surat", "tgl_surat",
                "asal_surat", "perihal_surat", "catatan_surat", "prioritas_surat_dir"}) {
            d.add(key, letter.get(key));
        }
        String done = doneDate(letter, entry);
        d.addProperty("detail_id", str(entry, "id"));
        d.addProperty("type", str(entry, "type"));
        d.addProperty("done_state", done != null ? "1" : "0");
        d.addProperty("done_date", done);
        d.addProperty("intruksi_div", str(entry, "instructions"));
        d.addProperty("keterangan_div", str(entry, "note"));
        d.addProperty("intruksi_dir", str(dir, "instructions"));
        d.addProperty("catatan_dir", str(dir, "note"));

        String host = "https://" + exchange.getRequestHeaders().getFirst("Host") + BASE + "files/";
        JsonArray files = new JsonArray();
        for (JsonElement f : letter.getAsJsonArray("files")) {
            JsonObject file = f.getAsJsonObject().deepCopy();
            file.addProperty("url", host + str(file, "filename"));
            files.add(file);
        }
        d.add("files", files);

        JsonArray dispositions = new JsonArray();
        for (JsonObject e : entries(letter, null)) {
            boolean below = str(user, "type").equals("1") || str(user, "type").equals("2")
                    ? str(e, "type").equals("3") || str(e, "type").equals("4")
                    : str(entry, "id").equals(str(e, "parent"));
            if (!below) continue;
            JsonObject parent = null;
            for (JsonObject p : entries(letter, null)) if (str(p, "id").equals(str(e, "parent"))) parent = p;
            JsonObject unit = unit(str(e, "unit"));
            JsonObject row = new JsonObject();
            row.addProperty("id_div", Integer.parseInt(str(unit, "id")));
            row.addProperty("nama_bag", str(unit, "nama_bag"));
            row.addProperty("tgl_terima", str(e, "received"));
            row.addProperty("updated_at", str(e, "done"));
            row.addProperty("information", parent == null ? null : str(parent, "note"));
            row.addProperty("instructions", parent == null ? null : str(parent, "instructions"));
            row.addProperty("type", str(e, "type").equals("3") ? 1 : 2);
            row.addProperty("keterangan", str(e, "note"));
            row.addProperty("stts_selesai", str(e, "done") != null ? 1 : 0);
            row.addProperty("is_baca", str(e, "received") != null ? 1 : 0);
            dispositions.add(row);
        }
        d.add("dispositions", dispositions);

        JsonArray divisions = divisionList();
        for (JsonElement div : divisions) {
            boolean disposed = false;
            for (JsonObject e : entries(letter, "3")) disposed |= str(e, "unit").equals(str(div.getAsJsonObject(), "kode_bag"));
            div.getAsJsonObject().addProperty("check_state", disposed ? "1" : "0");
        }
        d.add("divisions", divisions);
        return ok(d);
    }

    private JsonObject receive(JsonObject user, String detailId) {
        JsonObject[] own = findEntry(user, detailId);
        if (own == null) return fail("Disposisi tidak ditemukan");
        if (str(own[1], "received") == null) own[1].addProperty("received", now());
        return ok(new JsonPrimitive(str(own[1], "received")), "Surat diterima");
    }

    /** Marks the entry done and replaces the entries it sent on with one per listed unit. */
    private JsonObject act(JsonObject user, JsonObject request, String listKey, String childType) {
        JsonObject[] own = findEntry(user, str(request, "id"));
        if (own == null) return fail("Disposisi tidak ditemukan");
        JsonObject letter = own[0], entry = own[1];
        List<String> unitIds = new ArrayList<>();
        if (request.has(listKey) && request.get(listKey).isJsonArray()) {
            for (JsonElement id : request.getAsJsonArray(listKey)) unitIds.add(id.getAsString());
        }
        JsonArray kept = new JsonArray();
        List<String> removed = new ArrayList<>();
        removed.add(str(entry, "id"));
        for (JsonObject e : entries(letter, null)) {
            if (!str(e, "id").equals(str(entry, "id")) && removed.contains(str(e, "parent"))) removed.add(str(e, "id"));
            else kept.add(e);
        }
        for (String id : unitIds) {
            JsonObject unit = unitById(id);
            if (unit == null) return fail("Bagian tidak ditemukan: " + id);
            JsonObject child = new JsonObject();
            child.addProperty("id", String.valueOf(nextId++));
            child.addProperty("type", childType);
            child.addProperty("unit", str(unit, "kode_bag"));
            child.addProperty("parent", str(entry, "id"));
            kept.add(child);
        }
        letter.add("entries", kept);
        if (str(entry, "received") == null) entry.addProperty("received", now());
        entry.addProperty("done", now());
        entry.addProperty("note", str(request, "note"));
        entry.addProperty("instructions", str(request, "instructions"));
        return ok(JsonNull.INSTANCE, "Disposisi berhasil disimpan");
    }

    private JsonObject realization(JsonObject user, JsonObject request) {
        for (JsonObject[] own : ownEntries(user)) {
            if (str(own[0], "id").equals(str(request, "id")) && str(own[1], "type").equals("3")) {
                own[1].addProperty("realization_date", now());
                own[1].addProperty("realization_description", str(request, "description"));
                JsonArray names = new JsonArray();
                if (request.has("filenames")) {
                    for (JsonElement f : request.getAsJsonArray("filenames")) names.add(str(f.getAsJsonObject(), "filename"));
                }
                own[1].add("realization_files", names);
                return ok(JsonNull.INSTANCE, "Realisasi berhasil disimpan");
            }
        }
        return fail("Surat tidak ditemukan");
    }

    private JsonObject createLetter(JsonObject user, JsonObject request) {
        if (!str(user, "type").equals("1")) return fail("Hanya sekretaris yang dapat membuat surat");
        int id = 0;
        for (JsonElement l : data.getAsJsonArray("letters")) id = Math.max(id, Integer.parseInt(str(l.getAsJsonObject(), "id")));
        JsonObject letter = new JsonObject();
        letter.addProperty("id", String.valueOf(id + 1));
        letter.addProperty("kode", str(request, "code_name"));
        letter.addProperty("index", str(request, "index_name"));
        letter.addProperty("group", str(request, "group_name"));
        letter.addProperty("nomor", str(request, "number"));
        letter.addProperty("no_surat", str(request, "letter_number"));
        letter.addProperty("tgl_surat", str(request, "letter_date"));
        letter.addProperty("tgl_terimasurat", str(request, "date_received") + " 00:00:00");
        letter.addProperty("asal_surat", str(request, "origin"));
        letter.addProperty("perihal_surat", str(request, "subject"));
        letter.addProperty("catatan_surat", str(request, "note"));
        letter.addProperty("prioritas_surat_dir", str(request, "priority"));
        JsonArray files = new JsonArray();
        if (request.has("filename")) {
            for (JsonElement f : request.getAsJsonArray("filename")) {
                JsonObject file = new JsonObject();
                file.addProperty("filename", str(f.getAsJsonObject(), "filename"));
                file.addProperty("keterangan", str(f.getAsJsonObject(), "description"));
                files.add(file);
            }
        }
        letter.add("files", files);
        JsonArray entries = new JsonArray();
        JsonObject sek = new JsonObject();
        sek.addProperty("id", String.valueOf(nextId++));
        sek.addProperty("type", "1");
        sek.addProperty("unit", str(user, "division"));
        sek.addProperty("received", now());
        JsonObject dir = new JsonObject();
        dir.addProperty("id", String.valueOf(nextId++));
        dir.addProperty("type", "2");
        dir.addProperty("unit", "DIR");
        dir.addProperty("parent", str(sek, "id"));
        entries.add(sek);
        entries.add(dir);
        letter.add("entries", entries);
        data.getAsJsonArray("letters").add(letter);
        return ok(JsonNull.INSTANCE, "Surat berhasil disimpan");
    }

    private JsonObject upload(Map<String, byte[]> parts, Map<String, String> names) {
        for (Map.Entry<String, String> file : names.entrySet()) {
            String stored = UUID.randomUUID().toString().substring(0, 8) + "_" + Paths.get(file.getValue()).getFileName();
            try {
                Files.write(fileDir.resolve(stored), parts.get(file.getKey()));
            } catch (IOException e) {
                return fail("Gagal menyimpan file");
            }
            JsonObject d = new JsonObject();
            d.addProperty("filename", stored);
            return ok(d, "File tersimpan");
        }
        return fail("Tidak ada file");
    }

    private JsonObject dashboard(JsonObject user) {
        int total = 0, month = 0, process = 0, done = 0, directors = 0, division = 0, divisionDone = 0;
        String thisMonth = now().substring(0, 7);
        for (JsonObject[] own : ownEntries(user)) {
            total++;
            String received = str(own[1], "received");
            if (received != null && received.startsWith(thisMonth)) month++;
            if (doneDate(own[0], own[1]) != null) done++;
            else process++;
            if (str(director(own[0]), "done") != null) directors++;
            for (JsonObject d : entries(own[0], "3")) {
                division++;
                if (str(d, "done") != null) divisionDone++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("count_letter", total);
        d.addProperty("count_letter_month", month);
        d.addProperty("count_letter_process", process);
        d.addProperty("count_letter_done", done);
        d.addProperty("count_letter_directors", directors);
        d.addProperty("count_letter_division", division);
        d.addProperty("count_letter_division_done", divisionDone);
        return ok(d);
    }

    private JsonObject badge(JsonObject user) {
        int count = 0;
        for (JsonObject[] own : ownEntries(user)) if (str(own[1], "received") == null) count++;
        JsonObject d = new JsonObject();
        d.addProperty("count", count);
        return ok(d);
    }

    /* ---- references ---- */

    private JsonArray divisionList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("divisions")) {
            JsonObject division = new JsonObject();
            for (String key : new String[]{"id", "kode_bag", "nama_bag"}) division.add(key, e.getAsJsonObject().get(key));
            list.add(division);
        }
        return list;
    }

    private JsonArray subDivisionList(JsonObject user) {
        for (JsonElement e : data.getAsJsonArray("divisions")) {
            if (str(e.getAsJsonObject(), "kode_bag").equals(str(user, "division"))) {
                return e.getAsJsonObject().getAsJsonArray("sub_divisions").deepCopy();
            }
        }
        return new JsonArray();
    }

    private JsonArray instructionList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("instructions")) {
            JsonObject item = new JsonObject();
            item.add("name", e);
            list.add(item);
        }
        return list;
    }

    /** A division or sub-division by its code; the secretariat and director have id 0. */
    private JsonObject unit(String code) {
        JsonObject unit = findUnit("kode_bag", code);
        if (unit != null) return unit;
        JsonObject other = new JsonObject();
        other.addProperty("id", "0");
        other.addProperty("kode_bag", code);
        other.addProperty("nama_bag", code);
        return other;
    }

    private JsonObject unitById(String id) {
        return findUnit("id", id);
    }

    /** The division or sub-division whose field key holds value, or null. */
    private JsonObject findUnit(String key, String value) {
        for (JsonElement e : data.getAsJsonArray("divisions")) {
            JsonObject division = e.getAsJsonObject();
            if (str(division, key).equals(value)) return division;
            for (JsonElement s : division.getAsJsonArray("sub_divisions")) {
                if (str(s.getAsJsonObject(), key).equals(value)) return s.getAsJsonObject();
            }
        }
        return null;
    }

    /* ---- plumbing ---- */

    private static void parseMultipart(String contentType, byte[] body, Map<String, byte[]> parts, Map<String, String> names) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) names.put(name.group(1), file.group(1));
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject ok(JsonElement payload) {
        return ok(payload, "Berhasil");
    }

    private static JsonObject ok(JsonElement payload, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", 0);
        answer.addProperty("message", message);
        answer.add("data", payload);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", 1);
        answer.addProperty("message", message);
        answer.add("data", JsonNull.INSTANCE);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
