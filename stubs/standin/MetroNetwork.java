// Stand-in helper for MetroApiServer: the station and line table of the program's backend
// (app.network.ApiService), with fares by route length and simulated train positions.
package standin;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/** A few lines of a metro; each station has its position along its line in metres. */
final class MetroNetwork {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** Seconds from one station to the next, dwell included; the first DWELL of them at the station. */
    static final int SEGMENT = 150, DWELL = 30, HEADWAY = 360;
    static final LocalTime FIRST = LocalTime.of(6, 0), LAST = LocalTime.of(23, 0);

    static final class Line {
        final String no, name, colour;
        final List<Stop> stops = new ArrayList<>();

        Line(String no, String name, String colour) {
            this.no = no;
            this.name = name;
            this.colour = colour;
        }
    }

    static final class Stop {
        final Line line;
        final String no, name, exits;
        final int metres, seq;

        Stop(Line line, String no, String name, int metres, String exits) {
            this.line = line;
            this.no = no;
            this.name = name;
            this.metres = metres;
            this.exits = exits;
            this.seq = line.stops.size() + 1;
        }
    }

    final List<Line> lines = new ArrayList<>();
    final Map<String, Stop> stops = new LinkedHashMap<>();

    MetroNetwork() {
        Line l1 = line("01", "1号线", "#1E90D6");
        stop(l1, "0101", "后卫寨", 0, "A,B");
        stop(l1, "0102", "汉城路", 2300, "A,B,C");
        stop(l1, "0103", "北大街", 5600, "A,B,C,D");
        stop(l1, "0104", "五路口", 7000, "A,B");
        stop(l1, "0105", "纺织城", 12400, "A,B");
        Line l2 = line("02", "2号线", "#E4002B");
        stop(l2, "0201", "北客站", 0, "A,B,C");
        stop(l2, "0202", "行政中心", 4800, "A,B");
        stop(l2, "0203", "北大街", 9300, "A,B,C,D");
        stop(l2, "0204", "钟楼", 10300, "A,B,C,D");
        stop(l2, "0205", "小寨", 14200, "A,B,C");
        stop(l2, "0206", "韦曲南", 22000, "A,B");
        Line l3 = line("03", "3号线", "#C2A0D0");
        stop(l3, "0301", "鱼化寨", 0, "A,B");
        stop(l3, "0302", "小寨", 9100, "A,B,C");
        stop(l3, "0303", "大雁塔", 10500, "A,B,C");
        stop(l3, "0304", "保税区", 16800, "A,B");
    }

    private Line line(String no, String name, String colour) {
        Line l = new Line(no, name, colour);
        lines.add(l);
        return l;
    }

    private void stop(Line l, String no, String name, int metres, String exits) {
        Stop s = new Stop(l, no, name, metres, exits);
        l.stops.add(s);
        stops.put(no, s);
    }

    Line line(String no) {
        for (Line l : lines) if (l.no.equals(no)) return l;
        return null;
    }

    /** The other lines' stops of the same name (transfers). */
    List<Stop> transfers(Stop s) {
        List<Stop> out = new ArrayList<>();
        for (Stop o : stops.values()) if (o != s && o.name.equals(s.name)) out.add(o);
        return out;
    }

    /** Shortest route length in metres over the lines, changing at stops of the same name; -1 if none. */
    int routeMetres(String from, String to) {
        Stop a = stops.get(from), b = stops.get(to);
        if (a == null || b == null) return -1;
        Map<Stop, Integer> dist = new HashMap<>();
        PriorityQueue<Object[]> queue = new PriorityQueue<>((x, y) -> (Integer) x[1] - (Integer) y[1]);
        queue.add(new Object[]{a, 0});
        while (!queue.isEmpty()) {
            Object[] e = queue.poll();
            Stop s = (Stop) e[0];
            int d = (Integer) e[1];
            if (dist.containsKey(s)) continue;
            dist.put(s, d);
            if (s.name.equals(b.name)) return d;
            int i = s.seq - 1;
            for (int j : new int[]{i - 1, i + 1}) {
                if (j >= 0 && j < s.line.stops.size()) {
                    Stop n = s.line.stops.get(j);
                    queue.add(new Object[]{n, d + Math.abs(n.metres - s.metres)});
                }
            }
            for (Stop t : transfers(s)) queue.add(new Object[]{t, d});
        }
        return -1;
    }

    /** Fare in fen: 2 yuan up to 6 km, then 3/4/5/6 yuan up to 11/17/24/32 km, then 1 yuan more per 9 km. */
    int fare(String from, String to) {
        int m = routeMetres(from, to);
        if (m < 0) return -1;
        int[] steps = {6000, 11000, 17000, 24000, 32000};
        int yuan = 2;
        for (int limit : steps) {
            if (m <= limit) return yuan * 100;
            yuan++;
        }
        return (yuan - 1 + (m - 32000 + 8999) / 9000) * 100;
    }

    /** Seconds since the first departure of today, or -1 outside service hours. */
    static int serviceSeconds(LocalTime now) {
        if (now.isBefore(FIRST)) return -1;
        return now.toSecondOfDay() - FIRST.toSecondOfDay();
    }

    /**
     * Trains of one direction now: each as {fromIndex, toIndex} along the direction's order of
     * stops (up = as listed, down = reversed). A train dwelling at a stop has from == to.
     */
    static List<int[]> trains(int stopCount, LocalTime now) {
        List<int[]> out = new ArrayList<>();
        int t = serviceSeconds(now);
        if (t < 0) return out;
        int trip = (stopCount - 1) * SEGMENT + DWELL;
        int lastDeparture = LAST.toSecondOfDay() - FIRST.toSecondOfDay();
        for (int dep = (t / HEADWAY) * HEADWAY; dep >= 0 && t - dep < trip; dep -= HEADWAY) {
            if (dep > lastDeparture) continue;
            int e = t - dep, k = e / SEGMENT, in = e % SEGMENT;
            out.add(in < DWELL || k >= stopCount - 1 ? new int[]{k, k} : new int[]{k, k + 1});
        }
        return out;
    }

    /**
     * Seconds until the next trains of one direction reach stop index i (0 if one stands there),
     * at most n of them, in order; empty when no more trains run today.
     */
    static List<Integer> arrivals(int stopCount, int i, LocalTime now, int n) {
        List<Integer> out = new ArrayList<>();
        int t = serviceSeconds(now);
        if (t < 0) t = -1;
        int lastDeparture = LAST.toSecondOfDay() - FIRST.toSecondOfDay();
        int reach = i * SEGMENT;
        int dep = Math.max(0, ((t - reach - DWELL) / HEADWAY) * HEADWAY);
        for (; dep <= lastDeparture && out.size() < n; dep += HEADWAY) {
            int at = dep + reach - t;
            if (at + DWELL > 0) out.add(Math.max(at, 0));
        }
        return out;
    }

    static List<String> exits(Stop s) {
        return Arrays.asList(s.exits.split(","));
    }
}
