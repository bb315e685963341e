package app.browser.menu;

import com.drasavik.downloadvideos.main.MainActivity;

public class BaseFragment extends j.n.b.m_2 {
    /**
     * Casts m() to MainActivity. Any other type throws ClassCastException.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) m();
    }
}
