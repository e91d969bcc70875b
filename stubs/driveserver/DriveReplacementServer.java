// Stands in for the Google Drive v3 server (www.googleapis.com/drive/v3, /upload/drive/v3) for the calls the app makes.
// Serves, on 127.0.0.1, files.list (q over the stored files), files.create (metadata only, and resumable media
// upload), about.get (user, storageQuota), for the user named in the sign-in stand-in's bearer token
// "local.<base64url(email)>.<32 hex>". Storage: <storageDir>/<email>/<id>.json holds a file's metadata
// (id, name, mimeType, parents, trashed, size) and <id>.data its content (folders have none).
package driveserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveReplacementServer {
    public static final String FOLDER_MIME = "application/vnd.google-apps.folder";
    private static final Pattern TOKEN = Pattern.compile("Bearer local\\.([A-Za-z0-9_-]+)\\.[0-9a-f]{32}");
    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes (?:(\\d+)-(\\d+)|\\*)/(\\d+|\\*)");
    private static final Pattern CLAUSE = Pattern.compile(
            "\\s*(?:(mimeType|name)\\s*(=|!=)\\s*'((?:[^'\\\\]|\\\\.)*)'|trashed\\s*(=|!=)\\s*(true|false)"
                    + "|'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents)\\s*");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final File storageDir;
    private final long quotaLimit;
    private final Gson gson = new Gson();
    private final Map<String, Upload> uploads = new HashMap<>();
    private HttpServer server;

    private static final class Upload {
        String user;
        JsonObject metadata;
        File part;
        long received;
    }

    private static final class DriveError extends Exception {
        final int code;
        final String reason;

        DriveError(int code, String reason, String message) {
            super(message);
            this.code = code;
            this.reason = reason;
        }
    }

    /** Unlimited storage: about.get reports no storageQuota.limit. */
    public DriveReplacementServer(File storageDir) {
        this(storageDir, -1L);
    }

    /** quotaLimit in bytes, or -1 for unlimited. */
    public DriveReplacementServer(File storageDir, long quotaLimit) {
        this.storageDir = storageDir;
        this.quotaLimit = quotaLimit;
    }

    /** Starts on a free port and returns the root URL ("http://127.0.0.1:PORT/") for the DRIVE_ROOT_URL preference. */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", this::handle);
            server.start();
        }
        return getRootUrl();
    }

    public synchronized String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The folder holding the given user's files (<id>.json metadata, <id>.data content). */
    public File userDir(String email) {
        return new File(storageDir, email);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            byte[] body = readBody(exchange);
            String user = user(exchange);
            if (path.equals("/drive/v3/about") && method.equals("GET")) {
                send(exchange, 200, filter(about(user), params.get("fields"), true));
            } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
                send(exchange, 200, filter(list(user, params.get("q")), params.get("fields"), false));
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                JsonObject file = store(user, metadata(body), null);
                send(exchange, 200, filter(file, params.get("fields"), false));
            } else if (path.equals("/upload/drive/v3/files") && method.equals("POST")
                    && "resumable".equals(params.get("uploadType")) && params.get("upload_id") == null) {
                Upload upload = new Upload();
                upload.user = user;
                upload.metadata = metadata(body);
                String id = newId();
                upload.part = new File(userDir(user), id + ".part");
                userDir(user).mkdirs();
                Files.write(upload.part.toPath(), new byte[0]);
                synchronized (uploads) {
                    uploads.put(id, upload);
                }
                exchange.getResponseHeaders().set("Location", getRootUrl()
                        + "upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
                send(exchange, 200, null);
            } else if (path.equals("/upload/drive/v3/files") && method.equals("PUT") && params.get("upload_id") != null) {
                putChunk(exchange, user, params, body);
            } else {
                // Other routes, such as files.get, files.update, files.delete and downloads,
                // answer 404 here, although Drive serves them.
                throw new DriveError(404, "notFound", "Not Found: " + method + " " + path);
            }
        } catch (DriveError e) {
            JsonObject error = new JsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("domain", "global");
            item.addProperty("reason", e.reason);
            item.addProperty("message", e.getMessage());
            JsonArray errors = new JsonArray();
            errors.add(item);
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            error.add("errors", errors);
            JsonObject wrapper = new JsonObject();
            wrapper.add("error", error);
            if (e.code == 401) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer realm=\"https://accounts.google.com/\"");
            }
            send(exchange, e.code, wrapper);
        } catch (RuntimeException e) {
            send(exchange, 500, null);
            throw e;
        }
    }

    private void putChunk(HttpExchange exchange, String user, Map<String, String> params, byte[] body)
            throws IOException, DriveError {
        Upload upload;
        synchronized (uploads) {
            upload = uploads.get(params.get("upload_id"));
        }
        if (upload == null || !upload.user.equals(user)) {
            throw new DriveError(404, "notFound", "No upload session " + params.get("upload_id"));
        }
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        Matcher m = CONTENT_RANGE.matcher(range == null ? "bytes */*" : range.trim());
        if (!m.matches()) {
            throw new DriveError(400, "badContent", "Invalid Content-Range " + range);
        }
        if (m.group(1) != null) {
            if (Long.parseLong(m.group(1)) != upload.received
                    || Long.parseLong(m.group(2)) - Long.parseLong(m.group(1)) + 1 != body.length) {
                throw new DriveError(400, "badContent", "Content-Range " + range + " does not follow byte " + upload.received);
            }
            try (OutputStream out = new FileOutputStream(upload.part, true)) {
                out.write(body);
            }
            upload.received += body.length;
        }
        if (m.group(3).equals("*") || Long.parseLong(m.group(3)) > upload.received) {
            if (upload.received > 0) {
                exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload.received - 1));
            }
            send(exchange, 308, null);
            return;
        }
        synchronized (uploads) {
            uploads.remove(params.get("upload_id"));
        }
        try {
            send(exchange, 200, filter(store(user, upload.metadata, upload.part), params.get("fields"), false));
        } finally {
            upload.part.delete();
        }
    }

    private synchronized JsonObject store(String user, JsonObject metadata, File content) throws IOException, DriveError {
        File dir = userDir(user);
        dir.mkdirs();
        JsonArray parents = metadata.has("parents") ? metadata.getAsJsonArray("parents") : new JsonArray();
        for (JsonElement parent : parents) {
            JsonObject folder = read(user, parent.getAsString());
            if (!parent.getAsString().equals("root") && (folder == null || !FOLDER_MIME.equals(str(folder, "mimeType")))) {
                throw new DriveError(404, "notFound", "File not found: " + parent.getAsString() + ".");
            }
        }
        long size = content == null ? 0 : content.length();
        if (quotaLimit >= 0 && usage(user) + size > quotaLimit) {
            throw new DriveError(403, "storageQuotaExceeded", "The user's Drive storage quota has been exceeded.");
        }
        if (parents.size() == 0) {
            parents.add("root");
        }
        String id = newId();
        JsonObject file = new JsonObject();
        file.addProperty("kind", "drive#file");
        file.addProperty("id", id);
        file.addProperty("name", metadata.has("name") ? metadata.get("name").getAsString() : "Untitled");
        file.addProperty("mimeType", metadata.has("mimeType") ? metadata.get("mimeType").getAsString()
                : "application/octet-stream");
        file.add("parents", parents);
        file.addProperty("trashed", false);
        if (content != null) {
            Files.copy(content.toPath(), new File(dir, id + ".data").toPath());
            file.addProperty("size", String.valueOf(size));
        }
        Files.write(new File(dir, id + ".json").toPath(), gson.toJson(file).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private synchronized JsonObject list(String user, String q) throws IOException, DriveError {
        List<String[]> clauses = new ArrayList<>();
        if (q != null && !q.trim().isEmpty()) {
            // Only clauses joined by 'and', in the forms CLAUSE allows, are read. 'or', 'not',
            // parentheses and operators such as contains give 400 here, while Drive accepts them.
            for (String part : q.split("\\s+and\\s+(?=(?:[^']*'[^']*')*[^']*$)")) {
                Matcher m = CLAUSE.matcher(part);
                if (!m.matches()) {
                    throw new DriveError(400, "invalid", "Invalid Value");
                }
                clauses.add(new String[] {m.group(1), m.group(2), m.group(3), m.group(4), m.group(5), m.group(6)});
            }
        }
        // Every match comes back in one response. pageSize and pageToken are ignored and no
        // nextPageToken is set, unlike Drive, which pages its results.
        JsonArray files = new JsonArray();
        File[] stored = userDir(user).listFiles((d, n) -> n.endsWith(".json"));
        if (stored != null) {
            java.util.Arrays.sort(stored);
            for (File f : stored) {
                JsonObject file = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                        .getAsJsonObject();
                if (matches(file, clauses)) {
                    JsonObject item = new JsonObject();
                    // Listed items keep only these four members. Asking fields for files(parents)
                    // or files(size) therefore yields nothing here, while Drive returns them.
                    for (String key : new String[] {"kind", "id", "name", "mimeType"}) {
                        item.add(key, file.get(key));
                    }
                    files.add(item);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        result.addProperty("incompleteSearch", false);
        result.add("files", files);
        return result;
    }

    private static boolean matches(JsonObject file, List<String[]> clauses) {
        for (String[] c : clauses) {
            boolean ok;
            if (c[0] != null) {
                ok = c[2].replaceAll("\\\\(.)", "$1").equals(str(file, c[0])) == c[1].equals("=");
            } else if (c[3] != null) {
                ok = (file.get("trashed").getAsBoolean() == Boolean.parseBoolean(c[4])) == c[3].equals("=");
            } else {
                ok = file.getAsJsonArray("parents").contains(new com.google.gson.JsonPrimitive(c[5].replaceAll("\\\\(.)", "$1")));
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private JsonObject about(String user) throws IOException, DriveError {
        JsonObject u = new JsonObject();
        u.addProperty("kind", "drive#user");
        // displayName is the part of the email before '@', or empty when there is no '@'. Drive
        // instead reports the account's profile name.
        u.addProperty("displayName", user.substring(0, Math.max(0, user.indexOf('@'))));
        u.addProperty("me", true);
        u.addProperty("emailAddress", user);
        JsonObject quota = new JsonObject();
        if (quotaLimit >= 0) {
            quota.addProperty("limit", String.valueOf(quotaLimit));
        }
        String used = String.valueOf(usage(user));
        quota.addProperty("usage", used);
        quota.addProperty("usageInDrive", used);
        quota.addProperty("usageInDriveTrash", "0");
        JsonObject about = new JsonObject();
        about.addProperty("kind", "drive#about");
        about.add("user", u);
        about.add("storageQuota", quota);
        return about;
    }

    private synchronized long usage(String user) {
        long total = 0;
        File[] data = userDir(user).listFiles((d, n) -> n.endsWith(".data"));
        if (data != null) {
            for (File f : data) {
                total += f.length();
            }
        }
        return total;
    }

    private JsonObject read(String user, String id) throws IOException {
        File f = new File(userDir(user), id + ".json");
        if (!id.matches("[A-Za-z0-9_-]+") || !f.isFile()) {
            return null;
        }
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Keeps only the members the "fields" parameter names (top level, and "a(b,c)" one level down). */
    private static JsonObject filter(JsonObject object, String fields, boolean required) throws DriveError {
        if (fields == null || fields.trim().isEmpty()) {
            if (required) {
                throw new DriveError(400, "required", "The 'fields' parameter is required for this method.");
            }
            return object;
        }
        JsonObject result = new JsonObject();
        for (String field : fields.split(",(?![^(]*\\))")) {
            field = field.trim();
            int open = field.indexOf('(');
            String name = open < 0 ? field : field.substring(0, open).trim();
            if (!object.has(name)) {
                continue;
            }
            if (open < 0) {
                result.add(name, object.get(name));
            } else {
                String inner = field.substring(open + 1, field.lastIndexOf(')'));
                JsonElement value = object.get(name);
                if (value.isJsonArray()) {
                    JsonArray items = new JsonArray();
                    for (JsonElement item : value.getAsJsonArray()) {
                        items.add(filter(item.getAsJsonObject(), inner, false));
                    }
                    result.add(name, items);
                } else {
                    result.add(name, filter(value.getAsJsonObject(), inner, false));
                }
            }
        }
        return result;
    }

    private static String user(HttpExchange exchange) throws DriveError {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Matcher m = TOKEN.matcher(auth == null ? "" : auth.trim());
        if (!m.matches()) {
            throw new DriveError(401, auth == null ? "required" : "authError",
                    auth == null ? "Login Required." : "Invalid Credentials");
        }
        String email;
        try {
            email = new String(Base64.getUrlDecoder().decode(m.group(1)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            email = "";
        }
        if (!email.matches("[^/\\\\]+@[^/\\\\]+")) {
            throw new DriveError(401, "authError", "Invalid Credentials");
        }
        return email;
    }

    private static JsonObject metadata(byte[] body) throws DriveError {
        if (body.length == 0) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new DriveError(400, "parseError", "Parse Error");
        }
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        in.close();
        return out.toByteArray();
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : null;
    }

    private static String newId() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return "1" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private void send(HttpExchange exchange, int code, JsonObject json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        if (json != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
