package com.ui.abs;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the in-house screen framework (not in this project, served by no registry): an
 * activity that sets its content view, then calls initView() and init(savedInstanceState).
 */
public abstract class AbsFragmentAct extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        initView();
        init(savedInstanceState);
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void init(Bundle savedInstanceState);
}
