/*
 * Binds a search result row. The PoiItem title and snippet go into two TextViews, the history flag
 * picks the row icon, and the flag together with the distance picks the go-here text. Each setter
 * stores its value, raises its bit in mDirtyFlags (0x1 item, 0x2 distance, 0x4 isHistory, 0x8 full
 * invalidate) and requests a rebind. executeBindings takes and clears the bits under the object
 * lock, recomputes only values whose inputs changed, then writes those views, so a change to one
 * variable leaves unrelated views alone.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.R;

import com.fenvolin.buslineplan.BindingIds;

public class SearchPoiItemBindingImpl extends SearchPoiItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only ivGoHere is found by id alone, so it gets fixed slot 5. Slots 0 to 4 hold the root
        // and the bound views, as the constructor's casts show.
        sViewsWithIds.put(com.fenvolin.buslineplan.R.id.iv_go_here, 5);
    }

    public SearchPoiItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 6 slots, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchPoiItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // itemView takes slot 0, the root RelativeLayout itself.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.detailAddress.setTag(null);
        this.itemView.setTag(null);
        this.ivHistory.setTag(null);
        this.simpleAddress.setTag(null);
        this.tvGoHere.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass, since it lies inside every mask
                // executeBindings tests (0x9, 0xc, 0xe).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes the three known variable ids to their setters. An unknown id changes nothing and
        // returns false.
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((com.amap.api.services.core.PoiItem) variable);
        }
        else if (BindingIds.distance == variableId) {
            setDistance((java.lang.String) variable);
        }
        else if (BindingIds.isHistory == variableId) {
            // A value of the wrong type for a known id throws ClassCastException at these casts.
            setIsHistory((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.amap.api.services.core.PoiItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }
    @Override
    public void setDistance(@Nullable java.lang.String Distance) {
        this.mDistance = Distance;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.distance);
        super.requestRebind();
    }
    @Override
    public void setIsHistory(@Nullable java.lang.Boolean IsHistory) {
        this.mIsHistory = IsHistory;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.isHistory);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock means a setter running mid-pass keeps its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.amap.api.services.core.PoiItem item = mItem;
        java.lang.String itemSnippet = null;
        // isHistory1 holds the nullable field. isHistory is its unboxed form, where null becomes
        // false.
        boolean isHistory = false;
        java.lang.String distance = mDistance;
        java.lang.Boolean isHistory1 = mIsHistory;
        java.lang.String itemTitle = null;
        android.graphics.drawable.Drawable ivHistoryAndroidxDatabindingAdaptersAppCompatResourcesGetDrawableIvHistoryContextIsHistoryLineSDrawableLinePlanIconPoiHistoryLineDrawableLinePlanIconPoi = null;
        java.lang.String tvGoHereAndroidxDatabindingAdaptersAndroidGetContextTvGoHereContextStringDistanceIsHistoryStored = null;

        // 0x9 is item or full invalidate; only then are title and snippet read again.
        if ((dirtyFlags & 0x9L) != 0) {



                if (item != null) {
                    // read item.snippet
                    itemSnippet = item.getSnippet();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // 0xe is distance, isHistory or full invalidate, which are the inputs of the icon and the
        // go-here text.
        if ((dirtyFlags & 0xeL) != 0) {



                // read isHistory1
                isHistory = androidx.databinding.ViewDataBinding.safeUnbox(isHistory1);
            // The 0x10/0x20 and 0x40/0x80 bits record which side of isHistory was taken. They go
            // into the local copy only and never reach mDirtyFlags.
            if((dirtyFlags & 0xcL) != 0) {
                if(isHistory) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(isHistory) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read isHistory ? @drawable/line_plan_icon_poi_history : @drawable/line_plan_icon_poi
                ivHistoryAndroidxDatabindingAdaptersAppCompatResourcesGetDrawableIvHistoryContextIsHistoryLineSDrawableLinePlanIconPoiHistoryLineDrawableLinePlanIconPoi = ((dirtyFlags & 0xcL) != 0) ? ((isHistory) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivHistory.getContext(), R.drawable.line_plan_icon_poi_history)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivHistory.getContext(), R.drawable.line_plan_icon_poi))) : null;
            // With isHistory true the s_go_here string is shown and distance is ignored. With
            // false or null, distance is shown as is, null included. Example: setDistance alone
            // gives flags 0x2, which passes 0xe but not 0xc, so only this text is rebuilt.
            if((dirtyFlags & 0xeL) != 0) {
                    // read isHistory ? @string/s_go_here : distance
                    tvGoHereAndroidxDatabindingAdaptersAndroidGetContextTvGoHereContextStringDistanceIsHistoryStored = isHistory ? tvGoHere.getResources().getString(R.string.s_go_here) : distance;
            }
        }
        // Each view is written under the same mask its value was computed under, so no view
        // receives a local left at its null default by a skipped branch.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailAddress, itemSnippet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.simpleAddress, itemTitle);
        }
        // The icon is computed and applied only under 0xc (isHistory or invalidate). A
        // distance-only pass leaves the current icon in place.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivHistory, ivHistoryAndroidxDatabindingAdaptersAppCompatResourcesGetDrawableIvHistoryContextIsHistoryLineSDrawableLinePlanIconPoiHistoryLineDrawableLinePlanIconPoi);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoHere, tvGoHereAndroidxDatabindingAdaptersAndroidGetContextTvGoHereContextStringDistanceIsHistoryStored);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): distance
        flag 2 (0x4L): isHistory
        flag 3 (0x8L): null
    flag mapping end*/
}
