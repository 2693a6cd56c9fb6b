package io.dcloud.uniplugin.ui.fragment;

import io.dcloud.uniplugin.ui.BaseFragment;

/**
 * The anchor's page of a live room, the counterpart of AudienceFragment; the plug-in only watches
 * rooms, so it holds no views of its own.
 */
public class AnchorFragment extends BaseFragment {

    public static AnchorFragment newInstance() {
        return new AnchorFragment();
    }
}
