package org.jetbrains.plugins.ruby.mongoid;

import java.util.regex.Pattern;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/** Mongoid (the MongoDB object mapper) support. */
public class MongoidUtil {
  private static final Pattern INCLUDE_DOCUMENT = Pattern.compile("^\\s*include\\s+(::)?Mongoid::Document\\b", Pattern.MULTILINE);

  /** Whether the class's body includes Mongoid::Document, which makes it a Mongoid model. */
  public static boolean isMongoidIncluded(RClass rClass) {
    final String text = rClass == null ? null : rClass.getText();
    return text != null && INCLUDE_DOCUMENT.matcher(text).find();
  }
}
