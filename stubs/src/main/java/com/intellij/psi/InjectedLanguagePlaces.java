package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;

/** Stand-in for com.intellij.psi.InjectedLanguagePlaces: where a language injector puts a language into a host. */
public class InjectedLanguagePlaces {
  /**
   * Drops the place here; the platform injects the language into that range.
   */
  public void addPlace(Language language, TextRange rangeInsideHost, String prefix, String suffix) {
  }
}
