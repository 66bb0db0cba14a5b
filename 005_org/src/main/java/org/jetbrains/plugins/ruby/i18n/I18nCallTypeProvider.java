/*
 * Supplies the two I18n translate call types, one for the short method name and one for the full
 * name, and registers both with whatever registry is passed to registerCallTypes.
 */
package org.jetbrains.plugins.ruby.i18n;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeRegistry;

public class I18nCallTypeProvider implements RubyCallTypeProvider {
  @NonNls public static String TRANSLATE_COMMAND = "t";
  @NonNls public static String TRANSLATE_COMMAND_FULL = "translate";


  /**
   * Each call type is built once, when the class loads, from the name fields above. Assigning
   * TRANSLATE_COMMAND later does not change TRANSLATE_CALL.
   */
  public static RubyCallType TRANSLATE_CALL = new I18nTranslateCallType(TRANSLATE_COMMAND);
  public static RubyCallType TRANSLATE_FULL_CALL = new I18nTranslateCallType(TRANSLATE_COMMAND_FULL);


  public void registerCallTypes(RubyCallTypeRegistry registry) {
    registry.registerCallTypes(TRANSLATE_CALL, TRANSLATE_FULL_CALL);
  }
}
