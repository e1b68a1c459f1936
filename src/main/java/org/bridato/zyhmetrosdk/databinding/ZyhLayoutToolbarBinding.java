/*
 * Gives typed access to the toolbar layout: back, more and quit icons, the title text, and two
 * plain background and divider views. Callers inflate it, optionally attaching it to a parent, or
 * pass an existing view to bind. bind walks the six IDs in declaration order and builds the
 * binding only when every one resolves. Otherwise it throws a NullPointerException naming the
 * first missing ID, so later IDs are never checked.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

/**
 * All fields are final and set once in the private constructor, so a binding cannot be repointed
 * at other views.
 */
public final class ZyhLayoutToolbarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivToolBack;

    @NonNull
    public final ImageView ivToolMore;

    @NonNull
    public final ImageView ivToolQuit;

    @NonNull
    public final TextView tvToolTitle;

    /**
     * Typed as View, so the layout may use any view class for this ID.
     */
    @NonNull
    public final View viewToolFuncBg;

    @NonNull
    public final View viewToolFuncDivider;

    private ZyhLayoutToolbarBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView ivToolBack, @NonNull ImageView ivToolMore,
                                    @NonNull ImageView ivToolQuit, @NonNull TextView tvToolTitle,
                                    @NonNull View viewToolFuncBg, @NonNull View viewToolFuncDivider) {
        this.rootView = rootView;
        this.ivToolBack = ivToolBack;
        this.ivToolMore = ivToolMore;
        this.ivToolQuit = ivToolQuit;
        this.tvToolTitle = tvToolTitle;
        this.viewToolFuncBg = viewToolFuncBg;
        this.viewToolFuncDivider = viewToolFuncDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyhLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyhLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params at this point; the returned root is the
        // toolbar's own ConstraintLayout, not the parent.
        View root = inflater.inflate(R.layout.zyh_layout_toolbar, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child; a null parent here throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZyhLayoutToolbarBinding bind(@NonNull View rootView) {
        int id;
        // If iv_tool_back and tv_tool_title are both absent, the error names iv_tool_back, since
        // the block exits at the first null.
        missingId: {
            id = R.id.iv_tool_back;
            ImageView ivToolBack = (ImageView) rootView.findViewById(id);
            if (ivToolBack == null) {
                break missingId;
            }

            id = R.id.iv_tool_more;
            ImageView ivToolMore = (ImageView) rootView.findViewById(id);
            if (ivToolMore == null) {
                break missingId;
            }

            id = R.id.iv_tool_quit;
            ImageView ivToolQuit = (ImageView) rootView.findViewById(id);
            if (ivToolQuit == null) {
                break missingId;
            }

            id = R.id.tv_tool_title;
            TextView tvToolTitle = (TextView) rootView.findViewById(id);
            if (tvToolTitle == null) {
                break missingId;
            }

            id = R.id.view_tool_func_bg;
            View viewToolFuncBg = rootView.findViewById(id);
            if (viewToolFuncBg == null) {
                break missingId;
            }

            id = R.id.view_tool_func_divider;
            View viewToolFuncDivider = rootView.findViewById(id);
            if (viewToolFuncDivider == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
            return new ZyhLayoutToolbarBinding((ConstraintLayout) rootView, ivToolBack, ivToolMore,
                    ivToolQuit, tvToolTitle, viewToolFuncBg, viewToolFuncDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
