/*
 * First-run guide that pages through four full-screen images in a ViewPager and shows the go-home
 * button only on the last page. Pressing it stores the is_guided preference flag, forwards the
 * incoming intent retargeted to HomeActivity so its extras reach the home screen, and finishes the
 * guide. The pager adapter holds the prebuilt image views, adding them to the pager and removing
 * them by position as pages come and go.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.util.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Array order is page order; the last entry is the page that reveals the button.
     */
    private int[] images = new int[]{
            R.drawable.guide_1,
            R.drawable.guide_2,
            R.drawable.guide_3,
            R.drawable.guide_4,
    };
    private List<View> imageViews = new ArrayList<View>();
    private ViewPager guidePagers;
    private Button btnGoHome;

    @Override
    protected boolean needJudgeNotifyJump() {
        return false;
    }

    @Override
    protected void initViews() {
        guidePagers = (ViewPager) findViewById(R.id.guide_pager);
        btnGoHome = (Button) findViewById(R.id.btn_go_home);
        btnGoHome.setOnClickListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        // One ImageView per drawable, all sharing a single match-parent params object and
        // stretched with FIT_XY to fill the page.
        for (int i = 0; i < images.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(images[i]);
            imageView.setLayoutParams(params);
            imageViews.add(imageView);
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter(imageViews);
        guidePagers.setAdapter(adapter);
        guidePagers.setOnPageChangeListener(this);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_guide_pages;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The button shows only at the last index, e.g. position 3 of 4 images; swiping back hides
        // it again.
        if (position == imageViews.size() - 1) {
            btnGoHome.setVisibility(View.VISIBLE);
        } else {
            btnGoHome.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_home:
                setGuided();
                // Reusing getIntent() keeps its extras and flags; only the target class changes.
                Intent intent = getIntent();
                intent.setClass(this, HomeActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void setGuided() {
        PrefsManager.getInstance().putBoolean("is_guided", true);
    }


    /**
     * Works on prebuilt views: instantiateItem adds the View and returns that same object as the
     * page key, which is why isViewFromObject compares by identity.
     */
    public class GuidePagerAdapter extends PagerAdapter {
        private List<View> views;

        GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        /**
         * Removes the page's view from the pager but keeps it in the list, so it can be added
         * again when the user swipes back.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(imageViews.get(position));
        }

    }
}
