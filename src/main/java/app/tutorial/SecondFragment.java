package app.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.video.downloader.mp4player.R;

import j.n.b.m_2;

public final class SecondFragment extends m_2 {

    /**
     * attachToRoot is false. The container only supplies layout params, and the returned view is
     * attached elsewhere.
     */
    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_second, container, false);
    }

    @Override
    public void c0() {
        S = true;
    }
}
