/*
 * Lets a receiver.name reference act as a possible call, taking both the command element and the
 * command text from the value part of the reference.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.references;

/** receiver.name: a method called on a receiver. */
public interface RDotReference extends RReference, org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall {
  /** The name after the dot ("find" in "User.find"), or null when there is none. */
  default String getPossibleCommand() {
    final org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement value = getValue();
    // The whole text of the value element; with no value there is no command.
    return value != null ? value.getText() : null;
  }

  /** The name after the dot, the element the call would be made by. */
  default com.intellij.psi.PsiElement getPossiblePsiCommand() {
    return getValue();
  }

  /** Only resolving tells a method call from a reference. */
  default boolean isCall() {
    return false;
  }
}
