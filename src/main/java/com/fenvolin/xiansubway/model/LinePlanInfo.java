/*
 * Wraps one AMap bus route plan (a BusPath) so it can be passed between Android components as a
 * Parcelable. setOriginalData copies the cost, night-bus flag, duration and the bus and walk
 * distances out of the BusPath; steps, totalBusStopCount and isFastest have to be set separately.
 * Each step is a nested LinePlanStepInfo that wraps a BusStep in the same way and copies its
 * entrance, exit and walk. Both classes write their fields to a Parcel in a fixed order, and their
 * Parcel constructors read them back in exactly that order, so the two sides must always change
 * together.
 */
package com.fenvolin.xiansubway.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.Doorway;
import com.amap.api.services.route.RouteBusWalkItem;

import java.util.List;

/**
 * 路线规划的业务bean
 */
public class LinePlanInfo implements Parcelable {

    /**
     * serialVersionUID : 176775274335882497
     **/
    private static final long serialVersionUID = 176775274335882497L;

    /**
     * 费用
     **/
    private float cost;
    /**
     * 换乘站点主数据，按顺序分布
     */
    private List<LinePlanStepInfo> steps;
    /**
     * 此路线方案是否最快
     **/
    private boolean isFastest;
    /**
     * 全程花费时间
     */
    private long duration;
    /**
     * 全程公交行驶的距离
     */
    private float busDistance;
    /**
     * 全程步行的距离
     */
    private float walkDistance;
    /**
     * 全程行驶的公交的站数
     */
    private int totalBusStopCount;
    /**
     * 行程涉及的路线是否包含夜班车
     **/
    private boolean isNightBus;
    /**
     * 高德的原始数据
     **/
    private BusPath originalData;

    public LinePlanInfo() {
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public float getBusDistance() {
        return busDistance;
    }

    public void setBusDistance(float busDistance) {
        this.busDistance = busDistance;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(float walkDistance) {
        this.walkDistance = walkDistance;
    }

    public boolean isNightBus() {
        return isNightBus;
    }

    public void setNightBus(boolean nightBus) {
        isNightBus = nightBus;
    }

    public List<LinePlanStepInfo> getSteps() {
        return steps;
    }

    public void setSteps(List<LinePlanStepInfo> steps) {
        this.steps = steps;
    }

    public BusPath getOriginalData() {
        return originalData;
    }

    public boolean isFastest() {
        return isFastest;
    }

    public void setFastest(boolean fastest) {
        isFastest = fastest;
    }

    public int getTotalBusStopCount() {
        return totalBusStopCount;
    }

    public void setTotalBusStopCount(int totalBusStopCount) {
        this.totalBusStopCount = totalBusStopCount;
    }

    /**
     * Stores the raw path and copies cost, night flag, duration and both distances from it.
     * Calling one of those setters afterwards replaces the copied value, and calling this method
     * again overwrites them all. The argument must not be null because a getter is called on it at
     * once.
     */
    public void setOriginalData(@NonNull BusPath originalData) {
        this.originalData = originalData;
        setCost(originalData.getCost());
        setNightBus(originalData.isNightBus());
        setDuration(originalData.getDuration());
        setBusDistance(originalData.getBusDistance());
        setWalkDistance(originalData.getWalkDistance());
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format: duration, cost, bus distance, walk distance, night
     * flag, steps, raw path, stop count, fastest flag. The Parcel constructor reads the same
     * sequence. A field added or moved in one place without the same change in the other makes
     * every later field read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.duration);
        dest.writeFloat(this.cost);
        dest.writeFloat(this.busDistance);
        dest.writeFloat(this.walkDistance);
        // Booleans go out as a single byte, 1 or 0, and are read back as true for any non-zero
        // byte.
        dest.writeByte(this.isNightBus ? (byte) 1 : (byte) 0);
        // Each step is written through its own writeToParcel. A null list is written as a marker
        // that createTypedArrayList turns back into null.
        dest.writeTypedList(this.steps);
        // writeParcelable also records the class name, so readParcelable can rebuild the BusPath.
        dest.writeParcelable(this.originalData, flags);
        dest.writeInt(this.totalBusStopCount);
        dest.writeByte(this.isFastest ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. It does not call setOriginalData, so the
     * copied values come from the parcel and are not recomputed from the restored BusPath.
     */
    protected LinePlanInfo(Parcel in) {
        this.duration = in.readLong();
        this.cost = in.readFloat();

        this.busDistance = in.readFloat();
        this.walkDistance = in.readFloat();
        this.isNightBus = in.readByte() != 0;
        this.steps = in.createTypedArrayList(LinePlanStepInfo.CREATOR);
        // BusPath's class loader is passed so the library class can be found while reading.
        this.originalData = in.readParcelable(BusPath.class.getClassLoader());
        this.totalBusStopCount = in.readInt();
        this.isFastest = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild single plans and arrays of plans from a Parcel, such as after one is
     * passed through an Intent or a Bundle.
     */
    public static final Creator<LinePlanInfo> CREATOR = new Creator<LinePlanInfo>() {
        @Override
        public LinePlanInfo createFromParcel(Parcel source) {
            return new LinePlanInfo(source);
        }

        @Override
        public LinePlanInfo[] newArray(int size) {
            return new LinePlanInfo[size];
        }
    };

    /**
     * One leg of a route plan: its type, name, entrance and exit doorways, departure and arrival
     * names, first and last flags, walk segment and raw BusStep.
     */
    public static class LinePlanStepInfo implements Parcelable {

        /**
         * Named values for stepType, from 1 for bus to 5 for walk. setStepType accepts any int.
         */
        public static final int BUS = 1;
        public static final int SUBWAY = 2;
        public static final int RAILWAY = 3;
        public static final int TAXI = 4;
        public static final int WALK = 5;

        /**
         * 高德原始数据
         */
        private BusStep originalData;
        /**
         * 步骤类型
         */
        private int stepType;
        /**
         * 方案步骤名字
         */
        private String stepName;
        /**
         * 入口
         */
        private Doorway entrance;
        /**
         * 出口
         */
        private Doorway exit;
        /**
         * 起点名称
         **/
        private String depName;
        /**
         * 终点名称
         **/
        private String arrName;
        /**
         * 第一个站点
         */
        private boolean isFirst;
        /**
         * 最后站点
         */
        private boolean isLast;
        /**
         * 步行
         */
        private RouteBusWalkItem walk;

        public LinePlanStepInfo() {
        }


        public BusStep getOriginalData() {
            return originalData;
        }

        /**
         * Stores the raw step and copies its entrance, exit and walk. stepType, stepName, depName,
         * arrName and the first and last flags are not derived from it and must be set on their
         * own.
         */
        public void setOriginalData(@NonNull BusStep originalData) {
            this.originalData = originalData;
            setEntrance(originalData.getEntrance());
            setExit(originalData.getExit());
            setWalk(originalData.getWalk());
        }

        public int getStepType() {
            return stepType;
        }

        public void setStepType(int stepType) {
            this.stepType = stepType;
        }

        public String getStepName() {
            return stepName;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        public Doorway getEntrance() {
            return entrance;
        }

        public void setEntrance(Doorway entrance) {
            this.entrance = entrance;
        }

        public Doorway getExit() {
            return exit;
        }

        public void setExit(Doorway exit) {
            this.exit = exit;
        }

        public String getDepName() {
            return depName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public String getArrName() {
            return arrName;
        }

        public void setArrName(String arrName) {
            this.arrName = arrName;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        public boolean isLast() {
            return isLast;
        }

        public void setLast(boolean last) {
            isLast = last;
        }

        public RouteBusWalkItem getWalk() {
            return walk;
        }

        public void setWalk(RouteBusWalkItem walk) {
            this.walk = walk;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the raw step, type, name, entrance, exit, departure and arrival names, first and
         * last flags, then walk. The Parcel constructor below must read them in this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.originalData, flags);
            dest.writeInt(this.stepType);
            dest.writeString(this.stepName);
            dest.writeParcelable(this.entrance, flags);
            dest.writeParcelable(this.exit, flags);
            dest.writeString(this.depName);
            dest.writeString(this.arrName);
            dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isLast ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.walk, flags);
        }

        /**
         * Reads the fields back in writeToParcel's order, passing each Parcelable field's own
         * class loader.
         */
        protected LinePlanStepInfo(Parcel in) {
            this.originalData = in.readParcelable(BusStep.class.getClassLoader());
            this.stepType = in.readInt();
            this.stepName = in.readString();
            this.entrance = in.readParcelable(Doorway.class.getClassLoader());
            this.exit = in.readParcelable(Doorway.class.getClassLoader());
            this.depName = in.readString();
            this.arrName = in.readString();
            this.isFirst = in.readByte() != 0;
            this.isLast = in.readByte() != 0;
            this.walk = in.readParcelable(RouteBusWalkItem.class.getClassLoader());
        }

        /**
         * LinePlanInfo's Parcel constructor uses this through createTypedArrayList to rebuild each
         * step.
         */
        public static final Parcelable.Creator<LinePlanStepInfo> CREATOR = new Parcelable.Creator<LinePlanStepInfo>() {
            @Override
            public LinePlanStepInfo createFromParcel(Parcel source) {
                return new LinePlanStepInfo(source);
            }

            @Override
            public LinePlanStepInfo[] newArray(int size) {
                return new LinePlanStepInfo[size];
            }
        };
    }
}
