/*
 * Side effect holding one int messageRes, readable as a public field or through getMessageRes;
 * instances are equal exactly when their messageRes values match, and that value doubles as the
 * hash code.
 */
package app.effect;

public final class InitiateUpgrade implements SideEffect {
    public final int messageRes;

    public InitiateUpgrade(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InitiateUpgrade)) return false;

        final InitiateUpgrade that = (InitiateUpgrade) o;

        return this.messageRes == that.messageRes;
    }

    @Override
    public int hashCode() {
        return messageRes;
    }

    @Override
    public String toString() {
        return "InitiateUpgrade(" +
                "messageRes=" + messageRes +
                ')';
    }
}
