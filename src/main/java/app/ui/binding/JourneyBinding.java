/*
 * Binds the journey list screen: a root ConstraintLayout, a refresh container, a RecyclerView, two
 * title texts, a LinearLayout and a nested binding for an included layout. inflate builds the view
 * and hands it to bind. bind resolves each view once, wraps the included one in its own
 * CommonEmptyBinding, and throws on the first missing ID, so every field is set afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class JourneyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A nested binding built from the view found at R.id.include_empty, not that view itself.
     */
    @NonNull
    public final CommonEmptyBinding includeEmpty;

    @NonNull
    public final LinearLayout uncompletedLayout;

    /**
     * Its type must match the view declared at R.id.refresh_layout, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView completedList;

    @NonNull
    public final TextView completedTitle;

    @NonNull
    public final TextView uncompletedTitle;

    public JourneyBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyBinding includeEmpty, @NonNull LinearLayout uncompletedLayout,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView completedList,
            @NonNull TextView completedTitle, @NonNull TextView uncompletedTitle) {
        this.root = rootView;
        this.includeEmpty = includeEmpty;
        this.uncompletedLayout = uncompletedLayout;
        this.refreshLayout = refreshLayout;
        this.completedList = completedList;
        this.completedTitle = completedTitle;
        this.uncompletedTitle = uncompletedTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static JourneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies LayoutParams during inflation. When attachToParent is true it must be
     * non-null, since addView is called on it directly.
     */
    @NonNull
    public static JourneyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_journey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JourneyBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.include_empty;
            View includeEmpty = rootView.findViewById(id);
            if (includeEmpty == null) {
                break missingId;
            }
            // CommonEmptyBinding.bind runs right after the null check and before the remaining
            // lookups. It only ever receives a non-null view, and anything it throws surfaces
            // before any later ID is checked.
            CommonEmptyBinding binding_includeEmpty = CommonEmptyBinding.bind(includeEmpty);

            id = R.id.ll_journey_uncompleted;
            LinearLayout uncompletedLayout = rootView.findViewById(id);
            if (uncompletedLayout == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_journey_completed;
            RecyclerView completedList = rootView.findViewById(id);
            if (completedList == null) {
                break missingId;
            }

            id = R.id.tv_journey_completed_title;
            TextView completedTitle = rootView.findViewById(id);
            if (completedTitle == null) {
                break missingId;
            }

            id = R.id.tv_journey_uncompleted_title;
            TextView uncompletedTitle = rootView.findViewById(id);
            if (uncompletedTitle == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all six lookups have
            // succeeded.
            return new JourneyBinding((ConstraintLayout) rootView, binding_includeEmpty,
                    uncompletedLayout, refreshLayout, completedList, completedTitle,
                    uncompletedTitle);
        }
        // id still holds the ID whose lookup broke out of the block. For example, it is
        // R.id.refresh_layout when that is the first null, and its full resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
