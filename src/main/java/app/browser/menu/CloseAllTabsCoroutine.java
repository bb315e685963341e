/*
 * Wraps the main activity's close-all-tabs step as a Kotlin suspend lambda so it can be launched
 * as a coroutine. When run, it calls goBackBrowserWindows on the activity and completes with Unit.
 * create builds a new instance bound to the same activity with the given completion, invoke builds
 * one and runs it, and invokeSuspend holds the body, which has no suspension points.
 */
package app.browser.menu;

import com.drasavik.downloadvideos.main.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.drasavik.downloadvideos.main.MainActivity$closeAllTabs$1$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class CloseAllTabsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainActivity activity;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new CloseAllTabsCoroutine(completion, activity);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((CloseAllTabsCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in on resume is rethrown before the activity is touched.
        ResultKt.throwOnFailure(result);
        activity.goBackBrowserWindows();
        return Unit.INSTANCE;
    }

    // MainDialogListener passes a null completion here. The launched run goes through create,
    // which supplies the real completion.
    public CloseAllTabsCoroutine(Continuation completion, MainActivity activity) {
        super(2, completion);
        this.activity = activity;
    }
}
