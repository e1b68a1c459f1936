/*
 * Lists the user's commonly used addresses from CommonlyAddressViewModel and opens
 * AddressEditActivity to add or edit one. The list reloads on every onResume, so changes saved in
 * the edit screen appear once it closes. It also reloads after each pin, unpin or delete, which
 * the view model reports through addressData. A row's operation icon opens a settings dialog, and
 * every choice there closes the dialog before acting.
 */
package com.fenvolin.buslineplan.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.buslineplan.BindingIds
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.databinding.ActivityCommonlyAdressBinding
import com.fenvolin.buslineplan.databinding.DialogSettingAddressBinding
import com.fenvolin.buslineplan.databinding.ItemCommonlyAddressBinding
import com.fenvolin.buslineplan.model.CommonlyAddress
import com.fenvolin.buslineplan.viewmodel.CommonlyAddressViewModel
import com.fenvolin.common.base.BaseDataBindingActivity
import com.fenvolin.common.route.RouteConfig

/**
 * The user's commonly used addresses: add one, or from a row's menu edit, pin/unpin or delete it.
 */
@Route(path = "/bus_line_plan/addressList")
class CommonlyAddressActivity : BaseDataBindingActivity<ActivityCommonlyAdressBinding, CommonlyAddressViewModel>() {
    /**
     * Rows of the list. They are replaced whole whenever commonlyAddresses emits, and a null value
     * is read as empty.
     */
    private var addresses: List<CommonlyAddress> = emptyList()

    override fun getLayoutRes(): Int = R.layout.activity_commonly_adress

    override fun getInitVariableId(): Int = BindingIds.vm

    override fun getDefaultTitle(): String = "常用地址"

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.addressRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.addressRecyclerView.adapter = adapter
        // A null address makes the edit screen open in add mode.
        mBinding.llAdd.setOnClickListener { edit(null) }
    }

    override fun initData() {
        mViewModel!!.commonlyAddresses.observe(this) {
            addresses = it ?: emptyList()
            adapter.notifyDataSetChanged()
        }
        // A change (pin, unpin, delete) is followed by a fresh list.
        mViewModel!!.addressData.observe(this) { mViewModel!!.loadCommonlyAddresses() }
    }

    override fun onResume() {
        super.onResume()
        // This also covers the first display, since onResume follows creation.
        mViewModel!!.loadCommonlyAddresses()
    }

    private fun edit(address: CommonlyAddress?) {
        // The screen is started without a result request, so the list learns of an edit only
        // through the reload in onResume.
        startActivity(Intent(this, AddressEditActivity::class.java).putExtra(RouteConfig.Params.EXTRA_COMMONLY_ADDRESS, address))
    }

    private fun showSettings(address: CommonlyAddress) {
        val binding = DialogSettingAddressBinding.inflate(layoutInflater)
        binding.item = address
        binding.executePendingBindings()
        // show() builds and displays the dialog, then returns it so the handlers below can dismiss
        // it.
        val dialog = AlertDialog.Builder(this).setView(binding.root).show()
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        binding.llAddressEdit.setOnClickListener {
            dialog.dismiss()
            edit(address)
        }
        binding.llAddressToTop.setOnClickListener {
            dialog.dismiss()
            // The flag sent is the opposite of the current state: a pinned address sends "0" and
            // an unpinned one sends "1".
            mViewModel!!.topAddress(address, if (address.isTop) "0" else "1")
        }
        binding.llAddressDelete.setOnClickListener {
            dialog.dismiss()
            // Deletes with no confirmation step; the list refreshes once addressData emits.
            mViewModel!!.deleteAddress(address)
        }
    }

    private class Holder(val binding: ItemCommonlyAddressBinding) : RecyclerView.ViewHolder(binding.root)

    private val adapter = object : RecyclerView.Adapter<Holder>() {
        override fun getItemCount(): Int = addresses.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemCommonlyAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val address = addresses[position]
            holder.binding.item = address
            holder.binding.executePendingBindings()
            // The handler captures this row's address at bind time, so the dialog acts on the item
            // that was shown.
            holder.binding.ivOperation.setOnClickListener { showSettings(address) }
        }
    }
}
