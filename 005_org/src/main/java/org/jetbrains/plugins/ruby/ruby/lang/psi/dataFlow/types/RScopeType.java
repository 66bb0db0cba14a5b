package org.jetbrains.plugins.ruby.ruby.lang.psi.dataFlow.types;

/**
 * The type a local variable of a scope holds at a point of its control flow: the value that the
 * type inference data flow keeps per variable name (DFAMap&lt;RScopeType&gt;), cached per scope
 * holder and per method in TypeInferenceContext. Nothing in the project reads those caches yet, so
 * it has no members.
 */
public class RScopeType {
}
