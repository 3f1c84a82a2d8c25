/*
 * Suspend function of three arguments that passes its second argument through: invoke casts it to
 * SettingsUpdate for id 0 or to PremiumFeatureAccessState otherwise and returns it without
 * suspending, while invokeSuspend returns whatever the value field holds. The first argument must
 * be a Number, because it is unboxed.
 */
package app.drawing;

import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.effect.PremiumFeatureAccessState;

import app.calendar.action.SettingsUpdate;

public final class ValueCollectorCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Item returned when the body runs through invokeSuspend.
     */
    public Object value;
    public final int id;

    /**
     * The first int is the arity passed to SuspendLambda; the last one picks the cast type.
     */
    public ValueCollectorCoroutine(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.id = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.id;
        // the index argument is unboxed but not used
        ((Number) obj).intValue();
        switch (i) {
            case 0:
                SettingsUpdate settingsUpdate = (SettingsUpdate) obj2;
                // Arity 3 matches the three arguments of invoke, and the new instance gets the
                // same id as this branch.
                ValueCollectorCoroutine valueCollectorCoroutine = new ValueCollectorCoroutine(3, (Continuation) obj3, 0);
                valueCollectorCoroutine.value = settingsUpdate;
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit);
                return settingsUpdate;
            default:
                // A second argument of the wrong type throws ClassCastException, while null passes
                // the cast and is returned as null.
                PremiumFeatureAccessState settingsUpdateEffect = (PremiumFeatureAccessState) obj2;
                ValueCollectorCoroutine valueCollectorCoroutine2 = new ValueCollectorCoroutine(3, (Continuation) obj3, 1);
                valueCollectorCoroutine2.value = settingsUpdateEffect;
                Unit unit2 = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit2);
                return settingsUpdateEffect;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.id) {
            case 0:
                SettingsUpdate settingsUpdate = (SettingsUpdate) this.value;
                // A failed result throws here before the value is returned.
                ResultKt.throwOnFailure(obj);
                return settingsUpdate;
            default:
                PremiumFeatureAccessState settingsUpdateEffect = (PremiumFeatureAccessState) this.value;
                ResultKt.throwOnFailure(obj);
                return settingsUpdateEffect;
        }
    }
}
