package org.jetbrains.plugins.ruby.ruby.lang.psi.variables;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** The function name part of a method definition's name: area in def area, unit in def self.unit. */
public interface RFName extends RPsiElement {
}
