package model

import app.calendar2.AccountStore

/** An account store that takes changes: only then does CalendarSettings.refreshSettings publish. */
interface WritableAccountStore : AccountStore
