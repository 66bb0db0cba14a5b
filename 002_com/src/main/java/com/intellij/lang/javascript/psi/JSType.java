/*
 * Describes a JavaScript type as seen by the analysis: its text in several formats, matching
 * against type text, resolution to a class, assignability and equivalence checks, and hooks for a
 * recursive type visitor. Two shared constants stand for special cases: ANY, the "*" type, and
 * NO_TYPE, the absence of a type. Both are stateless singletons whose equivalence test is
 * identity.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.types.JSRecursiveTypeVisitor;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JSType {
  String COMMENT_DELIMITERS = "|/";

    /**
     * Formats accepted by getTypeText(TypeTextFormat); the two constants below ignore the format.
     */
    static enum TypeTextFormat {
    SIMPLE,
    RESOLVED,
    SERIALIZED,
    PRESENTABLE
  }

  /**
   * The "*" type: every text form is "*", it resolves to no class, ignores setSource, treats any
   * type as assignable to it and is equivalent only to itself.
   */
  JSType ANY = new JSType() {
    public String getResolvedTypeText() {
      return "*";
    }

    @NotNull
    public String getTypeText() {
      return "*";
    }

    public String getTypeText(TypeTextFormat format) {
      return "*";
    }

    public boolean isMatchedByTypeText(String typeText) {
      return "*".equals(typeText);
    }

    public JSClass resolveClass() {
      return null;
    }

    @Nullable public JSTypeSource getSource() { return null;}

    public void setSource(final JSTypeSource source) {
    }

    public boolean isDirectlyAssignableType(final JSType elementType, final ProcessingContext processingContext) {
      return true;
    }

    public boolean isEquivalentTo(JSType type, ProcessingContext processingContext) {
      return type == this;
    }

    public void accept(JSRecursiveTypeVisitor visitor) {
      visitor.visitJSType(this);
    }

    public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    }
  };

  /**
   * The absent type: its resolved and formatted texts are null, but getTypeText() must not be null
   * and so returns the NULL_STRING sentinel, which is also the only text it matches. Like ANY, it
   * treats every type as assignable.
   */
  JSType NO_TYPE = new JSType() {
    public String getResolvedTypeText() {
      return null;
    }

    @NotNull
    public String getTypeText() {
      return NULL_STRING;
    }

    public String getTypeText(TypeTextFormat format) {
      return null;
    }

    public boolean isMatchedByTypeText(String typeText) {
      return NULL_STRING.equals(typeText);
    }

    public JSClass resolveClass() {
      return null;
    }

    @Nullable public JSTypeSource getSource() { return null;}
    public void setSource(final JSTypeSource source) {}

    public boolean isDirectlyAssignableType(final JSType elementType, final ProcessingContext processingContext) {
      return true;
    }

    public boolean isEquivalentTo(JSType type, ProcessingContext processingContext) {
      return type == this;
    }

    public void accept(JSRecursiveTypeVisitor visitor) {
      visitor.visitJSType(this);
    }

    public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    }
  };

  /**
   * Sentinel text for NO_TYPE, used where a non-null type text is required for the absent type.
   */
  String NULL_STRING = "--null-string--";

  String getResolvedTypeText();

  @NotNull
  String getTypeText();

  @Nullable
  String getTypeText(JSType.TypeTextFormat source);

  void accept(JSRecursiveTypeVisitor visitor);

  void acceptChildren(JSRecursiveTypeVisitor visitor);

  boolean isMatchedByTypeText(String typeText);

  @Nullable
  JSClass resolveClass();

  @Nullable JSTypeSource getSource();
  void setSource(final JSTypeSource source);

  boolean isDirectlyAssignableType(final JSType elementType, final ProcessingContext processingContext);

  /**
   * Both arguments may be null; ANY and NO_TYPE only test identity and ignore the context.
   */
  boolean  isEquivalentTo(@Nullable JSType type, @Nullable ProcessingContext processingContext);
}
