/*
 * Generates the text of a Ruby step definition stub for a Gherkin step. snippetText escapes the
 * step name into a regexp and turns table placeholders, quoted strings and numbers into capture
 * groups. It then scans the original name with ESCAPED_PARAM_REGEXP to build one block argument
 * per group. prepareBlockArgument and prepareBlockArguments turn those raw arguments into Ruby
 * identifiers and number repeated ones, and a multiline argument adds one more parameter.
 */
package org.jetbrains.plugins.ruby.cucumber.inspections;

import com.intellij.openapi.util.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CucumberOriginalStepDefinitionsSnippetProvider implements StepDefinitionsSnippetProvider {

  /**
   * Matches the three kinds of value that become parameters: a table placeholder, a number
   * followed by a space, comma or period, or a quoted string. These are the same shapes that the
   * replacements in snippetText turn into groups.
   */
  public static final String ESCAPED_PARAM_PATTERN = "(<[^>]*>)|(\\d+)[ ,.]|(\"([^\\\\\"]*)\")";
  public static final String TABLE_PARAM_PATTERN = "(<[^>]*>)";
  public static final String TABLE_PARAM_REGEXP = "(.*)";
  public static final String QUOTED_PARAM_PATTERN = "\"([^\\\\\"]*)\"";
  public static final String QUOTED_PARAM_REGEXP = "\"([^\"]*)\"";
  public static final String NUMBER1_PARAM_PATTERN = "\\d+[ ]";
  public static final String NUMBER1_PARAM_REGEXP  = "(\\\\d+) ";
  public static final String NUMBER2_PARAM_PATTERN = "\\d+[,]";
  public static final String NUMBER2_PARAM_REGEXP  = "(\\\\d+),";
  public static final String NUMBER3_PARAM_PATTERN = "\\d+[.]";
  public static final String NUMBER3_PARAM_REGEXP  = "(\\\\d+).";
  private static final Pattern ESCAPED_PARAM_REGEXP = Pattern.compile(ESCAPED_PARAM_PATTERN);

  public static final String ARGUMENT_TEMPLATE = "arg";
  

  protected static String snippetText(@NotNull final String stepKeyword, @NotNull final String stepName, @Nullable final MultilineArgClassStub multilineArgName) {
    // A slash becomes \/ so it cannot end the Ruby regexp literal. Other regexp metacharacters,
    // except the period that the number substitutions rely on, are made to match literally. Quoted
    // text gets no backslash, or it would no longer become a group below.
    String escaped = stepName.replaceAll("([\\\\\\[\\]^])(?=([^\"]*\"[^\"]*\")*[^\"]*$)", "\\\\$1").replaceAll("/", "\\\\/");
    // Wrapping each of these characters in a character class makes it literal without adding a
    // backslash.
    escaped = escaped.replaceAll("([()?*+{}|$])", "[$1]");
    escaped = escaped.replaceAll(TABLE_PARAM_PATTERN, TABLE_PARAM_REGEXP).replaceAll(QUOTED_PARAM_PATTERN, QUOTED_PARAM_REGEXP);
    // A number becomes a group only when a space, comma or period follows it, and that character
    // is kept after the group; a number at the very end of the name stays literal.
    escaped = escaped.replaceAll(NUMBER1_PARAM_PATTERN, NUMBER1_PARAM_REGEXP).replaceAll(NUMBER2_PARAM_PATTERN, NUMBER2_PARAM_REGEXP);
    escaped = escaped.replaceAll(NUMBER3_PARAM_PATTERN, NUMBER3_PARAM_REGEXP);

    List<String> arguments = new ArrayList<String>();

    final Matcher matcher = ESCAPED_PARAM_REGEXP.matcher(stepName);
    while (matcher.find()) {
      final String argument = matcher.group();
      if (argument.startsWith("<")) {
        // A placeholder such as <user name> contributes its inner text, which prepareBlockArgument
        // later turns into user_name.
        arguments.add(argument.substring(1, argument.length() - 1));
      } else {
        arguments.add(ARGUMENT_TEMPLATE);
      }
    }
    if (multilineArgName != null) {
      arguments.add(multilineArgName.defaultArgName());
    }

    List<String> argumentsBlock = prepareBlockArguments(arguments);
    // With no arguments, the do keyword gets no parameter list.
    String prepearedArguments = (argumentsBlock.size() > 0) ? String.format("|%s|", StringUtil.join(argumentsBlock, ", ")) : "";

    String multilieArgComment = "";
    if (multilineArgName != null && multilineArgName.isTable())  {
      multilieArgComment = String.format("# %s is a %s\n", multilineArgName.defaultArgName(), multilineArgName.toString());  
    }

    return String.format("%s /^%s$/ do %s\n  %spending\nend", stepKeyword, escaped, prepearedArguments, multilieArgComment);
  }

  /**
   * Keeps only ASCII letters and underscores, and collapses each run of other characters that
   * follows a kept one into a single underscore. A leading run adds nothing, so 2nd item becomes
   * nd_item, and a name with no letters gives an empty string.
   */
  private static String prepareBlockArgument(@NotNull final String argument) {
    StringBuilder result = new StringBuilder();
    boolean lastWasAccepted = false;
    for(int i = 0; i < argument.length(); i++) {
      char c = argument.charAt(i);
      if (( '_' == c ) ||
          ((('a' <= c) && (c <= 'z'))) ||
          ((('A' <= c) && (c <= 'Z')))) {
        result.append(c);  
        lastWasAccepted = true;
      } else {
        if (lastWasAccepted) {
          result.append('_');  
        }
        lastWasAccepted = false;
      }  
    }
    
    // remove last underscore
    if (result.length() > 0 && '_' == result.charAt(result.length() - 1) ) {
      result.deleteCharAt(result.length() - 1);
    }   
    
    return result.toString();
  }

  /**
   * Names used more than once get a 1-based suffix in order of appearance, while unique names stay
   * bare, so arg, name, arg becomes arg1, name, arg2.
   */
  private static List<String> prepareBlockArguments(@NotNull List<String> arguments) {
    List<String> result = new ArrayList<String>();
    List<Integer> resultNumbers = new ArrayList<Integer>();

    Map<String, Integer> parametersCount = new HashMap<String, Integer>();
    for (String argument : arguments) {
      argument = prepareBlockArgument(argument);      

      int count;
      if (parametersCount.containsKey(argument)) {
        count = parametersCount.get(argument);
      } else {
        count = 0;      
      }
      count++;
      parametersCount.put(argument, count);
      result.add(argument);
      resultNumbers.add(count);
    }

    for(int i = 0; i < result.size(); i++) {
      // The final count of each name is known only after the first loop, which is why suffixes are
      // applied in a second pass.
      if (parametersCount.get(result.get(i)) > 1) {
        result.set(i, result.get(i) + resultNumbers.get(i));
      }  
    }

    return result;  
  }


  @Override
  public String makeSnippet(@NotNull String stepKeyword, @NotNull String stepName, @Nullable MultilineArgClassStub multilineArgName) {
    return snippetText(stepKeyword, stepName, multilineArgName);
  }
}
