/*
 * Holds an immutable snapshot of JSHint option values keyed by the option enum, assembled through
 * the nested Builder, which drops null values and rejects values invalid for the option's type.
 * getValue returns the stored value or, if none, the option's default. The typed getters first
 * check the option's type and throw RuntimeException on a mismatch; getEnumVariant and getBoolean
 * go through the default fallback, while getInteger and getString read only explicitly stored
 * values.
 */
package com.intellij.lang.javascript.linter.jshint;

import com.google.common.collect.Maps;
import com.intellij.lang.javascript.linter.option.OptionEnumVariant;
import com.intellij.lang.javascript.linter.option.OptionTypes;
import com.intellij.util.containers.ComparatorUtil;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSHintOptionsState {
  private final Map<JSHintOption, Object> myValueByOptionMap;

  private JSHintOptionsState(@NotNull Map<JSHintOption, Object> valueByOptionMap) {
    // Copies the builder's map, so later put calls on the builder do not change a state already
    // built.
    myValueByOptionMap = Maps.newEnumMap(valueByOptionMap);
  }

  @NotNull
  public Set<JSHintOption> getOptions() {
    // Contains only options explicitly put through the builder, not every option constant.
    return myValueByOptionMap.keySet();
  }

  @Nullable
  public Object getValue(@NotNull JSHintOption option) {
    // A missing option falls back to its default, which may itself be null.
    Object value = myValueByOptionMap.get(option);
    if (value == null) {
      value = option.getDefaultValue();
    }
    return value;
  }

  @Nullable
  public Integer getInteger(@NotNull JSHintOption option) {
    if (!OptionTypes.isIntegerOption(option)) {
      throw new RuntimeException("Option " + option + " has " + option.getType() + " type, but integer type was expected.");
    }
    // Reads the map directly, so an unset option gives castToInteger(null) rather than the
    // default.
    Object obj = myValueByOptionMap.get(option);
    return JSHintUtil.castToInteger(obj);
  }

  @Nullable
  public OptionEnumVariant getEnumVariant(@NotNull JSHintOption option) {
    if (!OptionTypes.isEnumOption(option)) {
      throw new RuntimeException("Option " + option + " has " + option.getType() + " type, but enum type was expected.");
    }
    Object obj = getValue(option);
    return OptionEnumVariant.cast(obj);
  }

  public boolean getBoolean(@NotNull JSHintOption option) {
    if (!OptionTypes.isBooleanOption(option)) {
      throw new RuntimeException("Option " + option + " has " + option.getType() + " type, but boolean type was expected.");
    }
    Object obj = getValue(option);
    if (obj != null) {
      // Unboxes the stored or default value; the else branch throws when an option has neither.
      return (boolean) obj;
    }
    else {
      throw new RuntimeException("Boolean type shouldn't be null");
    }
  }

  @Nullable
  public String getString(@NotNull JSHintOption option) {
    if (!OptionTypes.isStringOption(option)) {
      throw new RuntimeException("Option " + option + " has " + option.getType() + " type, but string type was expected.");
    }
    Object obj = myValueByOptionMap.get(option);
    return JSHintUtil.castToString(obj);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    JSHintOptionsState that = (JSHintOptionsState) o;
    
    // Compares every option constant through getValue, so a state with an option explicitly set to
    // its default equals one that leaves it unset.
    for (JSHintOption option : JSHintOption.values()) {
      Object thisValue = getValue(option);
      Object thatValue = that.getValue(option);
      if (!ComparatorUtil.equalsNullable(thisValue, thatValue)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    return myValueByOptionMap.hashCode();
  }

  @Override
  public String toString() {
    return myValueByOptionMap.toString();
  }

  public static class Builder {
    private final EnumMap<JSHintOption, Object> myValueByOptionMap = Maps.newEnumMap(JSHintOption.class);

    public Builder() {
    }

    public Builder put(@NotNull JSHintOption option, @Nullable Object value) {
      // Putting null removes the option, so getValue falls back to the default again.
      if (value == null) {
        myValueByOptionMap.remove(option);
      }
      else {
        // An invalid value throws with the option key, its type's class name, the value and the
        // value's class.
        if (!option.getType().isValidValue(value)) {
          Class valueClass = value.getClass();
          String className = (valueClass != null) ? valueClass.getName() : "<no class>";
          String message
            = String.format("Attempt to set value of JSHint option (%s, %s) to ('%s', %s)!", option.getKey(), option.getType().getClass().getSimpleName(),
                            value, className);
          throw new RuntimeException(message);
        }
        myValueByOptionMap.put(option, value);
      }
      return this;
    }

    @NotNull
    public JSHintOptionsState build() {
      // May be called repeatedly; each built state gets its own copy of the current map.
      return new JSHintOptionsState(myValueByOptionMap);
    }
  }
}
