// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.index;

/** Written from its callers in this project: only the members that they use. */
public interface JSNamedElementIndexItem {
  Object Definition = null;
  Object Function = null;
  Object FunctionExpression = null;
  Object FunctionProperty = null;
  Object MemberFunction = null;
  Object Property = null;
  Object Variable = null;
  Object MemberVariable = null;
  Object Clazz = null;
  Object Namespace = null;
  Object ImplicitNamespace = null;
  Object ImplicitFunction = null;
  Object ImplicitVariable = null;
  Object AttributeValue = null;
  Object Parameter = null;
  Object GetFunction = null;
  Object SetFunction = null;
  Object Constructor = null;
  Object Override = null;
  Object Dynamic = null;
  Object Interface = null;
  Object Constant = null;
  Object Static = null;
  Object ReferencesArguments = null;
  default boolean isGeckoSpecificSymbol() { return false; }
  default boolean isIESpecificSymbol() { return false; }
  default boolean isOperaSpecificSymbol() { return false; }
  default <R> R getType() { return null; }
  default <R> R getNamespace() { return null; }
  default <R> R ordinal() { return null; }
  default <R> R values() { return null; }
  default <R> R getTypeString() { return null; }
  default boolean isTypeGuessed() { return false; }
  public static class JSIndexEntry {
  }
  public static class JSNamespace {
  }
  public static class DeserializationContext {
    public Object inputStream;
    public <R> R readNameIndex() { return null; }
    public <R> R readName() { return null; }
  }
  public static class SerializationContext {
    public Object outputStream;
    public void writeNameId(int p0) { }
    public void writeNameIdOfString(String p0) { }
    public void addName(Object p0) { }
  }
  public static class NamedItemType {
  }
  public @interface Property {
  }
}
