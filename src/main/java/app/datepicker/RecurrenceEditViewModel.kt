package app.datepicker

import androidx.lifecycle.ViewModel

/** The recurrence picker's own view model, kept in the dialog's store over recreation. */
class RecurrenceEditViewModel : ViewModel()
