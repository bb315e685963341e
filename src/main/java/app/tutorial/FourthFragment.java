/*
 * Fourth tutorial page: inflates R.layout.fragment_fourth without attaching it, because the
 * fragment framework adds it to container; TutorialPagerAdapter returns it for position 3 and
 * beyond.
 */
package app.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.video.downloader.mp4player.R;

import androidx.fragment.app.Fragment;

public final class FourthFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fourth, container, false);
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
