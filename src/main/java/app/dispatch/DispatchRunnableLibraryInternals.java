/*
 * Holds a kind number and a target object, and its run method switches on the kind, casts the
 * target to the type that kind expects and performs one action on it. The actions include settling
 * a side sheet, updating text-field end icons, reporting accessibility text changes, recreating an
 * activity, dispatching lifecycle pause and stop, loading emoji font metadata and restoring
 * fragment saved state. A target of the wrong type for its kind throws ClassCastException. Any
 * kind without its own case falls to the default case, which restores saved state into a
 * FragmentHost's view model.
 */
package app.dispatch;

// Holds, verbatim, the kinds of DispatchRunnable (and their imports) that nothing in the build
// creates and that do not compile yet (missing classes, shrunk library internals); out of the
// build. Move a kind back into DispatchRunnable when its caller joins the build.

import accessibility.BoundedNode;
import accessibility.NodeSnapshot;
import accessibility.SemanticsAccessibilityDelegate;

import capture.SemanticsChangeTracker;

import checks.Checks;

import collections.CollectionUtils;

import coroutines.CoroutineScopeHolder;
import coroutines.PairRunnable;

import drag.DragHelper;

import emoji.EmojiMetadata;
import emoji.MetadataReader;

import endicon.ClearIconDelegate;
import endicon.DropdownIconDelegate;

import errors.CollectionPager;

import fontload.FontMetadataLoader;

import fonts.FontResult;

import functions.LazyProvider;

import host.PendingRunner;
import host.UiTask;

import maps.IntKeyMap;

import recreate.RecreateCallbacks;
import recreate.RecreateHelper;

import semantics.NodeInfo;
import semantics.PropertyKey;
import semantics.PropertyKeys;
import semantics.PropertySet;

import sheet.SettlingTracker;

import support.LogUtil;

import tasks.IndexedTask;

import text.StyledText;

import typeface.TypefaceFactory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.D_2;
import androidx.lifecycle.w_2;
import androidx.preference.Preference;

import app.calendar.dialog.RecurrenceFormatter;
import app.datepicker.RecurrencePickerDialog;
import app.loader.LoaderAdapter;
import app.preferences.NewEventPreferencesFragment;
import app.util.AppUtils;
import compat.util.CompatUtils;
import ui.insets.InsetsHolder;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvivex.vera.calendarplus.activities.CarouselActivity;
import com.wdullaer.materialdatetimepicker.time.AmPmCirclesView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import wrapper.FragmentHost;
import wrapper.FragmentManagerViewModel;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DispatchRunnableLibraryInternals {
   /**
    * The object the chosen case casts and acts on; case 8 allows it to be null.
    */
   final Object target;
   /**
    * Selects the case in run; numbers without a case of their own reach the default case.
    */
   final int kind;

   DispatchRunnableLibraryInternals(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Each case returns or breaks on its own; none falls through into the next.
    */
   final void run() {
      switch (this.kind) {
         case 0: {
            // Runs an IndexedTask of kind 4 for the initializer inside the critical section of the
            // initializer's guard.
            SavePresetReference initializer = (SavePresetReference)this.target;
            ((storage.SQLiteEventStoreHelper)initializer.guard).runCriticalSection(new IndexedTask(4, initializer));
            break;
         }
         case 1: {
            SettlingTracker tracker = (SettlingTracker)this.target;
            // The posted flag is cleared before anything else, so it is already false when
            // continueSettling runs.
            tracker.settlingPosted = false;
            SideSheetBehavior behavior = (SideSheetBehavior)tracker.behavior;
            DragHelper dragHelper = behavior.l;
            // While the drag helper is still settling, settling continues toward the same target
            // state; otherwise the state is set only when behavior.k is 2.
            if (dragHelper != null && dragHelper.continueSettling()) {
               tracker.continueSettling(tracker.targetState);
            } else if (behavior.k == 2) {
               behavior.x(tracker.targetState);
            }
            break;
         }
         case 3: {
            ClearIconDelegate clearDelegate = (ClearIconDelegate)this.target;
            // Runs the clear icon's animation with true.
            clearDelegate.animateIcon(true);
            break;
         }
         case 4: {
            DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate)this.target;
            // The end icon's checked state and the active flag both follow whether the dropdown
            // popup is showing at this moment.
            boolean popupShowing = dropdownDelegate.textView.isPopupShowing();
            dropdownDelegate.setEndIconChecked(popupShowing);
            dropdownDelegate.dropdownPopupActive = popupShowing;
            break;
         }
         case 5: {
            TextInputLayout layout = (TextInputLayout)this.target;
            // Asks layout.g to measure and lay out again.
            layout.g.requestLayout();
            break;
         }
         case 6: {
            SemanticsChangeTracker tracker = (SemanticsChangeTracker)this.target;
            // Does nothing while the tracker is not enabled, and checkQueued then stays as it was.
            boolean enabled = tracker.isEnabled();
            IntKeyMap oldState = tracker.previousNodes;
            AndroidComposeView view = tracker.view;
            if (enabled) {
               // This is the same call that case 18 wraps in a measureAndLayout trace section, so
               // the semantics tree is up to date before it is compared.
               view.v(true);
               // Removed events are sent before added events, both from the current root against
               // the previous root.
               tracker.sendRemovedEvents(view.getSemanticsOwner().a(), tracker.previousRoot);
               tracker.sendAddedEvents(view.getSemanticsOwner().a(), tracker.previousRoot);
               IntKeyMap currentState = tracker.getCurrentNodes();
               int[] keys = currentState.keys;
               long[] metadata = currentState.metadata;
               int lastGroup = metadata.length - 2;
               // visits every occupied slot; each metadata word describes a group of eight slots
               if (lastGroup >= 0) {
                  int group = 0;
                  while (true) {
                     long slots = metadata[group];
                     // Skips groups with no occupied slot, using the same byte test as the map
                     // walks in CompatHolder's internals: every byte with its top bit set and its
                     // lowest bit clear means an empty group.
                     if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        // Every group counts 8 slots except the last one, which counts 7 because
                        // the inverse of 0 is -1 and its top bit gives 1.
                        int groupSize = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < groupSize; slot++) {
                           if ((slots & 0xffL) < 128L) {
                              // The key sits at group times 8 plus slot; for example group 2, slot
                              // 3 gives index 19.
                              int key = keys[(group << 3) + slot];
                              NodeSnapshot oldNode = (NodeSnapshot)oldState.get(key);
                              BoundedNode current = (BoundedNode)currentState.get(key);
                              NodeInfo node;
                              if (current != null) {
                                 node = current.node;
                              } else {
                                 node = null;
                              }

                              // Every key in the current map must have a node; otherwise
                              // throwError raises an error with this message.
                              if (node == null) {
                                 CollectionPager.throwError("no value for specified key");
                                 throw null;
                              }

                              int id = node.id;
                              PropertySet config = node.config;
                              LinkedHashMap properties = config.properties;
                              // A node that had no snapshot reports its text whenever its
                              // properties hold the text key.
                              if (oldNode == null) {
                                 for (Map.Entry entry : (Iterable<Map.Entry>)config) {
                                    Object entryKey = entry.getKey();
                                    PropertyKey textKey = PropertyKeys.text;
                                    if (Checks.areEqual(entryKey, textKey)) {
                                       List value = (List)properties.get(textKey);
                                       // Only the first element of the text list is reported; a
                                       // missing list or an empty one passes null, which
                                       // String.valueOf turns into the text "null".
                                       tracker.notifyTextChanged(String.valueOf(value != null ? (StyledText)CollectionUtils.firstOrNull(value) : null), id);
                                    }
                                 }
                              } else {
                                 for (Map.Entry entry : (Iterable<Map.Entry>)config) {
                                    PropertyKey entryKey = (PropertyKey)entry.getKey();
                                    PropertyKey textKey = PropertyKeys.text;
                                    if (Checks.areEqual(entryKey, textKey)) {
                                       List newValue = (List)oldNode.config.properties.get(textKey);
                                       StyledText newSemanticsValue = newValue != null ? (StyledText)CollectionUtils.firstOrNull(newValue) : null;
                                       List value = (List)properties.get(textKey);
                                       StyledText valueAsCollection;
                                       if (value != null) {
                                          valueAsCollection = (StyledText)CollectionUtils.firstOrNull(value);
                                       } else {
                                          valueAsCollection = null;
                                       }

                                       // A node seen before reports only when the first text
                                       // element differs from the one in its old snapshot.
                                       if (!Checks.areEqual(newSemanticsValue, valueAsCollection)) {
                                          tracker.notifyTextChanged(String.valueOf(valueAsCollection), id);
                                       }
                                    }
                                 }
                              }
                           }

                           slots >>= 8;
                        }

                        if (groupSize != 8) {
                           break;
                        }
                     }

                     if (group == lastGroup) {
                        break;
                     }

                     ++group;
                  }
               }

               // The old state is cleared only after the comparison pass, since that pass reads it
               // for every key.
               oldState.clear();
               IntKeyMap newState = tracker.getCurrentNodes();
               int[] newKeys = newState.keys;
               Object[] newEntries = newState.values;
               long[] newMetadata = newState.metadata;
               int newLastGroup = newMetadata.length - 2;
               if (newLastGroup >= 0) {
                  int group = 0;
                  while (true) {
                     long slots = newMetadata[group];
                     if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        int groupSize = 8 - (~(group - newLastGroup) >>> 31);
                        for (int slot = 0; slot < groupSize; slot++) {
                           if ((slots & 0xffL) < 128L) {
                              int index = (group << 3) + slot;
                              int key = newKeys[index];
                              BoundedNode entry = (BoundedNode)newEntries[index];
                              // Each current node is stored again as a NodeSnapshot, so the next
                              // run compares against this state.
                              oldState.set(key, new NodeSnapshot(entry.node, tracker.getCurrentNodes()));
                           }

                           slots >>= 8;
                        }

                        if (groupSize != 8) {
                           break;
                        }
                     }

                     if (group == newLastGroup) {
                        break;
                     }

                     ++group;
                  }
               }

               // The root snapshot is taken last, from the tree as it stands now.
               tracker.previousRoot = new NodeSnapshot(view.getSemanticsOwner().a(), tracker.getCurrentNodes());
               // Cleared only after both passes completed; an exception earlier leaves it set.
               tracker.checkQueued = false;
            }
            break;
         }
         case 7: {
            Activity activity = (Activity)this.target;
            // A finishing activity is left alone.
            if (activity.isFinishing()) {
               return;
            }

            Handler mainHandler = RecreateHelper.mainHandler;
            Method relaunchMethod = RecreateHelper.relaunchMethod;
            int sdk = Build.VERSION.SDK_INT;
            // From API 28 the plain recreate call is used with no reflection.
            if (sdk >= 28) {
               activity.recreate();
               return;
            }

            // The reflective path is taken only when a performStop method was found and, on API 26
            // and 27, the relaunch method as well.
            if ((sdk != 26 && sdk != 27 || relaunchMethod != null)
                  && (RecreateHelper.performStopMethod != null || RecreateHelper.performStopLegacyMethod != null)) {
               try {
                  // A null token or activity thread skips the reflective path and falls through to
                  // the plain recreate below.
                  Object token = RecreateHelper.tokenField.get(activity);
                  if (token != null) {
                     Object activityThread = RecreateHelper.threadField.get(activity);
                     if (activityThread != null) {
                        Application app = activity.getApplication();
                        RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                        // The callbacks are registered before the recreate, so they observe the
                        // lifecycle of this activity instance.
                        app.registerActivityLifecycleCallbacks(callbacks);
                        // The PairRunnable of kind 2 is posted to the main handler, so it runs
                        // after the current message rather than now.
                        mainHandler.post(new PairRunnable(2, callbacks, token));
                        // Only API 26 and 27 call the relaunch method through reflection; other
                        // levels below 28 call recreate between the two posts.
                        boolean relaunch = sdk == 26 || sdk == 27;

                        try {
                           if (relaunch) {
                              // The relaunch method is invoked with exactly nine arguments, the
                              // token first.
                              Object[] args = new Object[9];
                              args[0] = token;
                              args[1] = null;
                              args[2] = null;
                              args[3] = 0;
                              args[4] = Boolean.FALSE;
                              args[5] = null;
                              args[6] = null;
                              args[7] = Boolean.FALSE;
                              args[8] = Boolean.FALSE;
                              relaunchMethod.invoke(activityThread, args);
                           } else {
                              activity.recreate();
                           }
                        } finally {
                           // Posted even when the relaunch or recreate throws, so the PairRunnable
                           // of kind 3 gets the application and the callbacks in every case.
                           mainHandler.post(new PairRunnable(3, app, callbacks));
                        }
                        return;
                     }
                  }
               } catch (Throwable ignored) {
               }
            }

            // Reached on failure of any reflective step, on a null token or thread, and when the
            // conditions above were not met.
            activity.recreate();
            break;
         }
         case 8: {
            CoroutineScopeHolder scope = (CoroutineScopeHolder)this.target;
            if (scope != null) {
               // A null scope is skipped; otherwise cancel is called with null.
               scope.cancel(null);
            }
            break;
         }
         case 9: {
            CarouselActivity carouselActivity = (CarouselActivity)this.target;
            // The controller is updated only when a refresh was requested, and it must not be
            // null.
            if (carouselActivity.refreshPending) {
               LogUtil controller = carouselActivity.getController();
               Checks.checkNotNull(controller);
               controller.update();
            }

            // The flag is cleared whether or not a refresh ran, so one request leads to at most
            // one update.
            carouselActivity.refreshPending = false;
            break;
         }
         case 11: {
            D_2 lifecycleOwner = (D_2)this.target;
            w_2 registry = lifecycleOwner.i;
            // ON_PAUSE is dispatched only when e is 0; setting f records that, and ON_STOP below
            // needs it.
            if (lifecycleOwner.e == 0) {
               lifecycleOwner.f = true;
               registry.d(androidx.lifecycle.m.ON_PAUSE);
            }

            // ON_STOP follows only when d is 0 and a pause was recorded, so with e and d both 0
            // one run dispatches pause and then stop, in that order.
            if (lifecycleOwner.d == 0 && lifecycleOwner.f) {
               registry.d(androidx.lifecycle.m.ON_STOP);
               lifecycleOwner.g = true;
            }
            break;
         }
         case 12: {
            InsetsHolder holder = (InsetsHolder)this.target;
            View heldView = holder.view;
            ViewParent parent = heldView.getParent();
            // The held view is removed only when its parent is a ViewGroup; with no parent nothing
            // happens.
            if (parent instanceof ViewGroup) {
               ((ViewGroup)parent).removeView(heldView);
            }
            break;
         }
         case 16: {
            AndroidComposeView composeView = (AndroidComposeView)this.target;
            // The flag is cleared before the stored event is checked, so it is already false if
            // the check throws.
            composeView.z0 = false;
            MotionEvent event = composeView.t0;
            Checks.checkNotNull(event);
            // The stored event must still be ACTION_HOVER_EXIT, action 10; anything else throws
            // here instead of being dispatched.
            if (event.getActionMasked() != 10) {
               throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.");
            }

            // The stored hover-exit event is handed to H.
            composeView.H(event);
            break;
         }
         case 17:
            ((LazyProvider)this.target).invoke();
            break;
         case 18: {
            SemanticsAccessibilityDelegate delegate = (SemanticsAccessibilityDelegate)this.target;
            // Each step sits in its own trace section, and each section is ended in a finally
            // block even if its step throws.
            Trace.beginSection("measureAndLayout");

            try {
               delegate.view.v(true);
            } finally {
               Trace.endSection();
            }

            Trace.beginSection("checkForSemanticsChanges");

            try {
               delegate.checkForSemanticsChanges();
            } finally {
               Trace.endSection();
            }

            // Cleared only after both steps returned; if one throws, the flag stays set.
            delegate.checkQueued = false;
            break;
         }
         case 19:
            ((LoaderAdapter)this.target).notifyDataSetChanged();
            break;
         case 21: {
            RadialPickerLayout pickerLayout = (RadialPickerLayout)this.target;
            AmPmCirclesView circles = pickerLayout.n;
            // The circles take their pressed state from pickerLayout.x and are redrawn at once.
            circles.setAmOrPmPressed(pickerLayout.x);
            circles.invalidate();
            break;
         }
         case 22: {
            PendingRunner runner = (PendingRunner)this.target;
            // The pending action runs at most once per run; it is cleared only after it returns,
            // so one that throws stays pending.
            Runnable action = runner.pendingAction;
            if (action != null) {
               action.run();
               runner.pendingAction = null;
            }
            break;
         }
         case 23: {
            UiTask task = (UiTask)this.target;
            UiTask.runTask(task);
            break;
         }
         case 27: {
            FontMetadataLoader loader = (FontMetadataLoader)this.target;
            // Stops early when no callback is registered, checking under the same lock that later
            // guards the callback.
            synchronized (loader.lock) {
               if (loader.callback == null) {
                  return;
               }
            }

            try {
               FontResult font = loader.retrieveFontInfo();
               int resultCode = font.resultCode;
               // Result code 2 only enters and leaves the lock; code 0 is the only one that goes
               // on to build the typeface.
               if (resultCode == 2) {
                  synchronized (loader.lock) {
                  }
               }

               // A nonzero code, 2 included, throws with the code in its message, and the catch
               // below passes that to onFailed.
               if (resultCode != 0) {
                  throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
               }

               EmojiMetadata metadata;
               try {
                  Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                  Context context = loader.context;
                  loader.fetcher.getClass();
                  FontResult[] fonts = new FontResult[]{font};
                  // The trace sections nest: the typeface section closes first, then the metadata
                  // section, and the outer section last, each in its own finally block.
                  Trace.beginSection(AppUtils.traceLabel("TypefaceCompat.createFromFontInfo"));

                  Typeface typeface;
                  try {
                     typeface = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0);
                  } finally {
                     Trace.endSection();
                  }

                  MappedByteBuffer buffer = CompatUtils.mapFile(loader.context, font.uri);
                  // A missing mapped file or typeface ends the load with this exception, which
                  // reaches onFailed.
                  if (buffer == null || typeface == null) {
                     throw new RuntimeException("Unable to open file.");
                  }

                  try {
                     Trace.beginSection("EmojiCompat.MetadataRepo.create");
                     metadata = new EmojiMetadata(typeface, MetadataReader.read(buffer));
                  } finally {
                     Trace.endSection();
                  }
               } finally {
                  Trace.endSection();
               }

               // The callback is read and called under the lock, so it is seen as set or as
               // cleared, never in between.
               synchronized (loader.lock) {
                  LogUtil callback = loader.callback;
                  if (callback != null) {
                     callback.onLoaded(metadata);
                  }
               }

               // cleanUp runs after a successful delivery and also after a failure in the catch
               // below.
               loader.cleanUp();
            } catch (Throwable failure) {
               synchronized (loader.lock) {
                  LogUtil callback = loader.callback;
                  if (callback != null) {
                     callback.onFailed(failure);
                  }
               }

               loader.cleanUp();
            }
            break;
         }
         case 28: {
            CarouselLayoutManager layoutManager = (CarouselLayoutManager)this.target;
            // Calls k1 on the carousel layout manager with no other checks.
            layoutManager.k1();
            break;
         }
         default: {
            FragmentHost host = (FragmentHost)this.target;
            FragmentManagerViewModel viewModel = host.viewModel;
            Bundle savedState = host.savedState;
            // The saved state is restored into the view model's registry and then cleared, so a
            // later run of this kind restores null.
            viewModel.registry.restore(savedState);
            host.savedState = null;
         }
      }

   }
}
