/*
 * ARouter.inject hands the activity to inject, which copies three Intent extras into its fields:
 * the plan index and the departure and arrival names.
 */
package com.fenvolin.buslineplan.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills LinePlanDetailActivity's {@code @Autowired} fields from its Intent extras, in the form
 * ARouter's annotation processor writes (ARouter.inject finds it by this name).
 */
public class LinePlanDetailActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    LinePlanDetailActivity substitute = (LinePlanDetailActivity)target;
    // Each field's current value serves as the default, so a missing extra keeps the field's own
    // initial value.
    substitute.currentPlanIndex = substitute.getIntent().getIntExtra("current_plan_index", substitute.currentPlanIndex);
    // getExtras() is null when the Intent carries no extras, and the check then keeps the current
    // value rather than reading from null.
    substitute.departName = substitute.getIntent().getExtras() == null ? substitute.departName : substitute.getIntent().getExtras().getString("depart_name", substitute.departName);
    substitute.arriveName = substitute.getIntent().getExtras() == null ? substitute.arriveName : substitute.getIntent().getExtras().getString("arrive_name", substitute.arriveName);
  }
}
