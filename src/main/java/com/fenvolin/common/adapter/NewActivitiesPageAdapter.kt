/*
 * Shows a page for each ConfigBlock by inflating an item layout and loading its iconUrl into an
 * ImageView with Glide. A tap on the image reports the page position to the registered listener.
 * Pages are added to the container in instantiateItem, removed in destroyItem, and matched by
 * identity in isViewFromObject.
 */
package com.fenvolin.common.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.fenvolin.common.R
import com.fenvolin.common.model.ConfigBlock

class NewActivitiesPageAdapter(private var mData: List<ConfigBlock>?) : PagerAdapter() {
    private var mButtonClick: OnButtonClickListener? = null
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View?
        container.removeView(view)
    }

    override fun getCount(): Int {
        // A null list counts as zero pages, so the pager never asks instantiateItem for an item.
        return if (mData == null) 0 else mData!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        // The non-null assertion holds because getCount returns 0 when mData is null.
        val img = mData!![position].iconUrl
        val view = LayoutInflater.from(context).inflate(R.layout.item_new_activities, container, false)
        val ivGuide = view.findViewById<ImageView>(R.id.iv_guide)

        // An empty or null URL leaves the image view with its layout default.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(ivGuide.context).load(img).into(ivGuide)
        }



        ivGuide.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mButtonClick != null)
                    mButtonClick!!.onItemClick(position)
            }

        })
        container.addView(view)
        return view
    }

    /**
     * Does not call notifyDataSetChanged, so the pager shows the new list only after that call is
     * made.
     */
    fun setData(data: List<ConfigBlock>?) {
        mData = data
    }

    /**
     * 设置监听
     */
    fun setOnButtonClick(buttonClick: OnButtonClickListener?): NewActivitiesPageAdapter {
        mButtonClick = buttonClick
        return this
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    interface OnButtonClickListener {
        fun onItemClick(position: Int?)
    }

}
