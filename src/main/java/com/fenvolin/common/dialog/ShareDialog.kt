/*
 * Shows a bottom panel that shares either a web page or a mini program to WeChat through the
 * WeChat open SDK. Callers set it up with the chained setters, usually through Builder.create,
 * which copies the builder's fields onto a new dialog. onCreate then makes the IWXAPI handle, and
 * bindView wires the buttons. Each share button first notifies OnShareItemClickListener, then
 * builds a WXMediaMessage from the stored title, description and thumbnail, sends it with a scene
 * value picked by the button, and dismisses. shareType picks the kind of message: 0 sends a web
 * page and any other value sends a mini program.
 */
package com.fenvolin.common.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvolin.common.R
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.databinding.DialogCommonShareBinding
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.Serializable

/**
 * App id passed to WXAPIFactory.createWXAPI and also set as userOpenId on every request, so both
 * share paths read it.
 */
private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"

class ShareDialog : BaseDialog<DialogCommonShareBinding>(), Serializable {

    /**
     * initListener takes the web page path when this is 0 and the mini program path for every
     * other value.
     */
    private var shareType = 0
    private var shareUrl = ""
    private var title = ""
    private var description = ""
    private var miniAppId: String? = ""
    private var pages: String? = ""
    /**
     * Empty by default, so shares fall back to the app_logo thumbnail until setThumbData supplies
     * bytes; null falls back the same way.
     */
    private var thumbData: ByteArray? = ByteArray(0)
    private var mTargetScene: Int? = 0
    /**
     * Null until onCreate runs; the share methods call sendReq through ?., so a share before
     * onCreate sends nothing.
     */
    private var api: IWXAPI? = null
    private var onShareItemClickListener: OnShareItemClickListener? = null

    override fun getLayout(): Int {
        return R.layout.dialog_common_share
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from BaseApp's application context rather than the dialog's own; the false
        // argument is createWXAPI's signature-check flag.
        api = WXAPIFactory.createWXAPI(BaseApp.getAppContext(), WX_APP_ID, false)
    }

    override fun onStop() {
        super.onStop()
        (mBinding?.layoutShare as ConstraintLayout).clearAnimation()
    }

    override fun bindView(view: View) {
        super.bindView(view)
        mBinding?.tvCancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })


        // Cancel is reported through this dismiss hook, not the cancel button, so onCancelClick
        // follows any dismissal BaseDialog passes to this listener.
        setOnDismissListener(object : BaseDialog.OnDismissListener {
            override fun onDismiss() {
                onShareItemClickListener?.onCancelClick()
            }
        })
        initListener()
    }

    private fun initListener() {
        // Both buttons follow one shape: notify the listener, send with a scene value (1 here, 0
        // for ivWechat), then dismiss. The listener runs before the send, so it is still called
        // when api is null.
        mBinding?.ivMoment?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onShareItemClickListener?.onShareMomentClick()
                if (shareType == 0) {
                    shareToWechat(1)
                } else {
                    shareMiniToWechat(1)
                }
                dismiss()
            }
        })
        mBinding?.ivWechat?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onShareItemClickListener?.onShareWeChatClick()
                if (shareType == 0) {
                    shareToWechat(0)
                } else {
                    shareMiniToWechat(0)
                }
                dismiss()
            }
        })
    }

    /**
     * Builds a mini program message: userName carries miniAppId and path carries pages, either of
     * which may be null or empty as set. flag becomes req.scene.
     */
    private fun shareMiniToWechat(flag: Int) {
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = "http://www.qq.com"
        miniProgramObj.miniprogramType = 0
        miniProgramObj.userName = miniAppId // 小程序原始id
        miniProgramObj.path = pages // 小程序页面路径；
        val msg = WXMediaMessage(miniProgramObj)
        msg.title = title // 小程序消息title
        msg.description = description // 小程序消息desc
        val bmp = BitmapFactory.decodeResource(resources, R.drawable.app_logo)
        val baos = ByteArrayOutputStream()
        bmp.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            baos
        ) // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // A non-null, non-empty thumbData wins. For example, the default ByteArray(0) has size 0,
        // so the JPEG bytes of app_logo from baos are sent instead.
        if (thumbData != null && thumbData!!.size != 0) {
            msg.thumbData = thumbData // 小程序消息封面图片
        } else {
            msg.thumbData = baos.toByteArray()
        }
        // transaction tags the request with a fixed string per share kind: "miniProgram" here and
        // "webpage" in shareToWechat.
        val req = SendMessageToWX.Req()
        req.transaction = "miniProgram"
        req.message = msg
        req.scene = flag
        req.userOpenId = WX_APP_ID
        api?.sendReq(req) // 调用api接口发送数据到微信
    }

    /**
     * Same flow as shareMiniToWechat, except that shareUrl is wrapped in a WXWebpageObject.
     */
    private fun shareToWechat(flag: Int) {
        mTargetScene = flag
        val webPage = WXWebpageObject()
        webPage.webpageUrl = shareUrl
        val msg = WXMediaMessage(webPage)
        msg.title = title
        msg.description = description

        //设置分享缩略图
        val bmp = BitmapFactory.decodeResource(resources, R.drawable.app_logo)
        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        if (thumbData != null && thumbData!!.size != 0) {
            msg.thumbData = thumbData
        } else {
            msg.thumbData = baos.toByteArray()
        }
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        req.scene = flag
        req.userOpenId = WX_APP_ID
        api?.sendReq(req)
    }

    /**
     * Callbacks for the host: one per share button, each called before its message is sent, plus
     * onCancelClick from the dismiss listener.
     */
    interface OnShareItemClickListener {

        fun onShareMomentClick()

        fun onShareWeChatClick()

        fun onCancelClick()
    }


    /**
     * The setters only store values and return this for chaining. They still take effect after the
     * view is bound, because each message is built when a button is tapped.
     */
    fun setShareType(shareType: Int): ShareDialog {
        this.shareType = shareType
        return this
    }

    fun setTitle(title: String): ShareDialog {
        this.title = title
        return this
    }

    fun setDescription(description: String): ShareDialog {
        this.description = description
        return this
    }

    fun setShareUrl(shareUrl: String): ShareDialog {
        this.shareUrl = shareUrl
        return this
    }

    fun setThumbData(thumbData: ByteArray?): ShareDialog {
        this.thumbData = thumbData
        return this
    }

    fun setOnShareItemClickListener(onShareItemClickListener: OnShareItemClickListener?): ShareDialog {
        this.onShareItemClickListener = onShareItemClickListener
        return this
    }

    fun setMiniAppId(miniAppId: String?): ShareDialog {
        this.miniAppId = miniAppId
        return this
    }

    fun setPages(pages: String?): ShareDialog {
        this.pages = pages
        return this
    }

    /**
     * Holds the same settings as the dialog, with the same defaults, and copies them across in
     * create.
     */
    class Builder : BaseDialog.BaseBuilder<ShareDialog?, Builder?>(), Serializable {

        private var mShareType = 0
        private var mTitle = ""
        private var mDescription = ""
        private var mShareUrl = ""
        private var mMiniAppId: String? = ""
        private var mPages: String? = ""
        private var mThumbData: ByteArray? = ByteArray(0)
        private var mOnShareItemClickListener: OnShareItemClickListener? = null

        fun setShareType(shareType: Int): Builder {
            mShareType = shareType
            return this
        }

        fun setTitle(title: String): Builder {
            mTitle = title
            return this
        }

        fun setDescription(description: String): Builder {
            mDescription = description
            return this
        }

        fun setShareUrl(shareUrl: String): Builder {
            mShareUrl = shareUrl
            return this
        }

        fun setThumbData(thumbData: ByteArray?): Builder {
            mThumbData = thumbData
            return this
        }

        fun setOnShareItemClickListener(onShareItemClickListener: OnShareItemClickListener?): Builder {
            mOnShareItemClickListener = onShareItemClickListener
            return this
        }

        fun setMiniAppId(miniAppId: String?): Builder {
            mMiniAppId = miniAppId
            return this
        }

        fun setPages(pages: String?): Builder {
            mPages = pages
            return this
        }

        override fun setDefaultAttrs() {
            // Passes position 3 and full width to BaseBuilder; setPosition may return null, hence
            // the ?. call.
            setPosition(3)?.setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT)
        }

        /**
         * Makes a fresh dialog on every call, so two create calls give separate dialogs that share
         * only the listener instance.
         */
        override fun create(): ShareDialog {
            val dialog = ShareDialog()
            dialog.setShareType(mShareType)
                .setTitle(mTitle)
                .setDescription(mDescription)
                .setShareUrl(mShareUrl)
                .setThumbData(mThumbData)
                .setMiniAppId(mMiniAppId)
                .setPages(mPages)
                .setOnShareItemClickListener(mOnShareItemClickListener)
            return dialog
        }
    }
}
