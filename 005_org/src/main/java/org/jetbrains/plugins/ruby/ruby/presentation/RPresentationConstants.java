package org.jetbrains.plugins.ruby.ruby.presentation;

/**
 * Option bits of the presentation utilities' formatName(element, options): which parts of a
 * method or module name are written.
 */
public interface RPresentationConstants {
  /** The short name. */
  int SHOW_NAME = 0x1;
  /** The raw text of the argument list instead of the formatted argument infos; only with {@link #SHOW_PARAMETERS}. */
  int SHOW_RAW_PARAMETERS = 0x80;
  /** The arguments in parentheses. */
  int SHOW_PARAMETERS = 0x100;
  /** The full (qualified) name. */
  int SHOW_FULL_NAME = 0x200;
  /** " of class NAME" for a method of a class. */
  int SHOW_CONTAINING_CLASS = 0x1000;
}
