package uk.co.valroro.feature.hashtag.data

class HashtagsConverter() {

    /**
     * The Int argument is ignored, so both constructors build the same object.
     */
    constructor(i: Int) : this()
}
