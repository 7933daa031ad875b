/*
 * Wraps five static AccountRepository steps as Kotlin Function1 values, so one class can serve as
 * the callback for each step. The id, fixed when the object is built, picks the step, and the
 * stored repository is passed to that step as its first argument.
 */
package uk.co.valroro.feature.account.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.data.CustomUserFieldsDto;
import uk.co.valroro.feature.account.data.RegisterResponseDto;
import uk.co.valroro.lib.auth.AuthenticationToken;
import uk.co.valroro.lib.network.LoginResponseDto;

// Shared function object; the id selects which AccountRepository step is invoked.
public final class AccountRepositoryFunction implements Function1 {
  public final int id;

  public final AccountRepository repository;

  public AccountRepositoryFunction(AccountRepository repository, int id) {
    this.id = id;
    this.repository = repository;
  }

  @Override
  public final Object invoke(Object object) {
    // Ids 0 to 3 each pick a step and cast the argument to that step's input type. Any other id,
    // including a negative one, falls through to saveTokenStatic with an AuthenticationToken cast.
    // An argument of the wrong type throws ClassCastException.
    switch (this.id) {
      case 0: {
        return AccountRepository.registerAccount(this.repository, (RegisterResponseDto)object);
      }
      case 1: {
        return AccountRepository.storeLoginTokenStatic(this.repository, (LoginResponseDto)object);
      }
      case 2: {
        return AccountRepository.mapCustomUserFieldsStatic(this.repository, (CustomUserFieldsDto)object);
      }
      case 3: {
        return AccountRepository.loginTokenOf(this.repository, (LoginResponseDto)object);
      }
    }
    return AccountRepository.saveTokenStatic(this.repository, (AuthenticationToken)object);
  }
}
