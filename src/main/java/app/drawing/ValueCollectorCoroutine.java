package app.drawing;

import effect.SettingsUpdateEffect;

import events.SettingsUpdate;

/**
 * Passes through a settings update (id 0) or a settings-update effect (other ids) unchanged; the
 * stored value is what resumption returns.
 */
public final class ValueCollectorCoroutine extends o6.i_2 implements v6.f_2 {
    public Object value;
    public final int id;

    public ValueCollectorCoroutine(int i, m6.c_2 continuation, int i2) {
        this.id = i2;
        super(i, continuation);
    }

    @Override
    public final Object h(Object obj, Object obj2, Object obj3) {
        int i = this.id;
        // the index argument is unboxed but not used
        ((Number) obj).intValue();
        switch (i) {
            case 0:
                SettingsUpdate settingsUpdate = (SettingsUpdate) obj2;
                // The new instance is created and given the value but never run; the value is
                // returned directly instead.
                ValueCollectorCoroutine valueCollectorCoroutine = new ValueCollectorCoroutine(3, (m6.c_2) obj3, 0);
                valueCollectorCoroutine.value = settingsUpdate;
                i6.p_2 unit = i6.p_2.a;
                c7.c_2.k0(unit);
                return settingsUpdate;
            default:
                SettingsUpdateEffect settingsUpdateEffect = (SettingsUpdateEffect) obj2;
                ValueCollectorCoroutine valueCollectorCoroutine2 = new ValueCollectorCoroutine(3, (m6.c_2) obj3, 1);
                valueCollectorCoroutine2.value = settingsUpdateEffect;
                i6.p_2 unit2 = i6.p_2.a;
                c7.c_2.k0(unit2);
                return settingsUpdateEffect;
        }
    }

    @Override
    public final Object n(Object obj) {
        switch (this.id) {
            case 0:
                SettingsUpdate settingsUpdate = (SettingsUpdate) this.value;
                // Rethrows a failure carried by the resumed result before the stored value is
                // returned.
                c7.c_2.k0(obj);
                return settingsUpdate;
            default:
                SettingsUpdateEffect settingsUpdateEffect = (SettingsUpdateEffect) this.value;
                c7.c_2.k0(obj);
                return settingsUpdateEffect;
        }
    }
}
