/*
 * Holds the suspended state of EventShare.process. invokeSuspend saves the resumed result, sets
 * the sign bit of label and calls process again with this object, passing null, 0 and null for its
 * other arguments.
 */
package app.widget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.drawing.EventShare;

import java.util.HashMap;

// Continuation state of EventShare.process.
public final class ListWidgetContinuation extends ContinuationImpl {
  public HashMap map;

  public Integer id;

  public Object result;

  public int label;

  public final EventShare this$0;

  public ListWidgetContinuation(EventShare $receiver, ContinuationImpl $completion) {
    super($completion);
    this.this$0 = $receiver;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.process(null, 0, null, this);
  }
}
