/*
 * Supplies the rows of a list widget with one appWidgetId to Android's RemoteViewsService. Its
 * collaborators come from Koin through lazies in static fields, so every factory in the process
 * shares one SharedPreferences, one WeekSettings, one Context and one theme cache.
 * onDataSetChanged runs SettingsPresenter to completion on the calling thread. getCount and
 * getViewAt then render from data and timezone, using the theme from getTheme. When there is no
 * data they fall back to a single no-events row.
 */
package app.widget;

import com.jalvivex.widgets.presentation.R;
import org.koin.core.context.GlobalContext;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import app.koin.KoinLazyProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;


import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.jalvivex.widgets.presentation.list.service.ListWidgetService;

import app.calendar2.ListThemeVO;

import appwidget.config.WidgetConfigStore;

import app.calendar.widget.ListWidgetViewFactory;


import app.theme.ThemeAttributes;



import app.agenda.AgendaData;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ListWidgetFactory implements RemoteViewsService.RemoteViewsFactory, KoinComponent {
  /**
   * Only handed to KoinLazyProvider, which does not keep it.
   */
  public static final KoinComponent scope$delegate = () -> GlobalContext.INSTANCE.get();

  public static final Object sharedPreferencesLazy$delegate;

  public static final Object contextLazy$delegate;

  public static final Object weekSettingsLazy$delegate;

  public final int appWidgetId;

  public AgendaData data;

  public static final Lazy defaultLazy$delegate;

  // Themes already built, keyed by widget id.
  public static final Lazy themeMapLazy$delegate;

  public String timezone;

  /**
   * Holds ListWidgetUpdate entries keyed by appWidgetId. When an entry exists for a widget,
   * getTheme returns its themeVO and skips the preference cache.
   */
  public static final HashMap updates;

  public final ListWidgetService service;

  static {
    // Kinds 2, 3 and 4 resolve SharedPreferences, WeekSettings and Context. With SYNCHRONIZED, the
    // first getValue on any thread does each Koin lookup once for the whole process.
    KoinLazyProvider sharedPreferencesLazy$receiver = new KoinLazyProvider(scope$delegate, 2);
    sharedPreferencesLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, sharedPreferencesLazy$receiver);
    KoinLazyProvider weekSettingsLazy$receiver = new KoinLazyProvider(scope$delegate, 3);
    weekSettingsLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, weekSettingsLazy$receiver);
    KoinLazyProvider contextLazy$receiver = new KoinLazyProvider(scope$delegate, 4);
    contextLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, contextLazy$receiver);
    updates = new HashMap();
    themeMapLazy$delegate = LazyKt.lazy(HashMap::new);
    defaultLazy$delegate = LazyKt.lazy(HashMap::new);
  }

  public ListWidgetFactory(ListWidgetService service, int appWidgetId) {
    super();
    this.service = service;
    this.appWidgetId = appWidgetId;
  }

  private final SharedPreferences getSharedPreferences() {
    return (SharedPreferences) ((Lazy) sharedPreferencesLazy$delegate).getValue();
  }

  /** The Koin WeekSettings (home time zone settings), resolved once for every factory. */
  public static Object weekSettings() {
    return ((Lazy) weekSettingsLazy$delegate).getValue();
  }

  private final Context getContext() {
    return (Context) ((Lazy) contextLazy$delegate).getValue();
  }

  // Theme from the last update, else built once from the preferences and cached.
  public final ListThemeVO getTheme() {
    HashMap updateMap = ListWidgetFactory.updates;
    final Integer num = Integer.valueOf(this.appWidgetId);
    final ListWidgetUpdate listWidgetUpdate = (ListWidgetUpdate) updateMap.get(num);
    if (listWidgetUpdate != null) {
      return listWidgetUpdate.themeVO;
    }
    Map map = (HashMap) ListWidgetFactory.themeMapLazy$delegate.getValue();
    final Integer num2 = Integer.valueOf(this.appWidgetId);
    Object obj = map.get(num2);
    if (obj == null) {
      // An absent key yields -1, which fails i > -1 and falls back to R.bool.dark. A stored value
      // of 0 or higher goes through ThemeAttributes.getThemeStyleRes to become a style resource.
      int i = getSharedPreferences().getInt("preferences_app_palette_theme", -1);
      if (i > -1) {
        i = ThemeAttributes.getThemeStyleRes(i);
      } else {
        Resources resources = getContext().getResources();
        if (resources.getBoolean(R.bool.dark)) {
          i = R.style.AppTheme_DynamicColors_Default_Dark;
        } else {
          i = R.style.AppTheme_DynamicColors_Default_Light;
        }
      }
      // The style is applied through a ContextThemeWrapper, so loadAgendaTheme reads its
      // attributes from that theme rather than from the bare Context.
      ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), i);
      obj = WidgetConfigStore.loadAgendaTheme(contextThemeWrapper, getSharedPreferences(), this.appWidgetId);
      // Each id is stored once. Later calls return this entry without reading the preference
      // again, unless an updates entry takes precedence.
      map.put(num2, obj);
    }
    return (ListThemeVO) obj;
  }

  @Override
  public int getCount() {
    final AgendaData data = this.data;
    if (data != null) {
      final ArrayList items = data.items;
      if (items != null) {
        int size = items.size();
        if (size >= 1) {
          return size;
        }
      }
    }
    // At least one row is always reported, so an absent or empty list still has a position 0,
    // which getViewAt fills with the no-events view.
    return 1;
  }

  @Override
  public RemoteViews getLoadingView() {
    return new RemoteViews(this.service.getPackageName(), R.layout.list_widget_loading);
  }

  @Override
  public long getItemId(int position) {
    return ListWidgetViewFactory.getItemId(this.data, position);
  }

  @Override
  public Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }

  @Override
  public RemoteViews getViewAt(int position) {
    final AgendaData data = this.data;
    if (data != null) {
      // Gives the same no-events row as null data, matching the count of 1 from getCount.
      if (data.items == null || data.items.isEmpty()) {
        return ListWidgetViewFactory.createNoEventsViews(this.service, getTheme());
      }
      ListThemeVO theme = getTheme();
      String timezone = this.timezone;
      if (timezone == null) {
        // When there are items, timezone must already be set; otherwise this throws
        // UninitializedPropertyAccessException naming timezone.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timezone");
        throw null;
      }
      return ListWidgetViewFactory.createItemViews(position, data, this.service, theme, timezone);
    }
    return ListWidgetViewFactory.createNoEventsViews(this.service, getTheme());
  }

  @Override
  public int getViewTypeCount() {
    // Bounds the number of distinct layouts that getViewAt may return, here the length of
    // listWidgetLayouts.
    return ListWidgetViewFactory.listWidgetLayouts.length;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public void onCreate() {
  }

  @Override
  public void onDataSetChanged() {
    // SettingsPresenter finishes before this returns. Android allows synchronous work in
    // onDataSetChanged and keeps the current views until it finishes.
    SettingsPresenter settingsPresenter = new SettingsPresenter(this, null);
    SettingsPresenter.runBlocking(settingsPresenter);
  }

  @Override
  public void onDestroy() {
  }
}
