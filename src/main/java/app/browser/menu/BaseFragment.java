package app.browser.menu;

import androidx.fragment.app.Fragment;

import com.drasavik.downloadvideos.main.MainActivity;

public class BaseFragment extends Fragment {
    /**
     * Casts getActivity() to MainActivity. Any other type throws ClassCastException.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }
}
