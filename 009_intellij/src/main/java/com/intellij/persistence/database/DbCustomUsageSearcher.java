/*
 * Finds where a database table or column is used by keys and indices inside its own data source,
 * and reports each hit as a read-only, non-code usage. processElementUsages resolves the searched
 * table and then, under a read action, walks the data source tree with one self-recursive
 * processor. Tables hand their keys and indices back to that processor, and keys are matched by
 * column name or by referenced table. Each match becomes a MyUsage, which renders the key as
 * styled DDL text with the searched name in bold and picks where navigation lands. getUsageType
 * tags every database element with one shared usage type.
 */
package com.intellij.persistence.database;

import com.intellij.find.findUsages.CustomUsageSearcher;
import com.intellij.find.findUsages.FindUsagesOptions;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.fileEditor.FileEditorLocation;
import com.intellij.openapi.util.Comparing;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbForeignKey;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.psi.DbTableKey;
import com.intellij.psi.PsiElement;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.usages.TextChunk;
import com.intellij.usages.Usage;
import com.intellij.usages.UsagePresentation;
import com.intellij.usages.impl.rules.UsageType;
import com.intellij.usages.impl.rules.UsageTypeProvider;
import com.intellij.usages.rules.PsiElementUsage;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbCustomUsageSearcher extends CustomUsageSearcher implements UsageTypeProvider {
  /**
   * One usage type, labelled from the message bundle, is shared by all database usages.
   */
  private static final UsageType DB_USAGE_TYPE = new UsageType(DatabaseMessages.message("db.usage.type"));

  public void processElementUsages(final PsiElement element, final Processor<Usage> processor, final FindUsagesOptions options) {
    final DbTableElement table;
    final DbColumnElement column;
    if (element instanceof DbTableElement) {
      table = (DbTableElement)element;
      column = null;
    }
    else if (element instanceof DbColumnElement) {
      column = (DbColumnElement)element;
      // A column is searched through its owning table, which decides which keys can contain it.
      table = column.getDbParent();
    }
    else {
      return;
    }
    // A column with no parent table ends the search with nothing reported.
    if (table == null) return;
    // The walk reads model data, so it runs inside a read action.
    ApplicationManager.getApplication().runReadAction(new Runnable() {
      public void run() {
        processKeysAndIndices(table.getDataSource(), table, column, processor);
      }
    });
  }

  @Override
  public UsageType getUsageType(PsiElement element) {
    // Elements that are not database elements get null here.
    return element instanceof DbElement ? DB_USAGE_TYPE : null;
  }

  /**
   * Visits every child of the data source and sends matches to consumer. With a null column it
   * reports the foreign keys that reference table. With a column it also reports keys and indices
   * of table that list the column, and foreign keys whose referenced columns include it.
   */
  private static void processKeysAndIndices(@NotNull final DbDataSourceElement dataSource, @NotNull final DbTableElement table, @Nullable final DbColumnElement column, final Processor<Usage> consumer) {
    // Column names are compared by exact, case-sensitive equality.
    final String colName = column == null ? null : column.getName();

    final Processor<DbElement> processor = new Processor<DbElement>() {
      @Override
      public boolean process(DbElement dbElement) {
        if (dbElement instanceof DbTableElement) {
          DbTableElement t = (DbTableElement)dbElement;
          // The primary key and indices are visited only in a column search and only for the
          // searched table; foreign keys of every table are visited, because any of them may
          // reference the searched table.
          if (column != null && table.equals(t)) {
            final DbTableKey primaryKey = t.getPrimaryKey();
            if (primaryKey != null && !process(primaryKey)) {
              return false;
            }
            if (!ContainerUtil.process(t.getIndices(), this)) {
              return false;
            }
          }
          if (!ContainerUtil.process(t.getForeignKeys(), this)) {
            return false;
          }
        }
        else if (dbElement instanceof DbTableKey) {
          DbTableKey k = (DbTableKey)dbElement;
          if (column != null && table.equals(k.getTable())) {
            // Each listed column equal to the searched name gives its own usage, so a key that
            // names the column twice is reported twice.
            for (String c : k.getColumnNames()) {
              if (Comparing.equal(colName, c)) {
                // The usage resolves to the column, which MyUsage then shows in bold in the
                // rendered key.
                consumer.process(createUsage(k, column));
              }
            }
          }
          // A foreign key declared on the searched table that also references it can match twice:
          // searching column ID of T, a foreign key on T(ID) referencing T(ID) gives one usage
          // from its own columns and one from its referenced columns.
          if (k instanceof DbForeignKey) {
            DbForeignKey fk = (DbForeignKey)k;
            DbTableElement refTable = fk.getRefTable();
            if (table.equals(refTable)) {
              // A table search reports each referencing foreign key once, resolved to the table
              // itself.
              if (column == null) {
                consumer.process(createUsage(fk, table));
              }
              else {
                for (String c : fk.getRefColumnNames()) {
                  if (Comparing.equal(colName, c)) {
                    consumer.process(createUsage(fk, column));
                  }
                }
              }
            }
          }
        }
        else if (!ContainerUtil.process(dbElement.getDbChildren(), this)) {
          return false;
        }
        return true;
      }
    };
    // Starting at the children of the data source keeps the search inside that one data source.
    ContainerUtil.process(dataSource.getDbChildren(), processor);
  }

  private static Usage createUsage(@NotNull DbTableKey o, @NotNull DbElement resolveTo) {
    return new MyUsage(o, resolveTo);
  }

  private static class MyUsage implements PsiElementUsage, UsagePresentation {
    private final TextChunk[] myChunks;
    private final String myText;
    private final DbTableKey myO;
    private final DbElement myNavigateTo;

    /**
     * Builds the display text and the navigation target once; both stay fixed for the life of the
     * usage.
     */
    public MyUsage(@NotNull final DbTableKey o, @NotNull final DbElement resolveTo) {
      final TextAttributes emptyAttrs = new TextAttributes();
      final ArrayList<TextChunk> chunks = new ArrayList<TextChunk>();
      // The anonymous Colored builder records each appended fragment as a TextChunk in order, so
      // the chunks and the returned plain text carry the same DDL.
      final String text = new DdlBuilder.Colored() {
        @NotNull
        @Override
        public DdlBuilder.Colored ref(@Nullable Object element, String ref) {
          // The reference is drawn in bold when it is resolveTo itself, or when it is unresolved
          // but resolveTo is a column info with the same name; every other reference is rendered
          // normally.
          if (!resolveTo.equals(element) && !(element == null && resolveTo instanceof DatabaseColumnInfo && Comparing.equal(resolveTo.getName(), ref))) {
            DdlBuilder.Colored colored = super.ref(element, ref);
            if (colored != null) {
              return colored;
            }
          }
          else {
            // Bold has to be pushed before super.ref so that append finds it on top of myStack,
            // and popStyle then restores the previous style.
            pushStyle(new TextAttributes(null, null, null, null, Font.BOLD));
            super.ref(element, ref);
            DdlBuilder.Colored colored = popStyle();
            if (colored != null) {
              return colored;
            }
          }
          throw new IllegalStateException("@NotNull method com/intellij/persistence/database/DbCustomUsageSearcher$MyUsage$1.ref must not return null");
        }

        @Override
        protected void setAttributes(TextAttributes attributes, boolean enabled) {
        }

        @NotNull
        @Override
        protected DdlBuilder.Colored append(@NotNull String o) {
          // peekLast reads the innermost pushed style, and with no style pushed the chunk gets
          // empty attributes.
          final TextAttributes attributes = myStack.peekLast();
          chunks.add(new TextChunk(attributes == null ? emptyAttrs : attributes, o));
          DdlBuilder.Colored colored  = super.append(o);
          if (colored == null) {
            throw new IllegalStateException("@NotNull method com/intellij/persistence/database/DbCustomUsageSearcher$MyUsage$1.append must not return null");
          }
          return colored;
        }
      }.applyCodeStyle(o.getProject()).element(o).generate();

      final DbTableElement keyTable = o.getTable();

      final DbElement navigateTo;
      // A key that is not a foreign key and is one of its table's indices is its own navigation
      // target; any other key navigates to its first non-null column.
      if (!(o instanceof DbForeignKey) && keyTable.getIndices().contains(o)) {
        navigateTo = o;
      }
      else {
        DatabaseColumnInfo keyColumn = null;
        // The loop stops at the first column that getColumn returns non-null; if none is found, or
        // that column is not a DbElement, navigation falls back to the key's table.
        for (int i = 0, len = o.getColumnCount(); i < len && keyColumn == null; i++) {
          keyColumn = o.getColumn(i);
        }
        navigateTo = keyColumn instanceof DbElement ? (DbElement)keyColumn : keyTable;
      }
      // The grayed suffix, a space and the qualified table name in parentheses, is added only to
      // the chunks, so getPlainText and the tooltip leave it out.
      chunks.add(new TextChunk(SimpleTextAttributes.GRAYED_ATTRIBUTES.toTextAttributes(),
                               " (" + DbUtil.getQualifiedName(keyTable) + ")"));
      myChunks = chunks.toArray(new TextChunk[chunks.size()]);
      myText = text;
      myO = o;
      myNavigateTo = navigateTo;
    }

    @NotNull
    public UsagePresentation getPresentation() {
      return this;
    }

    /**
     * The usage stays valid only while both the key and the navigation target are valid.
     */
    public boolean isValid() {
      return myO.isValid() && myNavigateTo.isValid();
    }

    /**
     * The usage is reported as read-only with no file location, and selecting or highlighting it
     * in an editor does nothing.
     */
    public boolean isReadOnly() {
      return true;
    }

    public FileEditorLocation getLocation() {
      return null;
    }

    public void selectInEditor() {
    }

    public void highlightInEditor() {
    }

    /**
     * Navigation goes to the chosen target, which can differ from the element returned by
     * getElement.
     */
    public void navigate(boolean requestFocus) {
      myNavigateTo.navigate(requestFocus);
    }

    public boolean canNavigate() {
      return true;
    }

    public boolean canNavigateToSource() {
      return false;
    }

    /**
     * The element is always the key, even when navigation lands on a column or on the table.
     */
    public PsiElement getElement() {
      return myO;
    }

    public boolean isNonCodeUsage() {
      return true;
    }

    @NotNull
    public TextChunk[] getText() {
      final TextChunk[] myChunks = this.myChunks;
      if (myChunks == null) {
        throw new IllegalStateException("@NotNull method com/intellij/persistence/database/DbCustomUsageSearcher$MyUsage.getText must not return null");
      }
      return myChunks;
    }

    @NotNull
    public String getPlainText() {
      final String myText = this.myText;
      if (myText == null) {
        throw new IllegalStateException("@NotNull method com/intellij/persistence/database/DbCustomUsageSearcher$MyUsage.getPlainText must not return null");
      }
      return myText;
    }

    /**
     * Shows the key's own icon.
     */
    public Icon getIcon() {
      return myO.getIcon();
    }

    /**
     * The tooltip is the plain DDL text, without the table suffix.
     */
    public String getTooltipText() {
      return myText;
    }


  }
}
