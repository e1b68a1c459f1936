/*
 * Keeps one pending target name in the static pendingTarget, which every caller shares. Only three
 * names are recognised. Any other name, including the empty reset value, opens the home page that
 * AppPrefs.isJumpToCare selects.
 */
package app.util;

import android.content.Context;

import app.util2.AppPrefs;

import bridato.metro.xian.mvvm.view.activity.LeaveWordActivity;
import bridato.metro.xian.mvvm.view.activity.MainActivity;
import bridato.metro.xian.mvvm.view.activity.user.LoginPhoneActivity;
import bridato.metro.xian.mvvm.view.caremode.activity.CareMainActivity;

/**
 * 记录待跳转的页面并打开登录页；
 * jumpToPendingTarget 按记录的页面跳转并清空记录。
 */
public final class PendingJumpHelper {

  public static final PendingJumpHelper INSTANCE = new PendingJumpHelper();

  /**
   * Starts as the empty string, which jumpToPendingTarget handles like any unknown name.
   */
  public static String pendingTarget = "";

  public final void setPendingAndOpenLogin(Context context, String param) {
    // The name is stored before the login activity starts, so a second call before the jump
    // replaces the first target.
    pendingTarget = param;
    ActivityUtilsKt.jumpToActivity(context, LoginPhoneActivity.class, null, false);
  }

  public final void jumpToPendingTarget(Context context) {
    switch (pendingTarget) {
      case "LeaveWordActivity":
        ActivityUtilsKt.jumpToActivity(context, LeaveWordActivity.class, null, false);
        break;
      case "MainActivity":
        MainActivity.Companion.jumpToMain(context, 0);
        break;
      case "CareMainActivity":
        CareMainActivity.Companion.jumpTo(context, 0);
        break;
      default:
        // param 未知，按原有设置模式跳转对应首页
        if (!AppPrefs.Companion.isJumpToCare()) {
          MainActivity.Companion.jumpToMain(context, 0);
        } else {
          CareMainActivity.Companion.jumpTo(context, 0);
        }
        break;
    }
    // The target is cleared after every branch, so a second jumpToPendingTarget without a new
    // setPendingAndOpenLogin falls through to the default home page.
    clearPendingTarget();
  }

  public final void clearPendingTarget() {
    pendingTarget = "";
  }
}
