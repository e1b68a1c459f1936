/*
 * Lists the user's family ticket accounts in a pull-to-refresh list fed by the view model's
 * accounts data. Each row offers three actions: opening a signing tips screen whose OK result
 * reloads the list, closing an account after a confirmation dialog, and choosing an account as the
 * saved sub-code ticket, which ends this screen. A successful close reloads the list and clears
 * the saved sub-code data when that data belonged to the closed account.
 */
package bridato.metro.xian.mvvm.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.AccountTicketAdapter
import app.ui.binding.ActivityFamilyTicketManageBinding
import app.util2.SelectedTicket
import app.util2.AppPrefs
import app.viewmodel.FamilyTicketManageViewModel
import app.util.jumpToActivityForResult
import app.util.showToast
import com.fenvolin.xiansubway.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import bridato.metro.xian.data.AccountTicket
import bridato.metro.xian.widget.NormalDialog

class FamilyTicketManageActivity :
	BaseActivity<ActivityFamilyTicketManageBinding, FamilyTicketManageViewModel>() {

	/**
	 * Registered in a property initializer, so it exists before the activity starts, as the
	 * Activity Result API requires; only RESULT_OK reloads the accounts.
	 */
	private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			viewModel?.getAccountTicket()
		}
	}

	override fun getTitleRes() = R.string.family_ticket_manage_title

	override fun provideViewModel() = FamilyTicketManageViewModel::class.java

	override fun provideBinding(): ActivityFamilyTicketManageBinding {
		return ActivityFamilyTicketManageBinding.inflate(layoutInflater)
	}

	override fun initWidget() {
		super.initWidget()

		mRoot.refreshLayout.autoRefresh()
		mRoot.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
			override fun onRefresh(refreshLayout: RefreshLayout) {
				viewModel?.getAccountTicket()
			}
		})
		mRoot.rvList.layoutManager = LinearLayoutManager(this)
		// adapter is a property initialized at construction, so it is ready here even though it is
		// declared further down.
		mRoot.rvList.adapter = adapter
	}

	override fun subscribeUi() {
		super.subscribeUi()

		// A null list keeps the adapter's previous items; the empty view follows
		// adapter.size, not the new list.
		viewModel?.accounts?.observe(this) { list ->
			mRoot.refreshLayout.finishRefresh()
			list?.run {
				adapter.setAccountTickets(list)
			}
			mRoot.includeEmpty.root.visibility = if (adapter.size == 0) View.VISIBLE else View.GONE
		}

		viewModel?.cloneResult?.observe(this) {
			showToast(this.getString(R.string.family_ticket_manage_close_success))
			viewModel?.getAccountTicket()
			// If the closed account's number equals SelectedTicket.familyTicketAccountNo, the saved sub-code
			// data is cleared too.
			if (it.accountNo == SelectedTicket.familyTicketAccountNo) {
				AppPrefs.instance.clearSubCodeData()
			}
		}
	}

	private val adapter = AccountTicketAdapter(object : AccountTicketAdapter.AccountTicketListener {
		override fun onDetailClick(accountTicket: AccountTicket) {
			// An account whose isTaking() is true gets an information-only dialog with no cancel
			// button and no action; any other account gets a confirmation that calls
			// cloneTicketCard with the account's type, order and number.
			val dialog = if (accountTicket.isTaking()) {
				NormalDialog(this@FamilyTicketManageActivity)
					.setTitle(this@FamilyTicketManageActivity.getString(R.string.dialog_title_tips))
					.setContent(this@FamilyTicketManageActivity.getString(R.string.family_ticket_clone_hint_one))
					.setSureText(this@FamilyTicketManageActivity.getString(R.string.i_know))
					.hideCancel()
					.setPositiveButton { }
			} else {
				NormalDialog(this@FamilyTicketManageActivity)
					.setTitle(this@FamilyTicketManageActivity.getString(R.string.dialog_title_tips))
					.setContent(this@FamilyTicketManageActivity.getString(R.string.family_ticket_clone_hint_two))
					.setSureText(this@FamilyTicketManageActivity.getString(R.string.i_know))
					.setSureText(this@FamilyTicketManageActivity.getString(R.string.family_ticket_manage_close))
					.setPositiveButton {
						viewModel?.cloneTicketCard(accountTicket.accountType, accountTicket.accountOrder, accountTicket.accountNo)
					}
			}
			dialog.show()
		}

		override fun onUnbindClick(accountTicket: AccountTicket) {
			// Saves the ticket type and the chosen account as sub-code data before finishing, so
			// the next screen that reads AppPrefs sees this account.
			AppPrefs.instance.saveTicketType("101000")
			AppPrefs.instance.saveSubCodeData(accountTicket)

			finish()
		}

		override fun onItemClick(accountTicket: AccountTicket) {
			// The account is sent as a Serializable extra under accountTicket, and the result
			// comes back through resultLauncher.
			jumpToActivityForResult(FamilyTicketSigningTipsActivity::class.java, Bundle().apply {
				putSerializable("accountTicket", accountTicket)
			}, resultLauncher)
		}
	})
}
