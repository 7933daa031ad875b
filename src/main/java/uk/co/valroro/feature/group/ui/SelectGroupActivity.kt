/*
 * Shows the groups that the current account can access and returns the one the user taps to the
 * caller. onCreate builds the adapter and gives it the preselected id from the launching intent.
 * It then sets an empty list and starts a one-shot load. The load zips the first account emission
 * with the first account-groups emission and keeps only groups whose id is in accessibleWalls. A
 * tap writes the group id under EXTRA_GROUP and finishes the activity, and Contract turns that id
 * back into a Result for the caller.
 */
package uk.co.valroro.feature.group.ui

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
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.theme.wrapContextWithInit

@AndroidEntryPoint
class SelectGroupActivity : Hilt_SelectGroupActivity() {
    /**
     * Created in onCreate; the safe calls on it do nothing if it is still null.
     */
    private var adapter: SelectGroupAdapter? = null

    @Inject
    lateinit var observeAccountGroups: ObserveAccountGroups

    @Inject
    lateinit var observeAccount: ObserveAccount

    /**
     * Holds the load subscription so onDestroy can stop its callbacks from touching views after
     * the activity is gone.
     */
    private val disposables = CompositeDisposable()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContextWithInit(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_group)
        
        // The position argument is ignored; only the tapped group matters.
        adapter = SelectGroupAdapter { group, _ -> 
            finishWithResult(group)
        }
        
        // Null when the caller passed no id. The adapter copies it into every holder it creates or
        // binds.
        adapter?.selectedGroupId = intent?.extras?.getString(EXTRA_GROUP)
        
        // Inside apply, a bare adapter means the RecyclerView's own property, so the activity
        // field is reached through this@SelectGroupActivity.
        findViewById<RecyclerView>(R.id.j3)!!.apply {
            layoutManager = LinearLayoutManager(this@SelectGroupActivity)
            adapter = this@SelectGroupActivity.adapter
        }
        
        // Initialize empty list
        adapter?.updateList(EndlessList.Ready(emptyList()))
        
        loadAccountGroups()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Uses the same animation pair as finishWithResult, so leaving by back and leaving by
        // selection look alike.
        overridePendingTransition(uk.co.valroro.lib.resources.R.anim.a, uk.co.valroro.lib.resources.R.anim.c)
    }

    /**
     * Only the id is returned, not the Group. Contract.extractResult reads it back from the same
     * key.
     */
    private fun finishWithResult(group: Group) {
        val intent = Intent().apply {
            putExtras(bundleOf(EXTRA_GROUP to group.id))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
        overridePendingTransition(uk.co.valroro.lib.resources.R.anim.a, uk.co.valroro.lib.resources.R.anim.c)
    }

    /**
     * For example, if the groups are a, b and c and accessibleWalls holds only b, the list shows
     * one row, b.
     */
    private fun loadAccountGroups() {
        // The bar is hidden on both success and error.
        val pb = findViewById<ProgressBar>(R.id.g3)!!
        
        // Only the first emission of each stream is zipped, so the list loads once and later
        // updates are ignored. Errors are logged and hide the progress bar, and the empty list set
        // in onCreate stays.
        Singles.zip(
            observeAccount().take(1)
                .firstOrError(),
            observeAccountGroups()
                .take(1)
                .firstOrError()
                .map { it.data }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { (account, items) ->
                    pb.visibility = View.GONE
                    val accessible = items.filter { it.id in account.accessibleWalls }
                    adapter?.updateList(EndlessList.Ready(accessible))
                },
                onError = {
                    pb.visibility = View.GONE
                    Timber.e(it, "$TAG#load()")
                }
            )
            .addTo(disposables)
    }

    private companion object {
        const val TAG = "SelectGroupActivity"
        const val EXTRA_GROUP = "GROUP"
    }

    /**
     * The input is the id to preselect and may be null. The output is either the chosen id or a
     * failure.
     */
    class Contract : ActivityResultContract<String?, Result<String>>() {
        override fun createIntent(context: Context, input: String?): Intent =
            Intent(context, SelectGroupActivity::class.java).apply {
                putExtra(EXTRA_GROUP, input)
            }

        override fun parseResult(resultCode: Int, intent: Intent?): Result<String> =
            extractResult(resultCode, intent)

        /**
         * RESULT_OK without the extra gives IllegalStateException. Any other code, such as the
         * RESULT_CANCELED that back leaves by default, gives InterruptedException.
         */
        fun extractResult(resultCode: Int, intent: Intent?): Result<String> = when (resultCode) {
            Activity.RESULT_OK -> {
                intent?.getStringExtra(EXTRA_GROUP)
                    ?.let { Result.success(it) }
                    ?: Result.failure(IllegalStateException("No group selected"))
            }
            else -> Result.failure(InterruptedException("Selection was cancelled"))
        }
    }
}
