/*
 * Shows one station's details: its photo, name, line badge, first and last times for two
 * directions, an optional service phone, and extra content tabs. initWidget reads the station
 * number from the "stationNo" intent extra and wires the clicks. initData then asks the view model
 * for the details, so it needs initWidget to have run first. The siteInfo observer fills every
 * view and sets servicePhone and stationPicUrl. The phone dialog and the full-screen image open
 * use those fields.
 */
package bridato.metro.xian.mvvm.view.caremode.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import app.ui.binding.CareSiteInformationDetailsBinding
import app.ui.binding.CareSiteInfoBinding
import app.ui.binding.ItemCareSiteInformationExtBinding
import app.util2.ImageLoader
import app.viewmodel.SiteInformationDetailsViewModel
import app.util.showToast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.OperationPlan
import bridato.metro.xian.data.SiteInformationDetailsBean
import bridato.metro.xian.mvvm.view.activity.BaseActivity
import bridato.metro.xian.mvvm.view.activity.BigImageActivity
import bridato.metro.xian.widget.CareNormalDialog

class CareSiteInformationDetailsActivity : BaseActivity<CareSiteInformationDetailsBinding, SiteInformationDetailsViewModel>() {

    private var stationNo = ""
    private var servicePhone = ""
    /**
     * Set only when Glide finishes loading the photo, and reset on failure. Tapping the photo
     * therefore does nothing until an image has loaded.
     */
    private var stationPicUrl = ""

    /**
     * The message text is built once, on the first show, from servicePhone at that moment. The
     * dial action reads servicePhone when the button is pressed.
     */
    private val serviceDialog by lazy {
        CareNormalDialog(this)
                .setContent(
                        String.format("%s\n%s", getString(R.string.site_information_details_call_server_phone), servicePhone)
                )
                .setSureText(getString(R.string.dial))
                .setPositiveButton(listener = {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$servicePhone")))
                })
    }

    override fun initData() {
        super.initData()
        viewModel?.siteInformation(stationNo)
    }

    override fun initWidget() {
        super.initWidget()

        // A missing extra leaves stationNo empty, and initData still queries with it.
        stationNo = intent.getStringExtra("stationNo") ?: ""

        setOnClickListener(
                mRoot.servicePhoneLayout, mRoot.siteImg,
                listener = View.OnClickListener {
                    when (it) {
                        mRoot.servicePhoneLayout -> {
                            serviceDialog.show()
                        }

                        mRoot.siteImg -> {
                            if (stationPicUrl.isNotEmpty()) {
                                // The same string is used as the extra key for the image URL and
                                // as the shared-element transition name.
                                val sharedName = getString(R.string.avatar_transition_name)
                                val intent = Intent(this, BigImageActivity::class.java)
                                intent.putExtra(sharedName, stationPicUrl)
                                startActivity(
                                        intent,
                                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                this,
                                                mRoot.siteImg,
                                                sharedName
                                        ).toBundle()
                                )
                            }
                        }
                        else -> {
                        }
                    }
                }

        )
    }

    override fun getTitleRes(): Int = R.string.site_information_details_title

    override fun provideViewModel(): Class<SiteInformationDetailsViewModel> = SiteInformationDetailsViewModel::class.java

    override fun subscribeUi() {
        super.subscribeUi()
        viewModel?.siteInfo?.observe(this) { info: SiteInformationDetailsBean ->
            Glide.with(this)
                    .load(info.stationPicUrl)
                    .placeholder(R.mipmap.ic_site_information_details_placeholder)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                                exception: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide handle the failure on the target as
                            // usual, so whatever it normally shows on failure stays on screen.
                            stationPicUrl = ""
                            return false
                        }

                        override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                        ): Boolean {
                            // Records the URL only after a successful load, which enables the
                            // full-screen tap.
                            stationPicUrl = info.stationPicUrl
                            return false
                        }
                    })
                    .into(mRoot.siteImg)
            mRoot.siteName.text = info.stationName
            mRoot.siteLine.apply {
                text = info.lineName
                // parseColor accepts forms such as #RRGGBB or #AARRGGBB for the line colour.
                backgroundTintList = ColorStateList.valueOf(Color.parseColor(info.lineColour))
            }

            // Expects at least two operation plans. With only one, direction 1 is filled, index 1
            // throws, and the toast shows while direction 2 keeps its old text. A failed cast also
            // ends up in the toast.
            try {
                var item = info.operationPlan[0] as OperationPlan
                mRoot.siteDirection1.text = String.format("往%s", item.arriveStationName)
                mRoot.tvDirection1FirstTime.text = item.firstTime
                mRoot.tvDirection1LastTime.text = item.lastTime
                item = info.operationPlan[1] as OperationPlan
                mRoot.siteDirection2.text = String.format("往%s", item.arriveStationName)
                mRoot.tvDirection2FirstTime.text = item.firstTime
                mRoot.tvDirection2LastTime.text = item.lastTime
            } catch (e: Exception) {
                showToast("数据异常")
            }


            // servicePhone is set only when the switch is on. Otherwise it keeps its previous
            // value and the phone row is hidden.
            if (info.servicePhone.displaySwitch) {
                mRoot.servicePhoneLayout.visibility = View.VISIBLE
                mRoot.tvPhoneNumber.text = info.servicePhone.phone
                this.servicePhone = info.servicePhone.phone
            } else {
                mRoot.servicePhoneLayout.visibility = View.GONE
            }

            // A null contentTabs adds nothing. Each tab with displaySwitch set becomes a titled
            // section with one row per content item. Sections are appended to extInfoRecycler in
            // list order.
            info.contentTabs?.forEach {
                if (it.displaySwitch) {
                    val extContentBinding = ItemCareSiteInformationExtBinding.inflate(layoutInflater)
                    extContentBinding.tvTitle.text = it.tabName

                    it.tabContent?.forEach { tabContent ->
                        val contentItem = CareSiteInfoBinding.inflate(layoutInflater)
                        // Loads each row's icon into its image view with ImageLoader.loadRounded.
                        ImageLoader.instance.loadRounded(this, tabContent.contentIconUrl, contentItem.iconImage, 2, -1)
                        contentItem.nameText.text = tabContent.contentTitle
                        contentItem.infoText.text = tabContent.contentInfo

                        extContentBinding.contentLayout.addView(contentItem.root)
                    }

                    mRoot.extInfoRecycler.addView(extContentBinding.root)
                }
            }
        }
    }

    override fun provideBinding() = CareSiteInformationDetailsBinding.inflate(layoutInflater)
}
