/*
 * Keeps the app's ad and coupon programs in one serialized file and answers questions from it.
 * loadAds runs refreshAdInfo on a background thread; it fetches each display position and replaces
 * that position's entries in the cached ProgramListResult before writing it back. The getters read
 * the file on every call and use the first program of the first matching entry. readCache and
 * writeCache use Java serialization, so a file that no longer deserializes reads as null.
 */
package com.fenvolin.xiansubway.util;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.model.ProgramListResult;
import com.fenvolin.xiansubway.model.ProgramTypeDto;
import com.fenvolin.xiansubway.model.ProgramTypeResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * The splash ad (display position 1), the home pop-up ad (position 11) and the prize shops' coupon
 * programs (position 9): loaded from the program list into the cached program list file
 * (cache/ProgramListResultV3), read back from it.
 */
public final class AdManager {

    public static final String PROGRAM_CACHE = "ProgramListResultV3";
    public static final int SPLASH_AD_POSITION = 1;
    public static final int HOME_AD_POSITION = 11;
    public static final int COUPON_POSITION = 9;

    private AdManager() {
    }

    /** Fetches the ad positions in the background and keeps them in the cached program list. */
    public static void loadAds() {
        // Starts a new thread per call. refreshAdInfo is synchronized, so overlapping loads run
        // one after another instead of racing on the file.
        new Thread(AdManager::refreshAdInfo, "ad-loader").start();
    }

    /** Fetches the ad positions now (on the calling thread); failures keep the cache as it was. */
    public static synchronized void refreshAdInfo() {
        try {
            Object cached = readCache(PROGRAM_CACHE);
            // A missing or unreadable file, or a cached object of another type, starts an empty
            // list.
            ProgramListResult cache = cached instanceof ProgramListResult ? (ProgramListResult) cached : new ProgramListResult();
            if (cache.data == null) {
                cache.data = new ArrayList<>();
            }
            for (int position : new int[]{SPLASH_AD_POSITION, HOME_AD_POSITION, COUPON_POSITION}) {
                ProgramTypeResult result = ApiClient.getInstance().execute(RequestFactory.createProgramListPositionReq(position, 1));
                // A failed position is skipped, so its previously cached entries stay in place.
                if (result == null || result.msg == null || !result.msg.isSuccess() || result.data == null) {
                    continue;
                }
                // The position is stamped on the result so firstAt and later refreshes can match
                // it.
                result.data.displayPosition = position;
                // Walking backwards lets remove(i) run without skipping the next element. For
                // example, positions [1, 9, 1] with position 1 fetched leave [9], and the new
                // entry makes it [9, 1].
                for (int i = cache.data.size() - 1; i >= 0; i--) {
                    Integer shown = cache.data.get(i).displayPosition;
                    if (shown != null && shown == position) {
                        cache.data.remove(i);
                    }
                }
                cache.data.add(result.data);
            }
            writeCache(PROGRAM_CACHE, cache);
        } catch (RuntimeException e) {
            LogUtil.log("AdManager", "ads not loaded: " + e);
        }
    }

    /**
     * Reads the file on every call. Returns the first program of the first entry with this
     * position and a non-empty list, or null.
     */
    private static ProgramDto firstAt(int position) {
        Object cached = readCache(PROGRAM_CACHE);
        if (!(cached instanceof ProgramListResult) || ((ProgramListResult) cached).data == null) {
            return null;
        }
        for (ProgramTypeDto type : ((ProgramListResult) cached).data) {
            if (type.displayPosition != null && type.displayPosition == position
                    && type.programList != null && !type.programList.isEmpty()) {
                return type.programList.get(0);
            }
        }
        return null;
    }

    public static boolean isAdAvailable() {
        return firstAt(SPLASH_AD_POSITION) != null;
    }

    public static boolean hasAd() {
        return isAdAvailable();
    }

    public static int getAdId() {
        ProgramDto ad = firstAt(SPLASH_AD_POSITION);
        // -1 means there is no splash ad.
        return ad == null ? -1 : ad.programInfoId;
    }

    /** The image of the first program at a position. */
    public static byte[] getAdBytes(int position) {
        ProgramDto ad = firstAt(position);
        return ad == null ? null : ad.imageSource;
    }

    public static String getJumpUrl() {
        ProgramDto ad = firstAt(SPLASH_AD_POSITION);
        return ad == null ? null : ad.targetUrl;
    }

    /** When the splash ad stops showing (milliseconds; 0 is no end). */
    public static long getAdEndTime() {
        ProgramDto ad = firstAt(SPLASH_AD_POSITION);
        return ad == null ? 0 : ad.endTime;
    }

    public static boolean isHomeAdEnabled() {
        return firstAt(HOME_AD_POSITION) != null;
    }

    private static File cacheFile(String name) {
        // Lives in a "cache" folder under the app's files directory, not in the system cache
        // directory.
        return new File(LauncherApplicationAgent.getInstance().getFilesDir() + File.separator + "cache", name);
    }

    /** The object kept under a name in the cache directory, or null. */
    public static Object readCache(String name) {
        File file = cacheFile(name);
        if (!file.exists()) {
            return null;
        }
        // Any failure, including a class that no longer matches the stored one, reads as null.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtil.log("AdManager", "cache " + name + " unreadable: " + e);
            return null;
        }
    }

    public static void writeCache(String name, Object value) {
        File file = cacheFile(name);
        // Creates the folder on first write; an existing file is overwritten, and failures are
        // only logged.
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtil.log("AdManager", "cache " + name + " not written: " + e);
        }
    }
}
