package org.jetbrains.plugins.less;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.rename.PsiElementRenameHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.rename.LessMixinRenameHandler;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** The jobs on .less files as the start runs them. */
public class LessJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(LessJobsTest.class.getClassLoader());
  }

  private static String run(String name) throws Exception {
    OUT.reset();
    try (InputStream in = LessJobsTest.class.getResourceAsStream("/less/" + name)) {
      host.runJobs(name, new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    return OUT.toString("UTF-8");
  }

  @Test
  public void tokensAndHighlighting() throws Exception {
    final String out = run("example.less");
    assertTrue(out, out.contains("LESS_VARIABLE [23,28) '@base' [LESS_VARIABLE]"));
    assertTrue(out, out.contains("LESS_WHEN [73,77) 'when' [LESS_KEYWORD]"));
  }

  @Test
  public void treeHoldsVariablesMixinsAndInvocations() throws Exception {
    final String out = run("example.less");
    assertTrue(out, out.contains("\n      PsiElement(LESS_VARIABLE_DECLARATION) (23,37)\n        LESS_VARIABLE (23,28)"));
    assertTrue(out, out.contains("\n      PsiElement(LESS_MIXIN) (54,116)\n        LESS_MIXIN_NAME (54,63)"));
    assertTrue(out, out.contains("LESS_MIXIN_INVOCATION (186,200)"));
  }

  @Test
  public void mixinRenameRenamesTheDeclaration() throws Exception {
    final PsiFile file = host.runJobs("rename.less", ".framed(@w) { border: @w; }\n.box { color: red; }\n");
    final LESSMixin mixin = PsiTreeUtil.findChildOfType(file, LESSMixin.class);
    final DataContext context = new DataContext() {
      @Override
      public Object getData(String id) {
        if (PsiElementRenameHandler.PSI_ELEMENT.equals(id)) return mixin;
        return PsiElementRenameHandler.DEFAULT_NAME.equals(id) ? "bordered" : null;
      }
    };
    final LessMixinRenameHandler handler = new LessMixinRenameHandler();
    assertTrue(handler.isAvailableOnDataContext(context));
    handler.invoke(host.getProject(), new PsiElement[]{mixin}, context);
    assertEquals(".bordered(@w) { border: @w; }\n.box { color: red; }\n", file.getText());
  }
}
