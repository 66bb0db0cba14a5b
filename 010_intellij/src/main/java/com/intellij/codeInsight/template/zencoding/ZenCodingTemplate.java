/*
 * A recursive-descent parser that builds the expansion as it reads. expand picks the generator,
 * then parseSiblings and parseElement call each other for every '>' level, all sharing the one
 * read position myPos. Children are expanded before their parent's template is filled, so text
 * grows from the bottom up. A syntax failure or a null template is passed up as null until expand
 * returns null.
 */
package com.intellij.codeInsight.template.zencoding;

import com.intellij.codeInsight.template.impl.TemplateImpl;
import com.intellij.codeInsight.template.zencoding.tokens.TemplateToken;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Expands a zen-coding abbreviation: "a>b" nests b in a, "a+b" puts b after a, "a*3" repeats a,
 * "a.c" / "a#i" add a class / an id. Each element becomes a token whose template "<a>$END$</a>" the
 * context's generator may change; the children's text replaces $END$.
 */
public class ZenCodingTemplate {
  /**
   * The marker where children's text is inserted. It must survive in the generator's returned
   * template text, or the children are lost.
   */
  @NonNls private static final String END = "$END$";

  private final String myText;
  private final CssZenCodingGenerator myGenerator;
  private final PsiElement myContext;
  /**
   * The index of the next unread character in myText. It only moves forward, and it is shared by
   * every parse method.
   */
  private int myPos;

  private ZenCodingTemplate(String text, CssZenCodingGenerator generator, PsiElement context) {
    myText = text;
    myGenerator = generator;
    myContext = context;
  }

  /** The expanded text, or null when no generator takes the context or the abbreviation is malformed. */
  @Nullable
  public static String expand(@NotNull String abbreviation, @NotNull PsiElement context) {
    final CssZenCodingGenerator generator = CssZenCodingGenerator.findGenerator(context);
    if (generator == null) return null;
    // Trimming matters because whitespace is not a name character, so a trailing space would leave
    // myPos short of the end.
    final ZenCodingTemplate template = new ZenCodingTemplate(abbreviation.trim(), generator, context);
    final String result = template.parseSiblings();
    // A parse that stops early is rejected. For example, "a)" reads "a" and halts at ')', leaving
    // myPos at 1, which is not the length 2.
    return result != null && template.myPos == template.myText.length() ? result : null;
  }

  // siblings := element ('+' element)*
  private String parseSiblings() {
    final StringBuilder result = new StringBuilder();
    do {
      final String element = parseElement();
      if (element == null) return null;
      result.append(element);
    }
    while (eat('+'));
    return result.toString();
  }

  // element := name ('.' name | '#' name)* ('*' number)? ('>' siblings)?
  private String parseElement() {
    final String name = parseName();
    if (name == null) return null;
    final StringBuilder attributes = new StringBuilder();
    final StringBuilder classes = new StringBuilder();
    // Ids are appended in the order read, while all classes are gathered into one class attribute
    // placed after them. For example, "a.b#i.c" gives ` id="i" class="b c"`.
    while (myPos < myText.length() && (myText.charAt(myPos) == '.' || myText.charAt(myPos) == '#')) {
      final char mark = myText.charAt(myPos++);
      final String value = parseName();
      if (value == null) return null;
      if (mark == '#') attributes.append(" id=\"").append(value).append('"');
      else classes.append(classes.length() > 0 ? " " : "").append(value);
    }
    if (classes.length() > 0) attributes.append(" class=\"").append(classes).append('"');
    int count = 1;
    // A '*' must be followed by at least one digit, so "a*" fails. A digit run too large for an
    // int makes Integer.parseInt throw NumberFormatException.
    if (eat('*')) {
      final int start = myPos;
      while (myPos < myText.length() && Character.isDigit(myText.charAt(myPos))) myPos++;
      if (start == myPos) return null;
      count = Integer.parseInt(myText.substring(start, myPos));
    }
    // Children belong to the whole element, including its repeat, and '>' takes every following
    // '+' sibling. So "a>b+c" nests both b and c in a, and "a*2>b" gives two copies of a, each
    // holding b.
    final String children = eat('>') ? parseSiblings() : "";
    if (children == null) return null;

    // The default template text is built from the name and attributes; for "a.c" it is <a
    // class="c">$END$</a>. The bare name is used both as the token's key and as the TemplateImpl's
    // first argument.
    final TemplateToken token = new TemplateToken(name, new TemplateImpl(name, "<" + name + attributes + ">" + END + "</" + name + ">", "zen"));
    // The generator sees the token and returns the template actually used; it is asked with
    // surroundWithTemplate false.
    final TemplateImpl template = myGenerator.generateTemplate(token, false, myContext);
    if (template == null) return null;
    // Every $END$ is replaced by the children's text. With no children the marker becomes empty,
    // and a template without $END$ drops the children.
    final String text = template.getString().replace(END, children);
    final StringBuilder result = new StringBuilder();
    // The same text is concatenated count times. A count of 0 yields an empty string, which still
    // counts as success.
    for (int i = 0; i < count; i++) result.append(text);
    return result.toString();
  }

  private String parseName() {
    final int start = myPos;
    // Names are runs of letters, digits, '-' and '_'. Character.isLetterOrDigit also accepts
    // non-ASCII letters.
    while (myPos < myText.length() && (Character.isLetterOrDigit(myText.charAt(myPos)) || myText.charAt(myPos) == '-' || myText.charAt(myPos) == '_')) {
      myPos++;
    }
    // An empty run returns null, which every caller treats as failure. So ".", "#" or "+" with no
    // name after it fails.
    return start == myPos ? null : myText.substring(start, myPos);
  }

  /**
   * Consumes c only when it is the next character. At the end of the text it returns false without
   * moving.
   */
  private boolean eat(char c) {
    if (myPos < myText.length() && myText.charAt(myPos) == c) {
      myPos++;
      return true;
    }
    return false;
  }
}
