/*
 * Supplies the JavaScript code style settings page: the preview text for each settings tab, the
 * options shown on each tab with JavaScript-specific labels, default common settings, the indent
 * editor and where the language appears in the settings list. The host asks getCodeSample and
 * customizeSettings with the same SettingsType for a tab. Both read the static option-name arrays
 * and sample strings declared at the bottom of the class, so the preview and the visible options
 * stay in step. getDefaultCommonSettings builds its defaults for the language returned by
 * getLanguage.
 */
package com.intellij.lang.javascript.formatter;

import com.intellij.application.options.IndentOptionsEditor;
import com.intellij.application.options.SmartIndentOptionsEditor;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.psi.codeStyle.CodeStyleSettingsCustomizable;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.codeStyle.DisplayPriority;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;
import com.intellij.util.PlatformUtils;

import org.jetbrains.annotations.NotNull;

public class JSLanguageCodeStyleSettingsProvider extends LanguageCodeStyleSettingsProvider {
  @NotNull
  public Language getLanguage() {
    // Every settings object this provider creates is keyed to this language, including the
    // defaults built in getDefaultCommonSettings.
    return JavaScriptSupportLoader.JAVASCRIPT.getLanguage();
  }

  /**
   * Indent, wrapping, blank-line and spacing tabs each get their own preview. Any other
   * SettingsType has no case here, falls out of the switch and gets GENERAL_CODE_SAMPLE.
   */
  public String getCodeSample(@NotNull SettingsType settingsType) {
    switch (settingsType) {
      case INDENT_SETTINGS: return INDENTS_CODE_SAMPLE;
      case WRAPPING_AND_BRACES_SETTINGS: return WRAPPING_CODE_SAMPLE;
      case BLANK_LINES_SETTINGS        : return BLANK_LINES_CODE_SAMPLE;
      case SPACING_SETTINGS            : return SPACING_CODE_SAMPLE;
    }
    return GENERAL_CODE_SAMPLE;
  }

  /**
   * A new CommonCodeStyleSettings is built on each call, so callers never share one defaults
   * object.
   */
  public CommonCodeStyleSettings getDefaultCommonSettings() {
    CommonCodeStyleSettings defaultSettings = new CommonCodeStyleSettings(getLanguage());
    // The indent options come from initIndentOptions on this same settings object. Only the
    // continuation indent is overridden below; every other indent value keeps the library default.
    CommonCodeStyleSettings.IndentOptions indentOptions = defaultSettings.initIndentOptions();
    indentOptions.CONTINUATION_INDENT_SIZE = 4;
    return defaultSettings;
  }

  public IndentOptionsEditor getIndentOptionsEditor() {
    // The smart indent editor is the indent options panel used on the indents tab, whose preview
    // is INDENTS_CODE_SAMPLE.
    return new SmartIndentOptionsEditor();
  }

  @Override
  public DisplayPriority getDisplayPriority() {
    // JavaScript is grouped with the key language settings when running in WebStorm, and with
    // ordinary language settings everywhere else.
    return PlatformUtils.isWebStorm() ? DisplayPriority.KEY_LANGUAGE_SETTINGS : DisplayPriority.LANGUAGE_SETTINGS;
  }

  /**
   * Only the spacing, blank-line and wrapping tabs get options from here; for any other
   * SettingsType nothing is shown. The rename calls take option names that appear in the array
   * shown just before them on the same tab.
   */
  public void customizeSettings(@NotNull final CodeStyleSettingsCustomizable consumer, @NotNull final SettingsType settingsType) {
    if (settingsType == SettingsType.SPACING_SETTINGS) {

      // Shows every common spacing option named in STANDARD_SPACING_OPTIONS; the JavaScript-only
      // options are added after them.
      consumer.showStandardOptions(STANDARD_SPACING_OPTIONS);

      // Custom options are given as a field name of JSCodeStyleSettings in a string, so that
      // string has to match the field exactly. The label comes from JSBundle and the option is
      // placed in the "other" spacing group.
      consumer.showCustomOption(JSCodeStyleSettings.class,
                                "SPACE_BEFORE_PROPERTY_COLON",
                                JSBundle.message("space.before.name.value.separator"),
                                CodeStyleSettingsCustomizable.SPACES_OTHER);

      consumer.showCustomOption(JSCodeStyleSettings.class,
                                "SPACE_AFTER_PROPERTY_COLON",
                                JSBundle.message("space.after.name.value.separator"),
                                CodeStyleSettingsCustomizable.SPACES_OTHER);

      // Unlike the two colon options, this one goes into the before-parentheses group, next to the
      // renamed method-call and method-declaration entries.
      consumer.showCustomOption(JSCodeStyleSettings.class,
                                "SPACE_BEFORE_FUNCTION_LEFT_PARENTH",
                                JSBundle.message("space.before.function.left.parenth"),
                                CodeStyleSettingsCustomizable.SPACES_BEFORE_PARENTHESES);

      // The call and the declaration options each get one label for their "before" entry and
      // another for their "within" entry. The matching pairs sit in different groups, so each
      // label can be reused.
      consumer.renameStandardOption("SPACE_BEFORE_METHOD_CALL_PARENTHESES",
                                    JSBundle.message("js.function.call.parentheses"));

      consumer.renameStandardOption("SPACE_BEFORE_METHOD_PARENTHESES",
                                    JSBundle.message("js.function.declaration.parentheses"));

      consumer.renameStandardOption("SPACE_WITHIN_METHOD_CALL_PARENTHESES",
                                    JSBundle.message("js.function.call.parentheses"));

      consumer.renameStandardOption("SPACE_WITHIN_METHOD_PARENTHESES",
                                    JSBundle.message("js.function.declaration.parentheses"));

      consumer.renameStandardOption("SPACE_BEFORE_METHOD_LBRACE",
                                    JSBundle.message("js.space.before.function.left.brace"));

    } else if (settingsType == SettingsType.BLANK_LINES_SETTINGS) {
      // The blank-lines tab offers just one standard option, the limit on kept blank lines, and it
      // has no JavaScript-specific extras.
      consumer.showStandardOptions(STANDARD_BLANK_LINES_OPTIONS);
    } else if (settingsType == SettingsType.WRAPPING_AND_BRACES_SETTINGS) {
      consumer.showStandardOptions(STANDARD_WRAPPING_OPTIONS);
      // The common array-initializer brace options are shown with labels about brackets, since
      // JavaScript array literals use square brackets.
      consumer.renameStandardOption("ARRAY_INITIALIZER_LBRACE_ON_NEXT_LINE", JSBundle.message("js.array.new.line.after.left.bracket"));
      consumer.renameStandardOption("ARRAY_INITIALIZER_RBRACE_ON_NEXT_LINE", JSBundle.message("js.array.new.line.before.right.bracket"));
      consumer.renameStandardOption("METHOD_BRACE_STYLE", JSBundle.message("js.function.brace.style"));
      consumer.renameStandardOption("METHOD_PARAMETERS_WRAP", JSBundle.message("js.function.parameters.wrap"));
      consumer.renameStandardOption("CALL_PARAMETERS_WRAP", JSBundle.message("js.function.call.wrap"));
    } 
  }

  /**
   * Names of common spacing options shown on the spacing tab. Each entry must be a name the
   * platform knows, and the five names renamed in customizeSettings are taken from this list.
   */
  public static final String STANDARD_SPACING_OPTIONS[] =
    new String[]{"SPACE_AFTER_COLON",
      "SPACE_AFTER_COMMA",
      "SPACE_AFTER_QUEST",
      "SPACE_AROUND_ADDITIVE_OPERATORS",
      "SPACE_AROUND_ASSIGNMENT_OPERATORS",
      "SPACE_AROUND_BITWISE_OPERATORS",
      "SPACE_AROUND_BITWISE_OPERATORS",
      "SPACE_AROUND_EQUALITY_OPERATORS",
      "SPACE_AROUND_LOGICAL_OPERATORS",
      "SPACE_AROUND_MULTIPLICATIVE_OPERATORS",
      "SPACE_AROUND_RELATIONAL_OPERATORS",
      "SPACE_BEFORE_CATCH_LBRACE",
      "SPACE_BEFORE_COLON",
      "SPACE_BEFORE_COMMA",
      "SPACE_BEFORE_ELSE_LBRACE",
      "SPACE_BEFORE_FINALLY_LBRACE",
      "SPACE_BEFORE_FOR_LBRACE",
      "SPACE_BEFORE_FOR_PARENTHESES",
      "SPACE_BEFORE_IF_LBRACE",
      "SPACE_BEFORE_IF_PARENTHESES",
      "SPACE_BEFORE_METHOD_CALL_PARENTHESES",
      "SPACE_BEFORE_METHOD_LBRACE",
      "SPACE_BEFORE_METHOD_PARENTHESES",
      "SPACE_BEFORE_QUEST",
      "SPACE_BEFORE_SEMICOLON",
      "SPACE_BEFORE_SWITCH_LBRACE",
      "SPACE_BEFORE_SWITCH_PARENTHESES",
      "SPACE_BEFORE_TRY_LBRACE",
      "SPACE_BEFORE_TYPE",
      "SPACE_BEFORE_WHILE_LBRACE",
      "SPACE_BEFORE_WHILE_PARENTHESES",
      "SPACE_WITHIN_CATCH_PARENTHESES",
      "SPACE_WITHIN_FOR_PARENTHESES",
      "SPACE_WITHIN_IF_PARENTHESES",
      "SPACE_WITHIN_METHOD_CALL_PARENTHESES",
      "SPACE_WITHIN_METHOD_PARENTHESES",
      "SPACE_WITHIN_SWITCH_PARENTHESES",
      "SPACE_WITHIN_WHILE_PARENTHESES",
      "SPACE_BEFORE_CATCH_PARENTHESES",
      "SPACE_AROUND_SHIFT_OPERATORS",
      "SPACE_AROUND_UNARY_OPERATOR",
      "SPACE_BEFORE_DO_LBRACE",
      "SPACE_BEFORE_WHILE_KEYWORD",
      "SPACE_BEFORE_ELSE_KEYWORD",
      "SPACE_BEFORE_CATCH_KEYWORD",
      "SPACE_BEFORE_FINALLY_KEYWORD"
    };

  /**
   * The only standard option on the blank-lines tab.
   */
  public static final String[] STANDARD_BLANK_LINES_OPTIONS = new String[]{"KEEP_BLANK_LINES_IN_CODE"};

  /**
   * Names of common wrapping and brace options shown on the wrapping tab. The five entries renamed
   * in customizeSettings, such as METHOD_BRACE_STYLE and CALL_PARAMETERS_WRAP, are taken from this
   * list.
   */
  public static final String[] STANDARD_WRAPPING_OPTIONS = new String[]{
    "KEEP_LINE_BREAKS",
    "KEEP_FIRST_COLUMN_COMMENT",
    "KEEP_SIMPLE_BLOCKS_IN_ONE_LINE",
    "KEEP_SIMPLE_METHODS_IN_ONE_LINE",
    "BRACE_STYLE",
    "METHOD_BRACE_STYLE",
    "METHOD_PARAMETERS_WRAP",
    "METHOD_PARAMETERS_LPAREN_ON_NEXT_LINE",
    "METHOD_PARAMETERS_RPAREN_ON_NEXT_LINE",
    "ALIGN_MULTILINE_PARAMETERS",
    "CALL_PARAMETERS_WRAP",
    "CALL_PARAMETERS_LPAREN_ON_NEXT_LINE",
    "CALL_PARAMETERS_RPAREN_ON_NEXT_LINE",
    "ALIGN_MULTILINE_PARAMETERS_IN_CALLS",
    "IF_BRACE_FORCE",
    "ELSE_ON_NEW_LINE",
    "FOR_STATEMENT_WRAP",
    "ALIGN_MULTILINE_FOR",
    "FOR_STATEMENT_LPAREN_ON_NEXT_LINE",
    "FOR_STATEMENT_RPAREN_ON_NEXT_LINE",
    "FOR_BRACE_FORCE",
    "WHILE_BRACE_FORCE",
    "DOWHILE_BRACE_FORCE",
    "WHILE_ON_NEW_LINE",
    "INDENT_CASE_FROM_SWITCH",
    "CATCH_ON_NEW_LINE",
    "BINARY_OPERATION_WRAP",
    "BINARY_OPERATION_SIGN_ON_NEXT_LINE",
    "ALIGN_MULTILINE_BINARY_OPERATION",
    "PARENTHESES_EXPRESSION_LPAREN_WRAP",
    "PARENTHESES_EXPRESSION_RPAREN_WRAP",
    "ASSIGNMENT_WRAP",
    "PLACE_ASSIGNMENT_SIGN_ON_NEXT_LINE",
    "ALIGN_MULTILINE_TERNARY_OPERATION",
    "TERNARY_OPERATION_WRAP",
    "TERNARY_OPERATION_SIGNS_ON_NEXT_LINE",
    "ALIGN_MULTILINE_ARRAY_INITIALIZER_EXPRESSION",
    "ARRAY_INITIALIZER_WRAP",
    "ARRAY_INITIALIZER_LBRACE_ON_NEXT_LINE",
    "ARRAY_INITIALIZER_RBRACE_ON_NEXT_LINE",
    "SPECIAL_ELSE_IF_TREATMENT",
    "FINALLY_ON_NEW_LINE"
  };

  /**
   * Preview for tabs without their own sample. It has uneven indentation and missing spaces, for
   * example "c0=c0+1" and "if (c0 >= 2)cl0.left=-100", so formatting changes are visible in the
   * preview.
   */
  public static final String GENERAL_CODE_SAMPLE =
    "function foo(){\n  ct(a,b)\n\n\n  c0=c0+1\n   if (c0 >= 2)cl0.left=-100\n" +
    "  TC=TC+1\n  if (Fm >= Fl){Fm=Fl}\n  while (TC != Bl){Bo+=1;x++}\n  if (Bo >= 1){\n   x=x-5\n " +
    "  if (x >= 0){\n    if (s!=\"C\") return\n   }\n   if (x == 0){\n    if (x <= 0){\n     if (s!=\"C\")" +
    "{\n      x=1\n     }else{\n      x=10\n     }\n    }\n   }\n   x=0\n   for (x1=0; x1<10; x1++) if" +
    " (EX[x1] >= -50){x=1}\n   if (x == 0) B(\"a\",\"b\")\n  }\n}";

  /**
   * Wrapping preview with long parameter and argument lists, a ternary, array literals, if/else
   * chains, loops, switch and try/catch, one construct for each group of wrapping options. The "//
   * fBar" line starts at column 0, which lets KEEP_FIRST_COLUMN_COMMENT show its effect.
   */
  public static final String WRAPPING_CODE_SAMPLE =
    "function buzz() { return 0; }\n" +
    "\n" +
    "var foo = {\n" +
    "\n" +
    "    numbers:['one', 'two', 'three', 'four', 'five', 'six'],\n" +
    "\n" +
    "// fBar : function (x,y);\n" +
    "    fOne:function(argA, argB, argC, argD, argE, argF, argG, argH) {\n" +
    "        var x = argA + argB + argC + argD + argE + argF + argG + argH;\n" +
    "        this.fTwo(argA, argB, argC, this.fThree(argD, argE, argF, argG, argH));\n" +
    "        var z = argA == 'Some string' ? 'yes' : 'no';\n" +
    "        var colors = ['red', 'green', 'blue', 'black', 'white', 'gray'];\n" +
    "        for (var colorIndex = 0; colorIndex < colors.length; colorIndex++)\n" +
    "             var colorString = this.numbers[colorIndex];\n" +
    "    },\n" +
    "\n" +
    "    fTwo:function(strA, strB, strC, strD) {\n" +
    "        if (true)\n" +
    "            return strC;\n" +
    "        if (strA == 'one' && (strB == 'two' || strC == 'three')) {\n" +
    "            return strA + strB + strC;\n" +
    "        } else return strD;\n" +
    "        if (strA == 'one') {\n" +
    "            return 1;\n" +
    "        }\n" +
    "        else if(strA == 'two') {\n" +
    "            return 2;\n" +
    "        }\n" +
    "        var number = -10;\n" +
    "        while (x < 0) {\n" +
    "            number = number + 1;\n" +
    "        }\n" +
    "        do {\n" +
    "            number = number + 1;\n" +
    "        } while (number < 10);\n" +
    "        return strD;\n" +
    "    },\n" +
    "\n" +
    "    fThree:function(strA, strB, strC, strD, strE) {\n" +
    "        var number = prompt(\"Enter a number:\", 0);\n" +
    "        switch (number) {\n" +
    "            case 0 :\n" +
    "                alert(\"Zero\");\n" +
    "                break;\n" +
    "            case 1:\n" +
    "                alert(\"One\");\n" +
    "                break;\n" +
    "        }\n" +
    "        try {\n" +
    "            a[2]= 10;\n" +
    "        }\n" +
    "        catch(e) {\n" +
    "            alert(\"Failure: \" + e.message);\n" +
    "        }\n" +
    "        return strA + strB + strC + strD + strE;\n" +
    "    }\n" +
    "};";

  /**
   * Blank-lines preview with runs of two and three empty lines inside and between object members.
   * For example, with KEEP_BLANK_LINES_IN_CODE set to 1, the three blank lines between a and b
   * would shrink to one.
   */
  public static final String BLANK_LINES_CODE_SAMPLE =
    "var x = {\n" +
    "    a:function() {\n" +
    "\n" +
    "\n" +
    "        alert('A');\n" +
    "\n" +
    "    },\n" +
    "\n" +
    "\n" +
    "\n" +
    "    b:function() {\n" +
    "        alert('B');\n" +
    "    }\n" +
    "\n" +
    "}";

  /**
   * Spacing preview: "bar(1,b)" and "{0:\"zero\",1:\"one\"}" have no space after commas or around
   * property colons, and "function ()" shows the function-parenthesis option. The loops, switch,
   * ternary, shifts and try/catch/finally cover the remaining common spacing options.
   */
  public static final String SPACING_CODE_SAMPLE =
    "function foo(x,y,z) {\n" +
    "    bar(1,b);\n" +
    "    var i = 0;\n" +
    "    var x = {0:\"zero\",1:\"one\"};\n" +
    "    var foo = function () {}\n" +
    "    if (!i > 10) {\n" +
    "        for (var j = 0; j < 10; j++) {\n" +
    "            switch (j) {\n" +
    "                case 0:\n" +
    "                    value = \"zero\";\n" +
    "                    break;\n" +
    "                case 1:\n" +
    "                    value = \"one\";\n" +
    "                    break;\n" +
    "            }\n" +
    "            var c = j > 5 ? \"GT 5\" : \"LE 5\";\n" +
    "        }\n" +
    "    } else {\n" +
    "        var j = 0;\n" +
    "        try {\n" +
    "            while (j < 10) {\n" +
    "                if (i == j || j > 5) {\n" +
    "                    a[j] = i + j * 12;\n" +
    "                }\n" +
    "                i = (j << 2) & 4;\n" +
    "                j++;\n" +
    "            }\n" +
    "            do {\n" +
    "                j--;\n" +
    "            } while (j > 0)\n" +
    "        } catch (e) {\n" +
    "            alert(\"Failure: \" + e.message);\n" +
    "        } finally {\n" +
    "            reset(a,i);\n" +
    "        }\n" +
    "    }\n" +
    "}";

  /**
   * Indent preview: a call whose arguments sit on their own lines, including an object literal and
   * a function expression, so both the continuation indent and nested block indents show.
   */
  public static final String INDENTS_CODE_SAMPLE =
    "foo(\n" +
    "        \"demo\",\n" +
    "        {\n" +
    "            title:\"Demo\",\n" +
    "            width:100\n" +
    "        },\n" +
    "        function() {\n" +
    "            alert(\"test\");\n" +
    "        }\n" +
    ");";

}
