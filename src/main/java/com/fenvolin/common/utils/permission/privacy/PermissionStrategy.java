/*
 * Maps three integer permission types to a title, a resource description and an Android permission
 * name, then checks and requests those permissions on behalf of one Activity. A caller builds an
 * instance with with(activity), and the constructor fills the static type table from that
 * activity's resources. request, requestOnlyDialog and requestulti each ask PermissionUtils which
 * permissions are still missing. If none are missing, the Consumer gets accept(null, true) at
 * once; otherwise a PermissionCornerDialog appears, and its click either starts a CcPermissions
 * request or, for requestOnlyDialog, reports granted directly. The table is static, so every
 * instance shares it and each construction rebuilds it.
 */
package com.fenvolin.common.utils.permission.privacy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;

import com.fenvolin.common.R;
import com.fenvolin.common.utils.permission.CcPermissions;
import com.fenvolin.common.utils.permission.Consumer;
import com.fenvolin.common.utils.permission.PermissionCornerDialog;
import com.fenvolin.common.utils.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 权限请求封装汇总，处理权限请求相关方法
 *
 * 异常：
 * 请求数据时，如果类型不存在则抛出异常
 */



public class  PermissionStrategy{
    /**
     * Supplies resources, dialog context and the permission-check context, and must be assigned
     * before init runs.
     */
    private Activity mFragmentActivity;
    /**
     * Keyed by type 1, 2 or 3, each value is a three-element array read through the INDEX_
     * constants below; because it is static, constructing any new instance replaces the table that
     * all instances see.
     */
    private static HashMap<Integer, String[]> permissionTitle; //权限类型，与请求类型绑定。
    private final int INDEX_TITLE = 0; //申请权限标题的索引
    private final int INDEX_CONTENT = 1; //申请权限描述的索引
    private final int INDEX_REQUESTMODE = 2; //申请操作实现的索引

    public PermissionStrategy(Activity activity) {
        // Assigned before init because init reads string resources through getActivity().
        mFragmentActivity = activity;
        init();
    }

    /**
     * Static factory that behaves like the constructor, so every call rebuilds the shared table.
     */
    public static PermissionStrategy with(Activity activity) {
        PermissionStrategy eCcPermissionRequest = new PermissionStrategy(activity);
        return eCcPermissionRequest;
    }

    private Activity getActivity(){
        return mFragmentActivity;
    }

    /**
     * Resolves a string resource through the activity's Resources; Resources.getString throws
     * Resources.NotFoundException for an id it does not know.
     */
    private String getContent(int stringId){
        Resources resources = getActivity().getResources();
        String content = resources.getString(stringId);
        return content;
    }
    /**
     * Keys 1, 2 and 3 map to camera, external storage write and fine location; element 1 of each
     * array is the localized description and element 2 is the permission constant passed to
     * CcPermissions.
     */
    private void init(){
        permissionTitle = new HashMap<>();
        permissionTitle.put(2, new String[]{"存储", getContent(R.string.privacy_storage),Manifest.permission.WRITE_EXTERNAL_STORAGE});
        permissionTitle.put(1,new String[]{"拍照", getContent(R.string.privacy_camera),Manifest.permission.CAMERA});
        permissionTitle.put(3,new String[]{"定位", getContent(R.string.privacy_location),Manifest.permission.ACCESS_FINE_LOCATION});
    }

    /**
     * 权限处理方法
     */
    private void operation(int type, Consumer consumer) {
        // Requests only the single permission at index 2 of the type's entry, and the Consumer
        // receives whatever result CcPermissions reports.
        CcPermissions ccPermissions = CcPermissions.with(getActivity()).permission(permissionTitle.get(type)[INDEX_REQUESTMODE]);
        ccPermissions.request(consumer);
    }

    /**
     * 请求的弹窗
     */
    private void popUpModel(String content, final int type, final Consumer consumer) {
        PermissionCornerDialog permissionCornerDialog = new PermissionCornerDialog(getActivity());
        // The title comes from the type table while the body text is the caller's; clicking the
        // dialog starts the real request through requestOperation.
        permissionCornerDialog.setTitle(permissionTitle.get(type)[INDEX_TITLE]).setContent(content).setDialogClick(dialog -> requestOperation(type, consumer, dialog)).show();
    }

    /**
     * 返回权限请求权限的方法
     */
    public void request(String customCont, int type, Consumer consumer) {

        // An unknown type fails here, before any permission check or dialog.
        if (!permissionTitle.containsKey(type)){
            throw new IllegalArgumentException("没有约定的类型，请添加！！！");
        }
        ArrayList<String> failPermissions = null;
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(permissionTitle.get(type)[INDEX_REQUESTMODE]);
        // Returns the subset not yet granted; for type 3 with location already allowed the list is
        // empty and no dialog is shown.
        failPermissions = PermissionUtils.getFailPermissions(getActivity(), permissionList);
        // Null and empty both count as fully granted, so the consumer hears true without a system
        // request, and a null consumer is skipped.
        if (failPermissions == null || failPermissions.size() == 0) {
            if (consumer != null){
                consumer.accept(null,true);
            }
        } else {
            // Only the missing case shows the explaining dialog, and the system request waits for
            // the user's click.
            popUpModel(customCont, type, consumer);
        }
    }

    /**
     * 权限请求，只会弹窗
     *
     * 这里没有触发任何方法调用
     */
    public void requestOnlyDialog(String customCont, int type, final Consumer consumer) {

        if (!permissionTitle.containsKey(type)){
            throw new IllegalArgumentException("没有约定的类型，请添加！！！");
        }
        String permission = permissionTitle.get(type)[INDEX_REQUESTMODE];
        ArrayList<String> failPermissions = null;

        ArrayList<String> ccPermissions = new ArrayList<>();
        ccPermissions.add(permission);
        failPermissions = PermissionUtils.getFailPermissions(getActivity(), ccPermissions);

        // Applies the same already-granted shortcut as request.
        if (failPermissions == null || failPermissions.size() == 0) {
            if (consumer != null){
                consumer.accept(null,true);
            }
        } else {
            PermissionCornerDialog permissionCornerDialog = new PermissionCornerDialog(getActivity());
            // Unlike popUpModel, this click only calls notifyGranted, so the consumer gets
            // accept(null, true) without CcPermissions asking the system.
            permissionCornerDialog.setTitle(permissionTitle.get(type)[INDEX_TITLE]).setContent(customCont).setDialogClick(dialog -> notifyGranted(consumer, dialog)).show();;
        }
    }

    /**
     * 权限多个请求
     *
     */
    public void requestulti(String customCont, final Consumer consumer,int... type) {
        String title = "";
        ArrayList<String> failPermissions = null;
        ArrayList<String> ccPermissions = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        // Collects permissions and titles in the order of type; the separator goes after every
        // entry but the last, so types 1, 2, 3 give three titles joined by two separators.
        for (int i = 0;i<type.length;i++){
            ccPermissions.add(permissionTitle.get(type[i])[INDEX_REQUESTMODE]);
            stringBuilder.append(permissionTitle.get(type[i])[INDEX_TITLE]);
            if (type.length > 1 && (i < type.length-1)){
                stringBuilder.append("、");
            }
        }
        title = stringBuilder.toString();
        // One check covers every collected permission, and if any is missing the click requests
        // the whole list, including ones already granted.
        failPermissions = PermissionUtils.getFailPermissions(getActivity(), ccPermissions);

        if (failPermissions == null || failPermissions.size() == 0) {
            if (consumer != null){
                consumer.accept(null,true);
            }
        } else {
            PermissionCornerDialog permissionCornerDialog = new PermissionCornerDialog(getActivity());
            permissionCornerDialog.setTitle(title).setContent(customCont).setDialogClick(dialog -> requestList(ccPermissions, consumer, dialog)).show();
        }
    }

    /**
     *
     * @param type 权限的类型
     * @param consumer 权限请求后回调的接口
     * @param dialog 点击的弹窗
     */
    public void requestOperation(int type, final Consumer consumer,Dialog dialog) {
        // Public so the dialog's click handler can call it; it passes through doOperation to
        // operation.
        doOperation(type,consumer,dialog);
    }

    /**
     * 请求多个权限列表，注意这个回调需要手动处理回调是否关闭弹窗
     *
     */
    public void requestList(ArrayList<String> ccPermissions,Consumer consumer,Dialog dialog){
        // Hands the full list to requestPermissions.
        requestPermissions(ccPermissions,consumer,dialog);
    }

    private void requestPermissions(final ArrayList<String> ccPermissions, final Consumer consumer, final Dialog dialog) {
        // Converts the list to an array so CcPermissions asks for all of them in one request, with
        // a single combined result for the Consumer.
        CcPermissions ccPermissionsM = CcPermissions.with(getActivity()).permission(ccPermissions.toArray(new String[0]));
        ccPermissionsM.request(consumer);
    }

    private void doOperation(int type, Consumer consumer, Dialog dialog) {
        operation(type, consumer);
    }

    /**
     * Static, so it needs no instance; it reports granted with a null first argument and does
     * nothing for a null consumer.
     */
    public static void notifyGranted(Consumer consumer, Dialog dialog) {
        if (consumer != null){
            consumer.accept(null,true);
        }
    }
}
