package unnamed;

import android.support.v4.app.Fragment;

/**
 * Content fragment type of the fields MainUI.mainFragment and SetUI.extraFgm.
 */
public class ContentFgm extends Fragment {
}
