package com.intellij.util.text;

import com.intellij.util.Function;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for com.intellij.util.text.UniqueNameGenerator: names not taken yet, given the names of existing elements. */
public class UniqueNameGenerator {
  private final Set<String> myExistingNames = new HashSet<>();

  public <T> UniqueNameGenerator(Collection<T> elements, Function<T, String> namer) {
    for (T t : elements) {
      String name = namer == null ? String.valueOf(t) : namer.fun(t);
      if (name != null) myExistingNames.add(name);
    }
  }

  /** defaultName when validator accepts it, else defaultName with the first number (from 1) that it accepts. */
  public static String generateUniqueName(String defaultName, com.intellij.openapi.util.Condition<String> validator) {
    String name = defaultName;
    for (int i = 1; !validator.value(name); i++) name = defaultName + i;
    return name;
  }

  /** defaultName when it is not among existingNames, else defaultName with the first number (from 1) that is not. */
  public static String generateUniqueName(String defaultName, Collection<String> existingNames) {
    String name = defaultName;
    for (int i = 1; existingNames.contains(name); i++) name = defaultName + i;
    return name;
  }

  public boolean isUnique(String name) {
    return !myExistingNames.contains(name);
  }

  /** defaultName when it is not taken, else defaultName with the first free number appended; the name given is then taken. */
  public String generateUniqueName(String defaultName) {
    return generateUniqueName(defaultName, "", "", "", "");
  }

  /** prefix + defaultName + suffix when not taken, else with beforeNumber + the first free number (from 1) + afterNumber after defaultName. */
  public String generateUniqueName(String defaultName, String prefix, String suffix, String beforeNumber, String afterNumber) {
    String name = prefix + defaultName + suffix;
    for (int i = 1; !isUnique(name); i++) name = prefix + defaultName + beforeNumber + i + afterNumber + suffix;
    myExistingNames.add(name);
    return name;
  }
}
