/*
 * Maps the name of a C or Cocoa type, as a RubyMotion symbol spells it, to the Ruby type that a
 * value of it has. A static table gives the Ruby class of scalar and Foundation types.
 * getTypeByName strips const qualifiers and looks the name up in that table. It then tries once
 * more without one trailing pointer star, and finally treats a capitalised single-word pointee as
 * a Ruby class of that name.
 */
package org.jetbrains.plugins.ruby.motion.symbols;

import com.intellij.openapi.project.Project;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;

/** Written from its callers in this project: only the members that they use. */
public class MotionSymbolUtil {
  /** The Ruby classes that RubyMotion gives values of C and Foundation types. */
  @NonNls private static final Map<String, String> RUBY_CLASS_BY_COCOA_TYPE = new HashMap<String, String>();
  static {
    // Keys are matched exactly after const removal and trimming, so every spelling of a C integer
    // type needs its own entry, and all of them become Fixnum.
    for (String type : new String[]{"char", "short", "int", "long", "long long", "unsigned char", "unsigned short", "unsigned int",
      "unsigned long", "unsigned long long", "NSInteger", "NSUInteger"}) {
      RUBY_CLASS_BY_COCOA_TYPE.put(type, "Fixnum");
    }
    for (String type : new String[]{"float", "double", "CGFloat"}) {
      RUBY_CLASS_BY_COCOA_TYPE.put(type, "Float");
    }
    RUBY_CLASS_BY_COCOA_TYPE.put("char*", "String");
    RUBY_CLASS_BY_COCOA_TYPE.put("NSString", "String");
    RUBY_CLASS_BY_COCOA_TYPE.put("NSMutableString", "String");
    RUBY_CLASS_BY_COCOA_TYPE.put("NSArray", "Array");
    RUBY_CLASS_BY_COCOA_TYPE.put("NSMutableArray", "Array");
    RUBY_CLASS_BY_COCOA_TYPE.put("NSDictionary", "Hash");
    RUBY_CLASS_BY_COCOA_TYPE.put("NSMutableDictionary", "Hash");
    RUBY_CLASS_BY_COCOA_TYPE.put("BOOL", "Boolean");
    RUBY_CLASS_BY_COCOA_TYPE.put("bool", "Boolean");
  }

  /**
   * The Ruby type of a value of the Cocoa type named type ("NSString*" gives String, "UIView*" the class UIView);
   * the empty type when it has none (void, id, selectors, blocks, unknown classes).
   */
  @NotNull
  public static RType getTypeByName(@NotNull final Project project, @Nullable final String type) {
    if (type == null) return REmptyType.INSTANCE;
    // replace removes every "const " anywhere in the name, so "const NSString *" becomes "NSString
    // *", which then reaches String through the star step below.
    String name = type.replace("const ", "").trim();
    final String rubyClass = RUBY_CLASS_BY_COCOA_TYPE.get(name);
    if (rubyClass != null) {
      // Boolean is a marker, not a class to look up by name, so it goes to the dedicated bool type
      // instead.
      return "Boolean".equals(rubyClass) ? RTypeFactory.createBoolType(project) : RTypeFactory.createTypeByFQN(project, rubyClass);
    }
    if (name.endsWith("*")) {
      name = name.substring(0, name.length() - 1).trim();
      final String pointedClass = RUBY_CLASS_BY_COCOA_TYPE.get(name);
      // A pointer to a Boolean type is not taken as a boolean, so that case falls through to the
      // class-name test below.
      if (pointedClass != null && !"Boolean".equals(pointedClass)) return RTypeFactory.createTypeByFQN(project, pointedClass);
      // The \w+ test rejects whatever is left after only one star is stripped: "UIView **" leaves
      // "UIView *" and yields the empty type. The length check keeps charAt off a bare "*".
      if (name.length() > 0 && Character.isUpperCase(name.charAt(0)) && name.matches("\\w+")) {
        return RTypeFactory.createTypeByFQN(project, name);
      }
    }
    return REmptyType.INSTANCE;
  }
}
