package com.ui.abs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fwrestnet.NetCallBack;
import com.fwrestnet.NetResponse;
import com.rl.wjb.wy.R;

/**
 * Stand-in for the in-house screen framework: a fragment made of a title bar (getTitleView()) over
 * a body (getBodyView()). Title bar type 0 hides the bar, 1 shows it without the back button, any
 * other type with it. title_back asks onPageBack() and, when that returns false, leaves the page;
 * title_btn is disabled and asks onPageNext(), and is enabled again by pageNextComplete(), at once
 * when onPageNext() returns false. While a request runs, a mask takes the body's touches when
 * isTouchMaskForNetting(). initTitle() and initView(root) run when the view is made,
 * init(savedInstanceState) once the activity is created.
 */
public abstract class AbsTitleNetFragment extends AbsFragment implements NetCallBack {

    private TextView mTitleText;
    private View mTitleBtn;
    private View mTouchMask;

    protected abstract int getTitleView();

    protected abstract int getBodyView();

    protected abstract int getTitleBarType();

    /** Returns true when the page handled the back itself. */
    protected abstract boolean onPageBack();

    protected abstract boolean onPageNext();

    protected abstract void initTitle();

    protected abstract void initView(View v);

    protected void init(Bundle savedInstanceState) {
    }

    protected boolean isTouchMaskForNetting() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        View title = inflater.inflate(getTitleView(), root, false);
        root.addView(title);
        FrameLayout content = new FrameLayout(getActivity());
        content.addView(inflater.inflate(getBodyView(), content, false));
        mTouchMask = new View(getActivity());
        mTouchMask.setClickable(true);
        mTouchMask.setVisibility(View.GONE);
        content.addView(mTouchMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        int type = getTitleBarType();
        title.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        mTitleText = (TextView) title.findViewById(R.id.title_text);
        View back = title.findViewById(R.id.title_back);
        if (back != null) {
            back.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onPageBack()) {
                        pageBack();
                    }
                }
            });
        }
        mTitleBtn = title.findViewById(R.id.title_btn);
        if (mTitleBtn != null) {
            mTitleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTitleBtn.setEnabled(false);
                    if (!onPageNext()) {
                        pageNextComplete();
                    }
                }
            });
        }
        initTitle();
        initView(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        return onPageBack();
    }

    private void pageBack() {
        if (mOnFragmentListener != null) {
            mOnFragmentListener.onFragmentBack(this);
        } else {
            getActivity().finish();
        }
    }

    protected void setTitleText(String text) {
        mTitleText.setText(text);
    }

    protected void pageNextComplete() {
        mTitleBtn.setEnabled(true);
    }

    @Override
    public void onNetStart(String id) {
        if (isTouchMaskForNetting()) {
            mTouchMask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetNoStart(String id) {
    }

    @Override
    public void onNetEnd(String id, int status, NetResponse response) {
        mTouchMask.setVisibility(View.GONE);
    }
}
