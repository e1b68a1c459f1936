/*
 * Wraps the ticket-purchase details layout in an object holding typed references to the root
 * ConstraintLayout and sixteen named child views. Callers either inflate the layout through one of
 * the inflate overloads, which both end in bind, or pass an already inflated view to bind. bind
 * finds each child once and throws on the first absent one. After bind returns, no field is null
 * and later code needs no findViewById calls of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Every field is public final and set once in the constructor, so a binding keeps referring to the
 * views it was built from.
 */
public final class BuyTicketDetailsBinding implements ViewBinding {
    /**
     * The layout's top-level view: the same object passed to bind, and the one getRoot returns for
     * adding to a window or parent.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView instructionsContent;

    @NonNull
    public final AppCompatTextView instructionsTitle;

    @NonNull
    public final AppCompatImageView protocolIcon;

    @NonNull
    public final AppCompatImageView ticketIcon;

    /**
     * Bound to R.id.protocol_layout. The layout must declare a LinearLayout or a subclass there,
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout protocolLayout;

    @NonNull
    public final AppCompatTextView detailMoneyUnit;

    @NonNull
    public final AppCompatTextView protocolText;

    @NonNull
    public final AppCompatTextView purchaseText;

    @NonNull
    public final AppCompatTextView ticketName;

    @NonNull
    public final AppCompatTextView ticketPrice;

    /**
     * Bound to R.id.view_placeholder. The field names count from One, while the IDs count from no
     * suffix.
     */
    @NonNull
    public final View placeholderOne;

    /**
     * Bound to R.id.view_placeholder1.
     */
    @NonNull
    public final View placeholderTwo;

    /**
     * Bound to R.id.view_placeholder2.
     */
    @NonNull
    public final View placeholderThree;

    @NonNull
    public final View purchaseBg;

    @NonNull
    public final View ticketInfoBg;

    @NonNull
    public final View ticketPriceBg;

    public BuyTicketDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView instructionsContent,
            @NonNull AppCompatTextView instructionsTitle,
            @NonNull AppCompatImageView protocolIcon,
            @NonNull AppCompatImageView ticketIcon,
            @NonNull LinearLayout protocolLayout,
            @NonNull AppCompatTextView detailMoneyUnit,
            @NonNull AppCompatTextView protocolText,
            @NonNull AppCompatTextView purchaseText,
            @NonNull AppCompatTextView ticketName,
            @NonNull AppCompatTextView ticketPrice,
            @NonNull View placeholderOne,
            @NonNull View placeholderTwo,
            @NonNull View placeholderThree,
            @NonNull View purchaseBg, @NonNull View ticketInfoBg,
            @NonNull View ticketPriceBg) {
        this.root = rootView;
        this.instructionsContent = instructionsContent;
        this.instructionsTitle = instructionsTitle;
        this.protocolIcon = protocolIcon;
        this.ticketIcon = ticketIcon;
        this.protocolLayout = protocolLayout;
        this.detailMoneyUnit = detailMoneyUnit;
        this.protocolText = protocolText;
        this.purchaseText = purchaseText;
        this.ticketName = ticketName;
        this.ticketPrice = ticketPrice;
        this.placeholderOne = placeholderOne;
        this.placeholderTwo = placeholderTwo;
        this.placeholderThree = placeholderThree;
        this.purchaseBg = purchaseBg;
        this.ticketInfoBg = ticketInfoBg;
        this.ticketPriceBg = ticketPriceBg;
    }

    /**
     * Returns the root held since construction, typed as ConstraintLayout to narrow the View
     * return type declared by ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching. The root therefore gets no LayoutParams built from
     * a parent for its layout_ attributes. Use the three-argument form when a parent is known.
     */
    @NonNull
    public static BuyTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the inflater can build LayoutParams from it, then adds the root
     * itself only when attachToParent is true. A true flag needs a non-null parent, because
     * parent.addView is called on it directly.
     */
    @NonNull
    public static BuyTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the layout's own root rather than the
        // parent, which is the view bind must search.
        View root = inflater.inflate(R.layout.activity_buy_ticket_details, parent, false);
        // Attaching is done by hand after inflation so that bind still receives the layout root
        // either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants, and each result is assigned to its
     * declared type. A view with the right ID but the wrong class therefore fails with
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static BuyTicketDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each step stores its ID in id before the lookup and breaks out of this labeled block on
        // null, so after the block id holds exactly the ID that failed. The return inside is
        // reached only when all sixteen lookups succeed. Lookups run in alphabetical order of
        // resource name: if both iv_ticket and tv_ticket_price are missing, only iv_ticket is
        // reported.
        missingId: {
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

            id = R.id.iv_protocol;
            AppCompatImageView protocolIcon = rootView.findViewById(id);
            if (protocolIcon == null) {
                break missingId;
            }

            id = R.id.iv_ticket;
            AppCompatImageView ticketIcon = rootView.findViewById(id);
            if (ticketIcon == null) {
                break missingId;
            }

            id = R.id.protocol_layout;
            LinearLayout protocolLayout = rootView.findViewById(id);
            if (protocolLayout == null) {
                break missingId;
            }

            id = R.id.tv_detail_money_unit;
            AppCompatTextView detailMoneyUnit = rootView.findViewById(id);
            if (detailMoneyUnit == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            AppCompatTextView protocolText = rootView.findViewById(id);
            if (protocolText == null) {
                break missingId;
            }

            id = R.id.tv_purchase;
            AppCompatTextView purchaseText = rootView.findViewById(id);
            if (purchaseText == null) {
                break missingId;
            }

            id = R.id.tv_ticket_name;
            AppCompatTextView ticketName = rootView.findViewById(id);
            if (ticketName == null) {
                break missingId;
            }

            id = R.id.tv_ticket_price;
            AppCompatTextView ticketPrice = rootView.findViewById(id);
            if (ticketPrice == null) {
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

            id = R.id.view_purchase_bg;
            View purchaseBg = rootView.findViewById(id);
            if (purchaseBg == null) {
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

            // rootView is cast only here, after all children are found. A root of another type
            // passes every lookup and then fails with ClassCastException.
            return new BuyTicketDetailsBinding((ConstraintLayout) rootView, instructionsContent,
                    instructionsTitle, protocolIcon, ticketIcon, protocolLayout, detailMoneyUnit,
                    protocolText, purchaseText, ticketName, ticketPrice, placeholderOne,
                    placeholderTwo, placeholderThree, purchaseBg,
                    ticketInfoBg, ticketPriceBg);
        }
        // Reached only through a break. getResourceName turns the int ID back into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
