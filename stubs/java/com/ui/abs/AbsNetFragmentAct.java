package com.ui.abs;

/**
 * Stand-in for the in-house screen framework: an AbsFragmentAct that would be told of network
 * changes; this stand-in watches no network and never calls onNetworkChange.
 */
public abstract class AbsNetFragmentAct extends AbsFragmentAct {

    protected abstract void onNetworkChange(boolean isNetOpen);
}
