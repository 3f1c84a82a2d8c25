// Branches of PreferenceActions.onPreferenceClick moved here verbatim (kept out of the build, listed in
// excluded-sources.txt): each needs a class that nothing in the build creates yet (ThemePalettes/ColorPalettePickerDialog and the palette colours).
// Move a branch back when its class joins.
package app.preferences

import actions.FragmentAction
import adapters.FunctionAdapter
import compat.VersionUtils
import palettepicker.ColorPalettePickerDialog
import palettes.ThemePalettes

// inside PreferenceActions.onPreferenceClick: when (kind) {
            1 -> {
                val context: Context = fragment.requireActivity()

                val list = arrayListOf<IntArray>()
                // Exactly 16 slots are read from ThemePalettes.IDS, so that table must hold at
                // least 16 entries or this loop throws.
                for (i in 0..15) {
                    // A slot's ID picks one of sixteen fixed color triples; any other ID falls to
                    // the else branch, which builds the default triple.
                    when (ThemePalettes.IDS[i]) {
                        0 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_0)
                            array[1] = res.getColor(R.color.colorSecondary_0)
                            array[2] = res.getColor(R.color.colorTertiary_0)
                            list.add(array)
                        }
                        1 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_1)
                            array[1] = res.getColor(R.color.colorSecondary_1)
                            array[2] = res.getColor(R.color.colorTertiary_1)
                            list.add(array)
                        }
                        2 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_2)
                            array[1] = res.getColor(R.color.colorSecondary_2)
                            array[2] = res.getColor(R.color.colorTertiary_2)
                            list.add(array)
                        }
                        3 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_3)
                            array[1] = res.getColor(R.color.colorSecondary_3)
                            array[2] = res.getColor(R.color.colorTertiary_3)
                            list.add(array)
                        }
                        4 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_4)
                            array[1] = res.getColor(R.color.colorSecondary_4)
                            array[2] = res.getColor(R.color.colorTertiary_4)
                            list.add(array)
                        }
                        5 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_5)
                            array[1] = res.getColor(R.color.colorSecondary_5)
                            array[2] = res.getColor(R.color.colorTertiary_5)
                            list.add(array)
                        }
                        6 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_6)
                            array[1] = res.getColor(R.color.colorSecondary_6)
                            array[2] = res.getColor(R.color.colorTertiary_6)
                            list.add(array)
                        }
                        7 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_7)
                            array[1] = res.getColor(R.color.colorSecondary_7)
                            array[2] = res.getColor(R.color.colorTertiary_7)
                            list.add(array)
                        }
                        8 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_8)
                            array[1] = res.getColor(R.color.colorSecondary_8)
                            array[2] = res.getColor(R.color.colorTertiary_8)
                            list.add(array)
                        }
                        9 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_9)
                            array[1] = res.getColor(R.color.colorSecondary_9)
                            array[2] = res.getColor(R.color.colorTertiary_9)
                            list.add(array)
                        }
                        10 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_10)
                            array[1] = res.getColor(R.color.colorSecondary_10)
                            array[2] = res.getColor(R.color.colorTertiary_10)
                            list.add(array)
                        }
                        11 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_11)
                            array[1] = res.getColor(R.color.colorSecondary_11)
                            array[2] = res.getColor(R.color.colorTertiary_11)
                            list.add(array)
                        }
                        12 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_12)
                            array[1] = res.getColor(R.color.colorSecondary_12)
                            array[2] = res.getColor(R.color.colorTertiary_12)
                            list.add(array)
                        }
                        13 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_13)
                            array[1] = res.getColor(R.color.colorSecondary_13)
                            array[2] = res.getColor(R.color.colorTertiary_13)
                            list.add(array)
                        }
                        14 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_14)
                            array[1] = res.getColor(R.color.colorSecondary_14)
                            array[2] = res.getColor(R.color.colorTertiary_14)
                            list.add(array)
                        }
                        15 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_15)
                            array[1] = res.getColor(R.color.colorSecondary_15)
                            array[2] = res.getColor(R.color.colorTertiary_15)
                            list.add(array)
                        }
                        else -> {
                            val res = context.resources
                            val array = IntArray(3)

                            // On Android 12 and later the default triple comes from the system
                            // accent colors, shade 200 on a dark config and 600 on a light one;
                            // older versions use the app's default colors.
                            if (VersionUtils.isAtLeastS()) {
                                if (res.getBoolean(R.bool.dark)) {
                                    array[0] = res.getColor(android.R.color.system_accent1_200)
                                    array[1] = res.getColor(android.R.color.system_accent2_200)
                                    array[2] = res.getColor(android.R.color.system_accent3_200)
                                } else {
                                    array[0] = res.getColor(android.R.color.system_accent1_600)
                                    array[1] = res.getColor(android.R.color.system_accent2_600)
                                    array[2] = res.getColor(android.R.color.system_accent3_600)
                                }

                            } else {
                                array[0] = res.getColor(R.color.colorPrimary_default)
                                array[1] = res.getColor(R.color.colorSecondary_default)
                                array[2] = res.getColor(R.color.colorTertiary_default)
                            }

                            list.add(array)
                        }
                    }
                }

                // Tablet layouts pass size 1 to the picker and others pass 2.
                val displaySize = if (fragment.resources.getBoolean(com.jalvivex.calendarplus.integration.R.bool.tablet_config))
                    1
                else
                    2

                // The dialog is built once and kept on the fragment, so later clicks reuse it with
                // the palettes and selection from its first build.
                if (fragment.mPalettePickerDialog == null) {
                    val preferences = fragment.getPreferences()

                    val key = "preferences_app_palette_theme"

                    // With -1 stored as the default, no palette is selected when the key has never
                    // been written.
                    val defaultValue = -1
                    val result = preferences.getInt(key, defaultValue)

                    val dialog = ColorPalettePickerDialog().apply {
                        palettes = list
                        o0(Bundle().apply {
                            putInt("title_id", com.jalvivex.widgets.presentation.R.string.theme_palette_title)
                            putInt("columns", 4)
                            putInt("size", displaySize)
                        })

                        // Flatten the palettes into one array, three colors per palette
                        val source = palettes
                        if (source != null) {
                            val count = source.size
                            colors = IntArray(count * 3)
                            var index = 0
                            for (i in 0 until count) {
                                val palette = palettes!![i]
                                for (j in 0 until 3) {
                                    colors!![index] = palette[j]
                                    index++
                                }
                            }
                        }

                        selectedPalette = result
                    }
                    fragment.mPalettePickerDialog = dialog

                    dialog.listener = FunctionAdapter(16, FragmentAction(8, fragment))
                }

                val fragmentManager = fragment.activity?.supportFragmentManager
                if (fragmentManager != null) {
                    // Pending fragment transactions are run first so that the added check below
                    // sees the current state and the dialog is not shown twice.
                    fragmentManager.C()
                    fragment.mPalettePickerDialog?.let {

                        if (!it.K()) {
                            fragment.mPalettePickerDialog?.y0(
                                fragmentManager,
                                "ColorPalettePickerDialog",
                            )
                        }
                    }
                }


                return true
            }
// }
