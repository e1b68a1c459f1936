/*
 * Builds and serves a fixed registry of framework descriptions, grouped by bundle id, for the
 * MetaInfoCfg base type. Nothing is filled at construction. The first call to hasDescriptions or
 * getDescriptions runs initDescriptions under the object's lock, which creates each service,
 * application, valve, broadcast receiver or package description from literal values and passes it
 * to insertDescription. insertDescription appends it to the per-bundle list in mDescriptionMap.
 * Later calls skip the fill because of the mInited flag and read the same map, and getDescriptions
 * hands out a fresh map of copied lists.
 */
package com.alipay.mobile.core.impl;

import androidx.annotation.NonNull;

import com.alipay.mobile.common.region.api.Region;
import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.PackageDescription;
import com.alipay.mobile.framework.app.ApplicationDescription;
import com.alipay.mobile.framework.msg.BroadcastReceiverDescription;
import com.alipay.mobile.framework.pipeline.ValveDescription;
import com.alipay.mobile.framework.service.ServiceDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extends MetaInfoCfg and overrides its two description queries. The registry is held per
 * instance, so two instances each build their own map and their own description objects on first
 * use.
 */
public class MetaInfoConfig extends MetaInfoCfg
{
    // 数据结构说明：
    // mDescriptionMap<BundleId, List<MicroDescription>> 一个bundle包下面所有的Description
    private final Map<String, List<MicroDescription<?>>> mDescriptionMap =
            new ConcurrentHashMap<String, List<MicroDescription<?>>>();
    /**
     * Makes sure the literal table is built at most once per instance. It is read and written only
     * inside initDescriptions, which is called only from the two synchronized methods, so the
     * object's monitor orders every access to it.
     */
    private boolean mInited = false;

    /**
     * Forces the lazy fill, then reports whether any bundle has an entry. Once initDescriptions
     * has run to its end the answer is true, because its very first block already inserts a
     * non-null description under a non-null bundle id.
     */
    @Override
    public synchronized boolean hasDescriptions()
    {
        // Must come before the size check. On a fresh instance the map is still empty, so without
        // this call the method would report false.
        initDescriptions();
        return mDescriptionMap.size() > 0;
    }

    /**
     * Returns a snapshot keyed by bundle id. The outer map and every list are new objects, so a
     * caller may add, remove or reorder entries without touching mDescriptionMap. The description
     * objects inside are the same instances stored here, so changing one of their fields is seen
     * by every later caller.
     */
    @Override
    public synchronized Map<String, List<MicroDescription<?>>> getDescriptions()
    {
        // Fills the registry on the first call. Because this method is synchronized, a concurrent
        // hasDescriptions call cannot observe a half-built map while the fill runs.
        initDescriptions();
        // The result is also a ConcurrentHashMap, so callers get a map they can share across
        // threads. That type rejects null keys and values, which the guard below keeps out of it.
        Map<String, List<MicroDescription<?>>> ret =
                new ConcurrentHashMap<String, List<MicroDescription<?>>>();
        // Iteration order across bundles follows ConcurrentHashMap's hashing, not the order of the
        // blocks in initDescriptions. Only the order inside each bundle's list is preserved.
        for (Map.Entry<String, List<MicroDescription<?>>> entry : mDescriptionMap.entrySet())
        {
            String bundleId = entry.getKey();
            List<MicroDescription<?>> value = entry.getValue();
            if (bundleId != null && bundleId.length() >= 0 && value != null && value.size() >= 0)
            {
                List<MicroDescription<?>> list = ret.get(bundleId);
                if (list == null)
                {
                    list = new ArrayList<MicroDescription<?>>();
                }
                // addAll copies the references in order. For example, the last bundle filled in
                // initDescriptions yields a nine-element list: its six application entries for one
                // class, two more applications, then its service last.
                list.addAll(value);
                ret.put(bundleId, list);
            }
        }
        // After a full fill, the result holds one key for each distinct bundle id that was passed
        // to insertDescription, with that bundle's entries in block order.
        return ret;
    }

    /**
     * Returns a fixed value whatever the instance state. It neither calls initDescriptions nor
     * takes the lock, so it can be called before the registry exists.
     */
    @NonNull
    @Region
    public String getRegion()
    {
        // A constant literal, so the @NonNull contract holds on every call.
        return "CN";
    }

    /**
     * Appends one description to the list for its bundle and creates that list on first use. Calls
     * with a null bundle id or a null description are dropped without notice. The get-then-put
     * pair is not atomic on its own; it is reached only through initDescriptions, which runs under
     * the lock of the synchronized public methods.
     */
    private void insertDescription(String bundleId, MicroDescription<?> description)
    {
        if (bundleId != null && bundleId.length() >= 0 && description != null)
        {
            // The lists are plain ArrayLists. They are mutated only here, during the single locked
            // fill, and getDescriptions reads them only after that fill is complete.
            List<MicroDescription<?>> list = mDescriptionMap.get(bundleId);
            if (list == null)
            {
                list = new ArrayList<MicroDescription<?>>();
                // The new list is stored before the add. The add below therefore mutates the list
                // the map already holds, because the map keeps the reference, not a copy.
                mDescriptionMap.put(bundleId, list);
            }
            // There is no duplicate check, so inserting the same class twice yields two entries.
            // This is how one application class appears under six app ids in the last bundle.
            list.add(description);
        }
    }

    /**
     * Builds the whole registry from literals, one brace block per description. Each block creates
     * a new description, sets its fields and inserts it under a bundle id. A bundle id may recur
     * across blocks, and its entries are appended in block order, so moving a block changes the
     * order of that bundle's list in getDescriptions.
     */
    private void initDescriptions()
    {
        // Later calls return at once, so each description object is created and inserted only once
        // per instance.
        if (mInited)
        {
            return;
        }
        // The flag is set before any insert, so a nested or later call never starts a second fill.
        // If a block threw, the map would keep the entries inserted so far and no later call would
        // retry.
        mInited = true;

        // bundleID: android-phone-wallet-nebulauc
        {
            // service id: com.alipay.mobile.nebulauc.impl.UcServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.nebulauc.impl.UcServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.h5container.service.UcService");
            // One of five services in this table set non-lazy; every other ServiceDescription here
            // is set lazy. This class only records the flag and never acts on it.
            mapper.setLazy(false);
            // Bundle ids are repeated as literals in every block, so a misspelled id creates a
            // separate key instead of joining the intended bundle.
            insertDescription("android-phone-wallet-nebulauc", mapper);
        }
        // bundleID: android-phone-scancode-bqcscanservice
        {
            // service id: com.alipay.mobile.bqcscanservice.impl.BQCScanServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.bqcscanservice.impl.BQCScanServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.bqcscanservice.BQCScanService");
            mapper.setLazy(true);
            insertDescription("android-phone-scancode-bqcscanservice", mapper);
        }
        // bundleID: android-phone-scancode-bqcscanservice
        {
            // service id: com.alipay.mobile.scan.arplatform.service.ScanBridgeImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.scan.arplatform.service.ScanBridgeImpl");
            mapper.setInterfaceClass("com.alipay.mobile.scan.arplatform.service.ScanBridge");
            mapper.setLazy(true);
            // Uses the same bundle id as the previous block. This description therefore lands
            // second in that bundle's list rather than creating a new key.
            insertDescription("android-phone-scancode-bqcscanservice", mapper);
        }
        // bundleID: android-phone-securitycommon-aliupgrade
        {
            // service id: com.alipay.mobile.upgrade.service.mpaas.impl.MPaaSCheckVersionServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            // Each service pairs an implementation class name with an interface class name. Both
            // are plain strings, so nothing here loads or checks either class.
            mapper.setClassName("com.alipay.mobile.upgrade.service.mpaas.impl.MPaaSCheckVersionServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService");
            mapper.setLazy(true);
            // Consecutive blocks give this bundle seven entries: four services, two broadcast
            // receivers and one valve, in that order.
            insertDescription("android-phone-securitycommon-aliupgrade", mapper);
        }
        {
            // service id: com.alipay.mobile.android.security.upgrade.service.impl.UpdateServicesImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.android.security.upgrade.service.impl.UpdateServicesImpl");
            mapper.setInterfaceClass("com.alipay.mobile.android.security.upgrade.service.UpdateServices");
            mapper.setLazy(true);
            insertDescription("android-phone-securitycommon-aliupgrade", mapper);
        }
        {
            // service id: com.alipay.mobile.android.security.upgrade.download.normal.impl.UpgradeExternalDownloadManagerImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.impl.UpgradeExternalDownloadManagerImpl");
            mapper.setInterfaceClass("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadManager");
            mapper.setLazy(true);
            insertDescription("android-phone-securitycommon-aliupgrade", mapper);
        }
        {
            // service id: com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadService");
            mapper.setLazy(true);
            insertDescription("android-phone-securitycommon-aliupgrade", mapper);
        }
        {
            BroadcastReceiverDescription mapper = new BroadcastReceiverDescription();
            mapper.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadStatusReceiver");
            // Message codes are a String array, so a receiver may list one code or several. This
            // receiver lists a single code.
            mapper.setMsgCode(new String[]{"com.alipay.android.EXT_DOWNLOAD_EVENT_FILTER"});
            insertDescription("android-phone-securitycommon-aliupgrade", mapper);
        }
        {
            BroadcastReceiverDescription mapper = new BroadcastReceiverDescription();
            mapper.setClassName("com.alipay.mobile.android.security.upgrade.receiver.UpgradeBroadcastReceiver");
            // Five message codes for one receiver, built inline, so the set of codes is fixed in
            // this source.
            mapper.setMsgCode(new String[]{"com.alipay.mobile.about.UPDATE_CLIENT", "com.alipay.security.login", "com.alipay.mobile.LAUNCHER_STATUS_CHANGED", "com.alipay.mobile.framework.ACTIVITY_DESTROY", "com.alipay.mobile.framework.ACTIVITY_RESUME"});
            insertDescription("android-phone-securitycommon-aliupgrade", mapper);
        }
        {
            ValveDescription mapper = new ValveDescription();
            mapper.setClassName("com.alipay.mobile.android.security.upgrade.valve.DeletePackageValve");
            // This is the only valve in the table whose pipeline name ends in SECOND. Every other
            // valve uses a name ending in STARTED or INITED.
            mapper.setPipelineName("com.alipay.mobile.framework.SECOND");
            mapper.setThreadName("DeletePackageValve");
            // The weights in this table are 0, 10, 2147483646 and Integer.MAX_VALUE. This class
            // only records them; it does no ordering by weight itself.
            mapper.setWeight(0);
            insertDescription("android-phone-securitycommon-aliupgrade", mapper);
        }
        {
            // bundleID: android-phone-scancode-mascanengine
            // service id: com.alipay.mobile.mascanengine.impl.MaScanEngineServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.mascanengine.impl.MaScanEngineServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.mascanengine.MaScanEngineService");
            mapper.setLazy(true);
            // This bundle id receives this single entry and no other.
            insertDescription("android-phone-scancode-mascanengine", mapper);
        }
        {
            // service id: com.alipay.mobile.base.config.impl.ConfigServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.base.config.impl.ConfigServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.base.config.ConfigService");
            mapper.setLazy(true);
            // The next seven blocks all insert under this one bundle id: six lazy services
            // followed by a valve.
            insertDescription("android-phone-mobilesdk-commonbizservice", mapper);
        }
        {
            // service id: com.alipay.mobile.base.config.impl.ConfigRegisterServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.base.config.impl.ConfigRegisterServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.base.config.ConfigRegisterService");
            mapper.setLazy(true);
            insertDescription("android-phone-mobilesdk-commonbizservice", mapper);
        }
        {
            // service id: com.alipay.mobile.base.stepdetect.impl.StepDetectServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.base.stepdetect.impl.StepDetectServiceImpl");
            // The implementation and the interface sit in different package trees. The pairing
            // exists only through these two strings.
            mapper.setInterfaceClass("com.alipay.mobile.framework.service.StepDetectService");
            mapper.setLazy(true);
            insertDescription("android-phone-mobilesdk-commonbizservice", mapper);
        }
        {
            // service id: com.alipay.mobile.common.cleancache.impl.CacheCleanerServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.common.cleancache.impl.CacheCleanerServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.common.cleancache.CacheCleanerService");
            mapper.setLazy(true);
            insertDescription("android-phone-mobilesdk-commonbizservice", mapper);
        }
        {
            // service id: com.alipay.mobile.base.notify.NotifyBellServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.base.notify.NotifyBellServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.framework.service.notify.NotifyBellService");
            mapper.setLazy(true);
            insertDescription("android-phone-mobilesdk-commonbizservice", mapper);
        }
        {
            // service id: com.alipay.mobile.base.textsize.TextSizeServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.base.textsize.TextSizeServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.framework.service.textsize.TextSizeService");
            mapper.setLazy(true);
            insertDescription("android-phone-mobilesdk-commonbizservice", mapper);
        }
        {
            ValveDescription mapper = new ValveDescription();
            mapper.setClassName("com.alipay.mobile.base.config.impl.ConfigServiceValve");
            // Several other valves use this same pipeline name, and some of them also have weight
            // 0. Such valves differ here only by class name and thread name.
            mapper.setPipelineName("com.alipay.mobile.client.STARTED");
            mapper.setThreadName("ConfigServiceValve");
            mapper.setWeight(0);
            insertDescription("android-phone-mobilesdk-commonbizservice", mapper);
        }
        {
            // service id: com.alipay.mobile.nebulaappcenter.H5AppCenterServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.nebulaappcenter.H5AppCenterServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.h5container.service.H5AppCenterService");
            // Set non-lazy, like the first service in the table.
            mapper.setLazy(false);
            insertDescription("android-phone-wallet-nebulaappcenter", mapper);
        }
        {
            ApplicationDescription mapper = new ApplicationDescription();
            mapper.setClassName("com.mpaas.nebula.application.MiniOpenCardApp");
            // App ids are numeric strings stored as String. Each ApplicationDescription pairs one
            // app id with one class name, so no numeric range applies in this class.
            mapper.setAppId("20000021");
            // This bundle gets an application entry first and then a non-lazy service, in that
            // order.
            insertDescription("com-mpaas-nebula-adapter-mpaasnebulaadapter", mapper);
        }
        {
            // service id: com.mpaas.nebula.service.NebulaAdapterInitServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.mpaas.nebula.service.NebulaAdapterInitServiceImpl");
            mapper.setInterfaceClass("com.mpaas.nebula.service.NebulaAdapterInitService");
            mapper.setLazy(false);
            insertDescription("com-mpaas-nebula-adapter-mpaasnebulaadapter", mapper);
        }
        {
            ValveDescription mapper = new ValveDescription();
            mapper.setClassName("com.mpaas.mas.adapter.ClientLaunchValve");
            mapper.setPipelineName("com.alipay.mobile.client.STARTED");
            mapper.setThreadName("ReportClientLaunchValve");
            // Integer.MAX_VALUE is the largest weight used in the table. One other valve with this
            // same pipeline name shares it, so weight alone does not separate those two.
            mapper.setWeight(Integer.MAX_VALUE);
            insertDescription("com-mpaas-mas-adapter-mpaasmasadapter", mapper);
        }
        {
            BroadcastReceiverDescription mapper = new BroadcastReceiverDescription();
            mapper.setClassName("com.mpaas.mas.adapter.AppLifecycleReceiver");
            // Both codes also appear in receivers of other bundles, so one code can have several
            // receivers in this table.
            mapper.setMsgCode(new String[]{"com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND"});
            insertDescription("com-mpaas-mas-adapter-mpaasmasadapter", mapper);
        }
        {
            // service id: com.alipay.mobile.nebulaappproxy.ipc.H5EventHandlerServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.nebulaappproxy.ipc.H5EventHandlerServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.h5container.service.H5EventHandlerService");
            mapper.setLazy(false);
            insertDescription("android-phone-wallet-nebulaappproxy", mapper);
        }
        {
            ValveDescription mapper = new ValveDescription();
            mapper.setClassName("com.alipay.mobile.nebulaappproxy.api.pipeline.H5ClientStartedPipeline");
            mapper.setPipelineName("com.alipay.mobile.client.STARTED");
            // The thread name repeats the full class name. One other valve later in the table does
            // the same.
            mapper.setThreadName("com.alipay.mobile.nebulaappproxy.api.pipeline.H5ClientStartedPipeline");
            // Weight 10 is the only value in the table between 0 and the two values at the top of
            // the int range.
            mapper.setWeight(10);
            insertDescription("android-phone-wallet-nebulaappproxy", mapper);
        }
        {
            BroadcastReceiverDescription mapper = new BroadcastReceiverDescription();
            mapper.setClassName("com.mpaas.configservice.adapter.ConfigUpdateBroadCastReceiver");
            mapper.setMsgCode(new String[]{"com.alipay.mobile.framework.ACTIVITY_RESUME"});
            // A receiver that is alone under its bundle id and listens on one code.
            insertDescription("com-mpaas-configservice-adapter-mpaasconfigserviceadapter", mapper);
        }
        {
            // service id: com.alipay.mobile.beehive.service.impl.PhotoServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.beehive.service.impl.PhotoServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.beehive.service.PhotoService");
            mapper.setLazy(true);
            // A single lazy service under its own bundle id.
            insertDescription("android-phone-wallet-beephoto", mapper);
        }
        {
            // service id: com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaImageServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaImageServiceImpl");
            mapper.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService");
            mapper.setLazy(true);
            // The next nine blocks are lazy services under this bundle id. An application and a
            // valve then follow under the same id, so the bundle has eleven entries.
            insertDescription("android-phone-mobilecommon-multimediabiz", mapper);
        }
        {
            // service id: com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.AudioServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.AudioServiceImpl");
            mapper.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaAudioService");
            mapper.setLazy(true);
            insertDescription("android-phone-mobilecommon-multimediabiz", mapper);
        }
        {
            // service id: com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaVideoServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaVideoServiceImpl");
            mapper.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaVideoService");
            mapper.setLazy(true);
            insertDescription("android-phone-mobilecommon-multimediabiz", mapper);
        }
        {
            // service id: com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.FileServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.FileServiceImpl");
            mapper.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService");
            mapper.setLazy(true);
            insertDescription("android-phone-mobilecommon-multimediabiz", mapper);
        }
        {
            // service id: com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaMaterialServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaMaterialServiceImpl");
            mapper.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaMaterialService");
            mapper.setLazy(true);
            insertDescription("android-phone-mobilecommon-multimediabiz", mapper);
        }
        {
            // service id: com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.ImageProcessorImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.ImageProcessorImpl");
            mapper.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageProcessor");
            mapper.setLazy(true);
            insertDescription("android-phone-mobilecommon-multimediabiz", mapper);
        }
        {
            // service id: com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.CacheServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.CacheServiceImpl");
            mapper.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaCacheService");
            mapper.setLazy(true);
            insertDescription("android-phone-mobilecommon-multimediabiz", mapper);
        }
        {
            // service id: com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.APMToolServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.APMToolServiceImpl");
            mapper.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.APMToolService");
            mapper.setLazy(true);
            insertDescription("android-phone-mobilecommon-multimediabiz", mapper);
        }
        {
            // service id: com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaVoiceServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaVoiceServiceImpl");
            mapper.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaVoiceService");
            mapper.setLazy(true);
            insertDescription("android-phone-mobilecommon-multimediabiz", mapper);
        }
        {
            ApplicationDescription mapper = new ApplicationDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.live.LiveLaunchApp");
            mapper.setAppId("20001072");
            // This application shares its bundle's list with the nine services above and comes
            // after them in it.
            insertDescription("android-phone-mobilecommon-multimediabiz", mapper);
        }
        {
            ValveDescription mapper = new ValveDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.pipeline.APMPipelineTask");
            mapper.setPipelineName("com.alipay.mobile.client.STARTED");
            // The thread name differs from the class name. Thread names in this table are free
            // strings and need not match anything else.
            mapper.setThreadName("apm-init-pipeline");
            mapper.setWeight(0);
            insertDescription("android-phone-mobilecommon-multimediabiz", mapper);
        }
        {
            BroadcastReceiverDescription mapper = new BroadcastReceiverDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.hotpatch.RealTimeReceiver");
            // Shares its simple class name with a receiver inserted a few blocks below, but the
            // two sit in different packages, so they are distinct classes. That later receiver
            // lists these same three codes plus a fourth.
            mapper.setMsgCode(new String[]{"com.alipay.mobile.client.CONFIG_CHANGE", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND"});
            insertDescription("android-phone-mobilecommon-cloudfix", mapper);
        }
        {
            ValveDescription mapper = new ValveDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.ExceptionFilterValve");
            mapper.setPipelineName("com.alipay.mobile.framework.INITED");
            mapper.setThreadName("register_cloudfix_exception_filter");
            // The top weight among the valves whose pipeline name ends in INITED. The other two
            // valves with that name use weight 0.
            mapper.setWeight(Integer.MAX_VALUE);
            insertDescription("android-phone-mobilecommon-cloudfix", mapper);
        }
        {
            // service id: com.alipay.mobile.scansdk.service.ScanServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.scansdk.service.ScanServiceImpl");
            // The interface comes from a different package tree than the implementation, so this
            // string pair is what ties them together in the registry.
            mapper.setInterfaceClass("com.alipay.android.phone.scancode.export.ScanService");
            mapper.setLazy(true);
            insertDescription("android-phone-wallet-scanexport", mapper);
        }
        {
            // service id: com.alipay.mobile.beehive.global.impl.BeehiveServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.beehive.global.impl.BeehiveServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.beehive.api.BeehiveService");
            mapper.setLazy(true);
            // Six blocks share this bundle id: five lazy services, then a valve.
            insertDescription("android-phone-wallet-beehive", mapper);
        }
        {
            // service id: com.alipay.mobile.beehive.service.impl.BeehiveTransformServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.beehive.service.impl.BeehiveTransformServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.beehive.service.BeehiveTransformService");
            mapper.setLazy(true);
            insertDescription("android-phone-wallet-beehive", mapper);
        }
        {
            // service id: com.alipay.mobile.beehive.service.impl.FinChannelIconServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.beehive.service.impl.FinChannelIconServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.beehive.service.FinChannelIconService");
            mapper.setLazy(true);
            insertDescription("android-phone-wallet-beehive", mapper);
        }
        {
            // service id: com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogService");
            mapper.setLazy(true);
            insertDescription("android-phone-wallet-beehive", mapper);
        }
        {
            // service id: com.alipay.mobile.beehive.imagebase.service.impl.BeeImageServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.beehive.imagebase.service.impl.BeeImageServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.beehive.imagebase.service.BeeImageService");
            mapper.setLazy(true);
            insertDescription("android-phone-wallet-beehive", mapper);
        }
        {
            ValveDescription mapper = new ValveDescription();
            mapper.setClassName("com.alipay.mobile.beehive.compositeui.app.InitTask");
            mapper.setPipelineName("com.alipay.mobile.client.STARTED");
            // The second valve whose thread name equals its class name.
            mapper.setThreadName("com.alipay.mobile.beehive.compositeui.app.InitTask");
            mapper.setWeight(0);
            insertDescription("android-phone-wallet-beehive", mapper);
        }
        {
            ApplicationDescription mapper = new ApplicationDescription();
            mapper.setClassName("com.alipay.mobile.beehive.capture.CaptureApp");
            mapper.setAppId("20000911");
            // The application is inserted first and its bundle's service second, so
            // getDescriptions lists them in that order.
            insertDescription("android-phone-wallet-beecapture", mapper);
        }
        {
            // service id: com.alipay.mobile.beehive.capture.service.impl.CaptureServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.beehive.capture.service.impl.CaptureServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.beehive.capture.service.CaptureService");
            mapper.setLazy(true);
            insertDescription("android-phone-wallet-beecapture", mapper);
        }
        {
            // service id: com.alipay.mobile.mpaasadapter.SchemeServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.mpaasadapter.SchemeServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.framework.service.common.SchemeService");
            mapper.setLazy(true);
            // The first of two lazy services under this bundle id.
            insertDescription("com-mpaas-mpaasadapter-commonbiz", mapper);
        }
        {
            // service id: com.alipay.android.launcher.TaskDispatchServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.android.launcher.TaskDispatchServiceImpl");
            mapper.setInterfaceClass("com.alipay.android.launcher.TaskDispatchService");
            mapper.setLazy(true);
            insertDescription("com-mpaas-mpaasadapter-commonbiz", mapper);
        }
        {
            // Unlike the other kinds, this one stores a fixed literal in the class-name field and
            // the package name in the info array. The table has two such blocks, and each is the
            // first entry of its bundle.
            PackageDescription mapper = new PackageDescription();
            mapper.setClassName("package_name");
            mapper.setInfo(new String[]{"com.alipay.android.phone.mobilecommon.dynamicrelease"});
            insertDescription("android-phone-mobilecommon-dynamicrelease", mapper);
        }

        {
            ApplicationDescription mapper = new ApplicationDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.barcode.DynamicReleaseApp");
            // Two application entries with their own app ids follow the package entry under the
            // same bundle.
            mapper.setAppId("21000001");
            insertDescription("android-phone-mobilecommon-dynamicrelease", mapper);
        }
        {
            ApplicationDescription mapper = new ApplicationDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.bundledownload.BundleDownloadApp");
            mapper.setAppId("21000002");
            insertDescription("android-phone-mobilecommon-dynamicrelease", mapper);
        }
        {
            BroadcastReceiverDescription mapper = new BroadcastReceiverDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.RealTimeReceiver");
            // Four codes. The first three are the same as those of the earlier receiver with the
            // same simple name.
            mapper.setMsgCode(new String[]{"com.alipay.mobile.client.CONFIG_CHANGE", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "mpaas.perf.judge.event.enterIdle"});
            insertDescription("android-phone-mobilecommon-dynamicrelease", mapper);
        }
        {
            ValveDescription mapper = new ValveDescription();
            mapper.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.InitTask");
            mapper.setPipelineName("com.alipay.mobile.framework.INITED");
            mapper.setThreadName("dynamicrelease.InitTask");
            mapper.setWeight(0);
            // Closes this bundle with a weight-0 valve. The bundle ends up with five entries:
            // package, two applications, receiver and valve.
            insertDescription("android-phone-mobilecommon-dynamicrelease", mapper);
        }
        {
            ValveDescription mapper = new ValveDescription();
            mapper.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline");
            mapper.setPipelineName("com.alipay.mobile.framework.INITED");
            mapper.setThreadName("LiteProcessStarter");
            mapper.setWeight(0);
            // The two valves of this bundle use different pipeline names, one ending in INITED and
            // one in STARTED, and each has its own thread name.
            insertDescription("android-phone-mobilesdk-liteprocess", mapper);
        }
        {
            ValveDescription mapper = new ValveDescription();
            mapper.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline2");
            mapper.setPipelineName("com.alipay.mobile.client.STARTED");
            mapper.setThreadName("LiteProcessStarter2");
            mapper.setWeight(0);
            insertDescription("android-phone-mobilesdk-liteprocess", mapper);
        }
        {
            BroadcastReceiverDescription mapper = new BroadcastReceiverDescription();
            mapper.setClassName("com.alipay.mobile.liteprocess.HostInfoReceiver");
            // Seven codes, the longest list in the table. It mixes framework lifecycle codes with
            // login and logout codes.
            mapper.setMsgCode(new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED", "com.alipay.mobile.framework.ACTIVITY_RESUME", "com.alipay.security.logout", "com.alipay.security.login", "com.alipay.android.broadcast.FORCE_LOGOUT_ACTION"});
            insertDescription("android-phone-mobilesdk-liteprocess", mapper);
        }
        {
            // service id: com.alipay.mobile.nebulaconfig.service.H5ConfigServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.nebulaconfig.service.H5ConfigServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.h5container.service.H5ConfigService");
            mapper.setLazy(true);
            // The only entry for this bundle: a single lazy service.
            insertDescription("android-phone-wallet-nebulaconfig", mapper);
        }
        {
            // service id: com.alipay.android.phone.bluetoothsdk.BleServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.android.phone.bluetoothsdk.BleServiceImpl");
            mapper.setInterfaceClass("com.alipay.android.phone.bluetoothsdk.BleService");
            mapper.setLazy(true);
            // The first of three lazy services that share this bundle id.
            insertDescription("android-phone-wallet-apble", mapper);
        }
        {
            // service id: com.alipay.android.phone.bluetoothsdk.better.ble.BetterBleServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.android.phone.bluetoothsdk.better.ble.BetterBleServiceImpl");
            mapper.setInterfaceClass("com.alipay.android.phone.bluetoothsdk.better.ble.BetterBleService");
            mapper.setLazy(true);
            insertDescription("android-phone-wallet-apble", mapper);
        }
        {
            // service id: com.alipay.android.phone.bluetoothsdk.beacon.MyBeaconServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.android.phone.bluetoothsdk.beacon.MyBeaconServiceImpl");
            mapper.setInterfaceClass("com.alipay.android.phone.bluetoothsdk.beacon.MyBeaconService");
            mapper.setLazy(true);
            insertDescription("android-phone-wallet-apble", mapper);
        }
        {
            PackageDescription mapper = new PackageDescription();
            mapper.setClassName("package_name");
            mapper.setInfo(new String[]{"com.alipay.android.phone.mobilesdk.tianyanadapter"});
            // The second package entry in the table, again placed first in its bundle's list.
            insertDescription("android-phone-mobilesdk-tianyanadapter", mapper);
        }

        {
            BroadcastReceiverDescription mapper = new BroadcastReceiverDescription();
            mapper.setClassName("com.alipay.mobile.tianyanadapter.monitor.MonitorLocalReceiver");
            // The two receivers of this bundle overlap on two codes. Each still carries its full
            // set in its own array.
            mapper.setMsgCode(new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.ACTIVITY_RESUME", "com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED"});
            insertDescription("android-phone-mobilesdk-tianyanadapter", mapper);
        }
        {
            BroadcastReceiverDescription mapper = new BroadcastReceiverDescription();
            mapper.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingLocalReceiver");
            mapper.setMsgCode(new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.android.broadcast.SEND_FEEDBACK"});
            insertDescription("android-phone-mobilesdk-tianyanadapter", mapper);
        }
        {
            ValveDescription mapper = new ValveDescription();
            mapper.setClassName("com.alipay.mobile.tianyanadapter.monitor.MonitorPipelineValve");
            mapper.setPipelineName("com.alipay.mobile.client.STARTED");
            mapper.setThreadName("MonitorPipelineValve");
            // Shares Integer.MAX_VALUE with the earlier valve that uses this same pipeline name.
            mapper.setWeight(Integer.MAX_VALUE);
            insertDescription("android-phone-mobilesdk-tianyanadapter", mapper);
        }
        {
            ValveDescription mapper = new ValveDescription();
            mapper.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingPipelineValve");
            mapper.setPipelineName("com.alipay.mobile.client.STARTED");
            mapper.setThreadName("LoggingPipelineValve");
            // 2147483646 is Integer.MAX_VALUE minus one. It sits one below the weight of the
            // previous block and of the other valve with this pipeline name.
            mapper.setWeight(2147483646);
            insertDescription("android-phone-mobilesdk-tianyanadapter", mapper);
        }
        {
            ApplicationDescription mapper = new ApplicationDescription();
            mapper.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
            // Six consecutive blocks register this same class under six different app ids. Each
            // block makes a separate ApplicationDescription object, so the six share only the
            // class-name string.
            mapper.setAppId("20000067");
            insertDescription("android-phone-wallet-nebula", mapper);
        }
        {
            ApplicationDescription mapper = new ApplicationDescription();
            mapper.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
            mapper.setAppId("20000095");
            insertDescription("android-phone-wallet-nebula", mapper);
        }
        {
            ApplicationDescription mapper = new ApplicationDescription();
            mapper.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
            mapper.setAppId("20000096");
            insertDescription("android-phone-wallet-nebula", mapper);
        }
        {
            ApplicationDescription mapper = new ApplicationDescription();
            mapper.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
            mapper.setAppId("20000097");
            insertDescription("android-phone-wallet-nebula", mapper);
        }
        {
            ApplicationDescription mapper = new ApplicationDescription();
            mapper.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
            mapper.setAppId("20000098");
            insertDescription("android-phone-wallet-nebula", mapper);
        }
        {
            ApplicationDescription mapper = new ApplicationDescription();
            mapper.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
            mapper.setAppId("20000099");
            insertDescription("android-phone-wallet-nebula", mapper);
        }
        {
            ApplicationDescription mapper = new ApplicationDescription();
            mapper.setClassName("com.alipay.mobile.nebulacore.wallet.H5BugMeDevApp");
            // Two more application classes follow, each with its own app id.
            mapper.setAppId("20001101");
            insertDescription("android-phone-wallet-nebula", mapper);
        }
        {
            ApplicationDescription mapper = new ApplicationDescription();
            mapper.setClassName("com.alipay.mobile.nebulacore.pushbiz.H5PushBizApp");
            mapper.setAppId("20001111");
            insertDescription("android-phone-wallet-nebula", mapper);
        }
        {
            // service id: com.alipay.mobile.nebulacore.wallet.H5ServiceImpl
            ServiceDescription mapper = new ServiceDescription();
            mapper.setClassName("com.alipay.mobile.nebulacore.wallet.H5ServiceImpl");
            mapper.setInterfaceClass("com.alipay.mobile.h5container.service.H5Service");
            // The last entry of the table and the fifth non-lazy service. It closes this bundle's
            // nine-entry list.
            mapper.setLazy(false);
            insertDescription("android-phone-wallet-nebula", mapper);
        }
    }
}
