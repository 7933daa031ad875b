/*
 * Binds a StartupViewModel into a one-argument callback. It casts its argument to the type the
 * chosen StartupViewModel method needs and returns that method's result. StartupConsumer and
 * StartupMapper2 cast their stored function to this class for several of their indexes, which is
 * how instances reach RxJava pipelines.
 */
package uk.co.valroro.feature.account.ui.startup;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.BundledConfiguration;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.purchase.domain.PaymentLock;
import uk.co.valroro.lib.auth.AuthenticationToken;

// View model callback; the index selects the handler and the argument's type.
public final class ViewModelHandler implements Function1 {
  public ViewModelHandler(StartupViewModel viewModel, int index) {
    this.index = index;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object p0) {
    // Indexes 3 and 4 both take an AuthenticationToken, and 1 and 5 both take a Throwable. A wrong
    // index paired with a matching argument type therefore calls a different handler without
    // failing the cast. Index 7 and any other value go to resolveBundledConfiguration.
    switch(index) {
      case 0:
        return StartupViewModel.resolveSession(viewModel, (StartupViewModel.SessionContext) p0);
      case 1:
        return StartupViewModel.onUserLoadError(viewModel, (Throwable) p0);
      case 2:
        return StartupViewModel.waitForPaymentLock(viewModel, (PaymentLock) p0);
      case 3:
        return StartupViewModel.showTokenLoading(viewModel, (AuthenticationToken) p0);
      case 4:
        return StartupViewModel.mapAuthToken(viewModel, (AuthenticationToken) p0);
      case 5:
        return StartupViewModel.handleRefreshError(viewModel, (Throwable) p0);
      case 6:
        return StartupViewModel.applyConfiguration(viewModel, (Configuration) p0);
      default: return StartupViewModel.resolveBundledConfiguration(viewModel, (BundledConfiguration) p0);
    }
  }

  private final int index;

  private final StartupViewModel viewModel;
}
