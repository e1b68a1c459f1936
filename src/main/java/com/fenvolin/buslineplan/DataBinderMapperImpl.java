/*
 * Maps this module's layout resource ids to their binding classes, and back. A static
 * SparseIntArray turns an R.layout id into a small local constant. getDataBinder switches on that
 * constant and checks the root view's tag before it constructs the matching binding. getLayoutId
 * goes the other way, from a tag string to an R.layout id through InnerLayoutIdLookup, and
 * convertBrIdToString turns variable ids into names through InnerBrLookup. The three tables must
 * stay in step: a layout present in one but missing from another is resolved by one path and
 * returns null or 0 on the other.
 */
package com.fenvolin.buslineplan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.databinding.ActivityCommonlyAddressEditBindingImpl;
import com.fenvolin.buslineplan.databinding.ActivityCommonlyAdressBindingImpl;
import com.fenvolin.buslineplan.databinding.ActivityLinePlanDetailBindingImpl;
import com.fenvolin.buslineplan.databinding.ActivityMapLocationPickBindingImpl;
import com.fenvolin.buslineplan.databinding.CommonlyAddressBindingImpl;
import com.fenvolin.buslineplan.databinding.DialogSettingAddressBindingImpl;
import com.fenvolin.buslineplan.databinding.FragmentLinePlanBindingImpl;
import com.fenvolin.buslineplan.databinding.FragmentLinePlanHomeBindingImpl;
import com.fenvolin.buslineplan.databinding.FragmentLinePlanResultBindingImpl;
import com.fenvolin.buslineplan.databinding.FragmentPoiSearchBindingImpl;
import com.fenvolin.buslineplan.databinding.ItemCommonlyAddressBindingImpl;
import com.fenvolin.buslineplan.databinding.LayoutPickAddressBindingImpl;
import com.fenvolin.buslineplan.databinding.LinePlanResultListItemBindingImpl;
import com.fenvolin.buslineplan.databinding.PlanHistoryItemBindingImpl;
import com.fenvolin.buslineplan.databinding.SearchPoiItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run from 1 to 15 and never use 0, because SparseIntArray.get returns 0 for a
   * missing key; getDataBinder treats 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYCOMMONLYADDRESSEDIT = 1;
  private static final int LAYOUT_ACTIVITYCOMMONLYADRESS = 2;
  private static final int LAYOUT_ACTIVITYLINEPLANDETAIL = 3;
  private static final int LAYOUT_ACTIVITYMAPLOCATIONPICK = 4;
  private static final int LAYOUT_COMMONLYADDRESS = 5;
  private static final int LAYOUT_DIALOGSETTINGADDRESS = 6;
  private static final int LAYOUT_FRAGMENTLINEPLAN = 7;
  private static final int LAYOUT_FRAGMENTLINEPLANHOME = 8;
  private static final int LAYOUT_FRAGMENTLINEPLANRESULT = 9;
  private static final int LAYOUT_FRAGMENTPOISEARCH = 10;
  private static final int LAYOUT_ITEMCOMMONLYADDRESS = 11;
  private static final int LAYOUT_LAYOUTPICKADDRESS = 12;
  private static final int LAYOUT_LINEPLANRESULTLISTITEM = 13;
  private static final int LAYOUT_PLANHISTORYITEM = 14;
  private static final int LAYOUT_SEARCHPOIITEM = 15;
  /**
   * Keys are R.layout ids and values are the local constants above; the capacity of 15 matches the
   * fifteen puts in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);
  static {
    // Each put pairs a resource id with the constant used as a case label in getDataBinder, so a
    // layout that is left out here or given the wrong constant makes getDataBinder return null or
    // build the wrong binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commonly_address_edit, LAYOUT_ACTIVITYCOMMONLYADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commonly_adress, LAYOUT_ACTIVITYCOMMONLYADRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_plan_detail, LAYOUT_ACTIVITYLINEPLANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_location_pick, LAYOUT_ACTIVITYMAPLOCATIONPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonly_address, LAYOUT_COMMONLYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_setting_address, LAYOUT_DIALOGSETTINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_plan, LAYOUT_FRAGMENTLINEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_plan_home, LAYOUT_FRAGMENTLINEPLANHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_plan_result, LAYOUT_FRAGMENTLINEPLANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_search, LAYOUT_FRAGMENTPOISEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_commonly_address, LAYOUT_ITEMCOMMONLYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pick_address, LAYOUT_LAYOUTPICKADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_plan_result_list_item, LAYOUT_LINEPLANRESULTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_history_item, LAYOUT_PLANHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_poi_item, LAYOUT_SEARCHPOIITEM);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, sized for the three mappers added: the base adapters
    // library, the com.chad library and the com.fenvolin.common module, which cover the layouts
    // that are not in this module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.fenvolin.common.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table yields 0, fails the > 0 test and reaches the final return
    // null without the view's tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout of this module whose root has no tag cannot be matched to a binding, so it throws
      // rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMONLYADDRESSEDIT: {
          // The literal is the receiver of equals, so a tag that is not a String (an Integer, for
          // example) does not throw here; it falls through to the IllegalArgumentException, which
          // quotes the tag it received.
          if ("layout/activity_commonly_address_edit_0".equals(tag)) {
            return new ActivityCommonlyAddressEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commonly_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONLYADRESS: {
          if ("layout/activity_commonly_adress_0".equals(tag)) {
            return new ActivityCommonlyAdressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commonly_adress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINEPLANDETAIL: {
          if ("layout/activity_line_plan_detail_0".equals(tag)) {
            return new ActivityLinePlanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_line_plan_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPLOCATIONPICK: {
          if ("layout/activity_map_location_pick_0".equals(tag)) {
            return new ActivityMapLocationPickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_location_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLYADDRESS: {
          if ("layout/commonly_address_0".equals(tag)) {
            return new CommonlyAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonly_address is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTINGADDRESS: {
          if ("layout/dialog_setting_address_0".equals(tag)) {
            return new DialogSettingAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_setting_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINEPLAN: {
          if ("layout/fragment_line_plan_0".equals(tag)) {
            return new FragmentLinePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_line_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINEPLANHOME: {
          if ("layout/fragment_line_plan_home_0".equals(tag)) {
            return new FragmentLinePlanHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_line_plan_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINEPLANRESULT: {
          if ("layout/fragment_line_plan_result_0".equals(tag)) {
            return new FragmentLinePlanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_line_plan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOISEARCH: {
          if ("layout/fragment_poi_search_0".equals(tag)) {
            return new FragmentPoiSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONLYADDRESS: {
          if ("layout/item_commonly_address_0".equals(tag)) {
            return new ItemCommonlyAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_commonly_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICKADDRESS: {
          if ("layout/layout_pick_address_0".equals(tag)) {
            return new LayoutPickAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pick_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEPLANRESULTLISTITEM: {
          if ("layout/line_plan_result_list_item_0".equals(tag)) {
            return new LinePlanResultListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for line_plan_result_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANHISTORYITEM: {
          if ("layout/plan_history_item_0".equals(tag)) {
            return new PlanHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHPOIITEM: {
          if ("layout/search_poi_item_0".equals(tag)) {
            return new SearchPoiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_poi_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The switch has no case labels, so a known layout
      // with a tagged first view still returns null at the end, and one whose first view has no
      // tag throws.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag that is not in the table both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key; the conditional keeps a null Integer from being
    // unboxed, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 7, for example 8 or -1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
  /**
   * Variable ids from 0 to 7 mapped to their names; id 0 is "_all".
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "commonlyAddress");
      sKeys.put(2, "distance");
      sKeys.put(3, "emptyModel");
      sKeys.put(4, "isHistory");
      sKeys.put(5, "item");
      sKeys.put(6, "simpleType");
      sKeys.put(7, "vm");
    }
  }
  /**
   * The keys are exactly the tag strings that getDataBinder accepts, each mapped to its R.layout
   * id. As a result, passing a tag to getLayoutId and then the returned id to getDataBinder leads
   * to the same binding class.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);
    static {
      sKeys.put("layout/activity_commonly_address_edit_0", com.fenvolin.buslineplan.R.layout.activity_commonly_address_edit);
      sKeys.put("layout/activity_commonly_adress_0", com.fenvolin.buslineplan.R.layout.activity_commonly_adress);
      sKeys.put("layout/activity_line_plan_detail_0", com.fenvolin.buslineplan.R.layout.activity_line_plan_detail);
      sKeys.put("layout/activity_map_location_pick_0", com.fenvolin.buslineplan.R.layout.activity_map_location_pick);
      sKeys.put("layout/commonly_address_0", com.fenvolin.buslineplan.R.layout.commonly_address);
      sKeys.put("layout/dialog_setting_address_0", com.fenvolin.buslineplan.R.layout.dialog_setting_address);
      sKeys.put("layout/fragment_line_plan_0", com.fenvolin.buslineplan.R.layout.fragment_line_plan);
      sKeys.put("layout/fragment_line_plan_home_0", com.fenvolin.buslineplan.R.layout.fragment_line_plan_home);
      sKeys.put("layout/fragment_line_plan_result_0", com.fenvolin.buslineplan.R.layout.fragment_line_plan_result);
      sKeys.put("layout/fragment_poi_search_0", com.fenvolin.buslineplan.R.layout.fragment_poi_search);
      sKeys.put("layout/item_commonly_address_0", com.fenvolin.buslineplan.R.layout.item_commonly_address);
      sKeys.put("layout/layout_pick_address_0", com.fenvolin.buslineplan.R.layout.layout_pick_address);
      sKeys.put("layout/line_plan_result_list_item_0", com.fenvolin.buslineplan.R.layout.line_plan_result_list_item);
      sKeys.put("layout/plan_history_item_0", com.fenvolin.buslineplan.R.layout.plan_history_item);
      sKeys.put("layout/search_poi_item_0", com.fenvolin.buslineplan.R.layout.search_poi_item);
    }
  }
}
