package com.pritalia.ui.fragment.common;

import android.app.Fragment;

/**
 * Base of the screens that ContainerActivity shows in its main container.
 */
public class URContainerFragment extends Fragment {
}
