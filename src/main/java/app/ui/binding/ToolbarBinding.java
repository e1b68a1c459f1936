/*
 * Binds the reusable toolbar layout: a ConstraintLayout root holding an appcompat Toolbar, an
 * image view, two texts and a FrameLayout container. inflate builds the view and delegates to
 * bind, which looks up all five children once and throws on the first missing ID. Callers can then
 * reach each view through its field directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView backButton;

    /**
     * Typed as FrameLayout, a ViewGroup, so child views can be added to it through this field.
     */
    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final TextView rightBtnTitle;

    @NonNull
    public final TextView topTitle;

    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The layout must declare
     * that class or a subclass at R.id.top_toolbar, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final Toolbar topToolbar;

    public ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
            @NonNull FrameLayout bottomContainer, @NonNull TextView rightBtnTitle,
            @NonNull TextView topTitle, @NonNull Toolbar topToolbar) {
        this.root = rootView;
        this.backButton = backButton;
        this.bottomContainer = bottomContainer;
        this.rightBtnTitle = rightBtnTitle;
        this.topTitle = topTitle;
        this.topToolbar = topToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     * Otherwise parent only lends LayoutParams to the inflated root.
     */
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.back_button;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.fl_bottom_container;
            FrameLayout bottomContainer = rootView.findViewById(id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.right_btn_title;
            TextView rightBtnTitle = rootView.findViewById(id);
            if (rightBtnTitle == null) {
                break missingId;
            }

            id = R.id.top_title;
            TextView topTitle = rootView.findViewById(id);
            if (topTitle == null) {
                break missingId;
            }

            id = R.id.top_toolbar;
            Toolbar topToolbar = rootView.findViewById(id);
            if (topToolbar == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all five children are found.
            return new ToolbarBinding((ConstraintLayout) rootView, backButton, bottomContainer,
                    rightBtnTitle, topTitle, topToolbar);
        }
        // For example, if the layout lacks top_title, id still holds R.id.top_title here and the
        // message names it in package:id/top_title form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
