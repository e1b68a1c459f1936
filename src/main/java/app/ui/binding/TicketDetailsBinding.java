/*
 * Binds the ticket details layout, giving typed references to its root ConstraintLayout and
 * twenty-three children. These are two TextViews and a LinearLayout bound under btn_ IDs, an
 * image, many AppCompatTextViews, and plain View children. Callers get an instance from inflate,
 * or by passing an inflated view to bind. bind finds each child once and throws naming the first
 * absent ID, so code reading the fields afterwards need not check for null.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Holds only final references, so nothing here changes after construction. Any visibility or text
 * change acts on the referenced views themselves.
 */
public final class TicketDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as TextView. bind assigns the view at R.id.btn_activate_ticket to this type, so the
     * layout must declare a TextView or subclass there.
     */
    @NonNull
    public final TextView btnActivateTicket;

    /**
     * Bound to R.id.btn_ll and typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout btnLayout;

    @NonNull
    public final TextView btnUse;

    @NonNull
    public final AppCompatTextView instructionsContent;

    @NonNull
    public final AppCompatTextView instructionsTitle;

    /**
     * Bound to R.id.iv_ticket, the same ID that BuyTicketDetailsBinding binds as ticketIcon.
     */
    @NonNull
    public final AppCompatImageView ticketImage;

    /**
     * Comes from tv_activation_time, paired with activationTimeContent from
     * tv_activation_time_content. purchaseTime and validity follow the same pattern, each with a
     * Content partner.
     */
    @NonNull
    public final AppCompatTextView activationTime;

    @NonNull
    public final AppCompatTextView activationTimeContent;

    @NonNull
    public final AppCompatTextView detailMoneyUnit;

    @NonNull
    public final AppCompatTextView purchaseTime;

    @NonNull
    public final AppCompatTextView purchaseTimeContent;

    @NonNull
    public final AppCompatTextView ticketName;

    @NonNull
    public final AppCompatTextView ticketNumber;

    @NonNull
    public final AppCompatTextView ticketPrice;

    @NonNull
    public final AppCompatTextView ticketStatus;

    @NonNull
    public final AppCompatTextView validity;

    @NonNull
    public final AppCompatTextView validityContent;

    /**
     * Bound to R.id.view_line. This field and the ones below are plain View, so only View methods
     * are available without a cast.
     */
    @NonNull
    public final View lineView;

    /**
     * Bound to R.id.view_placeholder. placeholderTwo and placeholderThree take view_placeholder1
     * and view_placeholder2.
     */
    @NonNull
    public final View placeholderOne;

    @NonNull
    public final View placeholderTwo;

    @NonNull
    public final View placeholderThree;

    @NonNull
    public final View ticketInfoBg;

    @NonNull
    public final View ticketPriceBg;

    /**
     * Assigns each argument to its field with no checks. The parameter order matches the call in
     * bind, so adding a view means changing the field, this constructor and bind together.
     */
    public TicketDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnActivateTicket, @NonNull LinearLayout btnLayout,
            @NonNull TextView btnUse, @NonNull AppCompatTextView instructionsContent,
            @NonNull AppCompatTextView instructionsTitle, @NonNull AppCompatImageView ticketImage,
            @NonNull AppCompatTextView activationTime,
            @NonNull AppCompatTextView activationTimeContent,
            @NonNull AppCompatTextView detailMoneyUnit, @NonNull AppCompatTextView purchaseTime,
            @NonNull AppCompatTextView purchaseTimeContent, @NonNull AppCompatTextView ticketName,
            @NonNull AppCompatTextView ticketNumber, @NonNull AppCompatTextView ticketPrice,
            @NonNull AppCompatTextView ticketStatus, @NonNull AppCompatTextView validity,
            @NonNull AppCompatTextView validityContent, @NonNull View lineView,
            @NonNull View placeholderOne, @NonNull View placeholderTwo,
            @NonNull View placeholderThree, @NonNull View ticketInfoBg,
            @NonNull View ticketPriceBg) {
        this.root = rootView;
        this.btnActivateTicket = btnActivateTicket;
        this.btnLayout = btnLayout;
        this.btnUse = btnUse;
        this.instructionsContent = instructionsContent;
        this.instructionsTitle = instructionsTitle;
        this.ticketImage = ticketImage;
        this.activationTime = activationTime;
        this.activationTimeContent = activationTimeContent;
        this.detailMoneyUnit = detailMoneyUnit;
        this.purchaseTime = purchaseTime;
        this.purchaseTimeContent = purchaseTimeContent;
        this.ticketName = ticketName;
        this.ticketNumber = ticketNumber;
        this.ticketPrice = ticketPrice;
        this.ticketStatus = ticketStatus;
        this.validity = validity;
        this.validityContent = validityContent;
        this.lineView = lineView;
        this.placeholderOne = placeholderOne;
        this.placeholderTwo = placeholderTwo;
        this.placeholderThree = placeholderThree;
        this.ticketInfoBg = ticketInfoBg;
        this.ticketPriceBg = ticketPriceBg;
    }

    /**
     * Returns the stored root, typed as ConstraintLayout to narrow the View return type declared
     * by ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and false, so the root gets no LayoutParams built from a parent.
     */
    @NonNull
    public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Lets the inflater build LayoutParams from parent, then adds the root by hand only when
     * attachToParent is true. A true flag therefore needs a non-null parent.
     */
    @NonNull
    public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root, not the parent, which
        // is the view bind must search.
        View root = inflater.inflate(R.layout.activity_ticket_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants for each of the twenty-three IDs. Each result is
     * assigned to its declared type, so a view with a matching ID but a wrong class throws
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static TicketDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // id is set before every lookup, and a null result breaks out of this block with id still
        // naming that lookup. IDs are checked in alphabetical order of resource name. For example,
        // if tv_ticket_status and view_line are both absent, the break happens at tv_ticket_status
        // and only that one is reported.
        missingId: {
            id = R.id.btn_activate_ticket;
            TextView btnActivateTicket = rootView.findViewById(id);
            if (btnActivateTicket == null) {
                break missingId;
            }

            id = R.id.btn_ll;
            LinearLayout btnLayout = rootView.findViewById(id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.btn_use;
            TextView btnUse = rootView.findViewById(id);
            if (btnUse == null) {
                break missingId;
            }

            id = R.id.instructions_content;
            AppCompatTextView instructionsContent = rootView.findViewById(id);
            if (instructionsContent == null) {
                break missingId;
            }

            id = R.id.instructions_title;
            AppCompatTextView instructionsTitle = rootView.findViewById(id);
            if (instructionsTitle == null) {
                break missingId;
            }

            id = R.id.iv_ticket;
            AppCompatImageView ticketImage = rootView.findViewById(id);
            if (ticketImage == null) {
                break missingId;
            }

            id = R.id.tv_activation_time;
            AppCompatTextView activationTime = rootView.findViewById(id);
            if (activationTime == null) {
                break missingId;
            }

            id = R.id.tv_activation_time_content;
            AppCompatTextView activationTimeContent = rootView.findViewById(id);
            if (activationTimeContent == null) {
                break missingId;
            }

            id = R.id.tv_detail_money_unit;
            AppCompatTextView detailMoneyUnit = rootView.findViewById(id);
            if (detailMoneyUnit == null) {
                break missingId;
            }

            id = R.id.tv_purchase_time;
            AppCompatTextView purchaseTime = rootView.findViewById(id);
            if (purchaseTime == null) {
                break missingId;
            }

            id = R.id.tv_purchase_time_content;
            AppCompatTextView purchaseTimeContent = rootView.findViewById(id);
            if (purchaseTimeContent == null) {
                break missingId;
            }

            id = R.id.tv_ticket_name;
            AppCompatTextView ticketName = rootView.findViewById(id);
            if (ticketName == null) {
                break missingId;
            }

            id = R.id.tv_ticket_number;
            AppCompatTextView ticketNumber = rootView.findViewById(id);
            if (ticketNumber == null) {
                break missingId;
            }

            id = R.id.tv_ticket_price;
            AppCompatTextView ticketPrice = rootView.findViewById(id);
            if (ticketPrice == null) {
                break missingId;
            }

            id = R.id.tv_ticket_status;
            AppCompatTextView ticketStatus = rootView.findViewById(id);
            if (ticketStatus == null) {
                break missingId;
            }

            id = R.id.tv_validity;
            AppCompatTextView validity = rootView.findViewById(id);
            if (validity == null) {
                break missingId;
            }

            id = R.id.tv_validity_content;
            AppCompatTextView validityContent = rootView.findViewById(id);
            if (validityContent == null) {
                break missingId;
            }

            id = R.id.view_line;
            View lineView = rootView.findViewById(id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.view_placeholder;
            View placeholderOne = rootView.findViewById(id);
            if (placeholderOne == null) {
                break missingId;
            }

            id = R.id.view_placeholder1;
            View placeholderTwo = rootView.findViewById(id);
            if (placeholderTwo == null) {
                break missingId;
            }

            id = R.id.view_placeholder2;
            View placeholderThree = rootView.findViewById(id);
            if (placeholderThree == null) {
                break missingId;
            }

            id = R.id.view_ticket_info_bg;
            View ticketInfoBg = rootView.findViewById(id);
            if (ticketInfoBg == null) {
                break missingId;
            }

            id = R.id.view_ticket_price_bg;
            View ticketPriceBg = rootView.findViewById(id);
            if (ticketPriceBg == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after every child is found, so a root of
            // another type fails here.
            return new TicketDetailsBinding((ConstraintLayout) rootView, btnActivateTicket,
                    btnLayout, btnUse, instructionsContent, instructionsTitle, ticketImage,
                    activationTime, activationTimeContent, detailMoneyUnit, purchaseTime,
                    purchaseTimeContent, ticketName, ticketNumber, ticketPrice, ticketStatus,
                    validity, validityContent, lineView, placeholderOne, placeholderTwo,
                    placeholderThree, ticketInfoBg, ticketPriceBg);
        }
        // Reached only through a break. getResourceName maps the int ID back to its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
