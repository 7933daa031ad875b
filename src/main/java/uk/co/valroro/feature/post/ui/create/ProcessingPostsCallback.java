/*
 * Wraps ProcessingPosts so one Function1 class can call processPost for type 0 or completePost for
 * any other type, passing a String and returning the called method's result.
 */
package uk.co.valroro.feature.post.ui.create;

import kotlin.jvm.functions.Function1;

public final class ProcessingPostsCallback implements Function1 {
    public final int type;
    public final ProcessingPosts processingPosts;

    public ProcessingPostsCallback(ProcessingPosts processingPosts, int i) {
        this.type = i;
        this.processingPosts = processingPosts;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so a non-String argument fails whatever the type code
        // is.
        String it = (String) obj;
        switch (this.type) {
            case 0:
                return ProcessingPosts.processPost(this.processingPosts, it);
            default:
                return ProcessingPosts.completePost(this.processingPosts, it);
        }
    }
}
