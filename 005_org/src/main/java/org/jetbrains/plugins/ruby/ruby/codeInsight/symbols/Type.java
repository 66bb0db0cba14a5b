/*
 * Lists each kind of Ruby symbol with a readable name for display; asSet and getFilter make a kind
 * usable where a TypeSet or a SymbolFilter is expected.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols;

/**
 * The kind of a Ruby symbol: what declares it (class, module, method, field, variable ...).
 */
public enum Type {
  FILE("file"),
  CLASS("class"),
  MODULE("module"),
  INSTANCE_METHOD("instance method"),
  CLASS_METHOD("class method"),
  ALIAS("alias"),
  FIELD_READER("field reader"),
  FIELD_WRITER("field writer"),
  CLASS_FIELD_READER("class field reader"),
  CLASS_FIELD_WRITER("class field writer"),
  INSTANCE_FIELD("instance variable"),
  CLASS_FIELD("class variable"),
  CONSTANT("constant"),
  GLOBAL_VARIABLE("global variable"),
  LOCAL_VARIABLE("local variable"),
  METHOD_PARAMETER("parameter"),
  ARRAY("array"),
  BLOCK("block"),
  PREDEFINED("predefined"),
  SIMPLE("simple"),
  /** Marker kind of a name resolved by text only (no declaration behind it). */
  TEXT_RESOLVE("text resolve");

  /**
   * The words shown to the user, such as "instance variable" for INSTANCE_FIELD.
   */
  private final String myPresentableName;

  Type(final String presentableName) {
    myPresentableName = presentableName;
  }

  public String getPresentableName() {
    return myPresentableName;
  }

  public TypeSet asSet() {
    // Builds a new one-kind TypeSet on each call.
    return TypeSet.of(this);
  }

  /** Accepts the symbols of this kind. */
  public org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter getFilter() {
    // Because asSet builds a new set, each call also returns a new filter object.
    return asSet().getFilter();
  }
}
