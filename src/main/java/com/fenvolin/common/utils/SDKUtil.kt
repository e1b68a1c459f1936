package com.fenvolin.common.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider

import com.fenvolin.common.base.BaseActivity
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.core.ActivityResultCallBack
import com.fenvolin.common.core.ActivityResultHelper

import java.io.File

@Suppress("unused", "MemberVisibilityCanBePrivate")
object SDKUtil {

	/**
	 * Computed on each read as APPLICATION_ID plus ".fileProvider"; FileProvider.getUriForFile
	 * needs it to equal the authority of a provider declared in the manifest.
	 */
	private val FILE_PROVIDER_AUTHORITY get() = "$APPLICATION_ID.fileProvider"

	/**
	 * Targets the per-app details screen; Uri.fromParts yields data of the form "package:"
	 * followed by the activity's package name.
	 */
	private fun getAppDetailSettingIntent(activity: Activity): Intent {
		val localIntent = Intent()
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
		localIntent.data = Uri.fromParts("package", activity.packageName, null)
		return localIntent
	}

	private fun isAtLeastNougat(): Boolean {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
	}

	/**
	 * Starts the vendor permission manager by explicit component with APPLICATION_ID as
	 * packageName; if the component is absent, startActivity throws and the app-details screen
	 * opens instead.
	 */
	fun Huawei(activity: Activity) {
		try {
			val intent = Intent()
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			val comp = ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")//华为权限管理
			intent.putExtra("packageName", APPLICATION_ID)
			intent.component = comp
			activity.startActivity(intent)
		} catch (e: Exception) {
			openAppDetailSetting(activity)
		}
	}

	/**
	 * Uses an implicit vendor action rather than an explicit component, with the same app-details
	 * fallback on any launch failure.
	 */
	fun Meizu(activity: Activity) {
		try {
			val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
			intent.addCategory(Intent.CATEGORY_DEFAULT)
			intent.putExtra("packageName", APPLICATION_ID)
			activity.startActivity(intent)
		} catch (e: Exception) {
			openAppDetailSetting(activity)
		}
	}

	fun OPPO(activity: Activity) {
		try {
			val intent = Intent()
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			val comp = ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity")//OPPO权限管理
			intent.putExtra("packageName", APPLICATION_ID)
			intent.component = comp
			activity.startActivity(intent)
		} catch (e: Exception) {
			openAppDetailSetting(activity)
		}
	}

	/**
	 * Opens the top-level settings with no fallback, so a failure reaches the caller;
	 * goToPermissionSetting uses it as its last resort.
	 */
	fun SystemConfig(activity: Activity) {
		val intent = Intent(android.provider.Settings.ACTION_SETTINGS)
		activity.startActivity(intent)
	}

	/**
	 * Unlike the other vendor helpers, no try/catch wraps these launches, so a failure propagates
	 * to the caller.
	 */
	fun VIVO(activity: Activity) {
		val localIntent = Intent()
		val model = Build.MODEL
		// && binds tighter than ||, so this reads (contains "Y85" and not "Y85A") or contains
		// "vivo Y53L": model "vivo Y85" gets the tab screen with tabId "1", while "vivo Y85A" gets
		// the detail screen.
		if (model.contains("Y85") && !model.contains("Y85A") || model.contains("vivo Y53L")) {
			localIntent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity")
			localIntent.putExtra("packagename", activity.packageName)
			localIntent.putExtra("tabId", "1")
			activity.startActivity(localIntent)
		} else {
			localIntent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
			localIntent.action = "secure.intent.action.softPermissionDetail"
			localIntent.putExtra("packagename", activity.packageName)
			activity.startActivity(localIntent)
		}
	}

	/**
	 * Tries two permission-editor activities in order, passing the package as extra_pkgname, and
	 * opens the app-details screen only when both launches throw.
	 */
	fun Xiaomi(activity: Activity) {
		try {
			val localIntent = Intent("miui.intent.action.APP_PERM_EDITOR")
			localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
			localIntent.putExtra("extra_pkgname", activity.packageName)
			activity.startActivity(localIntent)
		} catch (e: Exception) {
			try {
				val localIntent = Intent("miui.intent.action.APP_PERM_EDITOR")
				localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
				localIntent.putExtra("extra_pkgname", activity.packageName)
				activity.startActivity(localIntent)
			} catch (e1: Exception) {
				openAppDetailSetting(activity)
			}
		}
	}

	fun _360(activity: Activity) {
		try {
			val intent = Intent(Intent.ACTION_MAIN)
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			val comp = ComponentName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity")//360权限管理
			intent.putExtra("packageName", APPLICATION_ID)
			intent.component = comp
			activity.startActivity(intent)
		} catch (e: Exception) {
			openAppDetailSetting(activity)
		}
	}

	/**
	 * Uses BaseApp.appContext, so it needs no activity.
	 */
	fun areNotificationsEnabled(): Boolean {
		return NotificationManagerCompat.from(BaseApp.appContext).areNotificationsEnabled()
	}

	/**
	 * All three check helpers return true below Android 7.0 without asking the system; from 7.0
	 * they compare checkCallingOrSelfUriPermission against PERMISSION_GRANTED for the requested
	 * flags.
	 */
	fun checkUriPermission(context: Context, uri: Uri): Boolean {
		return checkUriPermission(context, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
	}

	fun checkUriReadPermission(context: Context, uri: Uri): Boolean {
		return checkUriPermission(context, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
	}

	fun checkUriWritePermission(context: Context, uri: Uri): Boolean {
		return checkUriPermission(context, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
	}

	/**
	 * Requests read and write; the URI is resolved against BaseApp.appContext inside the private
	 * overload rather than the passed context.
	 */
	fun getUriForFile(context: Context, file: File, intent: Intent?): Uri {
		return getUriForFile(
			file,
			intent,
			Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
		)
	}

	fun getUriForReadFile(file: File, intent: Intent?): Uri {
		return getUriForFile(file, intent, Intent.FLAG_GRANT_READ_URI_PERMISSION)
	}

	fun getUriForWriteFile(context: Context, file: File, intent: Intent?): Uri {
		return getUriForFile(file, intent, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
	}

	/**
	 * The ROM name is matched exactly and each matched case returns after its vendor helper;
	 * "MIUI", for example, goes to Xiaomi, while an unlisted name opens the app-details screen,
	 * with the top-level settings if that launch throws.
	 */
	fun goToPermissionSetting(activity: Activity) {
		val rom: String = RomUtil.getName()
		when (rom) {
			"EMUI" -> return Huawei(activity)
			"MIUI" -> return Xiaomi(activity)
			"FLYME" -> return Meizu(activity)
			"OPPO" -> return OPPO(activity)
			"QIHU" -> return _360(activity)
			"VIVO" -> return VIVO(activity)
		}
		try {
			openAppDetailSetting(activity)
		} catch (e: Exception) {
			SystemConfig(activity)
		}
	}

	/**
	 * Opens the gallery picker over external images; with a null callBack no activity is started.
	 */
	fun gotoChoosePhoto(activity: Activity, callBack: ActivityResultCallBack?) {
		val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
		if (callBack != null) {
			ActivityResultHelper.startActivityForResult(activity, intent, callBack)
		}
	}

	fun gotoPhotoCrop(
		activity: Activity, uri: Uri,
		cropFile: File, callBack: ActivityResultCallBack?
	) {
		val intent = Intent("com.android.camera.action.CROP")
		intent.setDataAndType(uri, "image/*")
		intent.putExtra("crop", "true")
		intent.putExtra("aspectX", 1)
		intent.putExtra("aspectY", 1)
		intent.putExtra("outputX", 180)
		intent.putExtra("outputY", 180)
		intent.putExtra("output", Uri.fromFile(cropFile))
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
		intent.putExtra("return-data", false)
		if (callBack != null) {
			ActivityResultHelper.startActivityForResult(activity, intent, callBack)
		}
	}

	/** Starts the camera to take a photo into the given file.  */
	fun gotoTakePhoto(activity: Activity, file: File, callBack: ActivityResultCallBack?) {
		val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
		// The capture intent itself is passed, so on Android 7.0+ the read and write grant flags
		// are added to the same intent that carries the output URI.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, file, intent))
		if (callBack != null) {
			ActivityResultHelper.startActivityForResult(activity, intent, callBack)
		}
	}

	/**
	 * Reports location as on when either the GPS or the network provider is enabled.
	 */
	fun isLocationEnabled(): Boolean {
		//判断GPS是否正常启动
		val locationManager: LocationManager =
			BaseApp.appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
		//返回开启
		return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
	}

	/**
	 * Can throw when no activity handles the intent; goToPermissionSetting catches this, while the
	 * vendor helpers call it from their catch blocks with no further guard.
	 */
	fun openAppDetailSetting(activity: Activity) {
		activity.startActivity(getAppDetailSettingIntent(activity))
	}

	fun openLocationSetting(activity: BaseActivity, callBack: ActivityResultCallBack?) {
		val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
		if (callBack != null) {
			activity.startActivityForResult(intent, callBack)
		}
	}

	/**
	 * Chooses by API level: 26+ uses the per-app notification screen, 21 to 25 a raw notification
	 * settings action with app_package and app_uid extras, 19 the app-details screen, anything
	 * else the top-level settings; API 23, for example, takes the second branch. An exception
	 * while launching retries with the top-level settings.
	 */
	fun openNotificationSetting(activity: BaseActivity, callBack: ActivityResultCallBack?) {
		val appInfo: ApplicationInfo = activity.applicationInfo
		val pkg: String = activity.packageName
		val uid: Int = appInfo.uid
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				val intent = Intent()
				intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
				intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg)
				intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid)
				if (callBack != null) {
					activity.startActivityForResult(intent, callBack)
				}
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				val intent = Intent()
				intent.action = "android.settings.NOTIFICATION_SETTINGS"
				intent.putExtra("app_package", pkg)
				intent.putExtra("app_uid", uid)
				if (callBack != null) {
					activity.startActivityForResult(intent, callBack)
				}
			} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
				val intent = Intent()
				intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
				intent.addCategory(Intent.CATEGORY_DEFAULT)
				intent.data = Uri.parse("package:$pkg")
				if (callBack != null) {
					activity.startActivityForResult(intent, callBack)
				}
			} else {
				val intent = Intent(Settings.ACTION_SETTINGS)
				if (callBack != null) {
					activity.startActivityForResult(intent, callBack)
				}
			}
		} catch (e: Exception) {
			val intent = Intent(Settings.ACTION_SETTINGS)
			if (callBack != null) {
				activity.startActivityForResult(intent, callBack)
			}
		}
	}

	/**
	 * Revoke helpers act only from Android 7.0, matching the versions where FileProvider URIs and
	 * grants are handed out.
	 */
	fun revokeUriPermission(context: Context, uri: Uri) {
		revokeUriPermission(context, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
	}

	fun revokeUriReadPermission(context: Context, uri: Uri) {
		revokeUriPermission(context, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
	}

	fun revokeUriWritePermission(context: Context, uri: Uri) {
		revokeUriPermission(context, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
	}

	private fun checkUriPermission(context: Context, uri: Uri, permissionFlags: Int): Boolean {
		return !isAtLeastNougat() ||
				context.checkCallingOrSelfUriPermission(uri, permissionFlags) == PackageManager.PERMISSION_GRANTED
	}

	private fun getUriForFile(file: File, intent: Intent?, permissionFlags: Int): Uri {
		val context = BaseApp.appContext
		return if (isAtLeastNougat()) {
			val uri: Uri
			uri = try {
				FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file)
			} catch (e: Throwable) {
				return getUriForFile(file)
			}
			if (intent == null || intent.addFlags(permissionFlags) == null) {
				context.grantUriPermission(
						context.packageName,
						uri,
						permissionFlags
				)
			}
			uri
		} else {
			getUriForFile(file)
		}
	}

	private fun revokeUriPermission(context: Context, uri: Uri, permissionFlags: Int) {
		if (isAtLeastNougat()) {
			context.revokeUriPermission(uri, permissionFlags)
		}
	}

	/**
	 * Any Throwable from Uri.fromFile yields Uri.EMPTY, so callers get a non-null but possibly
	 * empty Uri.
	 */
	private fun getUriForFile(file: File): Uri {
		return try {
			Uri.fromFile(file)
		} catch (e: Throwable) {
			Uri.EMPTY
		}
	}

	/**
	 * Used as the packageName extra by several vendor helpers and as the base of
	 * FILE_PROVIDER_AUTHORITY; the VIVO and Xiaomi helpers and the app-details intent use
	 * activity.packageName instead.
	 */
	private const val APPLICATION_ID = "com.fenvolin.xiansubway"
}
