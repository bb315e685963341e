package app.animation;

import app.browser.SavedEntry;

/**
 * The concrete SavedEntry argument is kept in this class's generic superclass and can be read back
 * through reflection.
 */
public final class PTypeTokenOne extends b.f.e.b0.a<SavedEntry> {}
