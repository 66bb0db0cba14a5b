/*
 * Makes the highlights blink with one Swing one-shot timer that switches between a show delay and
 * a hide delay, and its ticks run on the event dispatch thread. blink adds the highlighters at
 * once and starts the timer. Each tick then removes or re-adds them and restarts the timer with
 * the other delay. myTimer marks the blink in progress: stopBlinking, dispose or a new blink
 * replace it, and ticks from an older timer then do nothing. myHighlighters holds whatever is
 * currently shown, so removal can find it.
 */
package com.intellij.lang.javascript.linter;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.markup.HighlighterLayer;
import com.intellij.openapi.editor.markup.HighlighterTargetArea;
import com.intellij.openapi.editor.markup.MarkupModel;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.util.TextRange;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Timer;

/**
 * Makes ranges of an editor blink: they are highlighted for a while, then not for a while, a number of times; a
 * new blink or {@link #stopBlinking()} ends the one before.
 */
public class RangeBlinker implements Disposable {
  private static final Color DEFAULT_BACKGROUND = new Color(255, 255, 160);

  private final EditorEx myEditor;
  private final List<RangeHighlighter> myHighlighters = new ArrayList<RangeHighlighter>();
  /**
   * The timer of the blink in progress; null when none is running.
   */
  private Timer myTimer;

  public RangeBlinker(EditorEx editor) {
    myEditor = editor;
  }

  /**
   * Highlights the ranges (with the attributes, or a light yellow background when null) for showMillis, then
   * removes the highlighting for hideMillis, times times over; then runs onFinish, when given.
   */
  public void blink(List<TextRange> ranges, final int showMillis, final int hideMillis, final int times,
                    TextAttributes attributes, final Runnable onFinish) {
    // Ends any earlier blink first, without running its onFinish, so only one set of highlighters
    // is ever shown.
    stopBlinking();
    // Copies the ranges so that later changes to the caller's list don't affect this blink.
    final List<TextRange> blinkRanges = new ArrayList<TextRange>(ranges);
    final TextAttributes shown = attributes != null ? attributes : new TextAttributes(null, DEFAULT_BACKGROUND, null, null, 0);
    final Timer timer = new Timer(showMillis, null);
    // A one-shot timer, because each tick sets the next delay and restarts it, and the show and
    // hide delays can differ.
    timer.setRepeats(false);
    timer.addActionListener(new ActionListener() {
      // Counts the showings, including the first one made directly in blink.
      private int myShown = 1;
      private boolean myVisible = true;

      @Override
      public void actionPerformed(ActionEvent e) {
        // A timer already replaced by stopBlinking or a newer blink may still deliver a queued
        // tick; this check ignores it.
        if (timer != myTimer) return;
        if (myVisible) {
          removeHighlighters();
          myVisible = false;
          // With times 3, the ranges show three times and hide after each showing, and after the
          // third hide the blink ends and onFinish runs. A times of zero or less ends after the
          // first showing.
          if (myShown >= times) {
            myTimer = null;
            if (onFinish != null) onFinish.run();
            return;
          }
          // setInitialDelay followed by restart sets the wait before the next tick.
          timer.setInitialDelay(hideMillis);
        }
        else {
          addHighlighters(blinkRanges, shown);
          myVisible = true;
          myShown++;
          timer.setInitialDelay(showMillis);
        }
        timer.restart();
      }
    });
    myTimer = timer;
    addHighlighters(blinkRanges, shown);
    timer.start();
  }

  /** Ends a blink now (without running its finishing action) and removes its highlighting. */
  public void stopBlinking() {
    if (myTimer != null) {
      myTimer.stop();
      myTimer = null;
    }
    removeHighlighters();
  }

  @Override
  public void dispose() {
    stopBlinking();
  }

  private void addHighlighters(List<TextRange> ranges, TextAttributes attributes) {
    MarkupModel markupModel = myEditor != null ? myEditor.getMarkupModel() : null;
    if (markupModel == null) return;
    for (TextRange range : ranges) {
      RangeHighlighter highlighter = markupModel.addRangeHighlighter(range.getStartOffset(), range.getEndOffset(),
                                                                     HighlighterLayer.ADDITIONAL_SYNTAX, attributes,
                                                                     HighlighterTargetArea.EXACT_RANGE);
      // Only highlighters actually created are kept, so removeHighlighters never gets a null one.
      if (highlighter != null) myHighlighters.add(highlighter);
    }
  }

  private void removeHighlighters() {
    MarkupModel markupModel = myEditor != null ? myEditor.getMarkupModel() : null;
    if (markupModel != null) {
      for (RangeHighlighter highlighter : myHighlighters) markupModel.removeHighlighter(highlighter);
    }
    // The list is cleared even when there is no markup model, so it never carries highlighters
    // over into the next blink.
    myHighlighters.clear();
  }
}
