/*
 * Holds LiveData that the screen observes for toasts and for the loading indicator.
 */
package metro.sdk.core.mvvm.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * View model of the SDK screens: a toast to show (text or string id) and the loading state
 * (shown, message id; -1 for the default message), observed by BaseActivity.
 */
public class BaseViewModel extends ViewModel {
    public final MutableLiveData<Pair<Integer, Object>> toastData = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, Integer>> loadingData = new MutableLiveData<>();

    public void setLoading(boolean show) {
        // Always sends -1 as the message id, so callers get the default loading text. LiveData's
        // setValue must be called on the main thread.
        loadingData.setValue(new Pair<>(show, -1));
    }
}
