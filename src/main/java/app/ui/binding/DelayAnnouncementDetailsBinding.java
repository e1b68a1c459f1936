/*
 * Holds typed references to six child views of a details layout: a head text, issuer text, issue
 * date text, content text, the content's ScrollView and a download text. Either inflate overload
 * builds the layout and routes it through bind, which checks each id in turn. When all six are
 * present it returns the binding; the first id not found ends the search and raises an exception
 * that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class DelayAnnouncementDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final TextView downloadText;

    @NonNull
    public final TextView headText;

    @NonNull
    public final TextView issueDateText;

    @NonNull
    public final TextView issuerText;

    /**
     * Five of these arguments share the TextView type, so two swapped at the call site would
     * compile and silently bind the wrong views; bind passes them in this parameter order.
     */
    public DelayAnnouncementDetailsBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull TextView contentText,
                                            @NonNull ScrollView contentScroll,
                                            @NonNull TextView downloadText, @NonNull TextView headText,
                                            @NonNull TextView issueDateText,
                                            @NonNull TextView issuerText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.contentScroll = contentScroll;
        this.downloadText = downloadText;
        this.headText = headText;
        this.issueDateText = issueDateText;
        this.issuerText = issuerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DelayAnnouncementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater creates no layout params for the root from a container, and
        // the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DelayAnnouncementDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView gives the same tree as attaching
        // directly, but keeps the returned root as the inflated layout rather than the parent.
        View root = inflater.inflate(R.layout.activity_delay_announcement_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DelayAnnouncementDetailsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            // Lookups run in this order; if tv_content is found but tv_content_scroll is not, the
            // block breaks with id still set to the scroll's id, and the exception names that one.
            id = R.id.tv_content;
            // findViewById searches the root and its descendants, and the result is cast to the
            // declared type, so a view of another class under this id throws ClassCastException
            // instead of taking the missing-id path.
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_content_scroll;
            ScrollView contentScroll = rootView.findViewById(id);
            if (contentScroll == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView downloadText = rootView.findViewById(id);
            if (downloadText == null) {
                break missingId;
            }

            id = R.id.tv_head;
            TextView headText = rootView.findViewById(id);
            if (headText == null) {
                break missingId;
            }

            id = R.id.tv_issueDate;
            TextView issueDateText = rootView.findViewById(id);
            if (issueDateText == null) {
                break missingId;
            }

            id = R.id.tv_issuer;
            TextView issuerText = rootView.findViewById(id);
            if (issuerText == null) {
                break missingId;
            }

            return new DelayAnnouncementDetailsBinding((ConstraintLayout) rootView, contentText,
                    contentScroll, downloadText, headText, issueDateText, issuerText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
