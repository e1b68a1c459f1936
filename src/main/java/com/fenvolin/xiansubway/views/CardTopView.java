/*
 * Builds a card header whose height follows its width, lays a tappable notice over it when the
 * user is logged out, and picks its background and discount corner label from the current card
 * mode. refresh decides the overlay from UserSession and then calls updateBackground.
 * updateBackground either loads a remote special background through Glide or falls back to a
 * bundled image plus a label from the first config. Taps on the take-subway button, the instruct
 * image and the overlay all go to one OnItemClickListener, so the receiver tells them apart by the
 * view passed in.
 */
package com.fenvolin.xiansubway.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.util.CardInfoHelper;
import com.fenvolin.xiansubway.model.CardConfigDto;

import java.util.ArrayList;
import java.util.List;

public class CardTopView extends RelativeLayout {
    private ImageView logoView;
    private Button takeSubwayButton;
    private ImageView payChannelIcon;
    private TextView payChannelText;
    /**
     * Static, so every CardTopView shares one value and all of them report the same index on
     * button and instruct taps.
     */
    private static int position;

    /**
     * Width-to-height ratio used by onMeasure; 3.3 makes a 330 px wide content area 100 px tall.
     */
    private float aspectRatio = 3.3F;
    private CornerLabel cornerLabel;
    private ImageView instructView;
    private OnItemClickListener itemClickListener;
    /**
     * Takes effect only on the next updateBackground or refresh call.
     */
    private boolean showSpecialCardBg = false;

    public CardTopView(Context context) {
        super(context);
    }

    /**
     * Inflates card_top_layout and binds the children; refresh and updateBackground use
     * cornerLabel, so an instance must be built through this constructor before they are called.
     */
    public CardTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CardTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.card_top_layout, this);
        logoView = (ImageView) view.findViewById(R.id.iv_card_logo);
        cornerLabel = (CornerLabel) view.findViewById(R.id.corner_label);
        takeSubwayButton = (Button) view.findViewById(R.id.btn_take_subway);
        instructView = (ImageView) view.findViewById(R.id.instruct);
        payChannelIcon = (ImageView) view.findViewById(R.id.iv_pay_channel);
        payChannelText = (TextView) view.findViewById(R.id.tv_pay_channel);

        takeSubwayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(v,position);
                }
            }
        });
        instructView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    public void refresh(){
        // Logged out shows the no-login overlay; logged in removes any overlay, and the background
        // is rebuilt in both cases.
        if (!UserSession.isLoggedIn()) {
            showStateView(STATE_NOLOGIN);
        }else{
            removeStateView();
        }
        updateBackground();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures normally; the second pass below remeasures the children with the
        // derived exact height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height is content width divided by aspectRatio, rounded by adding 0.5 before truncation:
        // width 1080 with no padding gives 1080 / 3.3 = 327.27, stored as 327.
        heightMeasureSpec =
                MeasureSpec.makeMeasureSpec((int) ((widthSize - getPaddingLeft() - getPaddingRight())
                        / aspectRatio + 0.5F), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void updateBackground() {
            // Card modes 1, 2 and 3 each choose one CardStore list; any other mode leaves this
            // empty list, which hides the corner label.
            List<CardConfigDto> config = new ArrayList<>();
            if (CardStore.getCardMode() == 1) {
                config = CardStore.getSelfCardConfigs();
            } else if (CardStore.getCardMode() == 2) {
                config = CardStore.getSubwayCardConfigs();
            } else if (CardStore.getCardMode() == 3) {
                config = CardStore.getWechatCardConfigs();
            }
            // The special background hides the corner label; Glide loads the URL asynchronously
            // and the SimpleTarget swaps the background in only once the drawable is ready, so the
            // old background stays until then.
            if (shouldShowSpecialBg()){
                cornerLabel.setVisibility(GONE);
                Glide.with(getContext())
                        .load(CardInfoHelper.getSpecialCardBgUrl())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                setBackground(resource);
                            }
                        });
            }else {
                setBackgroundResource(R.mipmap.bg_self_card_top);
                // The label appears only when a first config exists with both a colour and a
                // discount text; the colour must be a string Color.parseColor accepts, or it
                // throws IllegalArgumentException.
                if (config.size() != 0 &&
                        !TextUtils.isEmpty(config.get(0).discountBackgroundColor) &&
                        !TextUtils.isEmpty(config.get(0).discount)) {
                    cornerLabel.setVisibility(VISIBLE);
                    cornerLabel.setBgColor(Color.parseColor(config.get(0).discountBackgroundColor));
                    cornerLabel.setText(config.get(0).discount);
                } else {
                    cornerLabel.setVisibility(GONE);
                }
            }
        }

    private static final int STATE_NOLOGIN = 1;
    private static final int STATE_NOCARD = 2;
    /**
     * Does nothing when no overlay is present. The pay-channel row hidden by showStateView is
     * shown again when the overlay is removed.
     */
    private void removeStateView(){
        final TextView cardState = (TextView) findViewById(R.id.tv_card_state);
        if (cardState != null){
            removeView(cardState);
            findViewById(R.id.ll_pay_channel).setVisibility(VISIBLE);
        }
    }

    private void showStateView(final int state) {
        // Reuses an overlay attached by an earlier call, so repeated calls do not stack TextViews;
        // otherwise layout_card_disable_state is inflated into this view.
        TextView cardState = (TextView) findViewById(R.id.tv_card_state);
        if (cardState == null) {
            View layout = inflate(getContext(), R.layout.layout_card_disable_state, this);
            cardState = (TextView) layout.findViewById(R.id.tv_card_state);
        }
        // A state other than the two codes keeps whatever text the overlay already had.
        if (state == STATE_NOLOGIN){
            cardState.setText(R.string.unlogin_login_please);
        }else if (state == STATE_NOCARD){
            cardState.setText(R.string.no_card_detected);
        }
        cardState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the state code, not a position, so the listener receives 1 for
                    // no-login and 2 for no-card.
                    itemClickListener.onItemClick(v, state);
                }
            }
        });
        findViewById(R.id.ll_pay_channel).setVisibility(GONE);
    }

    public void setShowSpecialCardBg(boolean showSpecialCardBg) {
        this.showSpecialCardBg = showSpecialCardBg;
    }

    private boolean shouldShowSpecialBg(){
        // Needs both the flag and a non-empty URL; with an empty URL the default background and
        // label are used even when the flag is set.
        return showSpecialCardBg && !TextUtils.isEmpty(CardInfoHelper.getSpecialCardBgUrl());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
