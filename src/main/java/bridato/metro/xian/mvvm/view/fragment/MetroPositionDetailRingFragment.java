/*
 * Shows a ring metro line as rows of two stations, one taken from each half of the station list,
 * and marks live train positions on those rows. setupLine reads the MetroPosition that
 * Companion.create put in the arguments, builds stationPairs and attaches the adapter.
 * observeRealtime then rewrites the arrival flags and train lists on those same StationPosition
 * objects on every realtime update, and hands stationPairs back to the adapter. Polling for
 * updates runs from onResume to onPause and starts only once setupLine has stored a non-empty
 * lineNo. Tapping a station opens a bottom sheet dialog through onStationClick.
 */
package bridato.metro.xian.mvvm.view.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.ConnectorDelegate;
import app.ui.adapter.HeaderDelegate;
import app.ui.adapter.StationDelegate;
import app.map.search.adapter.base.MultiTypeAdapter;
import app.ui.binding.MetroPositionFragmentBinding;
import app.viewmodel.MetroPositionDetailViewModel;

import bridato.metro.xian.data.LineRealtime;
import bridato.metro.xian.data.MetroPosition;
import bridato.metro.xian.data.MetroRealtime;
import bridato.metro.xian.data.StationPosition;
import bridato.metro.xian.widget.BaseBottomSheetDialog;
import bridato.metro.xian.widget.MetroPositionDetailStationDialog;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

public final class MetroPositionDetailRingFragment
        extends MetroPositionDetailFragment {

	public final MultiTypeAdapter<Pair<StationPosition, StationPosition>> stationAdapter =
			new MultiTypeAdapter<>(false, 1, null);

	/**
	 * Stays empty until setupLine reads a line number; while it is empty, onResume and refreshLine
	 * do nothing.
	 */
	public String lineNo = "";
	/**
	 * Rows rebuilt by each setupLine, each holding one station from each half of the line. They stay
	 * empty when the station list is empty or has an even count.
	 */
	public final ArrayList<Pair<StationPosition, StationPosition>> stationPairs = new
			ArrayList<>();
	/**
	 * Built from the line colour in setupLine and passed to every station dialog; it is null until
	 * setupLine receives a line.
	 */
	public ColorStateList lineColorStateList;

	public final Function2<Boolean, StationPosition, Unit> onStationClick =
			new Function2<Boolean, StationPosition, Unit>() {
				@Override
				public Unit invoke(Boolean up,StationPosition item) {
					// The Boolean from the delegate picks the direction string passed to the
					// dialog: true gives "up", false gives "down".
					String dir = up ? "up" : "down";
					BaseBottomSheetDialog dialog = new MetroPositionDetailStationDialog(dir,
							item.getStationNo(), item
							.getStationName(), null, lineColorStateList,false);
					dialog.show(getChildFragmentManager(), "station");
					return Unit.INSTANCE;
				}
			};

	@Override
	public void setupLine() {
		MetroPosition line = null;
		Bundle arguments = getArguments();
		if (arguments != null) {
			Serializable obj = arguments.getSerializable("line");
			line = obj instanceof MetroPosition ? (MetroPosition) obj : null;
		}
		// Without a MetroPosition argument nothing is set up: lineNo keeps its value, no adapter
		// is attached and stationPairs keeps its old rows.
		if (line == null) {
			return;
		}


		String lineNoStr = line.getLineNo();
		if (lineNoStr == null) {
			lineNoStr = "";
		}
		this.lineNo = lineNoStr;



		int factor = 0;
		stationPairs.clear();
		// Only an odd count can be paired, because station 0 takes a row of its own and the
		// remaining stations must split evenly between the two columns.
		if (line.getStationList() != null && !line.getStationList().isEmpty()
				&& line.getStationList().size() % 2 == 1) {
			StationPosition firstStation = line.getStationList().get(0);
			// Station 0 fills both sides of the top row. The second side gets a new
			// StationPosition with the same colour, number, name and distance but cleared flags
			// and null lists, so marks set on one side are held apart from the other.
			stationPairs.add(new Pair<>(firstStation, new StationPosition(firstStation.getLineColour(), firstStation.getStationNo(), firstStation.getStationName(), firstStation.getStationDistance(), false, false, null, null)));
			// For 7 stations s0..s6 this gives 3 more rows: (s6, s1), (s5, s2), (s4, s3). The
			// first column runs backward from the end of the list and the second runs forward from
			// its start.
			int stationPairsCount = (line.getStationList().size() - 1) / 2;
			int index = 1;
			if (1 <= stationPairsCount) {
				// The loop covers index 1 through stationPairsCount inclusive, because the test
				// compares before it increments. The guard above stops it from running for a
				// one-station list, where the count is 0.
				do {
					stationPairs.add(new Pair<>(line.getStationList()
							.get(line.getStationList().size() - index), line
							.getStationList().get(index)));
				} while (index++ != stationPairsCount);
			}

			// factor is the row count, 4 in the 7-station example, and stays 0 when no rows are
			// built; it reaches StationDelegate only on the first setupLine call.
			factor = stationPairs.size();
		}
		// 构建路线
		String line_color = line.getLineColour();
		if (line_color == null) {
			line_color = "#1184D1";// 异常地铁线颜色
		}


		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
		// malformed line colour fails here.
		lineColorStateList = ColorStateList.valueOf(Color.parseColor(line_color));

		// Delegates are added only while the adapter has none, so a later setupLine keeps the
		// colour and factor from the first call.
		if (stationAdapter.delegates.isEmpty()) stationAdapter.addDelegates(
				new HeaderDelegate(line_color, onStationClick),
				new StationDelegate(line_color, factor, onStationClick),
				new ConnectorDelegate(line_color, onStationClick)
		);

		getBinding().positionList.setAdapter(stationAdapter);
		getBinding().positionList.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	@Override
	public Class<MetroPositionDetailViewModel> getViewModelClass() {
		return MetroPositionDetailViewModel.class;
	}

	@Override
	public void observeRealtime() {
		super.observeRealtime();

		MetroPositionDetailViewModel viewModel = getViewModel();
		if (viewModel == null) {
			return;
		}

		LiveData<LineRealtime> liveData = viewModel.getLineRealtimeLiveData();
		if (liveData == null) {
			return;
		}

		liveData.observe(this, new Observer<LineRealtime>() {
			@Override
			public final void onChanged(LineRealtime line) {
				// A null update skips all marking but still falls through to setData below.
				if (line != null) {
					// 清除所有到站标识
					for (Pair<StationPosition, StationPosition> stationPair : stationPairs) {
						stationPair.getFirst().setLeftArrived(false);
						stationPair.getFirst().setRightArrived(false);
						if (stationPair.getFirst().getLeftList() != null) {
							stationPair.getFirst().getLeftList().clear();
						}
						if (stationPair.getFirst().getRightList() != null) {
							stationPair.getFirst().getRightList().clear();
						}

						stationPair.getSecond().setLeftArrived(false);
						stationPair.getSecond().setRightArrived(false);
						if (stationPair.getSecond().getLeftList() != null) {
							stationPair.getSecond().getLeftList().clear();
						}
						if (stationPair.getSecond().getRightList() != null) {
							stationPair.getSecond().getRightList().clear();
						}
					}

					// 设置下行到站标识
					if (line.getDownstreamTrains() != null) {
						// A downstream train is looked up first by its destination in the first
						// column, then by its origin in the second column. A train that matches
						// neither is dropped.
						for (MetroRealtime region : line.getDownstreamTrains()) {
							Pair<StationPosition, StationPosition> stationPairFound = null;
							for (Pair<StationPosition, StationPosition> stationPair : stationPairs) {
								if (Intrinsics.areEqual(region.getToStationNo(), stationPair.getFirst().getStationNo())) {
									stationPairFound = stationPair;
									break;
								}
							}

							if (stationPairFound != null) {
								StationPosition stationPosition = stationPairFound.getFirst();
								// A downstream train heading to station 0 is marked on the copy in
								// the second column of row 0, not on station 0 itself.
								if (Intrinsics.areEqual(stationPosition.getStationNo(),
										stationPairs.get(0).getFirst().getStationNo())) {
									stationPosition = stationPairs.get(0).getSecond();
								}
								// Equal from and to numbers set the arrived flag. Different
								// numbers append the train record to the station's list instead,
								// and the list is created first if it is null.
								if (Intrinsics.areEqual(region.getFromStationNo(), region.getToStationNo())) {
									stationPosition.setRightArrived(true);
								} else {
									ArrayList<MetroRealtime> inStationList = stationPosition.getRightList();
									if (inStationList == null) {
										inStationList = new ArrayList<>();
									}
									inStationList.add(region);
									stationPosition.setRightList(inStationList);
								}
							} else {
								// The row 0 copy carries station 0's number, so a train leaving
								// station 0 matches row 0 here.
								Pair<StationPosition, StationPosition> stationPairFound2 = null;
								for (Pair<StationPosition, StationPosition> stationPair : stationPairs) {
									if (Intrinsics.areEqual(region.getFromStationNo(), stationPair.getSecond().getStationNo())) {

										stationPairFound2 = stationPair;
										break;
									}
								}
								if (stationPairFound2 != null) {
									StationPosition stationPosition = stationPairFound2.getSecond();

									if (Intrinsics.areEqual(region.getFromStationNo(), region.getToStationNo())) {
										stationPosition.setLeftArrived(true);
									} else {
										ArrayList<MetroRealtime> outStationList = stationPosition.getLeftList();
										if (outStationList == null) {
											outStationList = new ArrayList<>();
										}
										outStationList.add(region);
										stationPosition.setLeftList(outStationList);
									}
								}

							}
						}

					}
					// 设置上行到站标识
					if (line.getUpstreamTrains() != null) {
						// Upstream trains repeat the downstream search with the roles swapped: an
						// origin match in the first column marks the left side, and a destination
						// match in the second column marks the right side.
						for (MetroRealtime region : line.getUpstreamTrains()) {
							Pair<StationPosition, StationPosition> stationPairFound = null;
							for (Pair<StationPosition, StationPosition> stationPair : stationPairs) {
								if (Intrinsics.areEqual(region.getFromStationNo(), stationPair.getFirst().getStationNo())) {
									stationPairFound = stationPair;
									break;
								}
							}
							if (stationPairFound != null) {
								StationPosition stationPosition = stationPairFound.getFirst();
								if (Intrinsics.areEqual(region.getFromStationNo(), region.getToStationNo())) {
									stationPosition.setLeftArrived(true);
								} else {
									ArrayList<MetroRealtime> outStationList = stationPosition.getLeftList();
									if (outStationList == null) {
										outStationList = new ArrayList<>();
									}
									outStationList.add(region);
									stationPosition.setLeftList(outStationList);
								}
							} else {
								Pair<StationPosition, StationPosition> stationPairFound2 = null;
								for (Pair<StationPosition, StationPosition> stationPair : stationPairs) {
									if (Intrinsics.areEqual(region.getToStationNo(), stationPair.getSecond().getStationNo())) {
										stationPairFound2 = stationPair;
										break;
									}
								}
								if (stationPairFound2 != null) {
									StationPosition stationPosition = stationPairFound2.getSecond();
									// A match on the copy of station 0 is moved onto the real
									// station 0 in the first column of row 0.
									if (Intrinsics.areEqual(stationPosition.getStationNo(), stationPairs.get(0).getSecond().getStationNo())) {
										stationPosition = stationPairs.get(0).getFirst();
									}
									if (Intrinsics.areEqual(region.getFromStationNo(), region.getToStationNo())) {
										stationPosition.setRightArrived(true);
									} else {
										ArrayList<MetroRealtime> inStationList = stationPosition.getRightList();
										if (inStationList == null) {
											inStationList = new ArrayList<>();
										}
										inStationList.add(region);
										stationPosition.setRightList(inStationList);
									}
								}
							}
						}
					}
				}
				// Runs on every update, null ones included, and passes the same list instance each
				// time.
				stationAdapter.setData(stationPairs);
			}
		});
	}

	@Override
	public MetroPositionFragmentBinding createViewBinding(LayoutInflater layoutInflater,
													 ViewGroup viewGroup) {
		// Inflated with attachToParent set to false, so viewGroup is not changed here.
		MetroPositionFragmentBinding binding =
				MetroPositionFragmentBinding.inflate(getLayoutInflater(), viewGroup, false);
		return binding;
	}

	@Override
	public void onPause() {
		// Polling stops each time the fragment pauses and restarts in onResume.
		MetroPositionDetailViewModel viewModel = getViewModel();
		if (viewModel != null) {
			viewModel.stopPolling();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Polling starts only after setupLine has stored a non-empty line number.
		if (lineNo.length() > 0) {
			MetroPositionDetailViewModel viewModel = getViewModel();
			if (viewModel != null) {
				viewModel.startPolling(this.lineNo);
			}
		}
	}

	public final void refreshLine() {
		// Does nothing before setupLine has stored a line number.
		if (lineNo.length() > 0) {
			MetroPositionDetailViewModel viewModel = getViewModel();
			if (viewModel != null) {
				viewModel.loadLineRealtime(lineNo, true);
			}
		}
	}

	public static final Companion companion = new Companion((DefaultConstructorMarker)null);

	public static final class Companion {
		public Companion() {
		}

		/**
		 * Calls the no-argument constructor and ignores the marker.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * 创建线路详情页
		 *
		 * @param line 目标线路
		 */
		public final MetroPositionDetailRingFragment create(MetroPosition line) {
			MetroPositionDetailRingFragment fragment = new MetroPositionDetailRingFragment();
			Bundle args = new Bundle();
			// Stored under "line", the key setupLine reads back, so a fragment created without
			// this argument skips all setup.
			args.putSerializable("line", line);
			fragment.setArguments(args);
			return fragment;
		}

	}


}
