/*
 * Builds the shared dialogs and the options picker, each method passing its arguments into the
 * matching builder or setter and returning the new instance. Cancelability is set on the built
 * dialog after build(), so the builders never see it. The select and share builders are unwrapped
 * with !!, so a null build result throws NullPointerException here instead of returning null. The
 * loading dialog gets its text by field assignment before it is shown, because its view is filled
 * from that field when it binds.
 */
package com.fenvolin.common.dialog

import android.content.Context
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import android.view.ViewGroup
import com.fenvolin.common.model.ConfigBlock

/**
 * 公共对话框的创建入口
 */
object DialogFactory {

    /**
     * waitDesc is stored as given. LoadingDialog hides its text line when this is empty and always
     * makes itself non-cancelable, so this method has no cancel flag.
     */
    fun createLoadingDialog(waitDesc: String): LoadingDialog {
        val dialog = LoadingDialog()
        dialog.waitDesc = waitDesc
        return dialog
    }

    fun createAlertDialog(
        title: String,
        content: String,
        positiveText: String,
        negativeText: String,
        buttonClick: CommonAlertDialog.OnButtonClickListener? = null,
        clickButtonDismiss: Boolean = true,
        cancelable: Boolean = true
    ): CommonAlertDialog {
        val dialog = CommonAlertDialog.Builder()
            .setTitle(title)
            .setContent(content)
            .setPositiveBtn(positiveText)
            .setNegativeBtn(negativeText)
            .setButtonClick(buttonClick)
            .setClickButtonDismiss(clickButtonDismiss)
            .build()
        // cancelable is applied after build(). clickButtonDismiss, which goes to the builder,
        // separately decides whether a button tap closes the dialog.
        dialog.isCancelable = cancelable
        return dialog
    }

    fun createSimpleSelectDialog(
        actions: List<String>?,
        warningActions: List<String>?,
        title: String?,
        color: Int?,
        listener: SimpleSelectDialog.OnSelectItemListener?
    ): SimpleSelectDialog {
        return SimpleSelectDialog.Builder()
            .setActions(actions)
            .setWarningActions(warningActions)
            .setTitle(title)
            .setColor(color)
            .setOnSelectItemListener(listener)
            .build()!!
    }

    fun createShareDialog(
        shareType: Int,
        title: String,
        description: String,
        shareUrl: String,
        thumbData: ByteArray?,
        miniAppId: String? = null,
        pages: String? = null,
        listener: ShareDialog.OnShareItemClickListener? = null
    ): ShareDialog {
        return ShareDialog.Builder()
            .setShareType(shareType)
            .setTitle(title)
            .setDescription(description)
            .setShareUrl(shareUrl)
            .setThumbData(thumbData)
            .setMiniAppId(miniAppId)
            .setPages(pages)
            .setOnShareItemClickListener(listener)
            .build()!!
    }

    /**
     * height defaults to WRAP_CONTENT while width has no default, so every caller picks a width.
     * position is handed to the builder unchanged.
     */
    fun createCustomViewDialog(
        view: View?,
        position: Int,
        width: Int,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        cancelable: Boolean = true
    ): CustomViewDialog {
        val dialog = CustomViewDialog.Builder()
            .setContentView(view)
            .setPosition(position)
            .setWidth(width)
            .setHeight(height)
            .build()
        dialog.isCancelable = cancelable
        return dialog
    }

    fun createNewActivitiesAlertDialog(
        configBlocks: List<ConfigBlock>,
        listener: NewActivitiesAlertDialog.OnButtonClickListener?,
        clickButtonDismiss: Boolean,
        cancelable: Boolean
    ): NewActivitiesAlertDialog {
        val dialog = NewActivitiesAlertDialog.Builder()
            .setConfigBlocks(configBlocks)
            .setOnButtonClick(listener)
            .setClickButtonDismiss(clickButtonDismiss)
            .build()
        dialog.isCancelable = cancelable
        return dialog
    }

    fun createOptionsPicker(
        context: Context,
        options1Items: List<String>,
        options2Items: List<List<String>>?,
        options3Items: List<List<List<String>>>?,
        listener: OnOptionsSelectListener,
        title: String?
    ): OptionsPickerView<String> {
        // The listener is fixed in the builder constructor, and build<String>() matches the String
        // lists given to setPicker below.
        val picker = OptionsPickerBuilder(context, listener).setTitleText(title).build<String>()
        // The nested lists form linked columns: options2Items[i] holds the second column for
        // options1Items[i], and options3Items[i][j] holds the third column for that pair.
        picker.setPicker(options1Items, options2Items, options3Items)
        return picker
    }
}
