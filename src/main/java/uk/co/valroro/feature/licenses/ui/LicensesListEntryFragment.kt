package uk.co.valroro.feature.licenses.ui

import dagger.hilt.android.AndroidEntryPoint

/**
 * The licences list as a stand-alone entry fragment; the list itself is LicensesListFragment's.
 */
@AndroidEntryPoint
class LicensesListEntryFragment : Hilt_LicensesListEntryFragment()
