/*
 * Forwards each audio focus change code from the AudioManager, unchanged, to the static
 * LessonDetailsFragment.onAudioFocusChanged handler; no fragment instance is involved.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import android.media.AudioManager;

public final class LessonAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
  @Override
  public final void onAudioFocusChange(int focusChange) {
    LessonDetailsFragment.onAudioFocusChanged(focusChange);
  }
}
