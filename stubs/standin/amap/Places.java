// Stand-in data for AmapSearchStandIn (AMap's search web service): a few Xi'an places and three metro lines (the lines of standin.MetroNetwork) with positions.
package standin.amap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

final class Places {
    static final String PROVINCE = "陕西省", CITY = "西安市", CITY_CODE = "029";
    /**
     * A city limit accepts only these spellings of Xi'an. Any other city, even one AMap knows,
     * gives an empty result in this stub.
     */
    private static final List<String> CITY_NAMES = Arrays.asList("西安", "西安市", "029", "610100");
    private static final String STATION_TYPE = "交通设施服务;地铁站;地铁站", STATION_CODE = "150500";
    /** Metres a change between lines at one station counts as. */
    private static final int CHANGE_METRES = 800;

    static final class Place {
        final String id, name, type, typecode, district, adcode;
        /** A station's address names its lines. */
        String address;
        final double[] at;

        Place(String id, String name, String type, String typecode, String address, String district, String adcode, double lat, double lng) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.typecode = typecode;
            this.address = address;
            this.district = district;
            this.adcode = adcode;
            this.at = new double[]{lat, lng};
        }
    }

    static final class Line {
        final String id, name;
        final List<Station> stations = new ArrayList<>();

        Line(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** A station of one line; stations of one name share their place (where lines meet). */
    static final class Station {
        final Line line;
        final String id, name;
        final Place place;

        Station(Line line, String name, Place place) {
            this.line = line;
            this.id = line.id + String.format("%02d", line.stations.size() + 1);
            this.name = name;
            this.place = place;
        }
    }

    static final class Hit {
        final Place place;
        final int metres;

        Hit(Place place, int metres) {
            this.place = place;
            this.metres = metres;
        }
    }

    final List<Place> places = new ArrayList<>();
    final List<Line> lines = new ArrayList<>();
    private final Map<String, Place> stationPlaces = new LinkedHashMap<>();

    Places() {
        Line l1 = line("610100010", "1号线");
        station(l1, "后卫寨", "未央区", "610112", 34.2813, 108.7697);
        station(l1, "汉城路", "未央区", "610112", 34.2789, 108.8765);
        station(l1, "北大街", "新城区", "610102", 34.2717, 108.9424);
        station(l1, "五路口", "新城区", "610102", 34.2718, 108.9597);
        station(l1, "纺织城", "灞桥区", "610111", 34.2692, 109.0640);
        Line l2 = line("610100020", "2号线");
        station(l2, "北客站", "未央区", "610112", 34.3773, 108.9395);
        station(l2, "行政中心", "未央区", "610112", 34.3275, 108.9385);
        station(l2, "北大街", "新城区", "610102", 34.2717, 108.9424);
        station(l2, "钟楼", "碑林区", "610103", 34.2596, 108.9424);
        station(l2, "小寨", "雁塔区", "610113", 34.2227, 108.9427);
        station(l2, "韦曲南", "长安区", "610116", 34.1534, 108.9412);
        Line l3 = line("610100030", "3号线");
        station(l3, "鱼化寨", "雁塔区", "610113", 34.2206, 108.8503);
        station(l3, "小寨", "雁塔区", "610113", 34.2227, 108.9427);
        station(l3, "大雁塔", "雁塔区", "610113", 34.2187, 108.9640);
        station(l3, "保税区", "灞桥区", "610111", 34.3400, 109.0400);
        place("B001D0001", "钟楼", "风景名胜;风景名胜;国家级景点", "110202", "东西南北大街交汇处", "碑林区", "610103", 34.2610, 108.9426);
        place("B001D0002", "大雁塔", "风景名胜;风景名胜;国家级景点", "110202", "雁塔路南段", "雁塔区", "610113", 34.2183, 108.9642);
        place("B001D0003", "陕西历史博物馆", "科教文化服务;博物馆;博物馆", "140100", "小寨东路91号", "雁塔区", "610113", 34.2246, 108.9554);
        place("B001D0004", "永宁门", "风景名胜;风景名胜;国家级景点", "110202", "南大街南端", "碑林区", "610103", 34.2526, 108.9427);
        place("B001D0005", "大唐不夜城", "风景名胜;风景名胜相关;旅游景点", "110200", "慈恩路", "雁塔区", "610113", 34.2130, 108.9645);
        place("B001D0006", "西安北站", "交通设施服务;火车站;火车站", "150200", "元朔路", "未央区", "610112", 34.3770, 108.9390);
    }

    private Line line(String id, String name) {
        Line l = new Line(id, name);
        lines.add(l);
        return l;
    }

    private void station(Line line, String name, String district, String adcode, double lat, double lng) {
        Place place = stationPlaces.get(name);
        if (place == null) {
            place = new Place("BV1000" + String.format("%04d", stationPlaces.size() + 1), name + "(地铁站)",
                    STATION_TYPE, STATION_CODE, "地铁" + line.name, district, adcode, lat, lng);
            stationPlaces.put(name, place);
            places.add(place);
        } else {
            place.address += ";地铁" + line.name;
        }
        line.stations.add(new Station(line, name, place));
    }

    private void place(String id, String name, String type, String typecode, String address, String district, String adcode, double lat, double lng) {
        places.add(new Place(id, name, type, typecode, address, district, adcode, lat, lng));
    }

    /** "lng,lat" as {lat, lng}; null when malformed. */
    static double[] point(String lngLat) {
        if (lngLat == null) return null;
        String[] parts = lngLat.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle metres between two {lat, lng}. */
    static int metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** At 1.2 m/s. */
    static int walkSeconds(int metres) {
        return (int) Math.round(metres / 1.2);
    }

    /** At 10 m/s between stations, 30 s at each stop. */
    static int rideSeconds(int metres, int stops) {
        return metres / 10 + 30 * stops;
    }

    /** 2 yuan up to 6 km, then 3/4/5/6 yuan up to 11/17/24/32 km, then 1 yuan more per 9 km. */
    static int fareYuan(int metres) {
        int[] limits = {6000, 11000, 17000, 24000, 32000};
        for (int i = 0; i < limits.length; i++) {
            if (metres <= limits[i]) return 2 + i;
        }
        return 6 + (metres - 32000 + 8999) / 9000;
    }

    private static boolean matches(Place p, String[] words, boolean byType) {
        for (String w : words) {
            w = w.trim();
            if (w.isEmpty()) continue;
            if (byType ? p.type.contains(w) || p.typecode.startsWith(w)
                    : p.name.contains(w) || p.address.contains(w) || p.type.contains(w)) return true;
        }
        return false;
    }

    /**
     * Places whose name, address or type hold a keyword ("|" separates several) and whose type is
     * one of types; within radius metres of around (nearest first) when around is given. A city
     * limit to another city finds nothing.
     */
    List<Hit> search(String keywords, String types, String city, boolean cityLimit, double[] around, int radius) {
        List<Hit> hits = new ArrayList<>();
        if (cityLimit && city != null && !city.isEmpty() && !CITY_NAMES.contains(city)) return hits;
        for (Place p : places) {
            // Matching is plain substring containment over the few places built in the
            // constructor. Only a name that starts with the first keyword moves ahead in the
            // order. AMap's service searches its whole POI database and ranks results by its own
            // relevance.
            if (keywords != null && !keywords.trim().isEmpty() && !matches(p, keywords.split("\\|"), false)) continue;
            if (types != null && !types.trim().isEmpty() && !matches(p, types.split("\\|"), true)) continue;
            int m = around == null ? -1 : metres(around, p.at);
            if (m > radius) continue;
            hits.add(new Hit(p, m));
        }
        if (around != null) hits.sort((a, b) -> a.metres - b.metres);
        else if (keywords != null) {
            String first = keywords.split("\\|")[0].trim();
            hits.sort((a, b) -> Boolean.compare(!a.place.name.startsWith(first), !b.place.name.startsWith(first)));
        }
        return hits;
    }

    Station nearestStation(double[] at) {
        Station best = null;
        for (Line l : lines) {
            for (Station s : l.stations) {
                if (best == null || metres(at, s.place.at) < metres(at, best.place.at)) best = s;
            }
        }
        return best;
    }

    /**
     * The shortest ride from one station to another (ride metres, a change counting CHANGE_METRES),
     * as one list of stations per line ridden; empty when both are the same station.
     */
    List<List<Station>> rides(Station board, Station alight) {
        List<List<Station>> rides = new ArrayList<>();
        if (board.name.equals(alight.name)) return rides;
        Map<Station, Integer> dist = new HashMap<>();
        Map<Station, Station> previous = new HashMap<>();
        PriorityQueue<Object[]> queue = new PriorityQueue<>((x, y) -> (Integer) x[1] - (Integer) y[1]);
        for (Line l : lines) {
            for (Station s : l.stations) if (s.name.equals(board.name)) queue.add(new Object[]{s, 0, null});
        }
        Station end = null;
        while (!queue.isEmpty()) {
            Object[] e = queue.poll();
            Station s = (Station) e[0];
            if (dist.containsKey(s)) continue;
            dist.put(s, (Integer) e[1]);
            if (e[2] != null) previous.put(s, (Station) e[2]);
            if (s.name.equals(alight.name)) {
                end = s;
                break;
            }
            int i = s.line.stations.indexOf(s);
            for (int j : new int[]{i - 1, i + 1}) {
                if (j < 0 || j >= s.line.stations.size()) continue;
                Station n = s.line.stations.get(j);
                queue.add(new Object[]{n, (Integer) e[1] + metres(s.place.at, n.place.at), s});
            }
            for (Line l : lines) {
                for (Station t : l.stations) {
                    if (t != s && t.name.equals(s.name)) queue.add(new Object[]{t, (Integer) e[1] + CHANGE_METRES, s});
                }
            }
        }
        if (end == null) return rides;
        List<Station> path = new ArrayList<>();
        for (Station s = end; s != null; s = previous.get(s)) path.add(0, s);
        List<Station> ride = new ArrayList<>();
        for (Station s : path) {
            if (!ride.isEmpty() && ride.get(0).line != s.line) {
                if (ride.size() > 1) rides.add(ride);
                ride = new ArrayList<>();
            }
            ride.add(s);
        }
        if (ride.size() > 1) rides.add(ride);
        return rides;
    }
}
