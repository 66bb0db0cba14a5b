package org.jetbrains.plugins.ruby.ruby.lang.psi.references;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;

/** A::B (a constant of a module or class) and ::B (a top-level constant). */
public interface RColonReference extends RReference {
  /** True for ::B, which has no receiver. */
  boolean isColon3Reference();

  /** The constants of the whole qualified name, outermost first: A::B::C gives A, B, C. */
  List<RConstant> getConstantList();
}
