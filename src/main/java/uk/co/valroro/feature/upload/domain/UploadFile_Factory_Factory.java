/*
 * Produces UploadFile.Factory objects for dependency injection from the Application. create stores
 * the Application provider, and each get call fetches the Application and then calls newInstance,
 * which constructs a new UploadFile.Factory around it. NetworkFileUpload_Factory in the upload
 * data package takes such a factory through its own provider.
 */
package uk.co.valroro.feature.upload.domain;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UploadFile_Factory_Factory implements Factory<UploadFile.Factory> {
  private final Provider<Application> applicationProvider;

  public UploadFile_Factory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UploadFile.Factory get() {
    return newInstance(applicationProvider.get());
  }

  public static UploadFile_Factory_Factory create(Provider<Application> applicationProvider) {
    return new UploadFile_Factory_Factory(applicationProvider);
  }

  public static UploadFile.Factory newInstance(Application application) {
    return new UploadFile.Factory(application);
  }
}
