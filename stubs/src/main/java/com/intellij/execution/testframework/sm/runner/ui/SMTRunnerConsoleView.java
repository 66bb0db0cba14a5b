package com.intellij.execution.testframework.sm.runner.ui;

import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the host's test runner console: it reads the test events of a run's output (one service message a
 * line, {@code ##teamcity[NAME key='value' ...]}, values escaped with |) into its test tree, and keeps the other text
 * as the console's output.
 */
public class SMTRunnerConsoleView extends ConsoleView {
  private static final Pattern MESSAGE = Pattern.compile("##teamcity\\[(\\w+)((?: \\w+='(?:[^'|]|\\|.)*')*)\\s*\\]");
  private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)='((?:[^'|]|\\|.)*)'");

  private final String myFrameworkName;
  private final StringBuilder myOutput = new StringBuilder();
  private final StringBuilder myTree = new StringBuilder();
  private String myIndent = "";
  private int myTests;
  private int myFailed;
  private int myIgnored;
  private String myTestFailure;

  public SMTRunnerConsoleView(String frameworkName) {
    myFrameworkName = frameworkName;
  }

  @Override
  public void print(String text, ConsoleViewContentType contentType) {
    for (String line : text.split("(?<=\n)")) {
      Matcher matcher = MESSAGE.matcher(line.trim());
      if (matcher.matches()) event(matcher.group(1), attributes(matcher.group(2)));
      else myOutput.append(line);
    }
  }

  private static Map<String, String> attributes(String text) {
    Map<String, String> attributes = new LinkedHashMap<>();
    Matcher matcher = ATTRIBUTE.matcher(text);
    while (matcher.find()) {
      // Only |n and |r become line breaks; any other |c becomes plain c. So |x, |l and |p give the
      // letters x, l and p, which the host decodes to special line-break characters.
      attributes.put(matcher.group(1), matcher.group(2).replaceAll("\\|n", "\n").replaceAll("\\|r", "\r").replaceAll("\\|(.)", "$1"));
    }
    return attributes;
  }

  private void event(String name, Map<String, String> attributes) {
    String test = attributes.get("name");
    switch (name) {
      case "testSuiteStarted":
        myTree.append(myIndent).append("suite ").append(test).append(location(attributes)).append("\n");
        myIndent += "  ";
        break;
      case "testSuiteFinished":
        myIndent = myIndent.substring(Math.min(2, myIndent.length()));
        break;
      case "testStarted":
        myTestFailure = null;
        break;
      case "testFailed":
        myTestFailure = "failed: " + attributes.get("message").replace("\n", " ");
        break;
      case "testIgnored":
        myTestFailure = "ignored";
        break;
      case "testFinished":
        myTests++;
        if (myTestFailure == null) myTestFailure = "passed";
        else if (myTestFailure.startsWith("failed")) myFailed++;
        else myIgnored++;
        myTree.append(myIndent).append("test ").append(test).append(": ").append(myTestFailure).append("\n");
        break;
      default:
    }
  }

  private static String location(Map<String, String> attributes) {
    return attributes.containsKey("locationHint") ? " (" + attributes.get("locationHint") + ")" : "";
  }

  /** The text of the run that is no test event. */
  public String getOutput() {
    return myOutput.toString();
  }

  /** The test tree the events gave, with a line of totals. */
  public String getTestTree() {
    return myTree + myFrameworkName + ": " + myTests + " tests, " + (myTests - myFailed - myIgnored) + " passed, " + myFailed + " failed, "
           + myIgnored + " ignored\n";
  }
}
