/*
 * Parses a small RSpec file through the host and takes the structure view builder that the
 * psiStructureViewFactory extension registers for Ruby. It then walks the model's tree: the
 * top-level describe, then its hook, context and example, then the context's examples. It also
 * finds the filter for disabled examples by name and checks that it hides the xit example but
 * keeps the it example. The plugins load once before the test, since the extension lookup depends
 * on them.
 */
package org.jetbrains.plugins.ruby.rspec.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.util.treeView.smartTree.Filter;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.psi.PsiFile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** The structure view of a spec file: its example groups, hooks and examples, as the registered factory builds it. */
public class RSpecStructureViewTest {
  /**
   * The before hook, the context and the last it sit inside describe Stack in this source order,
   * which is the order the children are expected in. xit marks the disabled example.
   */
  private static final String SPEC = "describe Stack do\n"
                                     + "  before do\n    @stack = Stack.new\n  end\n"
                                     + "  context 'when empty' do\n"
                                     + "    it 'is empty' do\n      @stack.empty?\n    end\n"
                                     + "    xit 'pops nil' do\n      @stack.pop\n    end\n"
                                     + "  end\n"
                                     + "  it 'pushes' do\n  end\n"
                                     + "end\n";
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(RSpecStructureViewTest.class.getClassLoader());
  }

  @Test
  public void specFileShowsGroupsHooksAndExamples() {
    // runJobs parses the text as stack_spec.rb and returns the PSI file that the builder is then
    // asked for.
    final PsiFile file = host.runJobs("stack_spec.rb", SPEC);
    final StructureViewBuilder builder =
      new LanguageExtension<PsiStructureViewFactory>("com.intellij.lang.psiStructureViewFactory").forLanguage(RubyLanguage.INSTANCE)
        .getStructureViewBuilder(file);
    // The builder itself is the failure message, so a wrong builder type is named when this fails.
    assertTrue(String.valueOf(builder), builder instanceof RSpecStructureViewBuilder);
    final StructureViewModel model = ((TreeBasedStructureViewBuilder)builder).createStructureViewModel();

    final TreeElement[] groups = model.getRoot().getChildren();
    assertEquals(Arrays.asList("Stack"), texts(groups));
    final TreeElement[] stack = groups[0].getChildren();
    assertEquals(Arrays.asList("before", "when empty", "pushes"), texts(stack));
    final TreeElement[] whenEmpty = stack[1].getChildren();
    assertEquals(Arrays.asList("is empty", "pops nil"), texts(whenEmpty));
    // The model treats an example as a leaf, so the statements in its do...end body never appear
    // as children.
    assertTrue(((StructureViewModel.ElementInfoProvider)model).isAlwaysLeaf((StructureViewTreeElement)whenEmpty[0]));

    // the filter of disabled examples hides "xit", and keeps the active example
    Filter disabled = null;
    for (Filter filter : model.getFilters()) {
      // The filter is matched by the end of its name; if several filters matched, the last one
      // would win.
      if (filter.getName().endsWith("HideDisabledExamplesFilter")) disabled = filter;
    }
    assertTrue(disabled.isVisible(whenEmpty[0]));
    assertFalse(disabled.isVisible(whenEmpty[1]));
  }

  private static List<String> texts(TreeElement[] elements) {
    final List<String> result = new ArrayList<String>();
    // The texts come from each element's presentation, so they are what the view shows, e.g. when
    // empty without quotes.
    for (TreeElement element : elements) result.add(element.getPresentation().getPresentableText());
    return result;
  }
}
