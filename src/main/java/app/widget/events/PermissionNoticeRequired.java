/*
 * A stateless event where every instance equals every other. Its hash of 1237 matches
 * Boolean.hashCode(false), in line with the fixed text it prints.
 */
package app.widget.events;

public final class PermissionNoticeRequired implements WidgetEvent {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PermissionNoticeRequired)) {
            return false;
        }
        ((PermissionNoticeRequired) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "PermissionNoticeRequired(required=false)";
    }
}
