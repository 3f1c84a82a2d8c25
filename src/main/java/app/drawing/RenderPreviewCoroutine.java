package app.drawing;

import android.content.Context;

import render.PreviewRenderer;

/**
 * Renders one preview image for the given index at the width and height held by the view model's
 * settings repository.
 */
public final class RenderPreviewCoroutine extends o6.i_2 implements v6.e_2 {
    public final ThemeViewModel viewModel;
    public final int index;

    public RenderPreviewCoroutine(ThemeViewModel themeViewModel, int i, m6.c_2 continuation) {
        this.viewModel = themeViewModel;
        this.index = i;
        super(2, continuation);
    }

    @Override
    public final m6.c_2 b(Object obj, m6.c_2 continuation) {
        return new RenderPreviewCoroutine(this.viewModel, this.index, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        // Builds a fresh instance bound to the caller's continuation and runs it with a unit
        // result.
        return ((RenderPreviewCoroutine) b((H6.v_2) obj, (m6.c_2) obj2)).n(i6.p_2.a);
    }

    @Override
    public final Object n(Object obj) {
        // Rethrows if the resumed result carries a failure before any rendering starts.
        c7.c_2.k0(obj);
        PreviewRenderer previewRenderer = PreviewRenderer.INSTANCE;
        ThemeViewModel themeViewModel = this.viewModel;
        Context context = themeViewModel.getContext();
        return previewRenderer.render(context, this.index, themeViewModel.getSettingsRepository().width, themeViewModel.getSettingsRepository().height);
    }
}
