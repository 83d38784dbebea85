/*
 * Binds tabLayout and viewPager of SuratMasukFragment by id, throwing if either is missing, and
 * keeps the target so unbind can clear both fields.
 */
package com.mibevio.klaten.screens;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mibevio.ska.R;

public class SuratMasukFragment_ViewBinding implements Unbinder {
  private SuratMasukFragment target;

  public SuratMasukFragment_ViewBinding(SuratMasukFragment target, View source) {
    this.target = target;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    target.tabLayout = null;
    target.viewPager = null;
    // After this target is null, so a second unbind call would throw NullPointerException.
    target = null;
  }
}
