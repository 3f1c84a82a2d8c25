/*
 * A dialog fragment that lists device calendars with check boxes and reports the user's choice
 * through a SelectionCallback. onCreateDialog inflates the dialog view, and onCreateView returns
 * that same view after picking out its RecyclerView. onStart then builds a fresh
 * CheckableCalendarAdapter primed with ids parsed from selectedCalendarIds. onResume, and any
 * calendar provider change while the fragment is added, run loadCalendars, which launches the view
 * model's load in its coroutine scope. The observer is registered in onAttach and unregistered in
 * onDestroyView, which also clears the adapter rows.
 */
package app.calendar.selector;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar3.KoinProvider;
import app.inject.factories.SwitchFunction;

import dialog.MaterialAlertDialogBuilder;
import com.jalvivex.selectcalendars.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import helpers.HashHelper;

import androidx.fragment.app.DialogFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.LazyKt;
import java.util.Collections;

public final class VisibleCalendarsFragment
        extends DialogFragment {
    /**
     * A type-0 observer targeting this fragment. Because it is created with new Handler(), its
     * onChange runs on the looper of the thread that constructed the fragment, and that thread
     * must have a Looper.
     */
    public final CalendarObserver observer;
    /**
     * A Lazy whose value is cast to Context when onCreateDialog reads the neutral button label;
     * SYNCHRONIZED mode builds it once.
     */
    public final Object context$delegate;
    /**
     * Comma-separated ids to preselect. onStart reads it, so it must be set before the fragment
     * starts; null lets each calendar's visibility decide its check box.
     */
    public String selectedCalendarIds;
    /**
     * DialogButtonListener reads this when a button is clicked; while it is null, the buttons
     * report nothing.
     */
    public SelectionCallback selectionCallback;
    public ContentResolver contentResolver;
    public CheckableCalendarAdapter adapter;
    public View dialogView;
    public RecyclerView recyclerView;
    public CalendarViewModel viewModel;

    public VisibleCalendarsFragment() {
        KoinProvider koinProvider = new KoinProvider(2, this);
        this.context$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, koinProvider);
        this.observer = new CalendarObserver(
                this,
                new Handler(),
                0);
    }

    @Override
    public final
    void onAttach(
                    Activity activity) {
        ContentResolver contentResolver;
        contentResolver = activity.getContentResolver();
        this.contentResolver =
                contentResolver;
        if (contentResolver
                != null) {
            // notifyForDescendants is true, so changes to any URI under Calendars.CONTENT_URI,
            // such as a single calendar's row, also trigger the observer.
            contentResolver.registerContentObserver(
                    CalendarContract.Calendars.CONTENT_URI, 
                    true,
                    this.observer);
        }
        super.onAttach(activity);
    }

    @Override
    public final Dialog onCreateDialog(
                    Bundle bundle) {
        ViewModelStore owner;
        ViewModelProvider.Factory default2;
        CalendarViewModel viewModel;
        CreationExtras defaultViewModelCreationExtras;
        LayoutInflater layoutInflater;
        MaterialAlertDialogBuilder materialAlertDialogBuilder;
        CharSequence text;
        layoutInflater = this.getLayoutInflater();
        // The dialog view is inflated without a parent so onCreateView can return the same view.
        // DialogFragment calls onCreateDialog before onCreateView, so this view exists by then.
        this.dialogView =
                layoutInflater.inflate(
                        R.layout.select_calendars_dialog, null);
        owner = this.getViewModelStore();
        default2 = this.getDefaultViewModelProviderFactory();
        defaultViewModelCreationExtras = this.getDefaultViewModelCreationExtras();
        ViewModelProvider viewModelProvider = new ViewModelProvider(
                owner,
                default2, 
                defaultViewModelCreationExtras);
        KClass loadKClass = Reflection.getOrCreateKotlinClass(
                CalendarViewModel.class);
        // The view model is fetched under the same key ViewModelProvider.get(Class) builds from
        // the qualified name, so other lookups of CalendarViewModel in this fragment's store get
        // the same instance. A null qualified name, as with local or anonymous classes, is
        // rejected.
        String qualifiedName = loadKClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (CalendarViewModel) viewModelProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName),
                CalendarViewModel.class);
        this.viewModel =
                viewModel;
        materialAlertDialogBuilder =
                new MaterialAlertDialogBuilder(
                        this.requireContext());
        materialAlertDialogBuilder.setTitle(
                R.string.select_visible_calendars_title);
        materialAlertDialogBuilder.setView(
                this.dialogView);
        // OK reports the checked ids through DialogButtonListener mode 0, and cancel just closes
        // the dialog. The neutral button, labelled default_label, reports null through mode 1.
        materialAlertDialogBuilder.setPositiveButton(
                android.R.string.ok, 
                new DialogButtonListener(this, 0));
        materialAlertDialogBuilder.setNegativeButton(
                android.R.string.cancel, 
                null);
        text =
                ((Context) ((Lazy) this.context$delegate).getValue())
                        .getResources().getString(
                                R.string.default_label);
        materialAlertDialogBuilder.setNeutralButton(
                text,
                new DialogButtonListener(this, 1));
        return (Dialog) materialAlertDialogBuilder.create();
    }

    @Override
    public final
    void onDestroyView() {
        super.onDestroyView();
        CheckableCalendarAdapter adapter = this.adapter;
        if (adapter != null) {
            // Passing null empties the adapter's rows before the observer is unregistered.
            adapter.setCalendars(null);
        }
        ContentResolver contentResolver = this.contentResolver;
        if (contentResolver != null) {
            contentResolver.unregisterContentObserver(
                    this.observer);
        }
    }

    public final void loadCalendars() {
        final CalendarViewModel viewModel = this.viewModel;
        // This must run after onCreateDialog has set viewModel; otherwise it throws an
        // uninitialized-property exception naming calendarViewModel.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarViewModel");
            throw null;
        }
        final SwitchFunction switchFunction = new SwitchFunction(
                3, 
                this);
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared, not
        // when the dialog view is destroyed. SwitchFunction(3, this) is passed on to the view
        // model's loadCalendars.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> viewModel.loadCalendars(
                        switchFunction,
                        continuation));
    }

    @Override
    public final
    void onResume() {
        CheckableCalendarAdapter adapter;
        super.onResume();
        // Calendars are reloaded on every resume, and the current adapter is redrawn right away
        // with whatever rows it already holds.
        this.loadCalendars();
        adapter =
                this.adapter;
        if (adapter
                != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final
    void onStart() {
        List collection;
        Collection trimmed;
        CharSequence targetInput;
        Pattern compile;
        Matcher matcher;
        String[] ids;
        // A new adapter is made on every start, so rows held by an earlier adapter are dropped
        // until the next load fills this one.
        CheckableCalendarAdapter adapter = new CheckableCalendarAdapter();
        String selectedIds =
                this.selectedCalendarIds;
        if (selectedIds != null) {
            compile = Pattern.compile(",");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            matcher = compile.matcher(
                    selectedIds);
            // Without any comma, the whole string is the only id; for example, "5" gives ["5"].
            if (!matcher.find()) {
                targetInput = selectedIds;
                collection = Collections.singletonList(
                        targetInput.toString());
            } else {
                ArrayList arrayList = new ArrayList(10);
                int start = 0;
                do {
                    // Each match is passed to HashHelper.addSegment, which returns the offset
                    // where the next piece starts; addTail then adds whatever follows that offset.
                    start = HashHelper.addSegment(
                            matcher,
                            selectedIds, start,
                            arrayList);
                } while (matcher.find());
                HashHelper.addTail(
                        start,
                        selectedIds,
                        arrayList);
                collection = arrayList;
            }
            // Drop trailing empty parts of the split
            trim: {
                // Scanning backwards from the end, the first non-empty piece decides where
                // HashHelper.takeThrough cuts the list. When there are no pieces, or every piece
                // is empty, the result is an empty list. That gives an empty ids array rather than
                // null, so every row starts unchecked.
                if (!collection.isEmpty()) {
                    ListIterator listIterator = collection.listIterator(collection.size());
                    while (listIterator.hasPrevious()) {
                        if (((String) listIterator.previous()).length() != 0) {
                            trimmed = HashHelper.takeThrough(listIterator, 1, collection);
                            break trim;
                        }
                    }
                }
                trimmed = EmptyList.INSTANCE;
            }
            ids = (String[]) trimmed.toArray(new String[0]);
        } else {
            ids = null;
        }
        adapter.selectedIds =
                ids;
        this.adapter =
                adapter;
        RecyclerView list =
                this.recyclerView;
        // The recycler view exists only after onCreateView; while it is null, the adapter is
        // stored but not shown.
        if (list != null) {
            list.setAdapter(adapter);
        }
        RecyclerView list2 =
                this.recyclerView;
        if (list2 != null) {
            Context context = this.requireContext();
            list2.setLayoutManager(
                    new LinearLayoutManager(
                            context));
        }
        // super.onStart runs last so the adapter and layout manager are in place before the dialog
        // is shown.
        super.onStart();
    }

    @Override
    public final
    View onCreateView(
                    LayoutInflater layoutInflater, 
                    ViewGroup viewGroup, 
                    Bundle bundle) {
        Intrinsics.checkNotNullParameter(
                layoutInflater, "inflater");
        // Returns the view inflated in onCreateDialog instead of inflating a new one; checkNotNull
        // throws if onCreateDialog has not run.
        View dialogView = this.dialogView;
        Intrinsics.checkNotNull(
                dialogView);
        View viewById = dialogView.findViewById(
                R.id.recyclerView);
        this.recyclerView =
                (RecyclerView) viewById;
        return this.dialogView;
    }
}
