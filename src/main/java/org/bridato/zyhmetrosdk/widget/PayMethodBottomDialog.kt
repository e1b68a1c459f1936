/*
 * Bottom sheet of actions on one pay method: it reads two boolean arguments and reports the chosen
 * action through one of three callbacks passed to the constructor. initView shows only the actions
 * that fit the state and wires each one to dismiss the dialog before its callback runs.
 */
package org.bridato.zyhmetrosdk.widget

import android.view.View
import org.bridato.zyhmetrosdk.R
import org.bridato.zyhmetrosdk.databinding.ZyhLayoutPayMethodDialogBinding

/**
 * 支付方式操作弹框: 设为默认、解绑、撤销解绑
 * arguments: isDefaultPayMethod 是否默认支付方式, isRevoke 是否解绑中(可撤销)
 */
class PayMethodBottomDialog(
    private val onSetDefault: () -> Unit = {},
    private val onUnbind: () -> Unit = {},
    private val onRevoke: () -> Unit = {}
) : BaseBottomDialog() {

    override fun providerLayout(): Int = R.layout.zyh_layout_pay_method_dialog

    override fun initView() {
        val binding = ZyhLayoutPayMethodDialogBinding.bind(mDialogView)
        // A missing arguments bundle or key reads as false, so a dialog with no arguments shows
        // unbind and set-default and hides revoke.
        val isDefault = arguments?.getBoolean("isDefaultPayMethod") ?: false
        val isRevoke = arguments?.getBoolean("isRevoke") ?: false
        // 解绑中只能撤销解绑; 默认支付方式不能再设为默认
        binding.tvMethodDialogRevocation.visibility = if (isRevoke) View.VISIBLE else View.GONE
        binding.tvMethodDialogUnbind.visibility = if (isRevoke) View.GONE else View.VISIBLE
        // For example, isRevoke=false and isDefault=true show unbind alone.
        binding.tvMethodDialogSetDefault.visibility = if (isRevoke || isDefault) View.GONE else View.VISIBLE
        // The divider copies the set-default row's visibility, so it disappears whenever that row
        // does.
        binding.viewMethodDialogDivider.visibility = binding.tvMethodDialogSetDefault.visibility
        binding.tvMethodDialogSetDefault.setOnClickListener { dismiss(); onSetDefault() }
        binding.tvMethodDialogUnbind.setOnClickListener { dismiss(); onUnbind() }
        binding.tvMethodDialogRevocation.setOnClickListener { dismiss(); onRevoke() }
    }
}
