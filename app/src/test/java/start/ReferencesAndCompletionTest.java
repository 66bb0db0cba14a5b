/*
 * Drives one shared Host, loaded once from the test class path, through reference resolution and
 * completion for SCSS, Ruby, JavaScript and ERB. complete takes a file name, the text and a caret
 * offset and returns the offered names, while runJobs prints each resolved reference to the shared
 * buffer.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/** The start's reference and completion jobs, through the Sass part's reference and completion contributors. */
public class ReferencesAndCompletionTest {
  /**
   * Offset 13 falls just after the lone d of the first rule. double(2px) spans 28 to 39, and the
   * function declaration spans 43 to 83, its end excluded before the final newline.
   */
  private static final String SCSS = ".a { width: d }\n.b { width: double(2px); }\n@function double($n) { @return $n * 2; }\n";
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(ReferencesAndCompletionTest.class.getClassLoader());
  }

  @Test
  public void aFunctionCallResolvesToItsDeclaration() throws Exception {
    host.runJobs("calls.scss", SCSS);
    String out = OUT.toString("UTF-8");
    // The newlines on both sides make the match a whole printed line, and passing out as the
    // message shows everything printed if the assertion fails.
    assertTrue(out, out.contains("\nSassScssFunctionReference (28,39) 'double(2px)' -> calls.scss (43,83)\n"));
  }

  @Test
  public void completionOffersTheFunctionsMatchingThePrefix() {
    // Caret 13 leaves the prefix d, which matches the built-ins darken and desaturate and the
    // declared double, expected in that order.
    assertEquals("[darken, desaturate, double]", host.complete("complete.scss", SCSS, 13).toString());
  }

  @Test
  public void rubyCompletesTheReceiverClassMethodsAfterADot() {
    String text = "class Animal\n  def breathe\n  end\nend\nclass Dog < Animal\n  def speak\n  end\nend\ndog = Dog.new\ndog.sp\n";
    // Adding 6 puts the caret after sp, which narrows the list to speak; adding 4 puts it right
    // after the dot, where the inherited breathe is offered too but the class name is not.
    assertEquals("[speak]", host.complete("dog.rb", text, text.indexOf("dog.sp") + 6).toString());
    List<String> all = host.complete("dog.rb", text, text.indexOf("dog.sp") + 4);
    assertTrue(all.toString(), all.contains("breathe") && all.contains("speak") && !all.contains("Dog"));
  }

  @Test
  public void rubyTypesANewWithArgumentsAndAMethodCalledWithoutParentheses() {
    String text = "class Dog\n  def initialize(name)\n  end\n  def speak\n  end\nend\ndef mk\n  Dog.new\nend\n"
                  + "d = Dog.new(\"Rex\")\nd.sp\nm = mk\nm.sp\n";
    // The receivers take their type from Dog.new called with an argument and from the return value
    // of mk, which is called without parentheses.
    assertEquals("[speak]", host.complete("new.rb", text, text.indexOf("d.sp") + 4).toString());
    assertEquals("[speak]", host.complete("new.rb", text, text.indexOf("m.sp") + 4).toString());
  }

  @Test
  public void javaScriptCompletesAnObjectsMembersAfterADot() {
    String text = "var point = {x: 1, y: 2};\npoint.\n";
    List<String> members = host.complete("point.js", text, text.indexOf("point.") + 6);
    // Besides the literal's own keys x and y, a member that every object inherits is expected, and
    // the variable's own name must not be offered.
    assertTrue(members.toString(), members.containsAll(Arrays.asList("x", "y", "hasOwnProperty")) && !members.contains("point"));
  }

  @Test
  public void erbCompletesTagsAndTheRubyCodeInATag() {
    String text = "<ul>\n<% [1, 2].each do |item| %>\n  <li><%= it %></li>\n<% end %>\n<\n";
    // Adding 2 leaves the caret after it inside an output tag, where the block parameter item is
    // the only match.
    assertEquals("[item]", host.complete("list.html.erb", text, text.indexOf("it %>") + 2).toString());
    // length - 1 puts the caret just after the lone < on the last line, where tag openings such as
    // %= are offered.
    assertTrue(host.complete("list.html.erb", text, text.length() - 1).contains("%="));
  }
}
