/*
 * Stub-storable description of one method parameter: its name and kind. serialize writes a
 * one-byte kind code and then the name, and deSerialize reads them back in the same order, so the
 * code mapping in both switches must stay in step. getPresentableName renders the parameter as
 * Ruby signature text. equals and hashCode compare name and kind, so equal infos hash alike.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class ArgumentInfo {

  /**
   * Parameter kinds; each maps to a fixed byte code in serialize and deSerialize.
   */
  public enum Type {
    SIMPLE, PREDEFINED, BLOCK, ARRAY, HASH
  }

  private final StringRef myName;
  private final Type myType;

  public ArgumentInfo(@NotNull final StringRef name, final Type type) {
    myName = name;
    myType = type;
  }

  public String getName() {
    return myName.getString();
  }

  public Type getType() {
    return myType;
  }

  /**
   * @return presentable argument
   */

  public String getPresentableName() {
    final String name = myName.getString();
    // The prefix follows Ruby syntax: an ARRAY argument named rest shows as *rest, a HASH named
    // opts as **opts, and a BLOCK named blk as &blk.
    if (myType == Type.ARRAY) {
      return "*" + name;
    } else if (myType == Type.HASH) {
      return "**" + name;
    } else if (myType == Type.BLOCK) {
      return "&" + name;
    } else if (myType == Type.PREDEFINED) {
      // The default value is hidden. In unit-test mode it shows as three ASCII dots, e.g.
      // name=..., and otherwise as the single ellipsis character.
      return name + "=" + (ApplicationManager.getApplication().isUnitTestMode() ? "..." : "…");
    } else {
      return name;
    }
  }


  public void serialize(final StubOutputStream dataStream) throws IOException {
    // Codes 0 to 4 follow the enum's declaration order. A new Type needs a code here and in
    // deSerialize, or written and read streams fall out of step.
    switch (myType) {
      case SIMPLE:
        dataStream.writeByte(0);
        break;
      case PREDEFINED:
        dataStream.writeByte(1);
        break;
      case BLOCK:
        dataStream.writeByte(2);
        break;
      case ARRAY:
        dataStream.writeByte(3);
        break;
      case HASH:
        dataStream.writeByte(4);
        break;
    }
    dataStream.writeName(myName.getString());
  }

  public static ArgumentInfo deSerialize(final StubInputStream dataStream) throws IOException {
    final byte code = dataStream.readByte();
    Type type;
    switch (code) {
      case 0:
        type = Type.SIMPLE;
        break;
      case 1:
        type = Type.PREDEFINED;
        break;
      case 2:
        type = Type.BLOCK;
        break;
      case 3:
        type = Type.ARRAY;
        break;
      case 4:
        type = Type.HASH;
        break;
      default:
        // A code outside 0 to 4 means the stream does not have the expected layout, so reading
        // stops with an exception.
        throw new RuntimeException("Couldn't parse type");

    }
    return new ArgumentInfo(dataStream.readName(), type);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ArgumentInfo)) {
      return false;
    }

    final ArgumentInfo that = (ArgumentInfo)o;

    if (!myName.equals(that.myName)) {
      return false;
    }
    if (myType != that.myType) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = myName.hashCode();
    result = 31 * result + myType.hashCode();
    return result;
  }
}
