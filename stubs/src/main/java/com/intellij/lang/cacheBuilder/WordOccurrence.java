package com.intellij.lang.cacheBuilder;

/** Stand-in for com.intellij.lang.cacheBuilder.WordOccurrence: a word of a text (a range of it) and the kind of place it is in. */
public class WordOccurrence {
  public enum Kind { CODE, COMMENTS, LITERALS, FOREIGN_LANGUAGE }

  private CharSequence myText;
  private int myStart;
  private int myEnd;
  private Kind myKind;

  public WordOccurrence(CharSequence text, int start, int end, Kind kind) {
    init(text, start, end, kind);
  }

  public void init(CharSequence text, int start, int end, Kind kind) {
    myText = text;
    myStart = start;
    myEnd = end;
    myKind = kind;
  }


  public int getStart() {
    return myStart;
  }

  public int getEnd() {
    return myEnd;
  }

  public Kind getKind() {
    return myKind;
  }

  @Override
  public String toString() {
    return myText.subSequence(myStart, myEnd) + " (" + myKind + ")";
  }
}
