/*
 * Shows the groups the current account belongs to and returns the tapped group's key as the
 * activity result. onCreate builds the adapter, marks the key passed in as selected, shows an
 * empty list, then load reads one value each of the account and its groups and submits the
 * filtered list on the main thread. A tap goes through finishWithGroup, which sets RESULT_OK with
 * the key and closes. Contract is the typed entry point: it starts the activity with an optional
 * current key and turns the result into a Kotlin Result.
 */
package uk.co.valroro.domain.groupselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups

@AndroidEntryPoint
class SelectGroupActivity : Hilt_SelectGroupActivity() {

    companion object {
        /**
         * The same extra key carries the preselected group in the launch intent and the chosen
         * group in the result intent.
         */
        const val PARAMETER_GROUP = "GROUP"
    }

    private var adapter: SelectGroupAdapter? = null
    private val disposables = CompositeDisposable()

    @Inject lateinit var observeAccountGroups: ObserveAccountGroups
    @Inject lateinit var observeAccount: ObserveAccount

    private fun finishWithGroup(group: Group) {
        val intent = Intent()
        intent.putExtras(bundleOf(
            PARAMETER_GROUP to group.key
        ))
        setResult(Activity.RESULT_OK, intent)
        finish()
        // This runs after finish, and onBackPressed does the same, so both exit paths use the same
        // close animation.
        overridePendingTransition(R.anim.a, R.anim.f)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.a, R.anim.f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.j)

        val groupAdapter = SelectGroupAdapter { el, _ -> finishWithGroup(el) }
        adapter = groupAdapter
        // This is set before any list is submitted, so every holder created later sees it; it is
        // null when the screen is launched without a key.
        adapter?.selectedGroupKey = intent.extras?.getString(PARAMETER_GROUP)

        findViewById<RecyclerView>(R.id.m5).apply {
            layoutManager = LinearLayoutManager(this@SelectGroupActivity)
            adapter = groupAdapter
        }

        // The list gets a Ready state at once, before the load result arrives.
        adapter?.submitList(EndlessList.Ready(emptyList()))

        load()
    }

    override fun onDestroy() {
        disposables.e()
        super.onDestroy()
    }

    private fun load() {
        val progressBar = findViewById<ProgressBar>(R.id.j5)

        // Only the first emission is used; if the stream ends without one, firstOrError fails and
        // the error branch runs.
        val currentGroups = observeAccountGroups().take(1).firstOrError().map { it.items }

        // zip waits for both values; if either source fails, onError hides the spinner and the
        // list stays empty.
        Singles.zip(
            observeAccount().take(1).firstOrError(),
            currentGroups
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e ->
                    progressBar.visibility = View.GONE
                    Timber.f(e, "SelectGroupActivity#load()")
                },
                onSuccess = { (account, groups) ->
                    progressBar.visibility = View.GONE
                    // Only offer groups the account belongs to
                    adapter?.submitList(EndlessList.Ready(groups.filter { account.groupKeys.contains(it.key) }))
                }
            )
            .addTo(disposables)
    }

    /**
     * Any result code other than RESULT_OK, such as the cancel from a back press, becomes an
     * InterruptedException failure. RESULT_OK without the extra becomes an IllegalStateException
     * failure.
     */
    class Contract: ActivityResultContract<String?, Result<String>>() {
        override fun createIntent(context: Context, input: String?): Intent =
            Intent(context, SelectGroupActivity::class.java).apply {
                putExtra(PARAMETER_GROUP, input)
            }

        override fun parseResult(resultCode: Int, intent: Intent?): Result<String> =
            if (resultCode == Activity.RESULT_OK) {
                val group = intent?.getStringExtra(PARAMETER_GROUP)

                if (group != null) {
                    Result.success(group)
                } else {
                    Result.failure(IllegalStateException("No group selected"))
                }
            } else {
                Result.failure(InterruptedException("Selection was cancelled"))
            }
    }
}
