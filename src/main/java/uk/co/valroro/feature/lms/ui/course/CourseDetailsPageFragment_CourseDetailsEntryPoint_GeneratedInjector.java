/*
 * Declares the Hilt entry point that lets the fragment component inject a
 * CourseDetailsPageFragment.CourseDetailsEntryPoint. Installing it in FragmentComponent makes that
 * component carry injectEntryPoint.
 */
package uk.co.valroro.feature.lms.ui.course;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CourseDetailsPageFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CourseDetailsPageFragment_CourseDetailsEntryPoint_GeneratedInjector {
  /**
   * Called from the inject method of the Hilt fragment base class, which calls it at most once per
   * instance.
   */
  void injectEntryPoint(CourseDetailsPageFragment.CourseDetailsEntryPoint entryPoint);
}
