/*
 * When getInplaceSettings returns one of these, the handler runs with getSettings() and shows no
 * dialog.
 */
package com.intellij.lang.javascript.refactoring.introduceVariable;

/** The settings an in-place introduce starts from: the names to offer and the settings to run with. */
public abstract class InplaceSettings<T> {
  public abstract String[] getSuggestedNames();

  public abstract T getSettings();
}
