/*
 * Binds the home function tile layout, holding its root LinearLayout, an icon and a title so
 * callers can use them without repeated lookups. Only the three-argument inflate exists here, so
 * callers always state a parent and whether to attach. Both routes end in bind, which fails on the
 * first absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class HomeSelectTopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView functionIcon;

    @NonNull
    public final TextView functionTitle;

    public HomeSelectTopBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView functionIcon, @NonNull TextView functionTitle) {
        this.root = rootView;
        this.functionIcon = functionIcon;
        this.functionTitle = functionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true, parent must be non-null, because parent.addView is called
     * directly. With false, parent only supplies LayoutParams during inflation.
     */
    @NonNull
    public static HomeSelectTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_select_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSelectTopBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_home_function;
            AppCompatImageView functionIcon = rootView.findViewById(id);
            if (functionIcon == null) {
                break missingId;
            }

            id = R.id.tv_home_function_title;
            TextView functionTitle = rootView.findViewById(id);
            if (functionTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout happens last, so a root of another type fails with
            // ClassCastException only after both children are found.
            return new HomeSelectTopBinding((LinearLayout) rootView, functionIcon, functionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
