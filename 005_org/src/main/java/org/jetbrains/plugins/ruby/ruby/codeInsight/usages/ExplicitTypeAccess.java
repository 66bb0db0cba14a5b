package org.jetbrains.plugins.ruby.ruby.codeInsight.usages;

/**
 * A use whose type comes from where the element is declared rather than from an assigned value.
 */
public interface ExplicitTypeAccess extends Access {
}
