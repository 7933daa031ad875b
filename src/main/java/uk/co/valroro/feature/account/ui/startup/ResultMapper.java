/*
 * Holds only an index. When invoked, it casts its single argument to the type the chosen target
 * expects and returns that static method's result. The targets span startup, media playback,
 * analytics, comments, attachments, bookmarks, configuration and deep links, so one class serves
 * thirty different one-argument callbacks. Because no other state is kept, two instances with the
 * same index behave identically.
 */
package uk.co.valroro.feature.account.ui.startup;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.ExoPlayer;

import com.bumptech.glide.RequestBuilder;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.ui.welcome.ExoPlayerFactory;
import uk.co.valroro.feature.analytics.AnalyticsDbHelper;
import uk.co.valroro.feature.analytics.AnalyticsModule;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel;
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewAdapter;
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem;
import uk.co.valroro.feature.bookmark.ui.BookmarkListFragment;
import uk.co.valroro.feature.comment.data.CommentBadgeDto;
import uk.co.valroro.feature.comment.data.SetCommentMetadata;
import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputPresenter;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;
import uk.co.valroro.feature.comment.ui.CommentInputViewModel;
import uk.co.valroro.feature.comment.ui.CommentViewHolder;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.configuration.data.GetBundledConfigurationImpl;
import uk.co.valroro.feature.configuration.domain.BundledConfiguration;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.deeplink.DeepLinkExecutorImpl;
import uk.co.valroro.feature.deeplink.DeepLinkParams;
import uk.co.valroro.feature.deeplink.DeepLinkPath;
import uk.co.valroro.feature.like.data.LikesResponseDto;
import uk.co.valroro.feature.message.domain.SearchMentionUser;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

// Stateless function shared across features; the index selects the target and the argument's type.
public final class ResultMapper implements Function1 {
  /**
   * The index is not checked: values 0 to 28 select a fixed target, and anything else, including
   * negatives, falls through to DeepLinkParams.createGroupWall.
   */
  public ResultMapper(int index) {
    this.index = index;
  }

  @Override
  public final Object invoke(Object p0) {
    // Each case casts before calling, so an argument of the wrong type for the index fails with
    // ClassCastException at the cast rather than inside the target. For example, index 4 expects
    // an Account and returns whatever AnalyticsModule.extractUserId returns.
    switch(index) {
      // StartupConsumer's default branch casts its function to this class, so instances reach
      // StartupViewModel through that consumer as well as through this case.
      case 0:
        return StartupViewModel.onConfigurationError((Throwable) p0);
      // Indexes 1 and 2 receive media3 player-building objects, a DataSource.Factory and an
      // ExoPlayer.Builder, and return what ExoPlayerFactory makes of them.
      case 1:
        return ExoPlayerFactory.wrapDataSource((DataSource.Factory) p0);
      case 2:
        return ExoPlayerFactory.configureDefault((ExoPlayer.Builder) p0);
      // Indexes 3 to 7 go to analytics code. Indexes 6 and 7 both take a Throwable but reach
      // different SendBatchEvents methods, so only the index decides how a failure is treated.
      case 3:
        return AnalyticsDbHelper.toPlaceholder((String) p0);
      case 4:
        return AnalyticsModule.extractUserId((Account) p0);
      case 5:
        return SendBatchEvents.analyticsUrlMaybe((Configuration) p0);
      case 6:
        return SendBatchEvents.ignoreServerError((Throwable) p0);
      case 7:
        return SendBatchEvents.logSyncFailure((Throwable) p0);
      // Indexes 8 to 22 cover comments, attachments and bookmarks. Indexes 9 and 10 both accept a
      // CommentInputSnapshot and differ only in which ArticleCommentsFragment method is called.
      case 8:
        return ArticleCommentsFragment.onCommentAcknowledged((Comment) p0);
      case 9:
        return ArticleCommentsFragment.onSnapshotIgnored((CommentInputSnapshot) p0);
      case 10:
        return ArticleCommentsFragment.ignoreSnapshot((CommentInputSnapshot) p0);
      case 11:
        return ArticleCommentsViewModel.onObserveError((Throwable) p0);
      case 12:
        return AttachmentPreviewAdapter.postColorFamily((Context) p0);
      case 13:
        return AttachmentPreviewItem.File.getDisplayName((Cursor) p0);
      // Indexes 13 and 14 call static methods reached through nested types,
      // AttachmentPreviewItem.File and BookmarkListFragment.Presenter, with a Cursor and a View
      // respectively.
      case 14:
        return BookmarkListFragment.Presenter.toChipPair((View) p0);
      case 15:
        return SetCommentMetadata.toBadgeMap((CommentBadgeDto.Collection) p0);
      case 16:
        return SetCommentMetadata.toLikeIds((LikesResponseDto) p0);
      case 17:
        return CommentInputPresenter.onDividerConfigure((DividerSpecs) p0);
      case 18:
        return CommentInputPresenter.Inflater.passThroughParams((SearchMentionUser.Params) p0);
      case 19:
        return CommentInputViewModel.configAllowsComments((Configuration) p0);
      case 20:
        return CommentViewHolder.toRequestBuilder((RequestBuilder) p0);
      case 21:
        return CommentsViewModel.isBatchDone((UploadFileStatus.Batch) p0);
      case 22:
        return CommentsViewModel.logReportError((Throwable) p0);
      // Indexes 23 and 24 both go to GetBundledConfigurationImpl. One takes the loaded
      // BundledConfiguration and the other an RxJava Disposable.
      case 23:
        return GetBundledConfigurationImpl.logLoadedConfiguration((BundledConfiguration) p0);
      case 24:
        return GetBundledConfigurationImpl.logLoadingOnSubscribe((Disposable) p0);
      case 25:
        return DeepLinkExecutorImpl.onPostError((Throwable) p0);
      case 26:
        return DeepLinkExecutorImpl.onGroupError((Throwable) p0);
      // Indexes 27 and 28 and the default all take a DeepLinkPath and build params for different
      // destinations through DeepLinkParams.
      case 27:
        return DeepLinkParams.createMessages((DeepLinkPath) p0);
      case 28:
        return DeepLinkParams.createFriends((DeepLinkPath) p0);
      default: return DeepLinkParams.createGroupWall((DeepLinkPath) p0);
    }
  }

  private final int index;
}
