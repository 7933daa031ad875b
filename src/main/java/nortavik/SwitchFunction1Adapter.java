/*
 * Lets one Kotlin Function1 class stand in for many single-argument callbacks across account,
 * article, comment, configuration and view code. Each instance stores a receiver object and a case
 * number. invoke picks a static helper by that number and passes it the receiver and the argument,
 * each cast to the types that helper takes. The case number and the receiver's type must agree;
 * nothing checks this until invoke, where a mismatch fails at the cast.
 */
package nortavik;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Result;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;

import retrofit2.Response;

import uk.co.valroro.feature.account.data.AccountResponseDto;
import uk.co.valroro.feature.account.data.FriendResponseDto;
import uk.co.valroro.feature.account.data.NetworkObserveAccount;
import uk.co.valroro.feature.account.data.NetworkUpdateAccount;
import uk.co.valroro.feature.account.data.deleteaccount.DeleteAccountNetwork;
import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.FriendAccountRepository;
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload;
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy;
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment;
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs;
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteFlowSupplier;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountFragment;
import uk.co.valroro.feature.account.ui.openid.OpenidRequestFactory;
import uk.co.valroro.feature.account.ui.passwordreset.PasswordResetFragment;
import uk.co.valroro.feature.account.ui.passwordreset.PasswordResetViewModel;
import uk.co.valroro.feature.account.ui.saml.SamlAuthenticator;
import uk.co.valroro.feature.account.ui.saml.SamlViewModel;
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthFlowActivity;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.article.domain.ArticleAsset;
import uk.co.valroro.feature.article.ui.ArticleVM;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel;
import uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel;
import uk.co.valroro.feature.comment.ui.CommentInputViewModel;
import uk.co.valroro.feature.comment.ui.CommentViewHolder;
import uk.co.valroro.feature.configuration.data.ConfigDto;
import uk.co.valroro.feature.configuration.data.GetBundledConfigurationImpl;
import uk.co.valroro.feature.configuration.data.IsPremiumAppImpl;
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration;
import uk.co.valroro.feature.configuration.domain.BundledConfiguration;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.configuration.domain.InMemoryCacheKt;
import uk.co.valroro.feature.video.domain.Video;
import uk.co.valroro.lib.pubnub.PubNubClient;
import uk.co.valroro.theme.widget.text.DTextView;
import uk.co.valroro.view.DSquareImageView;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class SwitchFunction1Adapter implements Function1 {
    /**
     * Fixed at construction; 0 to 28 select named helpers, and every other value, negative ones
     * included, falls to the default branch.
     */
    public final int caseId;
    /**
     * The captured object, which can be an owning view or view model, or a plain value such as an
     * IntRange, a Gson instance or a DocumentFile, depending on caseId.
     */
    public final Object target;

    /**
     * Arguments come target first and case second, e.g. new SwitchFunction1Adapter(range, 2) later
     * calls DiscipleRecyclerView.isOutsideRange(range, value).
     */
    public SwitchFunction1Adapter(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Function1 is used raw, so the argument and the result are plain Object and any primitive
     * result is boxed; a wrongly typed target or value throws ClassCastException at the cast for
     * its case.
     */
    @Override
    public final Object invoke(Object value) {
        switch(caseId) {
            case 0: return DTextView.readAttributes((DTextView) target, (TypedArray) value);
            case 1: return DSquareImageView.readAttributes((DSquareImageView) target, (TypedArray) value);
            // Here the target is an IntRange rather than the recycler view, and the value must be
            // an Integer.
            case 2: return DiscipleRecyclerView.isOutsideRange((IntRange) target, (Integer) value);
            case 3: return NetworkObserveAccount.toAccount((NetworkObserveAccount) target, (AccountResponseDto) value);
            case 4: return NetworkUpdateAccount.toAccount((NetworkUpdateAccount) target, (AccountResponseDto) value);
            // The target is the Gson instance, and the value is a Retrofit Response.
            case 5: return DeleteAccountNetwork.toResult((Gson) target, (Response) value);
            case 6: {
                FriendAccountRepository repository = (FriendAccountRepository) target;
                // Argument order is reversed here: the incoming value goes first and the captured
                // repository second.
                return FriendAccountRepository.createFriendMaybe((FriendResponseDto) value, repository);
            }
            case 7: return OnAvatarUpload.toImage((OnAvatarUpload) target, (PubNubClient.Event.Message) value);
            case 8: return UpgradeStrategy.Factory.createConfigurationSource((UpgradeStrategy.Factory) target, (BundledConfiguration) value);
            case 9: return DeleteAccountFragment.forwardPageResult((DeleteAccountFragment) target, (Result) value);
            // The target is typed as DeleteFlowSupplier even though the helper belongs to
            // DeletePageDialogs.
            case 10: return DeletePageDialogs.invokeCallback((DeleteFlowSupplier) target, (DialogInterface) value);
            case 11: return MagicLinkViewModel.failRequest((MagicLinkViewModel) target, (Throwable) value);
            // The captured DocumentFile is the target, and the Glide RequestManager arrives as the
            // value.
            case 12: return SetupAccountFragment.createAvatarRequest((DocumentFile) target, (RequestManager) value);
            case 13: return OpenidRequestFactory.createPair((Configuration.OpenIdConnect) target, (AuthorizationServiceConfiguration) value);
            // The captured authorization response is combined with an incoming Kotlin Pair, which
            // case 13's helper is named to create.
            case 14: return OpenidRequestFactory.createTokenRequest((AuthorizationResponse) target, (Pair) value);
            case 15: return PasswordResetFragment.onPasswordResetResult((PasswordResetFragment) target, (PasswordResetViewModel.OnPasswordReset) value);
            case 16: return PasswordResetViewModel.onError((PasswordResetViewModel) target,(Throwable) value);
            case 17: return SamlAuthenticator.deliverResult((SamlAuthenticator) target, (Boolean) value);
            // The value is itself a Function1, so it may be another instance of this adapter.
            case 18: return SamlAuthenticator.Companion.forActivity((FragmentActivity) target,(Function1) value );
            case 19: return SamlWebViewAuthFlowActivity.dispatchState((SamlWebViewAuthFlowActivity) target, (SamlViewModel.State) value);
            case 20: return SendBatchEvents.syncEvents((SendBatchEvents) target, (String) value);
            case 21: return ArticleVM.handleArticleLoaded((ArticleVM) target, (ArticleAsset) value);
            // The target is the article asset, and the signed-in Account arrives as the value.
            case 22: return ArticleCommentsViewModel.pairAccountAsset((ArticleAsset) target, (Account) value);
            case 23: return BookmarkListViewModel.onTypesChanged((BookmarkListViewModel) target, (EnumSet) value);
            case 24: return CommentInputViewModel.onError((CommentInputViewModel) target, (Throwable) value);
            // The captured Video is the target, and the View passed as the value is the clicked
            // view.
            case 25: return CommentViewHolder.onVideoClicked((Video) target, (View) value);
            case 26: return GetBundledConfigurationImpl.storeConfigurationResult((GetBundledConfigurationImpl) target, (BundledConfiguration) value);
            case 27: return IsPremiumAppImpl.mapConfiguration((IsPremiumAppImpl) target, (Configuration) value);
            case 28: return NetworkGetConfiguration.toConfiguration((NetworkGetConfiguration) target, (ConfigDto) value);
            // The value is passed without a cast, and only the target must be an AtomicReference.
            default: return InMemoryCacheKt.setReferenceValue((AtomicReference) target, value);
        }
    }
}
