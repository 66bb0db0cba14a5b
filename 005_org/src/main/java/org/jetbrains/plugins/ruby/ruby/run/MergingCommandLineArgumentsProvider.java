/*
 * The constructor builds the argument array and environment map of one tool run once, and the
 * getters hand them out as they are; the SDK is only held for whoever reads it. The static
 * splitter, called directly or through collectArguments, turns one typed string into separate
 * arguments and also serves callers that have no instance.
 */
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.openapi.projectRoots.Sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Splits an argument string as a shell would: on whitespace, with double or single quotes keeping
 * spaces inside one argument (the quotes themselves are dropped). An instance holds the arguments of a tool's run
 * merged with the ones the user typed, and the environment variables of both, for the SDK that runs the tool.
 */
public class MergingCommandLineArgumentsProvider {
  private final String[] myArguments;
  private final Map<String, String> myEnvs = new HashMap<String, String>();
  @Nullable private final Sdk mySdk;

  /** The arguments followed by the user's (split as a shell would); the user's variables override the additional ones. */
  public MergingCommandLineArgumentsProvider(@NotNull final String[] arguments,
                                             @Nullable final String userArguments,
                                             @Nullable final Map<String, String> additionalEnvs,
                                             @Nullable final Map<String, String> userEnvs,
                                             @Nullable final Sdk sdk) {
    final List<String> merged = new ArrayList<String>();
    Collections.addAll(merged, arguments);
    // Fixed arguments keep their order and the user's come after them; a null or whitespace-only
    // user string adds none.
    collectArguments(userArguments, merged);
    myArguments = merged.toArray(new String[merged.size()]);
    if (additionalEnvs != null) myEnvs.putAll(additionalEnvs);
    if (userEnvs != null) myEnvs.putAll(userEnvs);
    mySdk = sdk;
  }

  @NotNull
  public String[] getArguments() {
    // Returns the held array itself, so a caller that changes an element changes what later calls
    // see.
    return myArguments;
  }

  @NotNull
  public Map<String, String> getAdditionalEnvs() {
    // The held map itself, not a copy; keys a caller puts stay for later readers.
    return myEnvs;
  }

  @Nullable
  public Sdk getSdk() {
    return mySdk;
  }

  /** Adds the arguments of the string (split as a shell would) to the list. */
  public static void collectArguments(@Nullable final String string, @NotNull final List<String> arguments) {
    Collections.addAll(arguments, stringToArguments(string));
  }

  @NotNull
  public static String[] stringToArguments(@Nullable final String string) {
    final List<String> result = new ArrayList<String>();
    // A null string gives an empty array.
    if (string == null) {
      return new String[0];
    }
    StringBuilder current = null;
    // 0 means outside quotes; otherwise it holds the quote character that opened the run, and only
    // that same kind closes it, so "it's" gives it's.
    char quote = 0;
    for (int i = 0; i < string.length(); i++) {
      final char c = string.charAt(i);
      // Inside quotes current is never null, since the opening quote creates it; whitespace here
      // is kept as a plain character.
      if (quote != 0) {
        if (c == quote) {
          quote = 0;
        }
        else {
          current.append(c);
        }
      }
      else if (c == '"' || c == '\'') {
        quote = c;
        // Creating the builder at the opening quote makes an empty pair a real argument: a "" b
        // gives a, an empty string and b. A quote in mid-word joins parts: ab"c d"e gives abc de.
        if (current == null) current = new StringBuilder();
      }
      else if (Character.isWhitespace(c)) {
        if (current != null) {
          result.add(current.toString());
          current = null;
        }
      }
      else {
        if (current == null) current = new StringBuilder();
        current.append(c);
      }
    }
    // An unclosed quote keeps the rest of the string: -e "puts 1 gives -e and puts 1.
    if (current != null) {
      result.add(current.toString());
    }
    return result.toArray(new String[result.size()]);
  }
}
