/*
 * Holds two editor switches in one shared in-memory instance. Both start on, and a setter changes
 * the value for every caller at once.
 */
package org.jetbrains.plugins.ruby.ruby.actions.editor;

/**
 * Ruby editor settings: RDoc highlighting in comments and #{} completion when # is typed in a string.
 */
public class RubyEditorOptions {
  /**
   * Created with the class, so getInstance never returns null.
   */
  private static final RubyEditorOptions ourInstance = new RubyEditorOptions();

  private boolean myHighlightRDocInComments = true;
  private boolean myStartInterpolationOnHash = true;

  public static RubyEditorOptions getInstance() {
    return ourInstance;
  }

  public boolean isHighlightRDocInComments() {
    return myHighlightRDocInComments;
  }

  public void setHighlightRDocInComments(final boolean value) {
    myHighlightRDocInComments = value;
  }

  public boolean isStartInterpolationOnHash() {
    return myStartInterpolationOnHash;
  }

  public void setStartInterpolationOnHash(final boolean value) {
    myStartInterpolationOnHash = value;
  }
}
