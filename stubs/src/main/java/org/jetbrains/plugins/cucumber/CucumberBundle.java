// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.CucumberBundle.
package org.jetbrains.plugins.cucumber;

/** Stand-in (Gherkin plug-in, not here): the plug-in's messages are not here; a message is its key. */
public class CucumberBundle {
  public static String message(String key) {
    return key;
  }
}
