package uk.co.valroro.model

/**
 * The kind of asset a comment is attached to. The constant's name is the path segment the
 * comments API uses, so the names stay lower case.
 */
enum class AssetType {
    posts,
    files,
    comments
}
