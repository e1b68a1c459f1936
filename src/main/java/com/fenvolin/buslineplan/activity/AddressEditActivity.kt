/*
 * Edits or creates one commonly used address. An address from the Intent, if present, fills the
 * label and place fields. A place can then come from a keyboard search, a list row, the current
 * location or MapLocationPickActivity, and each becomes the view model's picked POI. Saving copies
 * that pick into the edited address, asks the view model to store it, and finishes with RESULT_OK.
 * The view model's poiListData drives the list, which starts out as the pick history.
 */
package com.fenvolin.buslineplan.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.services.core.PoiItem
import com.fenvolin.buslineplan.BindingIds
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.databinding.ActivityCommonlyAddressEditBinding
import com.fenvolin.buslineplan.databinding.SearchPoiItemBinding
import com.fenvolin.buslineplan.model.CommonlyAddress
import com.fenvolin.buslineplan.viewmodel.CommonlyAddressEditViewModel
import com.fenvolin.common.base.BaseDataBindingActivity
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.ToastUtil

/**
 * Adds a commonly used address, or edits the one passed in: a label, and a place found by POI
 * search (with the picks kept as history), the current location or a point picked on the map.
 */
@Route(path = "/bus_line_plan/selectPoint")
class AddressEditActivity : BaseDataBindingActivity<ActivityCommonlyAddressEditBinding, CommonlyAddressEditViewModel>() {
    /**
     * Null while adding a new address. Otherwise it holds the address from the Intent, and save()
     * writes the new values into this same object.
     */
    private var address: CommonlyAddress? = null
    private var pois: List<PoiItem> = emptyList()
    /**
     * Tells each row whether the list holds history entries or fresh search results.
     */
    private var isHistory = false

    override fun getLayoutRes(): Int = R.layout.activity_commonly_address_edit

    override fun getInitVariableId(): Int = BindingIds.vm

    override fun getDefaultTitle(): String = if (address == null) "添加常用地址" else "编辑常用地址"

    override fun getDataFromIntent(intent: Intent?) {
        // With as?, a missing extra or an extra of another type leaves address null, so the screen
        // behaves as adding a new address.
        address = intent?.getSerializableExtra(RouteConfig.Params.EXTRA_COMMONLY_ADDRESS) as? CommonlyAddress
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.etRemark.setText(address?.labelText)
        mBinding.etAddress.setText(address?.locationName)
        mBinding.historyRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.historyRecyclerView.adapter = adapter
        // Only the search action runs a search, using the trimmed text. Returning false for every
        // other action leaves those actions to default handling.
        mBinding.etAddress.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) mViewModel!!.searchPoi(v.text.toString().trim())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        mBinding.layoutPickAddress.llCurrentLocation.setOnClickListener { mViewModel!!.locateCurrentPosition() }
        mBinding.layoutPickAddress.llMapLocationPick.setOnClickListener {
            // Type 3 asks the map screen for a commonly used place. The answer comes back through
            // onActivityResult under REQUEST_MAP_PICK.
            startActivityForResult(Intent(this, MapLocationPickActivity::class.java)
                .putExtra(RouteConfig.Params.EXTRA_MAP_LOCATION_PICK_TYPE, 3), REQUEST_MAP_PICK)
        }
        // Without a title bar these calls are skipped, and the screen has no save option.
        titleBar?.addTextOption("保存")?.setOnOptionItemClickListener { _, _ -> save() }
    }

    override fun initData() {
        // One LiveData carries both history and search results. isHistory is stored before
        // notifyDataSetChanged so that the rebound rows show the right kind.
        mViewModel!!.poiListData.observe(this) {
            isHistory = it.isHistory
            pois = it.list ?: emptyList()
            adapter.notifyDataSetChanged()
        }
        mViewModel!!.getPoiHistory()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result for any other request code, changes nothing.
        if (requestCode == REQUEST_MAP_PICK && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<PoiItem>(RouteConfig.Params.EXTRA_MAP_LOCATION_PICK_RESULT)?.let { pick(it) }
        }
    }

    private fun pick(poi: PoiItem) {
        // The view model keeps this place as pickedPoi, which save() reads; the text field shows
        // only its title.
        mViewModel!!.pickPoi(poi)
        mBinding.etAddress.setText(poi.title)
    }

    private fun save() {
        val poi = mViewModel!!.pickedPoi
        val edited = address
        // Adding requires a picked place, while editing may save with only a new label.
        if (edited == null && poi == null) {
            ToastUtil.showShort("请选择地址")
            return
        }
        // For an existing address the label always comes from the view model. The place fields are
        // overwritten only when a new place was picked. When adding, edited stays null and
        // saveAddress receives null.
        if (edited != null) {
            edited.labelText = mViewModel!!.labelText
            poi?.let {
                edited.locationName = it.title
                edited.locationDetail = it.snippet
                // Coordinates are stored as text through the template; for example, a latitude of
                // 34.5 becomes "34.5".
                edited.latitudeInfo = "${it.latLonPoint.latitude}"
                edited.longitudeInfo = "${it.latLonPoint.longitude}"
                edited.cityName = it.cityName
                edited.cityCode = it.cityCode
            }
        }
        // The callback runs only when the view model reports success, and the screen then closes
        // with RESULT_OK.
        mViewModel!!.saveAddress(edited) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private class Holder(val binding: SearchPoiItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val adapter = object : RecyclerView.Adapter<Holder>() {
        override fun getItemCount(): Int = pois.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SearchPoiItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Each bind sets all three variables and runs the bindings immediately, so a recycled row
         * shows no stale item. Distance is left blank in this list.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.item = pois[position]
            holder.binding.isHistory = isHistory
            holder.binding.distance = ""
            holder.binding.executePendingBindings()
            // The position is captured at bind time. Every poiListData update rebinds all rows, so
            // the position still indexes the current pois.
            holder.itemView.setOnClickListener { pick(pois[position]) }
        }
    }

    companion object {
        private const val REQUEST_MAP_PICK = 1
    }
}
