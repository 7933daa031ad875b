package uk.co.valroro.feature.account.domain;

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
    // Id 0 leaves the switch and reaches resumeCompletableWithErrorAlt below, while ids 1 and 2
    // have their own steps. Any other id uses resumeCompletableWithError. A mismatched argument
    // type throws ClassCastException.
    switch (id) {
      default:
        return FriendRequestsRepository.resumeCompletableWithError(repository, (Throwable) it);
      case 1:
        return FriendRequestsRepository.resumeSingleWithError(repository, (Throwable) it);
      case 2:
        return FriendRequestsRepository.toFriendMaybe((RequestResponseDto) it, repository);
      case 0:
    }
    return FriendRequestsRepository.resumeCompletableWithErrorAlt(repository, (Throwable) it);
  }
}
