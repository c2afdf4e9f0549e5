package app.carousel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * A three-argument suspend lambda. The first argument is the BottomSheet; the second is never
 * read.
 */
public final class LabelsButtonAction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Object receiver;
    public final SettingsRepository.ButtonLabels labels;

    public LabelsButtonAction(SettingsRepository.ButtonLabels labels, Continuation<? super LabelsButtonAction> continuation) {
        // Arity 3, matching Function3.
        super(3, (Continuation) continuation);
        this.labels = labels;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BottomSheet sheet = (BottomSheet) receiver;
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sheet.launcher.preferences.sharedPreferences.edit().putBoolean(SettingsRepository.KEY_MEDIA_SECTION, true).apply();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object sheet, Object view, Object continuation) {
        // Each call gets a fresh instance, so receiver is never shared between invocations.
        LabelsButtonAction action = new LabelsButtonAction(labels, (Continuation) continuation);
        action.receiver = sheet;
        // The body never suspends, so this always returns Unit.
        return action.invokeSuspend(Unit.INSTANCE);
    }
}
