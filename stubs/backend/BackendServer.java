/*
 * Working replacement of the HelloCity backend, which can't be had here: a small HTTP server
 * (JDK HttpServer on 127.0.0.1, free port) serving the REST API that the app's callers use
 * (api/CountryApi, api/CityApi, api/ItemApi, model/City.getDetailsCityFromBackEndV2,
 * model/ItemModel.deserializeItem), with answers computed from data.json and the request.
 *
 * data.json layout: countries; cities (each with country_code); categories (city_id, optional
 * parent); articles, events, promotions, infos (each with category_id, the leaf category it is
 * under); deleted: [{type, id, city_id, deleted_at}]. Picture urls are stored relative
 * ("pictures/x.png") and answered with this server's address in front.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class BackendServer {

    /** The sections of a v2 city answer, also the keys of data.json and of "deleted". */
    private static final String[] SYNC_TYPES = {"categories", "promotions", "events", "articles", "infos"};
    /** Country has no ignore-unknown annotation in the app: only these keys may be sent. */
    private static final String[] COUNTRY_KEYS =
            {"id", "name", "code", "position", "main_picture", "created_at", "updated_at", "enable"};
    private static final String[] DATE_KEYS = {"created_at", "updated_at", "started_at", "ended_at", "deleted_at"};
    private static final String[] URL_KEYS = {"url", "url_medium", "url_thumb"};

    private static final Pattern COUNTRIES = Pattern.compile("/api/countries");
    private static final Pattern CITIES = Pattern.compile("/api/countries/([^/]+)/cities");
    private static final Pattern CITY_V2 = Pattern.compile("/api/v2/cities/(\\d+)");
    private static final Pattern ITEM = Pattern.compile("/api/(articles|events|promotions)/(\\d+)");
    private static final Pattern PICTURE = Pattern.compile("/pictures/([A-Za-z0-9_-]+)\\.png");

    private static BackendServer instance;

    private final JSONObject data;
    private final Set<String> pictureNames = new HashSet<>();
    private final String url;
    private final Queue<String> requestedPaths = new ConcurrentLinkedQueue<>();
    private volatile boolean down;
    private volatile boolean answersEmpty;
    private volatile String lastUserToken;
    private volatile String lastLastUpdate;

    /** The one server of the process, started (with its data loaded) on the first call. */
    public static synchronized BackendServer get() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (Exception e) {
                throw new IllegalStateException("backend stub failed to start", e);
            }
        }
        return instance;
    }

    public String url() { return url; }

    public String lastUserToken() { return lastUserToken; }

    public String lastLastUpdate() { return lastLastUpdate; }

    public void setDown(boolean down) { this.down = down; }

    /** While set, each request is answered 200 with an empty JSON object. */
    public void setAnswersEmpty(boolean answersEmpty) { this.answersEmpty = answersEmpty; }

    public int requestCount(String pathPrefix) {
        int n = 0;
        for (String path : requestedPaths) if (path.startsWith(pathPrefix)) n++;
        return n;
    }

    private BackendServer() throws Exception {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) throw new IllegalStateException("/backend/data.json not on the class path");
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        check();
        // Created and started from a daemon thread so that the server's dispatcher thread is a
        // daemon too and never keeps a test or launcher JVM alive.
        HttpServer[] box = new HttpServer[1];
        Exception[] failure = new Exception[1];
        Thread starter = new Thread(() -> {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                s.createContext("/", this::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stub-http");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
                box[0] = s;
            } catch (Exception e) {
                failure[0] = e;
            }
        }, "backend-stub-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
        if (failure[0] != null) throw failure[0];
        url = "http://127.0.0.1:" + box[0].getAddress().getPort() + "/";
    }

    /** Fails fast on bad data: unparsable dates, duplicate picture ids, dangling references. */
    private void check() throws Exception {
        Set<Integer> mainIds = new HashSet<>();
        Set<Integer> galleryIds = new HashSet<>();
        for (String type : new String[]{"countries", "cities", "categories", "articles", "events", "promotions", "infos", "deleted"}) {
            JSONArray rows = data.getJSONArray(type);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                for (String key : DATE_KEYS) if (row.has(key)) parseDate(row.getString(key));
                JSONObject main = row.optJSONObject("main_picture");
                if (main != null) checkPicture(main, mainIds, type);
                JSONArray gallery = row.optJSONArray("pictures");
                for (int j = 0; gallery != null && j < gallery.length(); j++) {
                    checkPicture(gallery.getJSONObject(j), galleryIds, type);
                }
                if (row.has("category_id") && find("categories", row.getInt("category_id")) == null
                        || type.equals("categories") && find("cities", row.getInt("city_id")) == null) {
                    throw new IllegalStateException(type + " " + row.get("id") + ": unknown category or city");
                }
                if (type.equals("deleted") && !Arrays.asList(SYNC_TYPES).contains(row.getString("type"))) {
                    throw new IllegalStateException("deleted entry of unknown type " + row.getString("type"));
                }
            }
        }
    }

    private void checkPicture(JSONObject picture, Set<Integer> ids, String owner) throws JSONException {
        if (!ids.add(picture.getInt("id"))) {
            throw new IllegalStateException("duplicate picture id " + picture.getInt("id") + " in " + owner);
        }
        for (String key : URL_KEYS) {
            Matcher m = PICTURE.matcher("/" + picture.getString(key));
            if (!m.matches()) throw new IllegalStateException("bad picture path " + picture.getString(key));
            pictureNames.add(m.group(1));
        }
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            requestedPaths.add(path);
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            Matcher m;
            if (CITY_V2.matcher(path).matches()) {
                lastUserToken = query.get("user_token");
                lastLastUpdate = query.get("last_update");
            }
            if (down) {
                sendJson(ex, 503, new JSONObject().put("error", "service unavailable"));
            } else if (answersEmpty) {
                sendJson(ex, 200, new JSONObject());
            } else if (!"GET".equals(ex.getRequestMethod())) {
                notFound(ex);
            } else if (COUNTRIES.matcher(path).matches()) {
                JSONArray countries = new JSONArray();
                JSONArray rows = data.getJSONArray("countries");
                for (int i = 0; i < rows.length(); i++) countries.put(out("countries", rows.getJSONObject(i)));
                sendJson(ex, 200, new JSONObject().put("countries", countries));
            } else if ((m = CITIES.matcher(path)).matches()) {
                answerCities(ex, m.group(1));
            } else if ((m = CITY_V2.matcher(path)).matches()) {
                answerCityV2(ex, Integer.parseInt(m.group(1)), query.get("last_update"));
            } else if ((m = ITEM.matcher(path)).matches()) {
                answerItem(ex, m.group(1), Integer.parseInt(m.group(2)));
            } else if ((m = PICTURE.matcher(path)).matches() && pictureNames.contains(m.group(1))) {
                send(ex, 200, "image/png", placeholderPng(m.group(1)));
            } else {
                notFound(ex);
            }
        } catch (Exception e) {
            try {
                sendJson(ex, 500, new JSONObject().put("error", String.valueOf(e)));
            } catch (Exception ignored) {
                // the exchange is closed below either way
            }
        } finally {
            ex.close();
        }
    }

    private void answerCities(HttpExchange ex, String code) throws Exception {
        boolean known = false;
        JSONArray countries = data.getJSONArray("countries");
        for (int i = 0; i < countries.length(); i++) {
            known |= countries.getJSONObject(i).getString("code").equalsIgnoreCase(code);
        }
        if (!known) { notFound(ex); return; }
        JSONArray cities = new JSONArray();
        JSONArray rows = data.getJSONArray("cities");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject city = rows.getJSONObject(i);
            if (city.getString("country_code").equalsIgnoreCase(code)) cities.put(out("cities", city));
        }
        sendJson(ex, 200, new JSONObject().put("cities", cities));
    }

    /** Rows of the city updated after lastUpdate (all when it is missing, empty or unparsable). */
    private void answerCityV2(HttpExchange ex, int cityId, String lastUpdate) throws Exception {
        if (find("cities", cityId) == null) { notFound(ex); return; }
        Date since = null;
        if (lastUpdate != null && !lastUpdate.isEmpty()) {
            try { since = parseDate(lastUpdate); } catch (ParseException e) { since = null; }
        }
        JSONObject city = new JSONObject();
        JSONObject deleted = new JSONObject();
        for (String type : SYNC_TYPES) {
            JSONArray rows = data.getJSONArray(type);
            JSONArray changed = new JSONArray();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (cityOf(type, row) == cityId && isAfter(row.getString("updated_at"), since)) {
                    changed.put(out(type, row));
                }
            }
            city.put(type, changed);
            deleted.put(type, new JSONArray());
        }
        JSONArray removals = data.getJSONArray("deleted");
        for (int i = 0; i < removals.length(); i++) {
            JSONObject d = removals.getJSONObject(i);
            if (d.getInt("city_id") == cityId && isAfter(d.getString("deleted_at"), since)) {
                deleted.getJSONArray(d.getString("type")).put(d.getInt("id"));
            }
        }
        city.put("deleted", deleted);
        sendJson(ex, 200, new JSONObject().put("city", city));
    }

    /** {"article"|"event"|"promotion": {...item, "city": {...}, "category": {...its leaf category}}}. */
    private void answerItem(HttpExchange ex, String type, int id) throws Exception {
        JSONObject row = find(type, id);
        if (row == null) { notFound(ex); return; }
        JSONObject category = find("categories", row.getInt("category_id"));
        JSONObject item = out(type, row);
        item.put("city", out("cities", find("cities", category.getInt("city_id"))));
        item.put("category", out("categories", category));
        sendJson(ex, 200, new JSONObject().put(type.substring(0, type.length() - 1), item));
    }

    /** A row as the app reads it: data-only keys replaced by the app's fields, picture urls made absolute. */
    private JSONObject out(String type, JSONObject row) throws JSONException {
        JSONObject o = new JSONObject(row.toString());
        if (type.equals("countries")) {
            JSONObject copy = o;
            o = new JSONObject();
            for (String key : COUNTRY_KEYS) if (copy.has(key)) o.put(key, copy.get(key));
        } else if (type.equals("cities")) {
            o.remove("country_code");
        } else if (type.equals("categories")) {
            o.remove("parent");
            o.put("parent_id", row.has("parent") ? String.valueOf(row.getInt("parent")) : "");
            o.put("city_id", String.valueOf(row.getInt("city_id")));
        } else {
            o.remove("category_id");
            o.put("parent_id", String.valueOf(row.getInt("category_id")));
            o.put("city_id", String.valueOf(cityOf(type, row)));
        }
        absolute(o.optJSONObject("main_picture"));
        JSONArray gallery = o.optJSONArray("pictures");
        for (int i = 0; gallery != null && i < gallery.length(); i++) absolute(gallery.getJSONObject(i));
        return o;
    }

    private void absolute(JSONObject picture) throws JSONException {
        if (picture == null) return;
        for (String key : URL_KEYS) if (picture.has(key)) picture.put(key, url + picture.getString(key));
    }

    private int cityOf(String type, JSONObject row) throws JSONException {
        if (type.equals("categories")) return row.getInt("city_id");
        return find("categories", row.getInt("category_id")).getInt("city_id");
    }

    private JSONObject find(String type, int id) throws JSONException {
        JSONArray rows = data.getJSONArray(type);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getInt("id") == id) return rows.getJSONObject(i);
        }
        return null;
    }

    private static boolean isAfter(String date, Date since) throws ParseException {
        return since == null || parseDate(date).after(since);
    }

    private static Date parseDate(String s) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format.parse(s);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** A 64x64 PNG in one colour derived from the picture's name. */
    private static byte[] placeholderPng(String name) throws Exception {
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void notFound(HttpExchange ex) throws Exception {
        sendJson(ex, 404, new JSONObject().put("error", "not found"));
    }

    private static void sendJson(HttpExchange ex, int status, JSONObject body) throws Exception {
        send(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
