package com.ui.abs;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the in-house screen framework: a fragment that the host activity hands the back
 * key to, and that may tell a listener it is leaving.
 */
public abstract class AbsFragment extends Fragment {

    public interface OnFragmentListener {
        void onFragmentBack(Fragment fragment);
    }

    protected OnFragmentListener mOnFragmentListener;

    /** Returns true when the fragment took the back key. */
    public boolean onBackPressed() {
        return false;
    }
}
