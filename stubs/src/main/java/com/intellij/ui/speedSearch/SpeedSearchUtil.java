// Stand-in for the host's com.intellij.ui.speedSearch.SpeedSearchUtil.
package com.intellij.ui.speedSearch;

import com.intellij.ui.SimpleColoredComponent;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.text.Matcher;
import java.awt.Color;

/** Stand-in for com.intellij.ui.speedSearch.SpeedSearchUtil: shows text with the parts a speed search matched highlighted. */
public class SpeedSearchUtil {
  /** Appends the text to the component (the stand-in's matcher marks no parts, so all of it in the given attributes). */
  public static void appendColoredFragmentForMatcher(String text, SimpleColoredComponent component, SimpleTextAttributes attributes,
                                                     Matcher matcher, Color selectedBg, boolean selected) {
    component.append(text, attributes);
  }
}
