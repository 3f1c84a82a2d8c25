/*
 * Adapts values bound for the widget config screen before passing them downstream, with one
 * mapping per stage. Stage 0 lets a value through only once theme drawing settings exist. Stage 1
 * turns settings into section visibility, and stage 2 resolves the header text color. Any other
 * stage turns a theme and scheme into drawable resources. Stage 1 and the resource stage also
 * write view-model state (layoutFlag and skinState) while collecting.
 */
package app.background

import app.calendar2.CalendarViewSettings
import app.calendar2.DrawingSettingsAndEvents
import app.headers.HeaderResources
import app.settings.visibility.SectionVisibility
import com.jalvivex.widgets.presentation.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** Collector that maps values of the config screen's flows; [stage] selects the mapping. */
internal class WidgetFlowMapper(
   private val downstream: FlowCollector<Any?>,
   private val viewModel: MonthByWeekConfigViewModel,
   private val stage: Int) : FlowCollector<Any?> {

   override suspend fun emit(value: Any?) {
      when (this.stage) {
         0 -> if ((this.viewModel.themeState.value as DrawingSettingsAndEvents).drawingSettings != null) {
            this.downstream.emit(value)
         }
         1 -> {
            val settings: CalendarViewSettings = value as CalendarViewSettings
            // layoutFlag is false only before the first settings value arrives, so only the first
            // SectionVisibility carries false.
            val wasLaidOut: Boolean = this.viewModel.layoutFlag
            this.viewModel.layoutFlag = true
            val sectionVisibility = SectionVisibility(
               if (settings.showTodayLabel) 0 else 8, if (settings.showTimeline) 0 else 8, wasLaidOut
            )
            this.downstream.emit(sectionVisibility)
         }
         2 -> {
            // Int.MIN_VALUE marks an unset color: the theme's default, the widget's text color on it.
            val headerTextColor = if (this.viewModel.theme.headerTextColor == Int.MIN_VALUE) {
               this.viewModel.getWidgetState().defaultHeaderTextColor(this.viewModel.theme.theme)
            } else {
               this.viewModel.theme.headerTextColor
            }
            this.downstream.emit(headerTextColor)
         }

         else -> {
            val ts: ThemeAndScheme = value as ThemeAndScheme
            val skinStateFlow: MutableStateFlow<SkinState> = this.viewModel.skinState
            var skinState: SkinState
            // Rebuilds the state from ts alone and publishes it with compareAndSet. The loop
            // retries if another writer changed skinState between the read and the swap.
            do {
               val prev: SkinState = skinStateFlow.value
               val bgRes: Int
               when (ts.theme) {
                  1, 2 -> {
                     // Negative schemes fall back to 0; for example, theme 2 with scheme -1 uses
                     // scheme 0.
                     val scheme = if (ts.scheme < 0) 0 else ts.scheme
                     bgRes = HeaderResources.getHeaderResource(ts.theme, scheme, ts.doubleLine)
                  }

                  3 -> bgRes = if (ts.doubleLine) R.drawable.darkness_double_line else R.drawable.darkness
                  4 -> bgRes = if (ts.doubleLine) R.drawable.brightness_double_line else R.drawable.brightness
                  5 -> bgRes = if (ts.doubleLine) R.drawable.modern_double_line else R.drawable.modern
                  6 -> bgRes = if (ts.doubleLine) R.drawable.classic_double_line else R.drawable.classic
                  else -> bgRes = -1
               }
               val skinRes: Int
               when (ts.theme) {
                  7 -> skinRes = if (ts.doubleLine) R.drawable.translucent_double_line else R.drawable.translucent
                  8 -> skinRes =
                     if (ts.doubleLine) R.drawable.translucent_dark_double_line else R.drawable.translucent_dark

                  else -> skinRes = -1
               }
               // The flags tell whether each resource is set. Theme 7 with doubleLine false gives
               // bgRes -1 and the translucent skin, with the flags false and true.
               skinState = SkinState(bgRes, skinRes, bgRes != -1, skinRes != -1)
            } while (!skinStateFlow.compareAndSet(prev, skinState))
            this.downstream.emit(skinState)
         }
      }
   }
}
