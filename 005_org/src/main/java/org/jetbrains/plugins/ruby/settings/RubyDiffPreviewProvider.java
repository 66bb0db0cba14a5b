/*
 * Supplies three Ruby snippets, in a fixed order, as sample contents for the diff settings
 * preview. All three are variants of one small class, so comparing them produces several kinds of
 * change. Against removedFromLeftText, leftOnlyText adds a left_only method and a comment, and
 * lacks removed_from_left. Against removedFromLeftText, negativeValueText changes 123 to -123 and
 * adds the same comment line. Each snippet is wrapped as SimpleContent typed as a Ruby file, so
 * the preview can use Ruby highlighting.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.diff.DiffContent;
import com.intellij.openapi.diff.SimpleContent;
import com.intellij.openapi.diff.impl.settings.DiffPreviewProvider;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;

public class RubyDiffPreviewProvider extends DiffPreviewProvider {
  @NonNls private static final String leftOnlyText = "class MyClass\n" +
                                       "  @@value = 123\n" +
                                       "\n" +
                                       "  def left_only(); end\n" +
                                       "\n" +
                                       "  def foo()\n" +
                                       "   # Left changes\n" +
                                       "  end\n" +
                                       "end";
  @NonNls private static final String removedFromLeftText = "class MyClass\n" +
                                            "  @@value = 123\n" +
                                            "\n" +
                                            "  def foo()\n" +
                                            "  end\n" +
                                            "\n" +
                                            "  def removed_from_left(); end\n" +
                                            "end";
  @NonNls private static final String negativeValueText = "class MyClass\n" +
                                        "  @@value = -123\n" +
                                        "\n" +
                                        "  def foo()\n" +
                                        "   # Left changes\n" +
                                        "  end\n" +
                                        "\n" +
                                        "  def removed_from_left(); end\n" +
                                        "end";

    @Override
    public DiffContent[] createContents() {
      // The array order fixes which snippet comes first, second and third; reordering it changes
      // which texts are paired in the preview.
      return new DiffContent[]{
        createContent(leftOnlyText),
        createContent(removedFromLeftText),
        createContent(negativeValueText)
      };
    }

  private static SimpleContent createContent(final String left) {
    return new SimpleContent(left, RubyFileType.RUBY);
  }
}
