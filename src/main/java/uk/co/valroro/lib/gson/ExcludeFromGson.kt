/*
 * Annotation for classes and fields that Gson should skip, with a nested ExclusionStrategy that
 * excludes anything carrying it.
 */
package uk.co.valroro.lib.gson

import com.google.gson.FieldAttributes

/**
 * Runtime retention is needed so the strategy can find the annotation by reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
  AnnotationTarget.CLASS,
  AnnotationTarget.FIELD,
  AnnotationTarget.ANNOTATION_CLASS
)
annotation class ExcludeFromGson {
  object ExclusionStrategy : com.google.gson.ExclusionStrategy {
    override fun shouldSkipField(fa: FieldAttributes): Boolean {
      return fa.getAnnotation(ExcludeFromGson::class.java) != null
    }

    override fun shouldSkipClass(c: Class<*>?): Boolean {
      return c?.getAnnotation(ExcludeFromGson::class.java) != null
    }
  }
}
