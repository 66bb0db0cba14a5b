/*
 * Matches deprecated helper names and RAILS_* constants against two fixed tables. On a hit, it
 * reports the element through the given visitor with the table's replacement hint. Both checks
 * compare the element's whole source text with the keys, so a match must be exact and
 * case-sensitive.
 */
package org.jetbrains.plugins.ruby.rails.inspections.rails3.deprecations;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.inspections.rails3.Rails3DeprecatedVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;

/** The helpers and constants Rails 3 deprecates, with what to use instead. */
public class GeneralDeprecations {
  /**
   * Each map takes a deprecated name to the hint shown instead. Both maps are filled once in the
   * static block and only read afterwards.
   */
  private static final Map<String, String> CALLS = new HashMap<String, String>();
  private static final Map<String, String> CONSTANTS = new HashMap<String, String>();

  static {
    CALLS.put("filter_parameter_logging", "Use 'config.filter_parameters'");
    CALLS.put("link_to_remote", "Use 'link_to' with :remote => true");
    CALLS.put("form_remote_tag", "Use 'form_tag' with :remote => true");
    CALLS.put("remote_form_for", "Use 'form_for' with :remote => true");
    CALLS.put("submit_to_remote", "Use 'submit_tag' with :remote => true");
    CONSTANTS.put("RAILS_ROOT", "Use 'Rails.root'");
    CONSTANTS.put("RAILS_ENV", "Use 'Rails.env'");
    CONSTANTS.put("RAILS_DEFAULT_LOGGER", "Use 'Rails.logger'");
  }

  private GeneralDeprecations() {
  }

  /** Reports element (the command of a call, or a method name) when it names a deprecated helper. */
  public static void checkGeneralCall(@NotNull final Rails3DeprecatedVisitor visitor, @Nullable final RPsiElement element) {
    // A null element reports nothing. Because the element's full text is used, only an element
    // that is exactly the name matches, such as the command "link_to_remote", and a whole call
    // with its arguments does not.
    final String name = element != null ? element.getText() : null;
    final String newStyle = name != null ? CALLS.get(name) : null;
    if (newStyle != null) visitor.registerProblem(element, Rails3DeprecatedVisitor.buildDeprecationMessage(newStyle, name));
  }

  /** Reports the RAILS_ROOT, RAILS_ENV and RAILS_DEFAULT_LOGGER constants. */
  public static void checkRAILSConstants(@NotNull final Rails3DeprecatedVisitor visitor, @NotNull final RConstant constant) {
    final String name = constant.getText();
    // A constant with any other text, such as RAILS_ROOT_DIR, has no entry and is not reported.
    final String newStyle = name != null ? CONSTANTS.get(name) : null;
    if (newStyle != null) visitor.registerProblem(constant, Rails3DeprecatedVisitor.buildDeprecationMessage(newStyle, name));
  }
}
