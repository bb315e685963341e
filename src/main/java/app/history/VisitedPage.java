/*
 * Mutable holder for one history entry, filled from the link and title columns of visited_pages
 * and shown by HistoryAdapter.
 */
package app.history;

public class VisitedPage {
    public String link;
    public String title;
}
