package app.calendar.data

import android.content.ContentValues

/** The clipboard's paste code names the editor's event model EventDetails. */
typealias EventDetails = EventModel

/** The provider values of the model (EventModel.contentValues). */
fun EventModel.toContentValues(): ContentValues = contentValues()
