package uk.co.valroro.feature.upload;

/**
 * Defines no resource ids. The private constructor stops instances.
 */
public final class UploadResources {
  /**
   * No resources defined.
   */
  private UploadResources() {
  }
}
