package com.intellij.openapi.editor;

/** Stand-in for com.intellij.openapi.editor.RangeMarker: a range of a document, valid while it lies inside the text. */
public class RangeMarker {
  private final Document myDocument;
  /**
   * Offsets never shift with edits, unlike the platform's range markers.
   */
  private final int myStartOffset;
  private final int myEndOffset;

  public RangeMarker(Document document, int startOffset, int endOffset) {
    myDocument = document;
    myStartOffset = startOffset;
    myEndOffset = endOffset;
  }

  public Document getDocument() { return myDocument; }

  public boolean isValid() { return myStartOffset <= myEndOffset && myEndOffset <= myDocument.getTextLength(); }

  public int getStartOffset() { return myStartOffset; }

  public int getEndOffset() { return myEndOffset; }
}
