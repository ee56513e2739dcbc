/*
 * Host screen with two tabs, the user's orders and all orders, shown as ListWxMyFragment and
 * ListWxAllFragment pages of a ViewPager. The radio buttons and the pager keep each other in step.
 * Checking a button moves the pager, and a page change checks its button. Button clicks also run
 * changeFragment, which hides the last tab by tag and shows the chosen page.
 */
package com.rl.wjb.wy.fragment.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rl.wjb.wy.Model;
import com.rl.wjb.wy.R;
import com.ui.abs.AbsTitleNetFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 维修任务
 */
public class ListWxFragment extends AbsTitleNetFragment {
	private String sessionId;
	
	private ViewPager viewPager_main;
	private RadioGroup rGroup;
	private RadioButton r1, r2;
	private RadioButton[] arrRadioButton;

	
	/**
	 * Index i here must name the same tab as totalList entry i and arrRadioButton entry i, since
	 * changeFragment maps a class name to its page by this order.
	 */
	private String[] classNames = new String[] { ListWxMyFragment.class.getName(),ListWxAllFragment.class.getName()};
	private List<Fragment> totalList = new ArrayList<Fragment>();
	private String mCurrentTabFragmentTag;	
	
	@Override
	protected int getTitleView() {
		return R.layout.titlebar_main;
	}
	
	@Override
	protected int getBodyView() {
		return R.layout.wx_fragment;
	}
	
	@Override
	protected int getTitleBarType() {
		return 2;
	}
	
	@Override
	protected boolean onPageBack() {
		return false;
	}
	
	@Override
	protected boolean onPageNext() {
		Model.startNextAct(getActivity(), SettingsFragment.class.getName());
		return false;
	}
	
	@Override
	protected void initTitle() {
		setTitleText("维修任务");
	}

	@Override
	protected void initView(View v) {
		viewPager_main = (ViewPager) v.findViewById(R.id.vp_main);
		rGroup = (RadioGroup) v.findViewById(R.id.rg_main);
		viewPager_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int pos) {
				arrRadioButton[pos].setChecked(true);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		
		r1 = (RadioButton) v.findViewById(R.id.r1);
		r2 = (RadioButton) v.findViewById(R.id.r2);
		// The array order, r1 then r2, matches page 0 then page 1 for both listeners.
		arrRadioButton = new RadioButton[] { r1, r2 };

		initTabs();
		initViewPager();
		
		r1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeFragment(ListWxMyFragment.class.getName());
			}
		});
		r2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeFragment(ListWxAllFragment.class.getName());
			}
		});
	}
	
	private void initTabs() {
		rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Loops over rGroup's child count but indexes arrRadioButton, so the group must
				// have no more children than its two entries.
				for (int i = 0; i < rGroup.getChildCount(); i++) {
					if (arrRadioButton[i].getId() == checkedId) {
						viewPager_main.setCurrentItem(i);
					}
				}
			}
		});
	}
	
	private void initViewPager() {
		Fragment myOrders = new ListWxMyFragment();
		Fragment allOrders = new ListWxAllFragment();
		totalList.add(myOrders);
		totalList.add(allOrders);
		viewPager_main.setAdapter(new MyPagerAdapter(getChildFragmentManager(), totalList));
		viewPager_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				// Checking the button fires onCheckedChanged, which sets the same page again, so
				// the two listeners do not loop.
				arrRadioButton[pos].setChecked(true);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
	}
	
	/**
	 * Hides the current tab, then shows the pager's page for tag. The pager holds its pages under
	 * its own tags, so the page is found by the class name's place in classNames.
	 */
	private void changeFragment(String tag){
		hideFragment(mCurrentTabFragmentTag);
		// indexOf gives -1 for a name not in classNames, and totalList.get(-1) throws. The two
		// click handlers pass only listed names.
		Fragment f = totalList.get(Arrays.asList(classNames).indexOf(tag));
		if (null != f) {
			FragmentManager ft = getChildFragmentManager();
			ft.beginTransaction().show(f).commitAllowingStateLoss();
		} else {
			f = Model.creatFragment2(tag);
			if (null != f) {
				FragmentManager ft = getChildFragmentManager();
				ft.beginTransaction().add(R.id.vp_main, f, tag).commitAllowingStateLoss();
			}
		}
		// Stored so the next changeFragment call can hide this tab by the same tag.
		mCurrentTabFragmentTag = tag;
	}
	
	private void hideFragment(String tag) {
		// On the first switch no tab is recorded yet, so nothing is hidden.
		if (null != tag) {
			FragmentManager ft = getChildFragmentManager();
			Fragment currentTab = ft.findFragmentByTag(tag);
			if (null != currentTab) {
				ft.beginTransaction().hide(currentTab).commitAllowingStateLoss();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}



}
