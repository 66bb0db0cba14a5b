package com.intellij.lang.annotation;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.openapi.util.TextRange;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.lang.annotation.Annotation: a message on a range of a file, made by an annotator. */
public final class Annotation {
  private final int myStartOffset;
  private final int myEndOffset;
  private final HighlightSeverity mySeverity;
  private final String myMessage;
  private TextAttributesKey myTextAttributes;
  private GutterIconRenderer myGutterIconRenderer;
  private final List<IntentionAction> myFixes = new ArrayList<>();

  public Annotation(int startOffset, int endOffset, HighlightSeverity severity, String message) {
    myStartOffset = startOffset;
    myEndOffset = endOffset;
    mySeverity = severity;
    myMessage = message;
  }

  public int getStartOffset() { return myStartOffset; }
  public int getEndOffset() { return myEndOffset; }
  public String getMessage() { return myMessage; }
  public void setTextAttributes(TextAttributesKey key) { myTextAttributes = key; }
  public GutterIconRenderer getGutterIconRenderer() { return myGutterIconRenderer; }
  public void setGutterIconRenderer(GutterIconRenderer renderer) { myGutterIconRenderer = renderer; }
  public void registerFix(IntentionAction fix) { myFixes.add(fix); }
  /**
   * The range is dropped here, while the host's keeps the fix bound to it.
   */
  public void registerFix(IntentionAction fix, TextRange range) { myFixes.add(fix); }
  public List<IntentionAction> getFixes() { return myFixes; }

  @Override
  public String toString() {
    return mySeverity + " " + myStartOffset + "-" + myEndOffset + ": " + myMessage;
  }
}
