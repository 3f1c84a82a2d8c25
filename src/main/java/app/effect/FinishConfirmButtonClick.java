/*
 * Stateless SetSettingAction with a shared INSTANCE; any two instances of the class are equal.
 */
package app.effect;

public final class FinishConfirmButtonClick implements SetSettingAction {
    public static final FinishConfirmButtonClick INSTANCE = new FinishConfirmButtonClick();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinishConfirmButtonClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fixed hash, consistent with equals treating every instance as equal.
        return -405054562;
    }

    public String toString() {
        return "FinishConfirmButtonClick";
    }
}
