/*
 * Ruby method visibility levels, ordered by a byte value from private to public, each with a
 * localized display name. That byte is what serialize writes and deSerialize maps back, so the
 * codes in both must stay aligned.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods;

import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;

public enum Visibility {
  PRIVATE (0, RBundle.message("ruby.doc.private")),
  PROTECTED (1, RBundle.message("ruby.doc.protected")),
  PUBLIC(2, RBundle.message("ruby.doc.public"));

  private final String myPresentableName;
  private final byte myValue;

  private Visibility(int value, String presentableName) {
    myValue = (byte)value;
    myPresentableName = presentableName;
  }

  public boolean accepts(@NotNull Visibility visibility) {
    // A level accepts any level at least as open as itself: PRIVATE accepts all three levels,
    // while PUBLIC accepts only PUBLIC.
    return myValue <= visibility.myValue;
  }

  public Visibility lower() {
    // Only PRIVATE changes, becoming PROTECTED; PROTECTED and PUBLIC return themselves.
    if (this == PRIVATE) {
      return PROTECTED;
    } else {
      return this;
    }
  }
  
  public static Visibility deSerialize(final StubInputStream dataStream) throws IOException {
    byte code = dataStream.readByte();
    switch (code) {
      case 0:
        return Visibility.PRIVATE;
      case 1:
        return Visibility.PROTECTED;
      case 2:
        return Visibility.PUBLIC;
      default:
        // Only codes 0 to 2 are written by serialize, so any other byte stops reading with an
        // exception.
        throw new IllegalStateException("Cannot deserialize visibility by " + code);
    }
  }

  public void serialize(final StubOutputStream dataStream) throws IOException {
    dataStream.writeByte(myValue);
  }

  public String getPresentableName() {
    return myPresentableName;
  }

}
