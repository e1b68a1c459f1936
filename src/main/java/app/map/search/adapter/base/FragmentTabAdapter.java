/*
 * Backs a ViewPager with a caller-supplied list of fragments and an optional list of tab titles,
 * both held by reference. The page count comes from the fragment list, and each title is read from
 * the same position as its fragment.
 */
package app.map.search.adapter.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * ViewPager的adapter
 */
public final class FragmentTabAdapter extends FragmentPagerAdapter {
    public final ArrayList<String> titles;
    public final ArrayList<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, ArrayList<String> titles) {
        // With this behavior only the visible page reaches RESUMED, and the other created pages
        // are held at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(mFragments, "mFragments");
        this.fragments = mFragments;
        this.titles = titles;
    }

    public FragmentTabAdapter(FragmentManager fm, ArrayList mFragments, ArrayList titles, int mask,
                              DefaultConstructorMarker marker) {
        // Bit 4 of mask turns titles into null, which makes every getPageTitle call return null.
        this(fm, mFragments, (mask & 4) != 0 ? null : titles);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        Object obj = fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "mFragments[position]");
        return (Fragment) obj;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ArrayList<String> titles = this.titles;
        // A null or empty title list yields no title. Otherwise titles needs at least as many
        // entries as fragments, or get throws for the extra positions.
        return (titles == null || titles.isEmpty()) ? null : titles.get(position);
    }
}
