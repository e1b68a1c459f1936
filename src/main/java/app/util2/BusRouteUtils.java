/*
 * Formats route-planning results for display: converts map points, summarizes a bus path as stop
 * count, fare and boarding station, and renders distances, durations and names as short strings.
 * The summary methods accept a null path or null steps and skip steps that carry no bus line.
 */
package app.util2;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.Doorway;
import com.amap.api.services.route.RouteBusLineItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BusRouteUtils {

	/***
	 * 站点列表转LatLng列表
	 * @param stations 站点列表
	 * @return LatLng列表
	 */
	public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> stations) {
		ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
		for (LatLonPoint point : stations) {
			LatLng shape = toLatLng(point);
			lineShapes.add(shape);
		}
		return lineShapes;
	}

	/**
	 * 站点转LatLng
	 * @param point 站点
	 * @return LatLng
	 */
	public static LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}

	public static String describeRoute(BusPath busPath) {
		if (busPath == null) {
			return "";
		}
		int stationNum = countStops(busPath);
		// The fare is truncated to whole units, so 3.5 shows as 3, and a fare under 1 leaves the
		// fare part out.
		int cost = (int) busPath.getCost();
		String start = getBoardingStationName(busPath);
		StringBuilder builder = new StringBuilder();
		builder.append(stationNum);
		builder.append("站").append(" · ");
		if (cost > 0) {
			builder.append(cost);
			builder.append("元").append(" · ");
		}
		builder.append(start).append("上车");
		return builder.toString();
	}

	public static String getBoardingStationName(BusPath busPath) {
		if (busPath == null) {
			return "";
		}
		List<BusStep> steps = busPath.getSteps();
		if (steps == null) {
			return "";
		}
		// The first step whose first line has a departure station wins; its entrance name, when
		// present, is appended in full-width parentheses.
		for (BusStep step : steps) {
			List<RouteBusLineItem> lines = step.getBusLines();
			if (lines == null || lines.isEmpty()) {
				continue;
			}
			RouteBusLineItem line = lines.get(0);
			BusStationItem boardingStation = line.getDepartureBusStation();
			if (boardingStation != null) {
				Doorway entrance = step.getEntrance();
				return boardingStation.getBusStationName() +
						(entrance != null ? "（" + entrance.getName() + "）" : "");
			}
		}
		return "";
	}

	public static int countStops(BusPath busPath) {
		if (busPath == null) {
			return 0;
		}
		List<BusStep> steps = busPath.getSteps();
		if (steps == null || steps.isEmpty()) {
			return 0;
		}
		int count = 0;
		for (BusStep step : steps) {
			List<RouteBusLineItem> lines = step.getBusLines();
			if (lines == null || lines.isEmpty()) {
				continue;
			}
			RouteBusLineItem line = lines.get(0);
			// Only the first of a step's alternative lines counts, adding its passing stations
			// plus one; rides with 3 and 4 passing stations give 4 + 5 = 9.
			count += line.getPassStationNum() + 1;
		}
		return count;
	}

	public static String formatDistance(int distance) {
		int km = distance / 1000;
		// Above 10000 m the kilometres are truncated (12345 gives 12公里); from 1001 to 10000 m one
		// decimal is shown (1500 gives 1.5公里); 1000 m or less stays in metres.
		if (distance > 10000) {
			return (km + "公里");
		} else if (distance > 1000) {
			return (new DecimalFormat("##0.0").format(distance / 1000.0F) + "公里");
		} else {
			return (distance + "米");
		}
	}

	public static String formatDuration(long duration) {
		StringBuilder builder = new StringBuilder();
		// Duration is in seconds. Above one hour the leftover seconds are dropped (3725 gives
		// 1小时2分钟), exactly 3600 falls to the minute branch as 60分钟, and 60 to 3600 truncates to
		// whole minutes (119 gives 1分钟).
		if (duration > 3600) {
			long hour = duration / 3600;
			long minute = (duration - hour * 3600) / 60;
			builder.append(hour);
			builder.append("小时");
			builder.append(minute);
			builder.append("分钟");
		} else if (duration < 60) {
			builder.append(duration).append("秒");
		} else {
			long minute = duration / 60;
			builder.append(minute).append("分钟");
		}
		return builder.toString();
	}

	public static String stripParentheses(String target) {
		// The match is greedy over ASCII parentheses, so A(b)C(d) becomes A; the full-width
		// parentheses added by getBoardingStationName are not matched.
		return target == null ? "" : target.replaceAll("\\(.*\\)", "");
	}

}
