/*
 * A one-argument function that ignores the Throwable it receives and refreshes the history adapter
 * with the activity's visited pages on the UI thread.
 */
package app.history;

import com.drasavik.downloadvideos.history.HistoryActivityNew;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HistoryErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final HistoryActivityNew activity;

    @Override
    public Unit invoke(Throwable cause) {
        HistoryAdapter adapter = activity.historyAdaptor;
        // The adapter is read when invoke runs, and if it is unset the error is thrown on the
        // calling thread.
        if (adapter != null) {
            // The job completes on a worker thread, so the list reaches the adapter on the main one.
            activity.runOnUiThread(() -> adapter.setPages(HistoryActivityNew.getVisitedPages(activity)));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("historyAdaptor");
        throw null;
    }

    public HistoryErrorHandler(HistoryActivityNew activity) {
        // Arity 1 matches Function1.
        super(1);
        this.activity = activity;
    }
}
