/*
 * Shows the details of one metro station. initWidget reads the station number from the intent and
 * wires up the click handlers, initData asks the view model for that station, and subscribeUi
 * fills the screen from the siteInfo LiveData. Two fields link these callbacks. picUrl is written
 * by the Glide listener and read by the image tap handler. phone is written by the observer and
 * read by the lazily built call dialog.
 */
package bridato.metro.xian.mvvm.view.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import app.ui.binding.CareSiteInformationDetailsBinding
import app.ui.binding.ItemCareSiteInformationExtBinding
import app.ui.binding.CareSiteInfoBinding
import app.util2.ImageLoader
import app.viewmodel.SiteInformationDetailsViewModel
import app.util.showToast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenvolin.xiansubway.R
import bridato.metro.xian.widget.NormalDialog

class SiteInformationDetailsActivity :
    BaseActivity<CareSiteInformationDetailsBinding, SiteInformationDetailsViewModel>() {
    /**
     * Holds "" when the intent has no "stationNo" extra, and that empty value is then passed to
     * siteInformation unchanged.
     */
    private var stationNo = ""
    /**
     * Filled only when servicePhone.displaySwitch is on. callDialog reads it once, when its text
     * is first built, and again each time it dials.
     */
    private var phone = ""

    // Set only once the station image has loaded; an empty value disables the full-screen preview
    private var picUrl = ""

    override fun initData() {
        super.initData()
        // Uses the stationNo read in initWidget; if this ran before initWidget, an empty station
        // number would be requested.
        viewModel?.siteInformation(stationNo)
    }

    override fun initWidget() {
        super.initWidget()
        stationNo = intent.getStringExtra("stationNo") ?: ""
        // The array is spread into the vararg so that one listener serves both views, and it tells
        // them apart by identity in the when below.
        setOnClickListener(*arrayOf(mRoot.servicePhoneLayout, mRoot.siteImg), listener = View.OnClickListener {
            when (it) {
                mRoot.servicePhoneLayout -> callDialog.show()
                mRoot.siteImg -> {
                    if (picUrl.isNotEmpty()) {
                        // One string serves as both the extra key for the URL and the
                        // shared-element name, so siteImg animates into BigImageActivity.
                        val transitionName = getString(R.string.avatar_transition_name)
                        startActivity(Intent(this, BigImageActivity::class.java).apply {
                            putExtra(transitionName, picUrl)
                        }, ActivityOptionsCompat.makeSceneTransitionAnimation(this, mRoot.siteImg, transitionName).toBundle()
                        )
                    }
                }
            }
        })
    }

    override fun getTitleRes(): Int = R.string.site_information_details_title

    override fun provideViewModel(): Class<SiteInformationDetailsViewModel> =
        SiteInformationDetailsViewModel::class.java

    override fun subscribeUi() {
        super.subscribeUi()
        viewModel?.siteInfo?.observe(
            this,
            Observer { info ->
                info.apply {
                    Glide.with(this@SiteInformationDetailsActivity).load(stationPicUrl)
                        .placeholder(R.mipmap.ic_site_information_details_placeholder)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Clearing on failure means a failed reload disables the preview
                                // again, even after an earlier load succeeded.
                                picUrl = ""
                                // Returning false lets Glide go on with its default failure
                                // handling on the target.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                picUrl = stationPicUrl
                                // Returning false lets Glide still set the drawable into siteImg
                                // itself.
                                return false
                            }
                        })
                        .into(mRoot.siteImg)
                    mRoot.siteName.text = stationName
                    mRoot.siteLine.run {
                        text = lineName
                        // lineColour must be in a form Color.parseColor accepts, such as
                        // "#RRGGBB".
                        backgroundTintList = ColorStateList.valueOf(Color.parseColor(lineColour))
                    }
                    // Covers an operationPlan with fewer than two entries. With exactly one entry,
                    // direction 1 is filled before index 1 throws and the toast appears.
                    try {
                        operationPlan[0].apply {
                            // For arriveStationName X this yields "往X".
                            mRoot.siteDirection1.text = String.format("往%s", arriveStationName)
                            mRoot.tvDirection1FirstTime.text = firstTime
                            mRoot.tvDirection1LastTime.text = lastTime
                        }
                        operationPlan[1].apply {
                            mRoot.siteDirection2.text = String.format("往%s", arriveStationName)
                            mRoot.tvDirection2FirstTime.text = firstTime
                            mRoot.tvDirection2LastTime.text = lastTime
                        }
                    } catch (e: Exception) {
                        showToast("数据异常")
                    }
                    if (servicePhone.displaySwitch) {
                        mRoot.servicePhoneLayout.visibility = View.VISIBLE
                        mRoot.tvPhoneNumber.text = servicePhone.phone
                        phone = servicePhone.phone
                    } else {
                        // Hiding the layout also removes the only way to open callDialog.
                        mRoot.servicePhoneLayout.visibility = View.GONE
                    }
                    // A null contentTabs adds nothing, and tabs whose displaySwitch is off are
                    // skipped. Views are appended without clearing extInfoRecycler, so every new
                    // siteInfo value adds its tabs after any already shown.
                    contentTabs?.forEach { tab ->
                        if (tab.displaySwitch) {
                            val tabRoot = ItemCareSiteInformationExtBinding.inflate(layoutInflater)
                            tabRoot.tvTitle.text = tab.tabName
                            // Each content item inflates one row, which goes into its tab's
                            // contentLayout before the tab itself is added to the screen.
                            tab.tabContent?.forEach { content ->
                                val contentRoot = CareSiteInfoBinding.inflate(layoutInflater)
                                ImageLoader.instance.loadRounded(
                                    this@SiteInformationDetailsActivity,
                                    content.contentIconUrl,
                                    contentRoot.iconImage,
                                    2, -1
                                )
                                contentRoot.nameText.text = content.contentTitle
                                contentRoot.infoText.text = content.contentInfo
                                tabRoot.contentLayout.addView(contentRoot.root)
                            }
                            mRoot.extInfoRecycler.addView(tabRoot.root)
                        }
                    }
                }
            }
        )
    }

    /**
     * The dialog is built on first show, so its text holds the phone value at that moment. The
     * dial action reads phone afresh on each tap.
     */
    private val callDialog: NormalDialog by lazy {
        NormalDialog(this)
            .setContent(
                String.format(
                    "%s\n%s",
                    getString(R.string.site_information_details_call_server_phone),
                    phone
                )
            ).setSureText(getString(R.string.dial)).setPositiveButton {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
            }
    }

    override fun provideBinding(): CareSiteInformationDetailsBinding =
        CareSiteInformationDetailsBinding.inflate(layoutInflater)
}
