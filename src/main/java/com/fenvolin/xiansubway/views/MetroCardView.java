/*
 * Card face whose background is chosen from a card type code, with a disable-state label on top
 * whose taps go to an optional OnCardClickListener. Setting a type always shows the label again;
 * hideDisableState removes it from layout.
 */
package com.fenvolin.xiansubway.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;

public class MetroCardView extends RelativeLayout {
    private TextView disableStateView;
    private OnCardClickListener cardClickListener;

    public MetroCardView(Context context) {
        super(context);
    }

    public MetroCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates card_content_layout, so the show and hide methods need an
        // instance built through it.
        initView();
    }

    private void initView(){
        View view = inflate(getContext(), R.layout.card_content_layout, this);
        disableStateView = (TextView) view.findViewById(R.id.tv_disable_state);
        // If the layout lacks tv_disable_state, no click forwarding is set up.
        if (disableStateView != null){
            disableStateView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardClickListener != null){
                        cardClickListener.onCardClick(v);
                    }
                }
            });
        }
    }

    public void setCardType(String type) {
        // Unknown codes leave the current background unchanged; a null type throws
        // NullPointerException from the string switch.
        switch (type){
            case "SELF_CARD_001":
                setBackgroundResource(R.mipmap.self_card_bg);
                break;
            case "S0610100":
                setBackgroundResource(R.mipmap.subway_card_back);
                break;
            case "WX6101001":
                setBackgroundResource(R.mipmap.subway_card_back_wechat);
                break;
        }
        // Runs for every type, known or not.
        showDisableState();
    }

    public void showDisableState(){
        disableStateView.setVisibility(VISIBLE);
    }

    public void hideDisableState(){
        disableStateView.setVisibility(GONE);
    }

    public interface OnCardClickListener {
        void onCardClick(View v);
    }

    public void setOnCardClickListener(OnCardClickListener call) {
        cardClickListener = call;
    }

    public OnCardClickListener getOnCardClickListener(){
        return cardClickListener;
    }
}
