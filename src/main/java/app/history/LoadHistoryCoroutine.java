/*
 * Suspend lambda that loads browsing history into the history activity. It reads title and link
 * from visited_pages, newest first, builds VisitedPage objects and stores the list on the
 * activity's visitedPages. It leaves the adapter alone, so the list reaches the screen only
 * through a later refresh such as HistoryErrorHandler's.
 */
package app.history;

import android.database.Cursor;

import com.drasavik.downloadvideos.history.HistoryActivityNew;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.drasavik.downloadvideos.history.HistoryActivityNew$initHistory$job$1", f = "HistoryActivityNew.kt", l = {}, m = "invokeSuspend")
public final class LoadHistoryCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HistoryActivityNew activity;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        LoadHistoryCoroutine loadHistoryCoroutine = new LoadHistoryCoroutine(activity, completion);
        return (Continuation<Unit>) (Continuation) loadHistoryCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((LoadHistoryCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in on resume is rethrown before any query runs.
        ResultKt.throwOnFailure(result);
        HistoryDbHelper historyDb = activity.historyDatabase;
        // Throws NullPointerException if the activity's history database is not yet set.
        Intrinsics.checkNotNull(historyDb);
        // Sorting by the fixed-width time text in descending order puts the most recent visit
        // first.
        Cursor cursor = historyDb.database.query("visited_pages", new String[]{"title", "link"}, null, null, null, null, "time DESC");
        ArrayList<VisitedPage> pages = new ArrayList<>();
        // An empty table yields an empty list, which still replaces the activity's list.
        while (cursor.moveToNext()) {
            VisitedPage page = new VisitedPage();
            page.title = cursor.getString(cursor.getColumnIndex("title"));
            page.link = cursor.getString(cursor.getColumnIndex("link"));
            pages.add(page);
        }
        cursor.close();
        // The list is assigned only after the cursor is fully read and closed, so the activity
        // never holds a half-filled list.
        activity.visitedPages = pages;

        return Unit.INSTANCE;
    }

    public LoadHistoryCoroutine(HistoryActivityNew activity, Continuation completion) {
        // Arity 2 matches Function2.
        super(2, completion);
        this.activity = activity;
    }
}
