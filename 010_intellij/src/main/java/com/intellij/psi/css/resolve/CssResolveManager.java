package com.intellij.psi.css.resolve;

/** The project service that makes CSS resolvers. */
public abstract class CssResolveManager {
  /** A fresh resolver: a resolver keeps the state of its last resolve, so each resolve takes its own. */
  public abstract CssResolver getNewResolver();
}
