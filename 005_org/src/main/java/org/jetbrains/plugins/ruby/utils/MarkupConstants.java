package org.jetbrains.plugins.ruby.utils;

/**
 * Marks the classes that turn documentation text into HTML markup. Its implementations write their markup
 * literally, so it declares no constants of its own.
 */
public interface MarkupConstants {
}
