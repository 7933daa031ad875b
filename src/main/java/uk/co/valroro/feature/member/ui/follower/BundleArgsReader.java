/*
 * Static helpers that read typed values out of an Android Bundle, each under a fixed key: the
 * follower tab, the web-view fragment arguments, and the arguments and results of the text-item
 * and text-switch dialogs.
 */
package uk.co.valroro.feature.member.ui.follower;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

import uk.co.valroro.feature.webview.WebViewFragment;
import uk.co.valroro.lib.dialog.TextItem;
import uk.co.valroro.lib.dialog.TextItemDialogFragment;
import uk.co.valroro.lib.dialog.TextSwitch;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment;

public abstract class BundleArgsReader {
    public static Serializable readTab(Bundle bundle) {
        // This overload checks the class, so a value under "TAB" that is not a FriendsListType
        // comes back as null instead of being cast. Every reader here uses the same checked form.
        return bundle.getSerializable("TAB", FriendsListType.class);
    }

    public static Object readWebViewArgs(Bundle bundle) {
        return bundle.getParcelable("WebViewFragment_ARGS", WebViewFragment.Args.class);
    }

    public static ArrayList readItems(Bundle bundle) {
        return bundle.getParcelableArrayList("items", TextItem.class);
    }

    public static Object readSelectedItem(Bundle bundle) {
        return bundle.getParcelable("ON_ITEM_SELECTED", TextItem.class);
    }

    public static ArrayList readSavedSwitches(Bundle bundle) {
        return bundle.getParcelableArrayList("ON_SAVE_RESULT", TextSwitch.class);
    }

    /**
     * The "args" key is shared with readTextSwitchArgs, and the class passed decides which Args
     * type is accepted.
     */
    public static Object readTextItemArgs(Bundle bundle) {
        return bundle.getParcelable("args", TextItemDialogFragment.Args.class);
    }

    public static Object readTextSwitchArgs(Bundle bundle) {
        return bundle.getParcelable("args", TextSwitchDialogFragment.Args.class);
    }
}
