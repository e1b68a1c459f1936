// Stand-in for AMap's search web service (restsdk.amap.com/v3, called by com.amap.api:search): POI, reverse geocode and transit routes over a few Xi'an places.
package standin.amap;

import com.amap.api.services.core.ServiceSettings;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Answers the v3 web-service JSON of the paths the app's searches use: /v3/place/text,
 * /v3/place/around, /v3/geocode/regeo and /v3/direction/transit/integrated (walk to the nearest
 * station, ride the metro, changing where lines share a station, walk on), plus the SDK's
 * privacy report /sdk/compliance/params. Any key is accepted.
 * <p>
 * Setting: system property {@value #PROPERTY} (this server's {@link #url()}); {@link #install()}
 * then sends the SDK's search hosts here over plain HTTP. Without it the SDK keeps its own hosts.
 */
public class AmapSearchStandIn {
    public static final String PROPERTY = "amap.api.url";
    /** The hosts the search SDK sends its requests to (it tries the first, then the second). */
    private static final List<String> HOSTS = Arrays.asList("dualstack-arestapi.amap.com", "restsdk.amap.com");
    private static Integer defaultProtocol;
    private static AmapSearchStandIn shared;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Places places = new Places();

    private AmapSearchStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
        // The SDK runs its privacy report and a search at once: several threads.
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public static AmapSearchStandIn start(int port) throws IOException {
        return new AmapSearchStandIn(port);
    }

    /** One server for the run, set as the {@value #PROPERTY} setting and installed. */
    public static synchronized AmapSearchStandIn shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty(PROPERTY, shared.url());
        }
        install();
        return shared;
    }

    /**
     * Points the search SDK at the URL of the {@value #PROPERTY} setting (protocol HTTP, the search
     * hosts replaced by its host:port); without the setting, restores the SDK's own hosts.
     */
    public static void install() {
        String url = System.getProperty(PROPERTY);
        ServiceSettings settings = ServiceSettings.getInstance();
        if (defaultProtocol == null) defaultProtocol = settings.getProtocol();
        if (url == null || url.isEmpty()) {
            AMapUtilCoreApi.setNetProxy(null);
            settings.setProtocol(defaultProtocol);
            return;
        }
        URI uri = URI.create(url);
        String hostPort = uri.getHost() + ":" + uri.getPort();
        settings.setProtocol(ServiceSettings.HTTP);
        AMapUtilCoreApi.setNetProxy((host, path) -> HOSTS.contains(host) ? hostPort : null);
    }

    public static void main(String[] args) throws IOException {
        AmapSearchStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[AmapSearchStandIn] listening on " + s.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Every answer is JSON sent with HTTP status 200. The output parameter is never read, while
     * AMap's v3 web service can also answer in XML when a request asks for output=XML.
     */
    private void dispatch(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        read(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        read(body.toString("UTF-8"), params);
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> answer;
        switch (path) {
            case "/v3/place/text":
                answer = poiAnswer(places.search(params.get("keywords"), params.get("types"),
                        params.get("city"), "true".equals(params.get("citylimit")), null, 0), params);
                break;
            case "/v3/place/around":
                answer = poiAnswer(places.search(params.get("keywords"), params.get("types"), null, false,
                        Places.point(params.get("location")), intOf(params.get("radius"), 3000)), params);
                break;
            case "/v3/geocode/regeo":
                answer = regeo(params);
                break;
            case "/v3/direction/transit/integrated":
                answer = transit(params);
                break;
            case "/sdk/compliance/params":
                answer = ok();
                break;
            default:
                answer = new LinkedHashMap<>();
                answer.put("status", "0");
                answer.put("info", "UNKNOWN_METHOD");
                answer.put("infocode", "20003");
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void read(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "1");
        m.put("info", "OK");
        m.put("infocode", "10000");
        return m;
    }

    private static String loc(double[] p) {
        return String.format(Locale.US, "%.6f,%.6f", p[1], p[0]);
    }

    private Map<String, Object> poiAnswer(List<Places.Hit> hits, Map<String, String> params) {
        int size = Math.max(1, intOf(params.get("offset"), 20));
        int page = Math.max(1, intOf(params.get("page"), 1));
        List<Object> pois = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            pois.add(poi(hits.get(i)));
        }
        Map<String, Object> m = ok();
        m.put("count", String.valueOf(hits.size()));
        Map<String, Object> suggestion = new LinkedHashMap<>();
        suggestion.put("keywords", new ArrayList<>());
        suggestion.put("cities", new ArrayList<>());
        m.put("suggestion", suggestion);
        m.put("pois", pois);
        return m;
    }

    private static Map<String, Object> poi(Places.Hit hit) {
        Places.Place p = hit.place;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("type", p.type);
        m.put("typecode", p.typecode);
        m.put("address", p.address);
        m.put("location", loc(p.at));
        m.put("distance", hit.metres < 0 ? "" : String.valueOf(hit.metres));
        m.put("pname", Places.PROVINCE);
        m.put("cityname", Places.CITY);
        m.put("adname", p.district);
        m.put("pcode", "610000");
        m.put("citycode", Places.CITY_CODE);
        m.put("adcode", p.adcode);
        m.put("tel", new ArrayList<>());
        return m;
    }

    /** The address of the nearest place, and the places within the radius (at least the nearest). */
    private Map<String, Object> regeo(Map<String, String> params) {
        double[] at = Places.point(params.get("location"));
        if (at == null) return invalidParams();
        List<Places.Hit> near = places.search(null, null, null, false, at, Integer.MAX_VALUE);
        Places.Place nearest = near.get(0).place;
        // This stub always fills pois and gives empty roads, roadinters and aois, whatever the
        // extensions parameter says. AMap's real regeo returns only formatted_address and
        // addressComponent unless a request asks for extensions=all.
        int radius = intOf(params.get("radius"), 1000);
        List<Object> pois = new ArrayList<>();
        for (Places.Hit hit : near) {
            if (pois.isEmpty() || hit.metres <= radius) pois.add(poi(hit));
        }
        Map<String, Object> component = new LinkedHashMap<>();
        component.put("country", "中国");
        component.put("province", Places.PROVINCE);
        component.put("city", Places.CITY);
        component.put("citycode", Places.CITY_CODE);
        // The district and adcode come from the nearest place in the fixed list, not from
        // administrative boundaries. So a point far outside Xi'an still gets a Xi'an district,
        // where AMap would name the area the point really lies in.
        component.put("district", nearest.district);
        component.put("adcode", nearest.adcode);
        component.put("township", new ArrayList<>());
        component.put("businessAreas", new ArrayList<>());
        Map<String, Object> regeocode = new LinkedHashMap<>();
        regeocode.put("formatted_address", Places.PROVINCE + Places.CITY + nearest.district + nearest.name);
        regeocode.put("addressComponent", component);
        regeocode.put("pois", pois);
        regeocode.put("roads", new ArrayList<>());
        regeocode.put("roadinters", new ArrayList<>());
        regeocode.put("aois", new ArrayList<>());
        Map<String, Object> m = ok();
        m.put("regeocode", regeocode);
        return m;
    }

    private static Map<String, Object> invalidParams() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "0");
        m.put("info", "INVALID_PARAMS");
        m.put("infocode", "20000");
        return m;
    }

    /** Walk to the station nearest the origin, ride (changing where lines meet), walk to the destination. */
    private Map<String, Object> transit(Map<String, String> params) {
        // This stub never reads the city and cityd parameters, which AMap's integrated transit
        // service requires, nor strategy, date, time or nightflag. It always answers with one
        // metro-only plan, or with none. AMap can return several plans, some of them using buses.
        double[] from = Places.point(params.get("origin")), to = Places.point(params.get("destination"));
        if (from == null || to == null) return invalidParams();
        Places.Station board = places.nearestStation(from), alight = places.nearestStation(to);
        List<List<Places.Station>> rides = places.rides(board, alight);
        List<Object> transits = new ArrayList<>();
        if (!rides.isEmpty()) {
            List<Object> segments = new ArrayList<>();
            double[] walkFrom = from;
            int walked = 0, seconds = 0, rideMetres = 0;
            for (List<Places.Station> ride : rides) {
                Map<String, Object> segment = new LinkedHashMap<>();
                Places.Station first = ride.get(0), last = ride.get(ride.size() - 1);
                int walk = Places.metres(walkFrom, first.place.at);
                segment.put("walking", walking(walkFrom, first.place.at, walk));
                Map<String, Object> busline = busline(ride);
                int metres = Integer.parseInt((String) busline.get("distance"));
                segment.put("bus", Collections.singletonMap("buslines", Collections.singletonList(busline)));
                segments.add(segment);
                walked += walk;
                rideMetres += metres;
                seconds += Places.walkSeconds(walk) + Integer.parseInt((String) busline.get("duration"));
                walkFrom = last.place.at;
            }
            int walk = Places.metres(walkFrom, to);
            Map<String, Object> last = new LinkedHashMap<>();
            last.put("walking", walking(walkFrom, to, walk));
            last.put("bus", Collections.singletonMap("buslines", new ArrayList<>()));
            segments.add(last);
            walked += walk;
            seconds += Places.walkSeconds(walk);
            Map<String, Object> transit = new LinkedHashMap<>();
            transit.put("cost", String.valueOf(Places.fareYuan(rideMetres)));
            transit.put("duration", String.valueOf(seconds));
            transit.put("nightflag", "0");
            transit.put("walking_distance", String.valueOf(walked));
            transit.put("distance", String.valueOf(walked + rideMetres));
            transit.put("missed", "0");
            transit.put("segments", segments);
            transits.add(transit);
        }
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("origin", loc(from));
        route.put("destination", loc(to));
        route.put("distance", String.valueOf(Places.metres(from, to)));
        route.put("transits", transits);
        Map<String, Object> m = ok();
        m.put("count", String.valueOf(transits.size()));
        m.put("route", route);
        return m;
    }

    /**
     * Each walking leg here is one straight line between its two ends, with a single step whose
     * length is the great-circle distance. AMap routes walks along roads and breaks them into
     * turn-by-turn steps with road names.
     */
    private static Map<String, Object> walking(double[] from, double[] to, int metres) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("instruction", "步行" + metres + "米");
        step.put("road", new ArrayList<>());
        step.put("distance", String.valueOf(metres));
        step.put("duration", String.valueOf(Places.walkSeconds(metres)));
        step.put("polyline", loc(from) + ";" + loc(to));
        step.put("action", new ArrayList<>());
        step.put("assistant_action", new ArrayList<>());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("origin", loc(from));
        m.put("destination", loc(to));
        m.put("distance", String.valueOf(metres));
        m.put("duration", String.valueOf(Places.walkSeconds(metres)));
        m.put("steps", Collections.singletonList(step));
        return m;
    }

    private static Map<String, Object> stop(Places.Station s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", s.name);
        m.put("id", s.id);
        m.put("location", loc(s.place.at));
        return m;
    }

    /** One ride along one line, named with the terminus it heads for as AMap names lines. */
    private static Map<String, Object> busline(List<Places.Station> ride) {
        Places.Station first = ride.get(0), last = ride.get(ride.size() - 1);
        Places.Line line = first.line;
        boolean forward = line.stations.indexOf(last) > line.stations.indexOf(first);
        Places.Station from = forward ? line.stations.get(0) : line.stations.get(line.stations.size() - 1);
        Places.Station towards = forward ? line.stations.get(line.stations.size() - 1) : line.stations.get(0);
        int metres = 0;
        StringBuilder polyline = new StringBuilder(loc(first.place.at));
        List<Object> via = new ArrayList<>();
        for (int i = 1; i < ride.size(); i++) {
            metres += Places.metres(ride.get(i - 1).place.at, ride.get(i).place.at);
            polyline.append(';').append(loc(ride.get(i).place.at));
            if (i < ride.size() - 1) via.add(stop(ride.get(i)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("departure_stop", stop(first));
        m.put("arrival_stop", stop(last));
        m.put("name", "地铁" + line.name + "(" + from.name + "--" + towards.name + ")");
        m.put("id", line.id + (forward ? "01" : "02"));
        m.put("type", "地铁线路");
        m.put("distance", String.valueOf(metres));
        m.put("duration", String.valueOf(Places.rideSeconds(metres, ride.size() - 1)));
        m.put("polyline", polyline.toString());
        m.put("start_time", "0600");
        m.put("end_time", "2300");
        m.put("via_num", String.valueOf(via.size()));
        m.put("via_stops", via);
        return m;
    }
}
