package app.actions;

public final class AdHelper {
    /**
     * Shared static slot. It is null until some other code assigns it.
     */
    public static b.d.a.a.a.c instance2;
}
