package app.tutorial;

import j.n.b.c0;
import j.n.b.h0;

public class TutorialPagerAdapter extends h0 {

    public TutorialPagerAdapter(c0 fm) {
        super(fm, 1);
    }

    @Override
    public int c() {
        // Fixed at 4, the same as the number of tutorial fragment classes.
        return 4;
    }

}
