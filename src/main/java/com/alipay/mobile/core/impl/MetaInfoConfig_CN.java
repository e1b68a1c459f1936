/*
 * Supplies a fixed catalogue of framework component descriptors for the CN region, grouped into
 * lists under hyphenated bundle keys. Descriptors of five kinds (services, broadcast receivers,
 * pipeline valves, applications and package entries) are built in one pass by initDescriptions and
 * filed into per-key lists by insertDescription. The build is deferred until the first call to
 * hasDescriptions or getDescriptions, and a flag stops it from running again. Both public readers
 * are synchronized on the instance, so the build and every list mutation happen under that one
 * lock. getDescriptions hands back newly made lists rather than the internal ones.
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
 * Has no constructor logic. The map stays empty until one of the two readers runs, so creating an
 * instance costs only the field initialisers.
 */
public class MetaInfoConfig_CN extends MetaInfoCfg {

  /**
   * Set to true once, at the start of the first build, and never reset. It is read and written
   * only inside initDescriptions, which runs while the calling synchronized reader holds the
   * instance lock.
   */
  private boolean mInited = false;
  /**
   * Maps a bundle key to the descriptors filed under it, in insertion order. The map is concurrent
   * but its ArrayList values are not. Those lists are appended to only by insertDescription during
   * the locked build, and readers receive copies, so no caller is handed one of these internal
   * lists.
   */
  private final Map<String, List<MicroDescription<?>>> mDescriptionMap = new ConcurrentHashMap<String, List<MicroDescription<?>>>();

  /**
   * Synchronized so that a first call racing getDescriptions cannot run the build twice or read a
   * half-filled map.
   */
  @Override
  public synchronized boolean hasDescriptions() {
    // Forces the build before the check. Without it, a fresh instance would report false because
    // the map starts empty.
    initDescriptions();
    // True once any key has been inserted. The build below inserts many non-null descriptors, so
    // after a build that completes this returns true.
    return mDescriptionMap.size() > 0;
  }

  /**
   * Returns a snapshot: a new map whose lists are new ArrayLists holding the same descriptor
   * objects. A caller can add to or remove from a returned list without touching this instance's
   * catalogue, but changes made through a descriptor's setters are shared with it.
   */
  @Override
  public synchronized Map<String, List<MicroDescription<?>>> getDescriptions() {
    // Build before copying, or the first call would return an empty map.
    initDescriptions();
    // A fresh map on every call, so two calls return distinct maps with equal content.
    Map<String, List<MicroDescription<?>>> ret = new ConcurrentHashMap<String, List<MicroDescription<?>>>();
    for (Map.Entry<String, List<MicroDescription<?>>> entry : mDescriptionMap.entrySet()) {
      String key = entry.getKey();
      List<MicroDescription<?>> value = entry.getValue();
      // Only a null key or a null list would be skipped, because the length and size tests accept
      // zero. ConcurrentHashMap admits neither null keys nor null values, so every entry of
      // mDescriptionMap passes this test.
      if (key != null && key.length() >= 0 && value != null && value.size() >= 0) {
        // Source keys are distinct, so this lookup into the result being filled always misses and
        // each key gets a new list. The merge path would only matter if keys could repeat.
        List<MicroDescription<?>> tempList = ret.get(key);
        if (tempList == null) {
          tempList = new ArrayList<MicroDescription<?>>();
        }
        // Copies the references in the source list's order, keeping the call order set during the
        // build.
        tempList.addAll(value);
        ret.put(key, tempList);
      }
    }
    // The result is a ConcurrentHashMap, but the lists inside it are plain ArrayLists owned by the
    // caller.
    return ret;
  }

  /**
   * Constant region tag for this configuration. It does not depend on the build and takes no lock,
   * so it can be called before any descriptor exists.
   */
  @Override
  public @NonNull
  @Region
  String getRegion() {
    return "CN";
  }

  /**
   * Appends desc to the list for microName, creating and storing that list the first time the key
   * is used. A null name or null descriptor is dropped without notice. Nothing is deduplicated:
   * three inserts under one key give a list of three entries in call order, even if two of them
   * name the same class.
   */
  private void insertDescription(String microName, MicroDescription<?> desc) {
    // The length test accepts an empty name, so only null is rejected here.
    if (microName != null && microName.length() >= 0) {
      if (desc != null) {
        // The get followed by put is not atomic, but the only caller runs inside the synchronized
        // readers, so no other insert runs at the same time.
        List<MicroDescription<?>> list = mDescriptionMap.get(microName);
        if (list == null) {
          list = new ArrayList<MicroDescription<?>>();
          // The new list is stored before the add below. The map holds it by reference, so the
          // element added next is visible through the map.
          mDescriptionMap.put(microName, list);
        }
        list.add(desc);
      }
    }
  }

  /**
   * Builds the whole catalogue in one pass. Each block creates a descriptor, sets its fields and
   * passes it to insertDescription with a bundle key. Blocks run in source order, which fixes the
   * order inside each bundle's list. This method takes no lock itself and relies on its callers
   * holding the instance lock.
   */
  private void initDescriptions() {
    // Second and later calls return here at once, which keeps hasDescriptions and getDescriptions
    // cheap after the first build.
    if (mInited) {
      return;
    }
    // The flag is raised before any descriptor is built. If a constructor or setter threw partway
    // through, later calls would skip the build and keep only the keys inserted before the
    // failure.
    mInited = true;

    // Each service block sets an implementation class name, the interface name it is registered
    // under, a lazy flag, a survive-region-change flag and a destroy weight. Class names are
    // passed as strings, so this file has no compile-time dependency on the classes it lists.
    // Every service here uses destroy weight 0.
    ServiceDescription service_android_phone_wallet_nebulauc_1 = new ServiceDescription();
    service_android_phone_wallet_nebulauc_1.setClassName("com.alipay.mobile.nebulauc.impl.UcServiceImpl");
    service_android_phone_wallet_nebulauc_1.setInterfaceClass("com.alipay.mobile.h5container.service.UcService");
    // Lazy is false here, unlike most services below. Exactly five services set it false: this
    // one, the nebulaappcenter service, the nebula adapter init service, the nebulaappproxy event
    // handler and the final H5Service.
    service_android_phone_wallet_nebulauc_1.setLazy(false);
    service_android_phone_wallet_nebulauc_1.setSurviveRegionChange(false);
    service_android_phone_wallet_nebulauc_1.setDestroyWeight(0);
    // Entries belong together only when their key strings match exactly. A one-character
    // difference in a key would start a separate list rather than joining the existing one.
    insertDescription("android-phone-wallet-nebulauc", service_android_phone_wallet_nebulauc_1);

    // First of two services under this key, so the list reads BQCScanServiceImpl, then
    // ScanBridgeImpl.
    ServiceDescription service_android_phone_scancode_bqcscanservice_2 = new ServiceDescription();
    service_android_phone_scancode_bqcscanservice_2.setClassName("com.alipay.mobile.bqcscanservice.impl.BQCScanServiceImpl");
    service_android_phone_scancode_bqcscanservice_2.setInterfaceClass("com.alipay.mobile.bqcscanservice.BQCScanService");
    service_android_phone_scancode_bqcscanservice_2.setLazy(true);
    service_android_phone_scancode_bqcscanservice_2.setSurviveRegionChange(false);
    service_android_phone_scancode_bqcscanservice_2.setDestroyWeight(0);
    insertDescription("android-phone-scancode-bqcscanservice", service_android_phone_scancode_bqcscanservice_2);

    // Filed under the bqcscanservice key even though its class and interface sit in a different
    // package. Grouping follows only the key string passed to insertDescription.
    ServiceDescription service_android_phone_scancode_bqcscanservice_3 = new ServiceDescription();
    service_android_phone_scancode_bqcscanservice_3.setClassName("com.alipay.mobile.scan.arplatform.service.ScanBridgeImpl");
    service_android_phone_scancode_bqcscanservice_3.setInterfaceClass("com.alipay.mobile.scan.arplatform.service.ScanBridge");
    service_android_phone_scancode_bqcscanservice_3.setLazy(true);
    service_android_phone_scancode_bqcscanservice_3.setSurviveRegionChange(false);
    service_android_phone_scancode_bqcscanservice_3.setDestroyWeight(0);
    insertDescription("android-phone-scancode-bqcscanservice", service_android_phone_scancode_bqcscanservice_3);

    // The aliupgrade key collects seven entries in this order: four services, two broadcast
    // receivers and one valve. This shows that one list can mix descriptor kinds.
    ServiceDescription service_android_phone_securitycommon_aliupgrade_4 = new ServiceDescription();
    service_android_phone_securitycommon_aliupgrade_4.setClassName("com.alipay.mobile.upgrade.service.mpaas.impl.MPaaSCheckVersionServiceImpl");
    service_android_phone_securitycommon_aliupgrade_4.setInterfaceClass("com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService");
    service_android_phone_securitycommon_aliupgrade_4.setLazy(true);
    service_android_phone_securitycommon_aliupgrade_4.setSurviveRegionChange(false);
    service_android_phone_securitycommon_aliupgrade_4.setDestroyWeight(0);
    insertDescription("android-phone-securitycommon-aliupgrade", service_android_phone_securitycommon_aliupgrade_4);

    ServiceDescription service_android_phone_securitycommon_aliupgrade_5 = new ServiceDescription();
    service_android_phone_securitycommon_aliupgrade_5.setClassName("com.alipay.mobile.android.security.upgrade.service.impl.UpdateServicesImpl");
    service_android_phone_securitycommon_aliupgrade_5.setInterfaceClass("com.alipay.mobile.android.security.upgrade.service.UpdateServices");
    service_android_phone_securitycommon_aliupgrade_5.setLazy(true);
    service_android_phone_securitycommon_aliupgrade_5.setSurviveRegionChange(false);
    service_android_phone_securitycommon_aliupgrade_5.setDestroyWeight(0);
    insertDescription("android-phone-securitycommon-aliupgrade", service_android_phone_securitycommon_aliupgrade_5);

    ServiceDescription service_android_phone_securitycommon_aliupgrade_6 = new ServiceDescription();
    service_android_phone_securitycommon_aliupgrade_6.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.impl.UpgradeExternalDownloadManagerImpl");
    service_android_phone_securitycommon_aliupgrade_6.setInterfaceClass("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadManager");
    service_android_phone_securitycommon_aliupgrade_6.setLazy(true);
    service_android_phone_securitycommon_aliupgrade_6.setSurviveRegionChange(false);
    service_android_phone_securitycommon_aliupgrade_6.setDestroyWeight(0);
    insertDescription("android-phone-securitycommon-aliupgrade", service_android_phone_securitycommon_aliupgrade_6);

    ServiceDescription service_android_phone_securitycommon_aliupgrade_7 = new ServiceDescription();
    service_android_phone_securitycommon_aliupgrade_7.setClassName("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadServiceImpl");
    service_android_phone_securitycommon_aliupgrade_7.setInterfaceClass("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadService");
    service_android_phone_securitycommon_aliupgrade_7.setLazy(true);
    service_android_phone_securitycommon_aliupgrade_7.setSurviveRegionChange(false);
    service_android_phone_securitycommon_aliupgrade_7.setDestroyWeight(0);
    insertDescription("android-phone-securitycommon-aliupgrade", service_android_phone_securitycommon_aliupgrade_7);

    // A receiver block sets the class name, a run-in-sub-thread flag and the message codes the
    // receiver is listed for. Every receiver in this file sets that flag to false.
    BroadcastReceiverDescription broadcast_android_phone_securitycommon_aliupgrade_8 = new BroadcastReceiverDescription();
    broadcast_android_phone_securitycommon_aliupgrade_8.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadStatusReceiver");
    broadcast_android_phone_securitycommon_aliupgrade_8.setRunInSubThread(false);
    // Even a single code is wrapped in a String array, the form setMsgCode takes in every receiver
    // block.
    broadcast_android_phone_securitycommon_aliupgrade_8.setMsgCode(new String[] {"com.alipay.android.EXT_DOWNLOAD_EVENT_FILTER"});
    insertDescription("android-phone-securitycommon-aliupgrade", broadcast_android_phone_securitycommon_aliupgrade_8);

    BroadcastReceiverDescription broadcast_android_phone_securitycommon_aliupgrade_9 = new BroadcastReceiverDescription();
    broadcast_android_phone_securitycommon_aliupgrade_9.setClassName("com.alipay.mobile.android.security.upgrade.receiver.UpgradeBroadcastReceiver");
    broadcast_android_phone_securitycommon_aliupgrade_9.setRunInSubThread(false);
    // Five codes for one receiver. Codes are independent strings, and the same code may appear in
    // other receivers: ACTIVITY_RESUME shows up again in the config-update, lite-process and
    // tianyan monitor receivers.
    broadcast_android_phone_securitycommon_aliupgrade_9.setMsgCode(new String[] {"com.alipay.mobile.about.UPDATE_CLIENT", "com.alipay.security.login", "com.alipay.mobile.LAUNCHER_STATUS_CHANGED", "com.alipay.mobile.framework.ACTIVITY_DESTROY", "com.alipay.mobile.framework.ACTIVITY_RESUME"});
    insertDescription("android-phone-securitycommon-aliupgrade", broadcast_android_phone_securitycommon_aliupgrade_9);

    // A valve block sets the class, the name of the pipeline it is attached to, a thread name and
    // an integer weight.
    ValveDescription valve_android_phone_securitycommon_aliupgrade_10 = new ValveDescription();
    valve_android_phone_securitycommon_aliupgrade_10.setClassName("com.alipay.mobile.android.security.upgrade.valve.DeletePackageValve");
    // This is the only valve on the SECOND pipeline. Every other valve in the file uses
    // client.STARTED or framework.INITED.
    valve_android_phone_securitycommon_aliupgrade_10.setPipelineName("com.alipay.mobile.framework.SECOND");
    valve_android_phone_securitycommon_aliupgrade_10.setThreadName("DeletePackageValve");
    valve_android_phone_securitycommon_aliupgrade_10.setWeight(0);
    insertDescription("android-phone-securitycommon-aliupgrade", valve_android_phone_securitycommon_aliupgrade_10);

    // A single-service key, so its list holds exactly one entry.
    ServiceDescription service_android_phone_scancode_mascanengine_11 = new ServiceDescription();
    service_android_phone_scancode_mascanengine_11.setClassName("com.alipay.mobile.mascanengine.impl.MaScanEngineServiceImpl");
    service_android_phone_scancode_mascanengine_11.setInterfaceClass("com.alipay.mobile.mascanengine.MaScanEngineService");
    service_android_phone_scancode_mascanengine_11.setLazy(true);
    service_android_phone_scancode_mascanengine_11.setSurviveRegionChange(false);
    service_android_phone_scancode_mascanengine_11.setDestroyWeight(0);
    insertDescription("android-phone-scancode-mascanengine", service_android_phone_scancode_mascanengine_11);

    // The commonbizservice key collects six lazy services followed by one valve, seven entries in
    // all.
    ServiceDescription service_android_phone_mobilesdk_commonbizservice_12 = new ServiceDescription();
    service_android_phone_mobilesdk_commonbizservice_12.setClassName("com.alipay.mobile.base.config.impl.ConfigServiceImpl");
    service_android_phone_mobilesdk_commonbizservice_12.setInterfaceClass("com.alipay.mobile.base.config.ConfigService");
    service_android_phone_mobilesdk_commonbizservice_12.setLazy(true);
    service_android_phone_mobilesdk_commonbizservice_12.setSurviveRegionChange(false);
    service_android_phone_mobilesdk_commonbizservice_12.setDestroyWeight(0);
    insertDescription("android-phone-mobilesdk-commonbizservice", service_android_phone_mobilesdk_commonbizservice_12);

    ServiceDescription service_android_phone_mobilesdk_commonbizservice_13 = new ServiceDescription();
    service_android_phone_mobilesdk_commonbizservice_13.setClassName("com.alipay.mobile.base.config.impl.ConfigRegisterServiceImpl");
    service_android_phone_mobilesdk_commonbizservice_13.setInterfaceClass("com.alipay.mobile.base.config.ConfigRegisterService");
    service_android_phone_mobilesdk_commonbizservice_13.setLazy(true);
    service_android_phone_mobilesdk_commonbizservice_13.setSurviveRegionChange(false);
    service_android_phone_mobilesdk_commonbizservice_13.setDestroyWeight(0);
    insertDescription("android-phone-mobilesdk-commonbizservice", service_android_phone_mobilesdk_commonbizservice_13);

    ServiceDescription service_android_phone_mobilesdk_commonbizservice_14 = new ServiceDescription();
    service_android_phone_mobilesdk_commonbizservice_14.setClassName("com.alipay.mobile.base.stepdetect.impl.StepDetectServiceImpl");
    service_android_phone_mobilesdk_commonbizservice_14.setInterfaceClass("com.alipay.mobile.framework.service.StepDetectService");
    service_android_phone_mobilesdk_commonbizservice_14.setLazy(true);
    service_android_phone_mobilesdk_commonbizservice_14.setSurviveRegionChange(false);
    service_android_phone_mobilesdk_commonbizservice_14.setDestroyWeight(0);
    insertDescription("android-phone-mobilesdk-commonbizservice", service_android_phone_mobilesdk_commonbizservice_14);

    ServiceDescription service_android_phone_mobilesdk_commonbizservice_15 = new ServiceDescription();
    service_android_phone_mobilesdk_commonbizservice_15.setClassName("com.alipay.mobile.common.cleancache.impl.CacheCleanerServiceImpl");
    service_android_phone_mobilesdk_commonbizservice_15.setInterfaceClass("com.alipay.mobile.common.cleancache.CacheCleanerService");
    service_android_phone_mobilesdk_commonbizservice_15.setLazy(true);
    service_android_phone_mobilesdk_commonbizservice_15.setSurviveRegionChange(false);
    service_android_phone_mobilesdk_commonbizservice_15.setDestroyWeight(0);
    insertDescription("android-phone-mobilesdk-commonbizservice", service_android_phone_mobilesdk_commonbizservice_15);

    ServiceDescription service_android_phone_mobilesdk_commonbizservice_16 = new ServiceDescription();
    service_android_phone_mobilesdk_commonbizservice_16.setClassName("com.alipay.mobile.base.notify.NotifyBellServiceImpl");
    service_android_phone_mobilesdk_commonbizservice_16.setInterfaceClass("com.alipay.mobile.framework.service.notify.NotifyBellService");
    service_android_phone_mobilesdk_commonbizservice_16.setLazy(true);
    service_android_phone_mobilesdk_commonbizservice_16.setSurviveRegionChange(false);
    service_android_phone_mobilesdk_commonbizservice_16.setDestroyWeight(0);
    insertDescription("android-phone-mobilesdk-commonbizservice", service_android_phone_mobilesdk_commonbizservice_16);

    ServiceDescription service_android_phone_mobilesdk_commonbizservice_17 = new ServiceDescription();
    service_android_phone_mobilesdk_commonbizservice_17.setClassName("com.alipay.mobile.base.textsize.TextSizeServiceImpl");
    service_android_phone_mobilesdk_commonbizservice_17.setInterfaceClass("com.alipay.mobile.framework.service.textsize.TextSizeService");
    service_android_phone_mobilesdk_commonbizservice_17.setLazy(true);
    service_android_phone_mobilesdk_commonbizservice_17.setSurviveRegionChange(false);
    service_android_phone_mobilesdk_commonbizservice_17.setDestroyWeight(0);
    insertDescription("android-phone-mobilesdk-commonbizservice", service_android_phone_mobilesdk_commonbizservice_17);

    // Attached to client.STARTED with weight 0. Eight of the twelve valves in this file use that
    // pipeline.
    ValveDescription valve_android_phone_mobilesdk_commonbizservice_18 = new ValveDescription();
    valve_android_phone_mobilesdk_commonbizservice_18.setClassName("com.alipay.mobile.base.config.impl.ConfigServiceValve");
    valve_android_phone_mobilesdk_commonbizservice_18.setPipelineName("com.alipay.mobile.client.STARTED");
    valve_android_phone_mobilesdk_commonbizservice_18.setThreadName("ConfigServiceValve");
    valve_android_phone_mobilesdk_commonbizservice_18.setWeight(0);
    insertDescription("android-phone-mobilesdk-commonbizservice", valve_android_phone_mobilesdk_commonbizservice_18);

    ServiceDescription service_android_phone_wallet_nebulaappcenter_19 = new ServiceDescription();
    service_android_phone_wallet_nebulaappcenter_19.setClassName("com.alipay.mobile.nebulaappcenter.H5AppCenterServiceImpl");
    service_android_phone_wallet_nebulaappcenter_19.setInterfaceClass("com.alipay.mobile.h5container.service.H5AppCenterService");
    // Another non-lazy service, the second of the five that set this flag false.
    service_android_phone_wallet_nebulaappcenter_19.setLazy(false);
    service_android_phone_wallet_nebulaappcenter_19.setSurviveRegionChange(false);
    service_android_phone_wallet_nebulaappcenter_19.setDestroyWeight(0);
    insertDescription("android-phone-wallet-nebulaappcenter", service_android_phone_wallet_nebulaappcenter_19);

    // An application block sets only a class name and an app id. The id is passed as a string, so
    // it is stored exactly as written.
    ApplicationDescription application_com_mpaas_nebula_adapter_mpaasnebulaadapter_20 = new ApplicationDescription();
    application_com_mpaas_nebula_adapter_mpaasnebulaadapter_20.setClassName("com.mpaas.nebula.application.MiniOpenCardApp");
    application_com_mpaas_nebula_adapter_mpaasnebulaadapter_20.setAppId("20000021");
    // This key holds an application followed by a non-lazy service.
    insertDescription("com-mpaas-nebula-adapter-mpaasnebulaadapter", application_com_mpaas_nebula_adapter_mpaasnebulaadapter_20);

    ServiceDescription service_com_mpaas_nebula_adapter_mpaasnebulaadapter_21 = new ServiceDescription();
    service_com_mpaas_nebula_adapter_mpaasnebulaadapter_21.setClassName("com.mpaas.nebula.service.NebulaAdapterInitServiceImpl");
    service_com_mpaas_nebula_adapter_mpaasnebulaadapter_21.setInterfaceClass("com.mpaas.nebula.service.NebulaAdapterInitService");
    service_com_mpaas_nebula_adapter_mpaasnebulaadapter_21.setLazy(false);
    service_com_mpaas_nebula_adapter_mpaasnebulaadapter_21.setSurviveRegionChange(false);
    service_com_mpaas_nebula_adapter_mpaasnebulaadapter_21.setDestroyWeight(0);
    insertDescription("com-mpaas-nebula-adapter-mpaasnebulaadapter", service_com_mpaas_nebula_adapter_mpaasnebulaadapter_21);

    // This key holds a valve and then a receiver. Lists keep call order rather than grouping by
    // kind, so the order differs from aliupgrade, where receivers come before the valve.
    ValveDescription valve_com_mpaas_mas_adapter_mpaasmasadapter_22 = new ValveDescription();
    valve_com_mpaas_mas_adapter_mpaasmasadapter_22.setClassName("com.mpaas.mas.adapter.ClientLaunchValve");
    valve_com_mpaas_mas_adapter_mpaasmasadapter_22.setPipelineName("com.alipay.mobile.client.STARTED");
    valve_com_mpaas_mas_adapter_mpaasmasadapter_22.setThreadName("ReportClientLaunchValve");
    // Integer.MAX_VALUE is the largest weight in the file. The cloudfix exception-filter valve and
    // the tianyan monitor valve share it, and the tianyan logging valve sits one below at
    // Integer.MAX_VALUE - 1.
    valve_com_mpaas_mas_adapter_mpaasmasadapter_22.setWeight(Integer.MAX_VALUE);
    insertDescription("com-mpaas-mas-adapter-mpaasmasadapter", valve_com_mpaas_mas_adapter_mpaasmasadapter_22);

    // Listens for USERLEAVEHINT and BROUGHT_TO_FOREGROUND. The cloudfix, dynamicrelease and
    // lite-process receivers and both tianyan receivers include the same pair.
    BroadcastReceiverDescription broadcast__com_mpaas_mas_adapter_mpaasmasadapter_23 = new BroadcastReceiverDescription();
    broadcast__com_mpaas_mas_adapter_mpaasmasadapter_23.setClassName("com.mpaas.mas.adapter.AppLifecycleReceiver");
    broadcast__com_mpaas_mas_adapter_mpaasmasadapter_23.setRunInSubThread(false);
    broadcast__com_mpaas_mas_adapter_mpaasmasadapter_23.setMsgCode(new String[] {"com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND"});
    insertDescription("com-mpaas-mas-adapter-mpaasmasadapter", broadcast__com_mpaas_mas_adapter_mpaasmasadapter_23);

    ServiceDescription service_android_phone_wallet_nebulaappproxy_24 = new ServiceDescription();
    service_android_phone_wallet_nebulaappproxy_24.setClassName("com.alipay.mobile.nebulaappproxy.ipc.H5EventHandlerServiceImpl");
    service_android_phone_wallet_nebulaappproxy_24.setInterfaceClass("com.alipay.mobile.h5container.service.H5EventHandlerService");
    // The third non-lazy service.
    service_android_phone_wallet_nebulaappproxy_24.setLazy(false);
    service_android_phone_wallet_nebulaappproxy_24.setSurviveRegionChange(false);
    service_android_phone_wallet_nebulaappproxy_24.setDestroyWeight(0);
    insertDescription("android-phone-wallet-nebulaappproxy", service_android_phone_wallet_nebulaappproxy_24);

    ValveDescription valve_android_phone_wallet_nebulaappproxy_25 = new ValveDescription();
    valve_android_phone_wallet_nebulaappproxy_25.setClassName("com.alipay.mobile.nebulaappproxy.api.pipeline.H5ClientStartedPipeline");
    valve_android_phone_wallet_nebulaappproxy_25.setPipelineName("com.alipay.mobile.client.STARTED");
    // The thread name repeats the full class name, as the beehive InitTask valve also does. Every
    // other valve uses a short name of its own.
    valve_android_phone_wallet_nebulaappproxy_25.setThreadName("com.alipay.mobile.nebulaappproxy.api.pipeline.H5ClientStartedPipeline");
    // Weight 10 is the only value in the file other than 0 and the two values near
    // Integer.MAX_VALUE.
    valve_android_phone_wallet_nebulaappproxy_25.setWeight(10);
    insertDescription("android-phone-wallet-nebulaappproxy", valve_android_phone_wallet_nebulaappproxy_25);

    // A key with one receiver and no other entry. It lists a single code, ACTIVITY_RESUME.
    BroadcastReceiverDescription broadcast__com_mpaas_configservice_adapter_mpaasconfigserviceadapter_26 = new BroadcastReceiverDescription();
    broadcast__com_mpaas_configservice_adapter_mpaasconfigserviceadapter_26.setClassName("com.mpaas.configservice.adapter.ConfigUpdateBroadCastReceiver");
    broadcast__com_mpaas_configservice_adapter_mpaasconfigserviceadapter_26.setRunInSubThread(false);
    broadcast__com_mpaas_configservice_adapter_mpaasconfigserviceadapter_26.setMsgCode(new String[] {"com.alipay.mobile.framework.ACTIVITY_RESUME"});
    insertDescription("com-mpaas-configservice-adapter-mpaasconfigserviceadapter", broadcast__com_mpaas_configservice_adapter_mpaasconfigserviceadapter_26);

    // The only entry under the beephoto key, a lazy service.
    ServiceDescription service_android_phone_wallet_beephoto_27 = new ServiceDescription();
    service_android_phone_wallet_beephoto_27.setClassName("com.alipay.mobile.beehive.service.impl.PhotoServiceImpl");
    service_android_phone_wallet_beephoto_27.setInterfaceClass("com.alipay.mobile.beehive.service.PhotoService");
    service_android_phone_wallet_beephoto_27.setLazy(true);
    service_android_phone_wallet_beephoto_27.setSurviveRegionChange(false);
    service_android_phone_wallet_beephoto_27.setDestroyWeight(0);
    insertDescription("android-phone-wallet-beephoto", service_android_phone_wallet_beephoto_27);

    // The multimediabiz key holds nine services, then an application, then a valve, eleven entries
    // in all.
    ServiceDescription service_android_phone_mobilecommon_multimediabiz_28 = new ServiceDescription();
    service_android_phone_mobilecommon_multimediabiz_28.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaImageServiceImpl");
    service_android_phone_mobilecommon_multimediabiz_28.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService");
    service_android_phone_mobilecommon_multimediabiz_28.setLazy(true);
    // Survive-region-change is true here. Only this service, the image processor and the APM tool
    // service set it true; every other service in the file sets it false.
    service_android_phone_mobilecommon_multimediabiz_28.setSurviveRegionChange(true);
    service_android_phone_mobilecommon_multimediabiz_28.setDestroyWeight(0);
    insertDescription("android-phone-mobilecommon-multimediabiz", service_android_phone_mobilecommon_multimediabiz_28);

    // Lazy and not surviving region change, like the rest of this bundle except the three services
    // that set the flag true.
    ServiceDescription service_android_phone_mobilecommon_multimediabiz_29 = new ServiceDescription();
    service_android_phone_mobilecommon_multimediabiz_29.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.AudioServiceImpl");
    service_android_phone_mobilecommon_multimediabiz_29.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaAudioService");
    service_android_phone_mobilecommon_multimediabiz_29.setLazy(true);
    service_android_phone_mobilecommon_multimediabiz_29.setSurviveRegionChange(false);
    service_android_phone_mobilecommon_multimediabiz_29.setDestroyWeight(0);
    insertDescription("android-phone-mobilecommon-multimediabiz", service_android_phone_mobilecommon_multimediabiz_29);

    ServiceDescription service_android_phone_mobilecommon_multimediabiz_30 = new ServiceDescription();
    service_android_phone_mobilecommon_multimediabiz_30.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaVideoServiceImpl");
    service_android_phone_mobilecommon_multimediabiz_30.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaVideoService");
    service_android_phone_mobilecommon_multimediabiz_30.setLazy(true);
    service_android_phone_mobilecommon_multimediabiz_30.setSurviveRegionChange(false);
    service_android_phone_mobilecommon_multimediabiz_30.setDestroyWeight(0);
    insertDescription("android-phone-mobilecommon-multimediabiz", service_android_phone_mobilecommon_multimediabiz_30);

    ServiceDescription service_android_phone_mobilecommon_multimediabiz_31 = new ServiceDescription();
    service_android_phone_mobilecommon_multimediabiz_31.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.FileServiceImpl");
    service_android_phone_mobilecommon_multimediabiz_31.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService");
    service_android_phone_mobilecommon_multimediabiz_31.setLazy(true);
    service_android_phone_mobilecommon_multimediabiz_31.setSurviveRegionChange(false);
    service_android_phone_mobilecommon_multimediabiz_31.setDestroyWeight(0);
    insertDescription("android-phone-mobilecommon-multimediabiz", service_android_phone_mobilecommon_multimediabiz_31);

    ServiceDescription service_android_phone_mobilecommon_multimediabiz_32 = new ServiceDescription();
    service_android_phone_mobilecommon_multimediabiz_32.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaMaterialServiceImpl");
    service_android_phone_mobilecommon_multimediabiz_32.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaMaterialService");
    service_android_phone_mobilecommon_multimediabiz_32.setLazy(true);
    service_android_phone_mobilecommon_multimediabiz_32.setSurviveRegionChange(false);
    service_android_phone_mobilecommon_multimediabiz_32.setDestroyWeight(0);
    insertDescription("android-phone-mobilecommon-multimediabiz", service_android_phone_mobilecommon_multimediabiz_32);

    ServiceDescription service_android_phone_mobilecommon_multimediabiz_33 = new ServiceDescription();
    service_android_phone_mobilecommon_multimediabiz_33.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.ImageProcessorImpl");
    service_android_phone_mobilecommon_multimediabiz_33.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageProcessor");
    service_android_phone_mobilecommon_multimediabiz_33.setLazy(true);
    // The second of the three services with survive-region-change set to true.
    service_android_phone_mobilecommon_multimediabiz_33.setSurviveRegionChange(true);
    service_android_phone_mobilecommon_multimediabiz_33.setDestroyWeight(0);
    insertDescription("android-phone-mobilecommon-multimediabiz", service_android_phone_mobilecommon_multimediabiz_33);

    ServiceDescription service_android_phone_mobilecommon_multimediabiz_34 = new ServiceDescription();
    service_android_phone_mobilecommon_multimediabiz_34.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.CacheServiceImpl");
    service_android_phone_mobilecommon_multimediabiz_34.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaCacheService");
    service_android_phone_mobilecommon_multimediabiz_34.setLazy(true);
    service_android_phone_mobilecommon_multimediabiz_34.setSurviveRegionChange(false);
    service_android_phone_mobilecommon_multimediabiz_34.setDestroyWeight(0);
    insertDescription("android-phone-mobilecommon-multimediabiz", service_android_phone_mobilecommon_multimediabiz_34);

    ServiceDescription service_android_phone_mobilecommon_multimediabiz_35 = new ServiceDescription();
    service_android_phone_mobilecommon_multimediabiz_35.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.APMToolServiceImpl");
    service_android_phone_mobilecommon_multimediabiz_35.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.APMToolService");
    service_android_phone_mobilecommon_multimediabiz_35.setLazy(true);
    // The third and last service with survive-region-change set to true.
    service_android_phone_mobilecommon_multimediabiz_35.setSurviveRegionChange(true);
    service_android_phone_mobilecommon_multimediabiz_35.setDestroyWeight(0);
    insertDescription("android-phone-mobilecommon-multimediabiz", service_android_phone_mobilecommon_multimediabiz_35);

    ServiceDescription service_android_phone_mobilecommon_multimediabiz_36 = new ServiceDescription();
    service_android_phone_mobilecommon_multimediabiz_36.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaVoiceServiceImpl");
    service_android_phone_mobilecommon_multimediabiz_36.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaVoiceService");
    service_android_phone_mobilecommon_multimediabiz_36.setLazy(true);
    service_android_phone_mobilecommon_multimediabiz_36.setSurviveRegionChange(false);
    service_android_phone_mobilecommon_multimediabiz_36.setDestroyWeight(0);
    insertDescription("android-phone-mobilecommon-multimediabiz", service_android_phone_mobilecommon_multimediabiz_36);

    // An application entry placed in the same list as this bundle's services, after all nine of
    // them.
    ApplicationDescription application_android_phone_mobilecommon_multimediabiz_37 = new ApplicationDescription();
    application_android_phone_mobilecommon_multimediabiz_37.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.live.LiveLaunchApp");
    application_android_phone_mobilecommon_multimediabiz_37.setAppId("20001072");
    insertDescription("android-phone-mobilecommon-multimediabiz", application_android_phone_mobilecommon_multimediabiz_37);

    // A client.STARTED valve with weight 0 and its own thread name. It is the last entry in the
    // multimediabiz list.
    ValveDescription valve_android_phone_mobilecommon_multimediabiz_38 = new ValveDescription();
    valve_android_phone_mobilecommon_multimediabiz_38.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.pipeline.APMPipelineTask");
    valve_android_phone_mobilecommon_multimediabiz_38.setPipelineName("com.alipay.mobile.client.STARTED");
    valve_android_phone_mobilecommon_multimediabiz_38.setThreadName("apm-init-pipeline");
    valve_android_phone_mobilecommon_multimediabiz_38.setWeight(0);
    insertDescription("android-phone-mobilecommon-multimediabiz", valve_android_phone_mobilecommon_multimediabiz_38);

    // This receiver's class is distinct from the dynamicrelease receiver further down despite the
    // shared simple name RealTimeReceiver. The two sit in different packages and are filed under
    // different keys. This one lists three codes; the other adds a fourth.
    BroadcastReceiverDescription broadcast_android_phone_mobilecommon_cloudfix_39 = new BroadcastReceiverDescription();
    broadcast_android_phone_mobilecommon_cloudfix_39.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.hotpatch.RealTimeReceiver");
    broadcast_android_phone_mobilecommon_cloudfix_39.setRunInSubThread(false);
    broadcast_android_phone_mobilecommon_cloudfix_39.setMsgCode(new String[] {"com.alipay.mobile.client.CONFIG_CHANGE", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND"});
    insertDescription("android-phone-mobilecommon-cloudfix", broadcast_android_phone_mobilecommon_cloudfix_39);

    // One of three valves on framework.INITED, together with the dynamicrelease InitTask and
    // LiteProcessPipeline.
    ValveDescription valve_android_phone_mobilecommon_cloudfix_40 = new ValveDescription();
    valve_android_phone_mobilecommon_cloudfix_40.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.ExceptionFilterValve");
    valve_android_phone_mobilecommon_cloudfix_40.setPipelineName("com.alipay.mobile.framework.INITED");
    valve_android_phone_mobilecommon_cloudfix_40.setThreadName("register_cloudfix_exception_filter");
    // The highest weight among the INITED valves, since the other two use 0.
    valve_android_phone_mobilecommon_cloudfix_40.setWeight(Integer.MAX_VALUE);
    insertDescription("android-phone-mobilecommon-cloudfix", valve_android_phone_mobilecommon_cloudfix_40);

    // A single lazy service under the scanexport key.
    ServiceDescription service_android_phone_wallet_scanexport_41 = new ServiceDescription();
    service_android_phone_wallet_scanexport_41.setClassName("com.alipay.mobile.scansdk.service.ScanServiceImpl");
    service_android_phone_wallet_scanexport_41.setInterfaceClass("com.alipay.android.phone.scancode.export.ScanService");
    service_android_phone_wallet_scanexport_41.setLazy(true);
    service_android_phone_wallet_scanexport_41.setSurviveRegionChange(false);
    service_android_phone_wallet_scanexport_41.setDestroyWeight(0);
    insertDescription("android-phone-wallet-scanexport", service_android_phone_wallet_scanexport_41);

    // The beehive key holds five lazy services, then one client.STARTED valve.
    ServiceDescription service_android_phone_wallet_beehive_42 = new ServiceDescription();
    service_android_phone_wallet_beehive_42.setClassName("com.alipay.mobile.beehive.global.impl.BeehiveServiceImpl");
    service_android_phone_wallet_beehive_42.setInterfaceClass("com.alipay.mobile.beehive.api.BeehiveService");
    service_android_phone_wallet_beehive_42.setLazy(true);
    service_android_phone_wallet_beehive_42.setSurviveRegionChange(false);
    service_android_phone_wallet_beehive_42.setDestroyWeight(0);
    insertDescription("android-phone-wallet-beehive", service_android_phone_wallet_beehive_42);

    ServiceDescription service_android_phone_wallet_beehive_43 = new ServiceDescription();
    service_android_phone_wallet_beehive_43.setClassName("com.alipay.mobile.beehive.service.impl.BeehiveTransformServiceImpl");
    service_android_phone_wallet_beehive_43.setInterfaceClass("com.alipay.mobile.beehive.service.BeehiveTransformService");
    service_android_phone_wallet_beehive_43.setLazy(true);
    service_android_phone_wallet_beehive_43.setSurviveRegionChange(false);
    service_android_phone_wallet_beehive_43.setDestroyWeight(0);
    insertDescription("android-phone-wallet-beehive", service_android_phone_wallet_beehive_43);

    ServiceDescription service_android_phone_wallet_beehive_44 = new ServiceDescription();
    service_android_phone_wallet_beehive_44.setClassName("com.alipay.mobile.beehive.service.impl.FinChannelIconServiceImpl");
    service_android_phone_wallet_beehive_44.setInterfaceClass("com.alipay.mobile.beehive.service.FinChannelIconService");
    service_android_phone_wallet_beehive_44.setLazy(true);
    service_android_phone_wallet_beehive_44.setSurviveRegionChange(false);
    service_android_phone_wallet_beehive_44.setDestroyWeight(0);
    insertDescription("android-phone-wallet-beehive", service_android_phone_wallet_beehive_44);

    ServiceDescription service_android_phone_wallet_beehive_45 = new ServiceDescription();
    service_android_phone_wallet_beehive_45.setClassName("com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogServiceImpl");
    service_android_phone_wallet_beehive_45.setInterfaceClass("com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogService");
    service_android_phone_wallet_beehive_45.setLazy(true);
    service_android_phone_wallet_beehive_45.setSurviveRegionChange(false);
    service_android_phone_wallet_beehive_45.setDestroyWeight(0);
    insertDescription("android-phone-wallet-beehive", service_android_phone_wallet_beehive_45);

    ServiceDescription service_android_phone_wallet_beehive_46 = new ServiceDescription();
    service_android_phone_wallet_beehive_46.setClassName("com.alipay.mobile.beehive.imagebase.service.impl.BeeImageServiceImpl");
    service_android_phone_wallet_beehive_46.setInterfaceClass("com.alipay.mobile.beehive.imagebase.service.BeeImageService");
    service_android_phone_wallet_beehive_46.setLazy(true);
    service_android_phone_wallet_beehive_46.setSurviveRegionChange(false);
    service_android_phone_wallet_beehive_46.setDestroyWeight(0);
    insertDescription("android-phone-wallet-beehive", service_android_phone_wallet_beehive_46);

    ValveDescription valve_android_phone_wallet_beehive_47 = new ValveDescription();
    valve_android_phone_wallet_beehive_47.setClassName("com.alipay.mobile.beehive.compositeui.app.InitTask");
    valve_android_phone_wallet_beehive_47.setPipelineName("com.alipay.mobile.client.STARTED");
    // Like the nebulaappproxy valve, the thread name is the full class name.
    valve_android_phone_wallet_beehive_47.setThreadName("com.alipay.mobile.beehive.compositeui.app.InitTask");
    valve_android_phone_wallet_beehive_47.setWeight(0);
    insertDescription("android-phone-wallet-beehive", valve_android_phone_wallet_beehive_47);

    // beecapture files its application before its service, so its list reads application, then
    // service.
    ApplicationDescription application_android_phone_wallet_beecapture_48 = new ApplicationDescription();
    application_android_phone_wallet_beecapture_48.setClassName("com.alipay.mobile.beehive.capture.CaptureApp");
    application_android_phone_wallet_beecapture_48.setAppId("20000911");
    insertDescription("android-phone-wallet-beecapture", application_android_phone_wallet_beecapture_48);

    ServiceDescription service_android_phone_wallet_beecapture_49 = new ServiceDescription();
    service_android_phone_wallet_beecapture_49.setClassName("com.alipay.mobile.beehive.capture.service.impl.CaptureServiceImpl");
    service_android_phone_wallet_beecapture_49.setInterfaceClass("com.alipay.mobile.beehive.capture.service.CaptureService");
    service_android_phone_wallet_beecapture_49.setLazy(true);
    service_android_phone_wallet_beecapture_49.setSurviveRegionChange(false);
    service_android_phone_wallet_beecapture_49.setDestroyWeight(0);
    insertDescription("android-phone-wallet-beecapture", service_android_phone_wallet_beecapture_49);

    // The commonbiz key holds two lazy services, with SchemeServiceImpl first.
    ServiceDescription service_com_mpaas_mpaasadapter_commonbiz_50 = new ServiceDescription();
    service_com_mpaas_mpaasadapter_commonbiz_50.setClassName("com.alipay.mobile.mpaasadapter.SchemeServiceImpl");
    service_com_mpaas_mpaasadapter_commonbiz_50.setInterfaceClass("com.alipay.mobile.framework.service.common.SchemeService");
    service_com_mpaas_mpaasadapter_commonbiz_50.setLazy(true);
    service_com_mpaas_mpaasadapter_commonbiz_50.setSurviveRegionChange(false);
    service_com_mpaas_mpaasadapter_commonbiz_50.setDestroyWeight(0);
    insertDescription("com-mpaas-mpaasadapter-commonbiz", service_com_mpaas_mpaasadapter_commonbiz_50);

    ServiceDescription service_com_mpaas_mpaasadapter_commonbiz_51 = new ServiceDescription();
    service_com_mpaas_mpaasadapter_commonbiz_51.setClassName("com.alipay.android.launcher.TaskDispatchServiceImpl");
    service_com_mpaas_mpaasadapter_commonbiz_51.setInterfaceClass("com.alipay.android.launcher.TaskDispatchService");
    service_com_mpaas_mpaasadapter_commonbiz_51.setLazy(true);
    service_com_mpaas_mpaasadapter_commonbiz_51.setSurviveRegionChange(false);
    service_com_mpaas_mpaasadapter_commonbiz_51.setDestroyWeight(0);
    insertDescription("com-mpaas-mpaasadapter-commonbiz", service_com_mpaas_mpaasadapter_commonbiz_51);

    // A package block passes the literal string "package_name" as the class name and carries a
    // package name in the info array. This pattern appears twice, here and under tianyanadapter.
    PackageDescription package_android_phone_mobilecommon_dynamicrelease_52 = new PackageDescription();
    package_android_phone_mobilecommon_dynamicrelease_52.setClassName("package_name");
    package_android_phone_mobilecommon_dynamicrelease_52.setInfo(new String[] {"com.alipay.android.phone.mobilecommon.dynamicrelease"});
    insertDescription("android-phone-mobilecommon-dynamicrelease", package_android_phone_mobilecommon_dynamicrelease_52);

    // Two applications follow, each with its own class and app id, so the dynamicrelease list
    // reads package, application, application, receiver, valve.
    ApplicationDescription application_android_phone_mobilecommon_dynamicrelease_53 = new ApplicationDescription();
    application_android_phone_mobilecommon_dynamicrelease_53.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.barcode.DynamicReleaseApp");
    application_android_phone_mobilecommon_dynamicrelease_53.setAppId("21000001");
    insertDescription("android-phone-mobilecommon-dynamicrelease", application_android_phone_mobilecommon_dynamicrelease_53);

    ApplicationDescription application_android_phone_mobilecommon_dynamicrelease_54 = new ApplicationDescription();
    application_android_phone_mobilecommon_dynamicrelease_54.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.bundledownload.BundleDownloadApp");
    application_android_phone_mobilecommon_dynamicrelease_54.setAppId("21000002");
    insertDescription("android-phone-mobilecommon-dynamicrelease", application_android_phone_mobilecommon_dynamicrelease_54);

    BroadcastReceiverDescription broadcast_android_phone_mobilecommon_dynamicrelease_55 = new BroadcastReceiverDescription();
    broadcast_android_phone_mobilecommon_dynamicrelease_55.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.RealTimeReceiver");
    broadcast_android_phone_mobilecommon_dynamicrelease_55.setRunInSubThread(false);
    // Adds mpaas.perf.judge.event.enterIdle to the three codes the cloudfix receiver also uses. It
    // is the only message code in the file that does not start with com.alipay.
    broadcast_android_phone_mobilecommon_dynamicrelease_55.setMsgCode(new String[] {"com.alipay.mobile.client.CONFIG_CHANGE", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "mpaas.perf.judge.event.enterIdle"});
    insertDescription("android-phone-mobilecommon-dynamicrelease", broadcast_android_phone_mobilecommon_dynamicrelease_55);

    // An INITED valve with weight 0. It is the last entry in the dynamicrelease list.
    ValveDescription valve_android_phone_mobilecommon_dynamicrelease_56 = new ValveDescription();
    valve_android_phone_mobilecommon_dynamicrelease_56.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.InitTask");
    valve_android_phone_mobilecommon_dynamicrelease_56.setPipelineName("com.alipay.mobile.framework.INITED");
    valve_android_phone_mobilecommon_dynamicrelease_56.setThreadName("dynamicrelease.InitTask");
    valve_android_phone_mobilecommon_dynamicrelease_56.setWeight(0);
    insertDescription("android-phone-mobilecommon-dynamicrelease", valve_android_phone_mobilecommon_dynamicrelease_56);

    // The liteprocess key registers one valve on INITED, a second on client.STARTED, and then a
    // receiver. Each valve has its own thread name.
    ValveDescription valve_android_phone_mobilesdk_liteprocess_57 = new ValveDescription();
    valve_android_phone_mobilesdk_liteprocess_57.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline");
    valve_android_phone_mobilesdk_liteprocess_57.setPipelineName("com.alipay.mobile.framework.INITED");
    valve_android_phone_mobilesdk_liteprocess_57.setThreadName("LiteProcessStarter");
    valve_android_phone_mobilesdk_liteprocess_57.setWeight(0);
    insertDescription("android-phone-mobilesdk-liteprocess", valve_android_phone_mobilesdk_liteprocess_57);

    ValveDescription valve_android_phone_mobilesdk_liteprocess_58 = new ValveDescription();
    valve_android_phone_mobilesdk_liteprocess_58.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline2");
    valve_android_phone_mobilesdk_liteprocess_58.setPipelineName("com.alipay.mobile.client.STARTED");
    valve_android_phone_mobilesdk_liteprocess_58.setThreadName("LiteProcessStarter2");
    valve_android_phone_mobilesdk_liteprocess_58.setWeight(0);
    insertDescription("android-phone-mobilesdk-liteprocess", valve_android_phone_mobilesdk_liteprocess_58);

    BroadcastReceiverDescription broadcast_android_phone_mobilesdk_liteprocess_59 = new BroadcastReceiverDescription();
    broadcast_android_phone_mobilesdk_liteprocess_59.setClassName("com.alipay.mobile.liteprocess.HostInfoReceiver");
    broadcast_android_phone_mobilesdk_liteprocess_59.setRunInSubThread(false);
    // Seven codes, the longest list in the file. It mixes lifecycle codes with login, logout and
    // forced-logout codes.
    broadcast_android_phone_mobilesdk_liteprocess_59.setMsgCode(new String[] {"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED", "com.alipay.mobile.framework.ACTIVITY_RESUME", "com.alipay.security.logout", "com.alipay.security.login", "com.alipay.android.broadcast.FORCE_LOGOUT_ACTION"});
    insertDescription("android-phone-mobilesdk-liteprocess", broadcast_android_phone_mobilesdk_liteprocess_59);

    // A single lazy service under the nebulaconfig key.
    ServiceDescription service_android_phone_wallet_nebulaconfig_60 = new ServiceDescription();
    service_android_phone_wallet_nebulaconfig_60.setClassName("com.alipay.mobile.nebulaconfig.service.H5ConfigServiceImpl");
    service_android_phone_wallet_nebulaconfig_60.setInterfaceClass("com.alipay.mobile.h5container.service.H5ConfigService");
    service_android_phone_wallet_nebulaconfig_60.setLazy(true);
    service_android_phone_wallet_nebulaconfig_60.setSurviveRegionChange(false);
    service_android_phone_wallet_nebulaconfig_60.setDestroyWeight(0);
    insertDescription("android-phone-wallet-nebulaconfig", service_android_phone_wallet_nebulaconfig_60);

    // The apble key holds three lazy services in this order.
    ServiceDescription service_android_phone_wallet_apble_61 = new ServiceDescription();
    service_android_phone_wallet_apble_61.setClassName("com.alipay.android.phone.bluetoothsdk.BleServiceImpl");
    service_android_phone_wallet_apble_61.setInterfaceClass("com.alipay.android.phone.bluetoothsdk.BleService");
    service_android_phone_wallet_apble_61.setLazy(true);
    service_android_phone_wallet_apble_61.setSurviveRegionChange(false);
    service_android_phone_wallet_apble_61.setDestroyWeight(0);
    insertDescription("android-phone-wallet-apble", service_android_phone_wallet_apble_61);

    ServiceDescription service_android_phone_wallet_apble_62 = new ServiceDescription();
    service_android_phone_wallet_apble_62.setClassName("com.alipay.android.phone.bluetoothsdk.better.ble.BetterBleServiceImpl");
    service_android_phone_wallet_apble_62.setInterfaceClass("com.alipay.android.phone.bluetoothsdk.better.ble.BetterBleService");
    service_android_phone_wallet_apble_62.setLazy(true);
    service_android_phone_wallet_apble_62.setSurviveRegionChange(false);
    service_android_phone_wallet_apble_62.setDestroyWeight(0);
    insertDescription("android-phone-wallet-apble", service_android_phone_wallet_apble_62);

    ServiceDescription service_android_phone_wallet_apble_63 = new ServiceDescription();
    service_android_phone_wallet_apble_63.setClassName("com.alipay.android.phone.bluetoothsdk.beacon.MyBeaconServiceImpl");
    service_android_phone_wallet_apble_63.setInterfaceClass("com.alipay.android.phone.bluetoothsdk.beacon.MyBeaconService");
    service_android_phone_wallet_apble_63.setLazy(true);
    service_android_phone_wallet_apble_63.setSurviveRegionChange(false);
    service_android_phone_wallet_apble_63.setDestroyWeight(0);
    insertDescription("android-phone-wallet-apble", service_android_phone_wallet_apble_63);

    // The second package block. The tianyanadapter list reads package, two receivers, two valves.
    PackageDescription package_android_phone_mobilesdk_tianyanadapter_64 = new PackageDescription();
    package_android_phone_mobilesdk_tianyanadapter_64.setClassName("package_name");
    package_android_phone_mobilesdk_tianyanadapter_64.setInfo(new String[] {"com.alipay.android.phone.mobilesdk.tianyanadapter"});
    insertDescription("android-phone-mobilesdk-tianyanadapter", package_android_phone_mobilesdk_tianyanadapter_64);

    BroadcastReceiverDescription broadcast_android_phone_mobilesdk_tianyanadapter_65 = new BroadcastReceiverDescription();
    broadcast_android_phone_mobilesdk_tianyanadapter_65.setClassName("com.alipay.mobile.tianyanadapter.monitor.MonitorLocalReceiver");
    broadcast_android_phone_mobilesdk_tianyanadapter_65.setRunInSubThread(false);
    broadcast_android_phone_mobilesdk_tianyanadapter_65.setMsgCode(new String[] {"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.ACTIVITY_RESUME", "com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED"});
    insertDescription("android-phone-mobilesdk-tianyanadapter", broadcast_android_phone_mobilesdk_tianyanadapter_65);

    // This receiver's codes overlap with the monitor receiver above on BROUGHT_TO_FOREGROUND and
    // USERLEAVEHINT, and add SEND_FEEDBACK. Each receiver is registered separately for its own
    // codes.
    BroadcastReceiverDescription broadcast_android_phone_mobilesdk_tianyanadapter_66 = new BroadcastReceiverDescription();
    broadcast_android_phone_mobilesdk_tianyanadapter_66.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingLocalReceiver");
    broadcast_android_phone_mobilesdk_tianyanadapter_66.setRunInSubThread(false);
    broadcast_android_phone_mobilesdk_tianyanadapter_66.setMsgCode(new String[] {"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.android.broadcast.SEND_FEEDBACK"});
    insertDescription("android-phone-mobilesdk-tianyanadapter", broadcast_android_phone_mobilesdk_tianyanadapter_66);

    // Both tianyan valves go on client.STARTED. The monitor valve has weight Integer.MAX_VALUE and
    // the logging valve Integer.MAX_VALUE - 1, so their weights differ by exactly one, with the
    // monitor valve's higher.
    ValveDescription valve_android_phone_mobilesdk_tianyanadapter_67 = new ValveDescription();
    valve_android_phone_mobilesdk_tianyanadapter_67.setClassName("com.alipay.mobile.tianyanadapter.monitor.MonitorPipelineValve");
    valve_android_phone_mobilesdk_tianyanadapter_67.setPipelineName("com.alipay.mobile.client.STARTED");
    valve_android_phone_mobilesdk_tianyanadapter_67.setThreadName("MonitorPipelineValve");
    valve_android_phone_mobilesdk_tianyanadapter_67.setWeight(Integer.MAX_VALUE);
    insertDescription("android-phone-mobilesdk-tianyanadapter", valve_android_phone_mobilesdk_tianyanadapter_67);

    ValveDescription valve_android_phone_mobilesdk_tianyanadapter_68 = new ValveDescription();
    valve_android_phone_mobilesdk_tianyanadapter_68.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingPipelineValve");
    valve_android_phone_mobilesdk_tianyanadapter_68.setPipelineName("com.alipay.mobile.client.STARTED");
    valve_android_phone_mobilesdk_tianyanadapter_68.setThreadName("LoggingPipelineValve");
    // Written as an expression rather than a literal. The subtraction cannot overflow and yields
    // 2147483646.
    valve_android_phone_mobilesdk_tianyanadapter_68.setWeight(Integer.MAX_VALUE - 1);
    insertDescription("android-phone-mobilesdk-tianyanadapter", valve_android_phone_mobilesdk_tianyanadapter_68);

    // The nebula list holds six H5Application entries, then two other applications, then one
    // service.
    ApplicationDescription application_android_phone_wallet_nebula_69 = new ApplicationDescription();
    application_android_phone_wallet_nebula_69.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
    application_android_phone_wallet_nebula_69.setAppId("20000067");
    insertDescription("android-phone-wallet-nebula", application_android_phone_wallet_nebula_69);

    // Same class as the block above with a different app id. insertDescription does not
    // deduplicate by class, so each id gets its own entry and H5Application appears six times in
    // this list.
    ApplicationDescription application_android_phone_wallet_nebula_70 = new ApplicationDescription();
    application_android_phone_wallet_nebula_70.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
    application_android_phone_wallet_nebula_70.setAppId("20000095");
    insertDescription("android-phone-wallet-nebula", application_android_phone_wallet_nebula_70);

    ApplicationDescription application_android_phone_wallet_nebula_71 = new ApplicationDescription();
    application_android_phone_wallet_nebula_71.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
    application_android_phone_wallet_nebula_71.setAppId("20000096");
    insertDescription("android-phone-wallet-nebula", application_android_phone_wallet_nebula_71);

    ApplicationDescription application_android_phone_wallet_nebula_72 = new ApplicationDescription();
    application_android_phone_wallet_nebula_72.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
    application_android_phone_wallet_nebula_72.setAppId("20000097");
    insertDescription("android-phone-wallet-nebula", application_android_phone_wallet_nebula_72);

    ApplicationDescription application_android_phone_wallet_nebula_73 = new ApplicationDescription();
    application_android_phone_wallet_nebula_73.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
    application_android_phone_wallet_nebula_73.setAppId("20000098");
    insertDescription("android-phone-wallet-nebula", application_android_phone_wallet_nebula_73);

    ApplicationDescription application_android_phone_wallet_nebula_74 = new ApplicationDescription();
    application_android_phone_wallet_nebula_74.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
    application_android_phone_wallet_nebula_74.setAppId("20000099");
    insertDescription("android-phone-wallet-nebula", application_android_phone_wallet_nebula_74);

    // A different application class, so the run of H5Application entries ends with the block
    // above.
    ApplicationDescription application_android_phone_wallet_nebula_75 = new ApplicationDescription();
    application_android_phone_wallet_nebula_75.setClassName("com.alipay.mobile.nebulacore.wallet.H5BugMeDevApp");
    application_android_phone_wallet_nebula_75.setAppId("20001101");
    insertDescription("android-phone-wallet-nebula", application_android_phone_wallet_nebula_75);

    // The second application here with a class other than H5Application, and the last application
    // in the build.
    ApplicationDescription application_android_phone_wallet_nebula_76 = new ApplicationDescription();
    application_android_phone_wallet_nebula_76.setClassName("com.alipay.mobile.nebulacore.pushbiz.H5PushBizApp");
    application_android_phone_wallet_nebula_76.setAppId("20001111");
    insertDescription("android-phone-wallet-nebula", application_android_phone_wallet_nebula_76);

    ServiceDescription service_android_phone_wallet_nebula_77 = new ServiceDescription();
    service_android_phone_wallet_nebula_77.setClassName("com.alipay.mobile.nebulacore.wallet.H5ServiceImpl");
    service_android_phone_wallet_nebula_77.setInterfaceClass("com.alipay.mobile.h5container.service.H5Service");
    // The fifth and last service with lazy set to false.
    service_android_phone_wallet_nebula_77.setLazy(false);
    service_android_phone_wallet_nebula_77.setSurviveRegionChange(false);
    service_android_phone_wallet_nebula_77.setDestroyWeight(0);
    // The final insert of the build. After it the method returns and mInited stays true, so the
    // catalogue is never rebuilt for the life of this instance.
    insertDescription("android-phone-wallet-nebula", service_android_phone_wallet_nebula_77);

  }
}
