/*
 * Packs twenty unrelated zero-argument jobs into one Callable. The constructor stores a target
 * object and a selector, and call() casts the target to the type that selector expects, then runs
 * the matching job. Most branches hand the target to a static helper and return its result; the
 * id-counter, clear-data and installation-id branches do their work inline. Instances share no
 * state. A target of the wrong type fails with ClassCastException only when call() runs, not at
 * construction.
 */
package app.dispatch2;

import androidx.media3.common.Player;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.utils.IdGenerator;

import io.sentry.Sentry;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import timber.log.Timber;

import app.analytics.SdkCallbackRouter;
import uk.co.valroro.application.ClearAppData;
import uk.co.valroro.application.ClearAppDataAndLogout;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.ui.saml.PwaToken;
import uk.co.valroro.feature.account.ui.saml.SamlViewModel;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.comment.data.CommentResponseDto;
import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection;
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel;
import uk.co.valroro.feature.licenses.data.GetDependenciesReport;
import uk.co.valroro.feature.livestream.data.LiveStreamState;
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamViewModel;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.data.PostResponseDtoInternal;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl;
import uk.co.valroro.feature.post.domain.WallPost;
import uk.co.valroro.feature.post.ui.command.PostCommandPresenter;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;
import uk.co.valroro.lib.billingclient.BillingClientRxImpl;
import uk.co.valroro.lib.pubnub.GetUserIdImpl;

// Callable over a bound target; the selector picks the task to run.

public final class CallableTask implements Callable {
    /**
     * Held as Object because each selector needs a different type. Only whoever constructs the
     * task keeps the target type and the selector matched.
     */
    public final Object target;
    public final int selector;

    public CallableTask(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object call() {
        // Selectors 0 to 18 are matched exactly. Any other value, including negatives, reaches the
        // default branch and treats the target as a GetUserIdImpl.
        switch (selector) {
            case 0:
                 {
                    // Each one-line branch like this only casts and delegates, and the helper's
                    // result, whatever its type, becomes the Callable's result.
                    CommentResponseDto dto = (CommentResponseDto) this.target;
                    return CommentsRepository.extractUserId ( dto );
                }
            case 1:
                 {
                    GetDependenciesReport report = (GetDependenciesReport) this.target;
                    return GetDependenciesReport.readDependencies ( report );
                }
            case 2:
                 {
                    // Returns the stored alarm id and stores the next one, wrapping to 0 after Integer.MAX_VALUE.
                    IdGenerator idGenerator = (IdGenerator) this.target;
                    WorkDatabase anchor = idGenerator.a;
                    // When this lookup yields null, the branch below uses 0. So the first call on
                    // an empty store returns 0 and stores 1.
                    Long l = anchor.p ().a ( "next_alarm_manager_id" );
                    int currentId;
                    if ( l != null ) {
                        currentId = (int) l.longValue ();
                    } else {
                        currentId = 0;
                    }
                    int nextId;
                    // The test for Integer.MAX_VALUE comes before the increment, so the int never
                    // overflows. For a stored 2147483647 the call returns 2147483647 and stores 0;
                    // for a stored 41 it returns 41 and stores 42.
                    if ( currentId != Integer.MAX_VALUE ) {
                        nextId = currentId + 1;
                    } else {
                        nextId = 0;
                    }
                    // The next id is written back before currentId is returned, so a later call
                    // starts from it. Every value written here comes from an int, so the (int)
                    // narrowing above keeps it intact.
                    Preference preference = new Preference ( "next_alarm_manager_id", (long) nextId );
                    anchor.p ().b ( preference );
                    return currentId;
                }
            case 3:
                 {
                    ClearAppData clearAppData = (ClearAppData) this.target;
                    // These calls run strictly in order with no catch. An exception from any one
                    // of them skips the remaining steps, including the cache clear, and propagates
                    // out of call().
                    clearAppData.storage.w ();
                    clearAppData.settings.a ();
                    clearAppData.session.h ();
                    SdkCallbackRouter sdkCallbackRouter = new SdkCallbackRouter ( 5 );
                    Sentry.b ().l ( sdkCallbackRouter );
                    clearAppData.cache.clear ();
                    // Unit.INSTANCE gives Kotlin callers a non-null result for a task run only for
                    // its effects.
                    return Unit.INSTANCE;
                }
            case 4:
                 {
                    ClearAppDataAndLogout clearAppDataAndLogout = (ClearAppDataAndLogout) this.target;
                    String installationId = clearAppDataAndLogout.installationIdProvider.a ();
                    // The logged text is a fixed string and does not include the id. The id is
                    // returned unchanged, whatever its value.
                    Timber.a.a ( "We found installation id" );
                    return installationId;
                }
            case 5:
                 {
                    AccountRepository accountRepository = (AccountRepository) this.target;
                    return AccountRepository.currentOrLoadAccountStatic ( accountRepository );
                }
            case 6:
                 {
                    PwaToken token = (PwaToken) this.target;
                    return SamlViewModel.convertToken ( token );
                }
            case 7:
                 {
                    Configuration configuration = (Configuration) this.target;
                    return SendBatchEvents.getEventsEndpoint ( configuration );
                }
            case 8:
                 {
                    Player player = (Player) this.target;
                    return FolderPlayerConnection.readPlayerState ( player );
                }
            case 9:
                 {
                    // This is a raw List cast. It checks only that the target is some List, not
                    // what its elements are.
                    List products = (List) this.target;
                    return BuyInAppProductViewModel.firstProduct ( products );
                }
            case 10:
                 {
                    LiveStreamState state = (LiveStreamState) this.target;
                    return LiveStreamViewModel.streamIdFromState ( state );
                }
            case 11:
                 {
                    FiltersDataSource filtersDataSource = (FiltersDataSource) this.target;
                    return FiltersDataSource.getSchemaIfNeededCompletable ( filtersDataSource );
                }
            case 12:
                 {
                    PostResponseDtoInternal dto = (PostResponseDtoInternal) this.target;
                    return CreatePost.getPostId ( dto );
                }
            case 13:
                 {
                    PostResponseDto dto = (PostResponseDto) this.target;
                    return PostsRepositoryV2Impl.extractUserIdFromPost ( dto );
                }
            case 14:
                 {
                    PostCommandPresenter presenter = (PostCommandPresenter) this.target;
                    return PostCommandPresenter.pinSourceFor ( presenter );
                }
            case 15:
                 {
                    WallPost post = (WallPost) this.target;
                    return PostCommandViewModel.pairWithNoDays ( post );
                }
            case 16:
                 {
                    PostOnWallViewModel viewModel = (PostOnWallViewModel) this.target;
                    return PostOnWallViewModel.getEditablePostId ( viewModel );
                }
            case 17:
                 {
                    Configuration.Navigation navigation = (Configuration.Navigation) this.target;
                    return GroupFeedViewModel.getFeedMode ( navigation );
                }
            case 18:
                 {
                    // Only the WeakReference itself is cast. Its referent may already have been
                    // cleared, and getActivityFromReference is left to deal with that.
                    WeakReference reference = (WeakReference) this.target;
                    return BillingClientRxImpl.getActivityFromReference ( reference );
                }
            default:
                 {
                    GetUserIdImpl getUserId = (GetUserIdImpl) this.target;
                    return GetUserIdImpl.getUserId ( getUserId );
                }
        }
    }

}
