package org.jetbrains.plugins.ruby.ruby.lang.psi.references;

/** receiver.name: a method called on a receiver. */
public interface RDotReference extends RReference {
  /** The name after the dot ("find" in "User.find"), or null when there is none. */
  default String getPossibleCommand() {
    final org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement value = getValue();
    return value != null ? value.getText() : null;
  }
}
