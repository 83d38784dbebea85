/*
 * Incoming-letter screen with two tabs, each a SuratFragment created with argument 0 or 1, and tab
 * titles that depend on the stored wilayah. onCreate creates the SessionManager, onCreateView
 * binds the TabLayout and ViewPager, and onViewCreated builds the pager adapter, links the tabs
 * and registers a listener. Whenever a tab loses selection, the second tab's fragment is reloaded
 * through the suratFragment field. The adapter keeps that field pointing at the instance actually
 * attached.
 */
package com.mibevio.klaten.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.mibevio.klaten.screens.suratList.SuratFragment;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.ska.R;

import java.util.ArrayList;
import java.util.List;

public class SuratMasukFragment extends Fragment {
  TabLayout tabLayout;
  ViewPager viewPager;
  private SessionManager sessionManager;
  private SuratFragment suratFragment;

  /**
   * Fragments need a public no-argument constructor so the framework can recreate them.
   */
  public SuratMasukFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    View rootView = inflater.inflate(R.layout.fragment_surat_masuk, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  private void setupAdapter(ViewPager viewPager) {
    String state = "Proses";
    // wilayah must be stored, as toLowerCase is called on it. "DIR" and "dir" both give the tabs
    // "Belum Disposisi" and "Sudah Disposisi", and any value other than dir or sek keeps "Proses".
    switch (sessionManager.getWilayah().toLowerCase()) {
      case "dir":
        state = "Disposisi";
        break;
      case "sek":
        state = "Selesai";
        break;
    }
    suratFragment = SuratFragment.newInstance(1);
    // The child fragment manager is used because the tab fragments live inside this fragment.
    SuratPagerAdapter adapter = new SuratPagerAdapter(getChildFragmentManager());
    adapter.addFragment(SuratFragment.newInstance(0), "Belum " + state);
    adapter.addFragment(suratFragment, "Sudah " + state);
    viewPager.setAdapter(adapter);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupAdapter(viewPager);
    // Must come after setAdapter, since the tabs are built from the adapter's page titles.
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        // Runs on every tab switch, whichever tab is left, and always reloads the second tab.
        suratFragment.reload();
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sessionManager = new SessionManager(getActivity());

  }

  public interface ReloadListener {
  }

  class SuratPagerAdapter extends FragmentPagerAdapter {
    /**
     * Index-aligned with titles, because addFragment appends to both, so position n gives a page
     * and its title.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public SuratPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
      fragments.add(fragment);
      titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    /** A restored tab stands in for the new one, so suratFragment is the tab that is shown. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      // Compared by identity with the instance added at that position; the other tab is returned
      // unchanged.
      if (fragments.get(position) == suratFragment) suratFragment = (SuratFragment) fragment;
      return fragment;
    }
  }
}
