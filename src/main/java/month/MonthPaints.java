/*
 * Holds the drawing objects of one month view, each wrapped in a Lazy built from a numbered
 * ObjectPoolFactory. It also keeps the owning MonthViewState, a last x/y position and a
 * layout-dirty flag. A class-wide lock and a shared lazy value are created once, when the class
 * loads, and all instances share them.
 */
package month;

import android.graphics.Paint;
import android.graphics.Rect;

import drawing.InstanceSupplier;
import app.inject.factories.KoinServiceFactory;
import app.inject.factories.ObjectPoolFactory;

import lazies.LazyFactory;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

public final class MonthPaints {
  public static final Object lock;
  public static final Lazy sharedLazy;
  public final Lazy borderPaint;
  public final Lazy fillPaint;
  public final Lazy highlightPaint;
  public int lastX;
  public int lastY;
  public final Lazy linePaint;
  public boolean isLayoutDirty;
  public final Lazy paint;
  public final Lazy rect;
  public final MonthViewState state;
  static {
    InstanceSupplier magic = new InstanceSupplier(2);
    KoinServiceFactory factory = new KoinServiceFactory(magic, 15);
    lock = LazyFactory.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, factory);
    sharedLazy =  LazyFactory.lazyOf(new SyncViewModel(0));
  }

  public MonthPaints(MonthViewState state) {
    this.state = state;
    this.lastX = -1;
    this.lastY = 3;

    this.paint = LazyFactory.lazyOf(new ObjectPoolFactory(24));
    this.borderPaint =  LazyFactory.lazyOf(new ObjectPoolFactory(25));
    this.fillPaint =  LazyFactory.lazyOf(new ObjectPoolFactory(26));
    this.linePaint =  LazyFactory.lazyOf(new ObjectPoolFactory(27));
    this.highlightPaint = LazyFactory.lazyOf(new ObjectPoolFactory(28));
    this.rect = LazyFactory.lazyOf(new ObjectPoolFactory(29));
  }

  /**
   * The value is read through the Lazy's getValue and then cast, so this throws ClassCastException
   * unless the factory yields a Paint.
   */
  public final Paint getPaint() {
    return (Paint)this.paint.getValue();
  }

  public final Rect getRect() {
    return (Rect)this.rect.getValue();
  }


}
