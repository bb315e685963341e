/*
 * Listener declares no methods; it only marks the host's type.
 */
package app.browser;

/**
 * What hosts browser windows. MainActivity is the Listener; the windows reach it through their
 * mainActivity field.
 */
public final class BrowserEvents {
    public interface Listener {
    }
}
