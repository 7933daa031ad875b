package uk.co.valroro.feature.account.domain;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.data.RequestResponseDto;

// Shared function object; the id selects which FriendRequestsRepository step is invoked.
public final class FriendRequestsFunction implements Function1 {
  public final int id;

  public final FriendRequestsRepository repository;

  public FriendRequestsFunction(FriendRequestsRepository friendRequestsRepository,
      int id) {
    this.id = id;
    repository = friendRequestsRepository;
  }

  @Override
  public final Object invoke(Object it) {
    // Id 0 leaves the switch and reaches the Completable error below, while ids 1 and 2 have their
    // own steps. Any other id also resumes as a Completable error. A mismatched argument type
    // throws ClassCastException.
    switch (id) {
      default:
        return Completable.error(repository.mapError((Throwable) it));
      case 1:
        return Single.error(repository.mapError((Throwable) it));
      case 2:
        return repository.getFriendMaybe((RequestResponseDto) it);
      case 0:
    }
    return Completable.error(repository.mapError((Throwable) it));
  }
}
