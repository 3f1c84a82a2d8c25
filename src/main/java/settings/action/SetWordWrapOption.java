/*
 * Immutable settings action wrapping one int word-wrap option. Two instances are equal when their
 * options match.
 */
package settings.action;

public final class SetWordWrapOption implements SettingsAction {
    public final int wordWrapOption;

    public SetWordWrapOption(int wordWrapOption) {
        this.wordWrapOption = wordWrapOption;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetWordWrapOption))
            return false;
        return (wordWrapOption == ((SetWordWrapOption)other).wordWrapOption);
    }

    @Override
    public final int hashCode() {
        // The option int is used directly as the hash, so distinct options always hash
        // differently.
        return wordWrapOption;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetWordWrapOption(wordWrapOption=").append(wordWrapOption).append(')').toString();
    }
}
