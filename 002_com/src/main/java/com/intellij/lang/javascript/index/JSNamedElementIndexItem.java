/*
 * States what an indexed JavaScript symbol offers: writing itself through a serialization context,
 * registering the names it uses, and reading and setting its kind, namespace, access, boolean
 * traits and parameter data. The nested context classes wrap a data stream together with a names
 * table, so names can be read and written as ids.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A named JavaScript symbol in the index: its kind, name, namespace, flags and the strings it keeps. */
public interface JSNamedElementIndexItem {
  enum NamedItemType {
    Definition, Function, FunctionExpression, FunctionProperty, MemberFunction, Property, Variable, MemberVariable, Clazz,
    Namespace, ImplicitNamespace, ImplicitFunction, ImplicitVariable, AttributeValue, Parameter
  }

  /**
   * Boolean traits of an item, each read with hasProperty and changed with setProperty.
   */
  enum Property { GetFunction, SetFunction, Constructor, Override, Dynamic, Interface, Constant, Static, ReferencesArguments }

  /** Where an item is read from: the stream and the names table. */
  abstract class DeserializationContext {
    public final DataInput inputStream;

    protected DeserializationContext(DataInput inputStream) {
      this.inputStream = inputStream;
    }

    /**
     * One method reads an id into the names table, the other a name; each implementation decides
     * how these map onto the stream.
     */
    public abstract int readNameIndex() throws IOException;

    public abstract String readName() throws IOException;
  }

  /** Where an item is written to: the stream and the names table. */
  abstract class SerializationContext {
    public final DataOutput outputStream;

    protected SerializationContext(DataOutput outputStream) {
      this.outputStream = outputStream;
    }

    public abstract void writeNameId(int nameId) throws IOException;

    /**
     * Takes the name as a string, whereas writeNameId takes an id that is already known.
     */
    public abstract void writeNameIdOfString(String name) throws IOException;

    /**
     * Registers a name without writing anything; enumerateNames receives the context so an item
     * can add each name it uses this way.
     */
    public abstract void addName(String name);
  }

  void write(SerializationContext context) throws IOException;

  void enumerateNames(SerializationContext context);

  NamedItemType getType();

  JSNamespace getNamespace();

  JSIndexEntry getEntry();

  int getNameId();

  boolean isDeprecated();

  JSAttributeList.AccessType getAccessType();

  boolean isGeckoSpecificSymbol();

  boolean isIESpecificSymbol();

  boolean isOperaSpecificSymbol();

  boolean hasProperty(Property property);

  void setProperty(Property property, boolean value);

  void setDeprecated(boolean deprecated);

  void setAccessType(JSAttributeList.AccessType accessType);

  void setNamespace(JSNamespace namespace);

  /**
   * The parameter index, together with the optional and rest flags below, describes a parameter's
   * position and form.
   */
  void setParameterIndex(int index);

  String getTypeString();

  /**
   * Tells whether getTypeString gives a type that was guessed rather than declared.
   */
  boolean isTypeGuessed();

  void setTypeWasGuessed(boolean typeWasGuessed);

  int getParameterIndex();

  String getInitializerText();

  boolean isOptionalParameter();

  void setOptionalParameter(boolean val);

  boolean isRestParameter();

  void setRestParameter(boolean val);
}
