/*
 * Loads pages of 20 records from a repository that subclasses supply and posts each page to
 * listData, paired with a flag that is true only when pageIndex is 1.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.PagedRepository
import app.util.showToast
import bridato.metro.xian.data.PageRsp

abstract class BaseListViewModel<T> : BaseViewModel() {

    var pageIndex = 1
        private set

    abstract fun createRepository(): PagedRepository<T>

    /**
     * The getter calls createRepository on every access, so each load uses whatever that method
     * returns at the time.
     */
    val repository: PagedRepository<T> get() = createRepository()

    val listData = MutableLiveData<Pair<Boolean, ArrayList<T>?>>()
    private var listener: (PageRsp<T>) -> Unit = {
        listData.value = (pageIndex == 1) to it.records
    }

    fun loadList(onFailed: () -> Unit = {}) {
        request({
            repository.loadPage(pageIndex, 20)
        }, listener, { _, msg ->
            onFailed()
            showToast(msg)
            // Failure runs onFailed first, then shows the message and posts false with a null
            // list.
            listData.value = false to null
        })
    }

    fun refresh() {
        pageIndex = 1
        loadList()
    }

    fun loadMore() {
        // The index goes back if this load fails, so the same page is requested again.
        pageIndex++
        loadList { pageIndex-- }
    }

    /**
     * The default listener is the only shown code that writes successful pages to listData, so a
     * replacement must publish results itself.
     */
    fun setListener(listener: (PageRsp<T>) -> Unit) {
        this.listener = listener
    }
}
