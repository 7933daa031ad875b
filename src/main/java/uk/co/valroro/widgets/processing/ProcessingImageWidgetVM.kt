package uk.co.valroro.widgets.processing

/**
 * View model of the placeholder shown while a post's media is still being processed. It carries no
 * state: the placeholder looks the same for every post.
 */
class ProcessingImageWidgetVM
