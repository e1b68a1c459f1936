/*
 * Takes an array of image URLs from the launching intent and shows them in a ViewPager built in
 * code, with no layout file. Each page is a new ImageView loaded by Glide, and it is removed again
 * when the pager drops it. Tapping any image finishes the activity. The static startActivity packs
 * the array under KEY_IMAGES for onCreate to read back.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

/**
 * Full-screen viewer of a list of image URLs, one page each; a tap closes it.
 */
public class PhotoViewPagerActivity extends AppCompatActivity {
    public static final String KEY_IMAGES = "imgList";

    public static void startActivity(Activity activity, String[] images) {
        Intent intent = new Intent(activity, PhotoViewPagerActivity.class);
        intent.putExtra(KEY_IMAGES, images);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] images = getIntent().getStringArrayExtra(KEY_IMAGES);
        // A missing extra becomes an empty array, so the pager shows zero pages instead of failing
        // on a null length.
        final String[] urls = images == null ? new String[0] : images;
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself, so an identity check matches each
                // page to its view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Views are built on every call, not cached, so a page scrolled back into range is
                // created and loaded again.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                // Binding Glide to this activity ties each load to the activity's lifecycle, so
                // loads stop once it is destroyed.
                Glide.with(PhotoViewPagerActivity.this).load(urls[position]).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The removed view is not kept for reuse; the next instantiateItem for this
                // position makes a fresh one.
                container.removeView((View) object);
            }
        });
        setContentView(pager);
    }
}
