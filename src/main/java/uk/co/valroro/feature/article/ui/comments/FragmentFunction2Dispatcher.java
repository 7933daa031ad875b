/*
 * Stands in for seven two-argument callbacks that each need two values captured up front. They
 * span the article comments, event, course, friend feed, wall post and post details screens. The
 * captured receiver and target are stored as Object and cast per kind, together with the two call
 * arguments. The static handler is then called with all four values and its result is returned.
 */
package uk.co.valroro.feature.article.ui.comments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.event.ui.EventViewFragment;
import uk.co.valroro.feature.event.ui.EventsViewModel;
import uk.co.valroro.feature.lms.domain.Lesson;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment;
import uk.co.valroro.feature.post.domain.WallPost;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigationImpl;
import uk.co.valroro.feature.post.ui.command.PostCommandPresenter;
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment;

// Routes a two-argument callback, with its two captured values, to the handler selected by kind.
public final class FragmentFunction2Dispatcher implements Function2 {

  public final int kind;

  /**
   * Kept as Object because its type changes with kind: a Comment, Friend, fragment or presenter.
   * Only the casts in invoke tie it to the kind.
   */
  public final Object receiver;

  public final Object target;

  /**
   * Unlike the fragment-only dispatchers, kind is the first constructor argument, followed by the
   * two captured values in the order invoke passes them on.
   */
  public FragmentFunction2Dispatcher(int kind, Object receiver, Object target) {
    this.kind = kind;
    this.receiver = receiver;
    this.target = target;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (kind) {
      // Kinds 0, 3 and 5 and the default all take a String and a Boolean as call arguments, so
      // only the captured values' types tell them apart.
      case 0: return ArticleCommentsFragment.reportCommentReason((Comment) receiver, (ArticleCommentsFragment) target, (String)p1, (Boolean)p2);
      case 1: return EventViewFragment.invokeOpenLivestreamUrl((EventViewFragment) receiver, (EventsViewModel.LivestreamControl) target, (String)p1, (String)p2);
      case 2: return CourseDetailsPageFragment.Presenter.forwardLessonClick((CourseDetailsPageFragment.Presenter) receiver, (LinearLayoutManager) target, (View)p1, (Lesson)p2);
      case 3: return FriendFeedFragment.reportUserAction((Friend) receiver, (FriendFeedFragment) target, (String)p1, (Boolean)p2);
      case 4: return PostOnWallNavigationImpl.handleFragmentResult((Fragment) receiver, (Function1) target, (String)p1, (Bundle)p2);
      case 5: return PostCommandPresenter.blockPostFor((PostCommandPresenter) receiver, (WallPost) target, (String)p1, (Boolean)p2);
      // Any kind above 5 or below 0 reaches the post details handler.
      default: return PostDetailsFragment.reportCommentReason((Comment) receiver, (PostDetailsFragment) target, (String)p1, (Boolean)p2);
    }
  }
}
