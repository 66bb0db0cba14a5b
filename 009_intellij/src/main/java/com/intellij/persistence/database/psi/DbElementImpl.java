/*
 * Base for database-model PSI elements: a fake, renameable PSI node whose tree comes from the
 * abstract getDbParent and getDbChildren. Its source navigation, validity, rename and equality
 * also consult the optional object returned by getDelegate. Manager and data source lookups climb
 * the parent chain until some ancestor answers. Text and documentation are generated from the
 * element and its ancestors, while navigation selects the element in the database view.
 * updateDocPopup computes documentation on a pooled thread and then puts it into an open
 * documentation popup or docked window on the Swing event thread.
 */
package com.intellij.persistence.database.psi;

import com.intellij.codeInsight.documentation.DocumentationComponent;
import com.intellij.codeInsight.documentation.DocumentationManager;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Getter;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowId;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.view.DatabaseView;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.ui.content.Content;
import com.intellij.ui.popup.AbstractPopup;
import com.intellij.util.IncorrectOperationException;

import java.util.List;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DbElementImpl extends RenameableFakePsiElement implements DbElement{

  protected DbElementImpl(PsiFile root) {
    super(root);
  }

  @Nullable
  public abstract DbElement getDbParent();

  public String getText() {
    // Text is DDL generated for this element with the project's code style. It is rebuilt on every
    // call, and toString also uses it for columns and keys.
    return new DdlBuilder().applyCodeStyle(getProject()).element(this).generate();
  }

  @NotNull
  public abstract List<? extends DbElement> getDbChildren();

  public boolean isCaseSensitive() {
    return false;
  }

  @Override
  public PsiElement getParent() {
    // The PSI parent is the database parent, so ordinary PSI walks upward follow the database
    // hierarchy.
    return getDbParent();
  }

  @Override
  public String getTypeName() {
    return getType().getName();
  }

  @Override
  @NotNull
  public PsiElement[] getChildren() {
    // PSI children are reported as empty; database children are reached only through
    // getDbChildren, acceptChildren and processDeclarations.
    return PsiElement.EMPTY_ARRAY;
  }

  @Override
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    // Rename is forwarded only to a delegate that is a named PSI element; otherwise nothing
    // changes, and this element is still returned.
    final Object d = getDelegate();
    if (d instanceof PsiNamedElement) {
      ((PsiNamedElement)d).setName(name);
    }
    return this;
  }

  @Override
  public void acceptChildren(@NotNull PsiElementVisitor visitor) {
    for (DbElement element : getDbChildren()) {
      element.accept(visitor);
    }
  }

  /**
   * No delegate here. Validity, source navigation, rename, equality and find usages all depend on
   * what overriding classes return.
   */
  @Nullable
  public Object getDelegate() {
    return null;
  }

  @Override
  public boolean canNavigate() {
    return true;
  }

  @Override
  public boolean canNavigateToSource() {
    final Object d = getDelegate();
    // Source navigation needs a navigatable delegate that can itself reach source, whereas
    // navigate always goes to the database view.
    return d instanceof Navigatable && ((Navigatable) d).canNavigateToSource();
  }

  @Override
  public void navigate(boolean requestFocus) {
    DatabaseView.select(this, requestFocus);
  }

  public StringBuilder getDocumentation() {
    final StringBuilder buffer = new StringBuilder();
    DbElement elem = this;
    // Walks up through getParent, prepending one bold type and name line per element so the
    // outermost comes first. Project elements are skipped, and the walk stops at the first parent
    // that is not a DbElement. Example: a column in table T in schema S yields lines for S, then
    // T, then the column.
    while (elem != null) {
      if (!(elem instanceof DbProjectElement)) {
        buffer.insert(0, "<b>" + elem.getTypeName() + ":</b> " + elem.getName() + "<br>");
      }
      elem = elem.getParent() instanceof DbElement ? (DbElement)elem.getParent() : null;
    }
    return buffer;
  }

  protected DdlBuilder.Colored createDocBuilder(StringBuilder buffer) {
    final DdlBuilder.Colored colored = new DdlBuilder.Colored(buffer);
    colored.applyCodeStyle(getProject());
    return colored;
  }

  public String getLocationString() {
    final DbElementType type = getType();
    // Every element except a data source shows its parent's qualified name followed by the data
    // source name in parentheses.
    if (type != DbDataSourceElementImpl.TYPE) {
      return DbUtil.getQualifiedName(getDbParent()) + " (" + getDataSource().getName() + ")";
    }
    return super.getLocationString();
  }

  protected void checkValid() {
    // This is a Java assert, so it only fires when assertions are enabled.
    assert isValid() : "not valid";
  }

  @Override
  public boolean isValid() {
    if (!super.isValid()) {
      return false;
    }
    // A PSI delegate must be valid as well; any other kind of delegate is not checked.
    final Object d = getDelegate();
    if (d instanceof PsiElement && !((PsiElement)d).isValid()) {
      return false;
    }
    return true;
  }

  public DbPsiManager getDbManager() {
    checkValid();
    final DbElement parent = getDbParent();
    // Recurses up the parent chain, checking validity at each level; a root that does not override
    // this method throws AssertionError.
    if (parent != null) {
      return parent.getDbManager();
    }
    throw new AssertionError("no manager");
  }

  @NotNull
  public DbDataSourceElement getDataSource() {
    final DbElement parent = getDbParent();
    // Same climb without the validity check; some ancestor's override must end the recursion, or
    // the root throws AssertionError.
    if (parent != null) {
      return parent.getDataSource();
    }
    throw new AssertionError("no datasource");
  }

  @Override
  public int getWeight() {
    return 100;
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    for (final DbElement element : getDbChildren()) {
      // Offers each database child to the resolve processor, skipping the child the walk came
      // from, and returns false as soon as the processor asks to stop.
      if (lastParent != element && !processor.execute(element, state)) {
        return false;
      }
    }
    return true;
  }

  public String toString() {
    // Elements that are DatabaseElementInfo or schemas print their qualified name, columns and
    // keys print their DDL, and the rest print their name; null becomes an empty string.
    return StringUtil.notNullize(this instanceof DatabaseElementInfo || this instanceof DbSchemaElement
                                 ? DbUtil.getQualifiedName(this)
                                 : this instanceof DbColumnElement || this instanceof DbTableKey ? getText() : getName());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same class plus equal name, delegate and database parent; parents compare
    // recursively up the chain.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final DbElementImpl dbElement = (DbElementImpl)o;
    final Object d = getDelegate();

    if (!Comparing.equal(getName(), dbElement.getName())) {
      return false;
    }
    if (!Comparing.equal(d, dbElement.getDelegate())) {
      return false;
    }
    if (!Comparing.equal(getDbParent(), dbElement.getDbParent())) return false;

    return true;
  }

  @Override
  public int hashCode() {
    final String name = getName();
    final Object d = getDelegate();
    final DbElement parent = getDbParent();

    // Hashes the same three values equals compares, with 31 as the multiplier and 0 for null, so
    // equal elements hash alike.
    int result = name != null ? name.hashCode() : 0;
    result = 31 * result + (d != null ? d.hashCode() : 0);
    result = 31 * result + (parent != null ? parent.hashCode() : 0);
    return result;
  }

  public static void updateDocPopup(final PsiElement element, final Getter<String> docGetter) {

    final Project project = element.getProject();
    // The getter may block, so it runs off the UI thread; a null or empty result leaves the shown
    // text as it is.
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      @Override
      public void run() {
        String docWithConnecting = docGetter.get();
        if (StringUtil.isEmpty(docWithConnecting)) {
          return;
        }
        // Swing components may only be touched on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            DocumentationManager docManager = DocumentationManager.getInstance(project);
            DocumentationComponent component = null;
            JBPopup docInfoHint = docManager.getDocInfoHint();
            // Prefers the floating popup and falls back to the selected content of the docked
            // documentation window; if neither exists, the text is dropped.
            if (docInfoHint != null) {
              component = (DocumentationComponent)((AbstractPopup)docInfoHint).getComponent();
            }
            else if (docManager.hasActiveDockedDocWindow()) {
              final ToolWindow toolWindow = ToolWindowManager.getInstance(project).getToolWindow(ToolWindowId.DOCUMENTATION);
              final Content content = toolWindow == null ? null : toolWindow.getContentManager().getSelectedContent();
              component = content == null ? null : (DocumentationComponent)content.getComponent();
            }
            if (component != null) {
              component.replaceText(docWithConnecting, element);
            }
          }
        });
      }
    });
  }

}
