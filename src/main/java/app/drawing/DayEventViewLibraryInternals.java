package app.drawing;

/**
 * Members of DayEventView that nothing calls and that name layout-engine members
 * (gridHeight, setHeaderPosition) EventLayoutEngine does not have; kept here verbatim, out of the
 * build (excluded-sources.txt).
 */
final class DayEventViewLibraryInternals {
    public final void setGridHeight(int height) {
        getDayState().gridHeight = height;
    }

    public final void setHeaderPosition(int position) {
        getDayState().setHeaderPosition(position);
    }
}
