/*
 * Shows a full-screen image pager built from the ArrayList of URLs in the activity's "pics" extra,
 * one inflated page per URL. Each image is loaded through ImageLoaderHm, and a placeholder is
 * shown when DisplayImage returns false. The pages go to ViewPagerAdpter, and PageIndicatorView
 * gets their count and then follows page changes. Tapping picBg finishes the activity, and
 * onDestroy stops the loader.
 */
package com.rl.wjb.wy.fragment.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.rl.wjb.wy.R;
import com.rl.wjb.wy.fragment.adpter.ViewPagerAdpter;
import com.rl.wjb.wy.utils.ImageLoaderHm;
import com.ui.abs.AbsTitleNetFragment;
import com.ui.views.PageIndicatorView;

import java.util.ArrayList;

public class PicViewFragment extends AbsTitleNetFragment implements View.OnClickListener {

    private ViewPager mViewPager;
    private PageIndicatorView mPageIndicatorView;
    private ViewPagerAdpter mViewPagerAdpter;
    /**
     * Created in init; onDestroy checks it for null in case init never ran.
     */
    private ImageLoaderHm<View> mImageLoaderHm;

    @Override
    protected int getTitleView() {
        return R.layout.titlebar_main;
    }

    @Override
    protected int getBodyView() {
        return R.layout.fragment_pic_view;
    }

    @Override
    protected int getTitleBarType() {
        return 0;
    }

    @Override
    protected boolean onPageBack() {
        return false;
    }

    @Override
    protected boolean onPageNext() {
        return false;
    }

    @Override
    protected void initTitle() {
    }


    @Override
    protected void initView(View v) {
        mViewPager = (ViewPager) v.findViewById(R.id.viewPager);
        mPageIndicatorView = (PageIndicatorView) v.findViewById(R.id.pageIndicatorView);
        v.findViewById(R.id.picBg).setOnClickListener(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mImageLoaderHm = new ImageLoaderHm<>(getActivity(), 750);

        // The extra must be an ArrayList of Strings, and its order sets the page order.
        ArrayList<String> pics = (ArrayList<String>)getActivity().getIntent().getSerializableExtra("pics");
        ArrayList<View> pageViews = new ArrayList<>();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        for (int i = 0; i < pics.size(); i++) {
            View layout = inflater.inflate(R.layout.list_item_pic_view, null);
            ImageView mImg = (ImageView) layout.findViewById(R.id.page);

            String resUrl = pics.get(i);
            // A null URL gets neither a load nor a placeholder, so that page shows whatever the
            // layout itself defines.
            if (resUrl != null) {
                // A false return puts the pic_bg placeholder in place of the picture.
                if (!mImageLoaderHm.DisplayImage(resUrl, mImg, false)) {
                    mImg.setImageResource(R.drawable.pic_bg);
                }
            }
            // Each page is tagged with its own URL.
            layout.setTag(pics.get(i));
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            pageViews.add(layout);

        }
        // The count equals the number of pages, so three URLs give an indicator count of 3.
        mPageIndicatorView.setCount(pageViews.size());
        mViewPagerAdpter = new ViewPagerAdpter(pageViews, getActivity());
        mViewPager.setAdapter(mViewPagerAdpter);
        // Registered before setCurrentItem, so jumping to a nonzero item also moves the indicator
        // through onPageSelected.
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListenerOne());
        // opens at the tapped thumbnail
        mViewPager.setCurrentItem(getActivity().getIntent().getIntExtra("item", 0));

        super.init(savedInstanceState);
    }

    public class MyOnPageChangeListenerOne implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the indicator on the page the pager has selected.
            mPageIndicatorView.setPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.picBg) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        if (mImageLoaderHm != null) mImageLoaderHm.stop();
        super.onDestroy();
    }

}
