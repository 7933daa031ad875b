package uk.co.valroro.feature.deeplink

/**
 * Opens an in-app deep link given as a path, e.g. "/posts/12".
 */
interface OpenDeeplink {
    operator fun invoke(link: String)
}
