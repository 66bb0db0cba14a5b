/*
 * Static helpers for the SQL PSI layer, with no shared state. They walk a dialect's parent-type
 * hierarchy level by level and read schema and catalog names from qualified references. Resolve
 * results, FROM-clause tables, ALTER TABLE additions found in the file's DDL, and table-type
 * columns are fed to scope processors, which can stop a walk by returning false. They also build a
 * synthetic table type for a SELECT list, make completion lookup items, and iterate children
 * through stubs when a stub exists or through the tree otherwise. Finally, they decide whether a
 * name needs quoting in a given dialect.
 */
package com.intellij.sql.psi.impl;

import com.intellij.codeInsight.TailType;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.util.ParenthesesInsertHandler;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.TailTypeDecorator;
import com.intellij.extapi.psi.StubBasedPsiElementBase;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.psi.impl.source.DummyHolder;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlAlterTableStatement;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlCreateDomainStatement;
import com.intellij.sql.psi.SqlCreateSchemaStatement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExtraDeclarationsProvider;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlImplicitDeclarationsProvider;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlSynonymDefinition;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.Processor;
import com.intellij.util.ReflectionCache;
import com.intellij.util.StringListSpinAllocator;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashSet;

import icons.DatabaseIcons;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Only static members; the private constructor keeps the class from being instantiated.
 */
public class SqlImplUtil {
  private SqlImplUtil() {
  }

  /**
   * Breadth-first walk over parent types, where level 1 is the direct parents given by the
   * dialect. Types from minLevel to maxLevel end up in result; maxLevel -1 means no upper limit,
   * and minLevel <= 0 also includes the type itself. The return value is the number of levels
   * fully walked. For example, with parents A,B at level 1 and C at level 2, minLevel=2 and
   * maxLevel=2 clear {A,B} after level 1, add C, and return 2.
   */
  public static int getParentTypes(SqlLanguageDialect dialect, DbElementType type, int minLevel, int maxLevel, Set<DbElementType> result) {
    // A positive maxLevel below minLevel is rejected; when maxLevel is -1, any minLevel is
    // accepted.
    if (maxLevel > 0 && minLevel > maxLevel) throw new IllegalArgumentException();
    if (minLevel <= 0) result.add(type);

    if (maxLevel == 0) return 0;

    LinkedList<DbElementType> queue = new LinkedList<DbElementType>();
    dialect.getParentDbTypes(queue, type);
    int curLevel = 0;
    // curSize counts the items left in the current level, so the walk knows when one level ends
    // and the next begins.
    int curSize = queue.size();

    while (!queue.isEmpty()) {
      DbElementType cur = queue.removeFirst();
      curSize--;

      // isAdded is taken before any clear below, so the last item of a level is still expanded
      // even if the level is then dropped.
      final boolean isAdded = result.add(cur);

      // The last item of a level has just been consumed, so the level counter advances.
      if (curSize == 0) {
        curLevel++;

        // When the level just below minLevel is finished, everything gathered so far is dropped.
        // That includes whatever the caller's set held before the call.
        if (minLevel > 0 && curLevel == minLevel - 1) { // make transition
          result.clear();
        }
      }

      // Stop once maxLevel levels are complete, before expanding their parents; with -1 the walk
      // runs until the queue is empty.
      if (maxLevel > -1 && curLevel == maxLevel) break;

      // Only types seen for the first time are expanded, which keeps a type reachable by two paths
      // from being queued twice while it stays in the set.
      if (isAdded) {
        dialect.getParentDbTypes(queue, cur);
      }

      // The queue now holds exactly the next level, so its size becomes the new level's count.
      if (curSize == 0) {
        curSize = queue.size();
      }
    }

    return curLevel;
  }

  /**
   * Schema is the immediate qualifier's name, so "s.t" gives "s". An unqualified name inside
   * CREATE SCHEMA gets that schema's name; anything else gives null.
   */
  @Nullable
  public static String getSchemaName(SqlNameElement nameElement) {
    if (!(nameElement instanceof SqlReferenceExpression)) return null;

    SqlExpression qualifier = ((SqlReferenceExpression)nameElement).getQualifierExpression();
    if (qualifier == null) {
      final SqlCreateSchemaStatement createSchema = PsiTreeUtil.getParentOfType(nameElement, SqlCreateSchemaStatement.class, true);

      if (createSchema != null) return createSchema.getNameElement().getName();
    }
    else if (qualifier instanceof SqlReferenceExpression) {
      return ((SqlReferenceExpression)qualifier).getName();
    }

    return null;
  }

  /**
   * Catalog is the qualifier of the qualifier, so "c.s.t" gives "c". An unqualified name inside
   * CREATE SCHEMA c.s gives "c", taken from the schema statement's own qualifier.
   */
  @Nullable
  public static String getCatalogName(SqlNameElement nameElement) {
    if (!(nameElement instanceof SqlReferenceExpression)) return null;

    SqlExpression qualifier = ((SqlReferenceExpression)nameElement).getQualifierExpression();
    if (qualifier == null) {
      final SqlCreateSchemaStatement createSchema = PsiTreeUtil.getParentOfType(nameElement, SqlCreateSchemaStatement.class, true);

      if (createSchema != null) {
        final SqlExpression expression = createSchema.getNameElement().getQualifierExpression();
        return expression instanceof SqlReferenceExpression ? ((SqlReferenceExpression)expression).getName() : null;
      }
    }
    else if (qualifier instanceof SqlReferenceExpression) {
      final SqlExpression expression = ((SqlReferenceExpression)qualifier).getQualifierExpression();
      return expression instanceof SqlReferenceExpression ? ((SqlReferenceExpression)expression).getName() : null;
    }

    return null;
  }

  /**
   * Whitespace, comments and error elements are skipped. With strict, only the first remaining
   * sibling is tested; otherwise the nearest sibling of the class is returned.
   */
  @Nullable
  public static <T extends PsiElement> T getSiblingToTheLeftOfType(final PsiElement element, final Class<T> clazz, boolean strict) {
    if (element == null) return null;
    for(PsiElement psiElement = element.getPrevSibling(); psiElement != null; psiElement = psiElement.getPrevSibling()) {
      if (psiElement instanceof PsiWhiteSpace || psiElement instanceof PsiComment || psiElement instanceof PsiErrorElement) continue;
      if (ReflectionCache.isInstance(psiElement, clazz)) return (T)psiElement;
      if (strict) return null;
    }
    return null;
  }

  /**
   * Mirror of the left-hand search, walking next siblings with the same skipping and strict rule.
   */
  @Nullable
  public static <T extends PsiElement> T getSiblingToTheRightOfType(@Nullable final PsiElement element, final Class<T> clazz, boolean strict) {
    if (element == null) return null;
    for(PsiElement psiElement = element.getNextSibling(); psiElement != null; psiElement = psiElement.getNextSibling()) {
      if (psiElement instanceof PsiWhiteSpace || psiElement instanceof PsiComment || psiElement instanceof PsiErrorElement) continue;
      if (ReflectionCache.isInstance(psiElement, clazz)) return (T)psiElement;
      if (strict) return null;
    }
    return null;
  }

  /**
   * Resolves the reference that covers the last character of the definition's name and collects
   * every target into a set, so duplicate targets appear once. An empty name, no reference or no
   * targets give an empty list.
   */
  public static Collection<PsiElement> getReferencedElements(SqlDefinition sqlDefinition) {
    final SqlElement nameElement = sqlDefinition.getNameElement();
    if (nameElement == null || nameElement.getTextLength() <= 0) return Collections.emptyList();
    final PsiReference reference = nameElement.findReferenceAt(nameElement.getTextLength() - 1);

    if (reference == null) return Collections.emptyList();
    Set<PsiElement> result = new THashSet<PsiElement>();

    if (reference instanceof PsiPolyVariantReference) {
      final ResolveResult[] results = ((PsiPolyVariantReference)reference).multiResolve(false);
      for (ResolveResult resolveResult : results) {
        final PsiElement element = resolveResult.getElement();

        result.add(element);
      }
    }
    else {
      final PsiElement element = reference.resolve();

      result.add(element);
    }


    if (result.size() > 0) return result;
    return Collections.emptyList();
  }

  /**
   * Renaming goes through the reference's identifier; a null reference or a missing identifier
   * leaves the text unchanged.
   */
  public static void setReferenceName(final SqlReferenceExpression reference, final String newName)
    throws IncorrectOperationException {

    if (reference == null) return;
    final SqlIdentifier identifier = reference.getIdentifier();
    if (identifier != null) identifier.setName(newName);
  }

  /**
   * Lets every valid target of the qualifier reference contribute declarations. Only the target's
   * own processDeclarations can end the walk with false. The ALTER TABLE and table-type passes
   * below run for each valid target and their results do not stop the loop. A null reference has
   * nothing to offer and counts as continuing.
   */
  public static boolean processQualifier(SqlReferenceExpression reference,
                                         final PsiScopeProcessor processor,
                                         ResolveState resolveState,
                                         final PsiElement place) {


    if (reference == null) return true;
    final ResolveResult[] results = reference.multiResolve(false);

    for (ResolveResult result : results) {
      final PsiElement qualifier = result.getElement();

      if (qualifier != null && qualifier.isValid()) {
        // A target that is the reference itself is not asked to process declarations.
        if (qualifier != reference &&
            !qualifier.processDeclarations(processor, resolveState, null, place)
          ) {
          return false;
        }

        // Columns added to a table by ALTER TABLE statements in the same file are offered as well.
        if (qualifier instanceof DatabaseTableInfo) {
          processAlterStatements(processor, resolveState, place, qualifier);
        }

        // The type comes from the reference, not from the result, so with several valid results
        // its columns are offered once per result.
        final SqlType type = reference.getSqlType_2();
        if (type instanceof SqlTableType) {
          processDeclarationsInType((SqlTableType)type, processor, resolveState);
        }
      }
    }

    return true;
  }

  /**
   * Adapts a scope processor to an instruction processor, so each matching ALTER TABLE instruction
   * processes its declarations into it.
   */
  private static boolean processAlterStatements(final PsiScopeProcessor processor,
                                                final ResolveState resolveState,
                                                final PsiElement place,
                                                final PsiElement qualifier) {
    return processAlterStatements(
      qualifier, new Processor<SqlAlterTableInstruction>() {
        public boolean process(SqlAlterTableInstruction instruction) {
          return instruction.processDeclarations(processor, resolveState,null, place);
        }
      }
    );
  }

  /**
   * Scans the DDL statements of the qualifier's original file for ALTER TABLE statements whose
   * target reference points to the qualifier. Each of their instructions goes to the processor,
   * and a false from it ends the scan with false. Files that are not SQL files give true with
   * nothing processed.
   */
  public static boolean processAlterStatements(final PsiElement qualifier, final Processor<SqlAlterTableInstruction> processor) {
    // getOriginalFile maps a copy, such as one made for completion, back to the file whose DDL is
    // known.
    final PsiFile containingFile = qualifier.getContainingFile().getOriginalFile();
    if (!(containingFile instanceof SqlFile)) return true;

    return ContainerUtil.process(((SqlFile)containingFile).getDdl(), new Processor<SqlStatement>() {
      @Override
      public boolean process(SqlStatement statement) {
        if (statement instanceof SqlAlterTableStatement) {
          SqlAlterTableStatement alterStatement = (SqlAlterTableStatement)statement;
          SqlReferenceExpression target = alterStatement.getAlterTargetReference();
          if (target != null && target.getReference().isReferenceTo(qualifier)) {
            if (!ContainerUtil.process(alterStatement.getAlterTableInstructions(), processor)) {
              return false;
            }
          }
        }

        return true;
      }
    });
  }

  /**
   * Builds one column info per column of the table type, each tied to the table and its index. The
   * assert holds because MyColumnInfo casts the table to PsiElement for its file and parent.
   */
  public static DatabaseColumnInfo[] createColumnInfos(DatabaseTableLongInfo tableInfo, SqlTableType tableType) {
    assert tableInfo instanceof PsiElement;
    
    DatabaseColumnInfo[] result = new DatabaseColumnInfo[tableType.getColumnCount()];
    for (int i = 0; i < result.length; i++) {
      result[i] = new MyColumnInfo(tableInfo, i, tableType);
    }
    return result; 
  }

  /**
   * Joins the identifier parts with dots, so "s.t" gives "s.t" and an incomplete "s." gives "s.".
   * The list is pooled and goes back in finally, after join has built the string.
   */
  public static String getCanonicalName(final SqlNameElement expression) {
    List<String> strings = StringListSpinAllocator.alloc();
    try {
      return StringUtil.join(getReferenceNameParts(expression, strings), ".");
    }
    finally {
      StringListSpinAllocator.dispose(strings);
    }
  }

  /**
   * Collects every identifier name in depth-first tree order. An error element as last child adds
   * an empty part, so "s." yields ["s", ""] and keeps its trailing dot when joined.
   */
  public static List<String> getReferenceNameParts(@NotNull final SqlNameElement expression, @NotNull final List<String> result) {
    expression.accept(new PsiRecursiveElementWalkingVisitor() {
      public void visitElement(PsiElement element) {
        if (element instanceof SqlIdentifier) result.add(((SqlIdentifier)element).getName());
        super.visitElement(element);
      }
    });


    if (expression.getLastChild() instanceof PsiErrorElement) result.add("");

    return result;
  }

  /**
   * Offers the tables named in a FROM expression, then the columns its ALTER TABLE statements add,
   * then the columns of the expression's own table type. A false at any step returns false.
   * Resolve results that are not table infos are ignored. A null expression yields no references
   * and no type, so it returns true.
   */
  public static boolean processFromReferences(PsiScopeProcessor processor, ResolveState state, SqlExpression fromExpression, PsiElement place) {
    for (SqlReferenceExpression ref : collectFromReferences(fromExpression, new ArrayList<SqlReferenceExpression>())) {
      final ResolveResult[] results = ref.multiResolve(false);

      for (ResolveResult result : results) {
        final PsiElement element = result.getElement();
        if (element instanceof DatabaseTableInfo) {
          if (!processor.execute(element, state)) return false;

          if (!processAlterStatements(processor, state, place, element)) return false;
        }
      }
    }

    final SqlType type = fromExpression == null ? null : fromExpression.getSqlType_2();
    return !(type instanceof SqlTableType) || processDeclarationsInType((SqlTableType)type, processor, state);
  }

  /**
   * Flattens nested joins into their plain table references, left operand before right, so "a JOIN
   * b" gives [a, b]. Other expression kinds add nothing.
   */
  public static List<SqlReferenceExpression> collectFromReferences(SqlExpression expression, List<SqlReferenceExpression> result) {
    if (expression instanceof SqlReferenceExpression) {
      result.add((SqlReferenceExpression)expression);
    }
    else if (expression instanceof SqlJoinExpression) {
      SqlJoinExpression joinExpression = (SqlJoinExpression)expression;
      collectFromReferences(joinExpression.getLOperand(), result);
      collectFromReferences(joinExpression.getROperand(), result);
    }
    return result;
  }

  /**
   * Builds the table type of a SELECT list in item order. An item whose type is a table type
   * expands into all of its columns, and if the item has an alias, every expanded column takes
   * that alias as its name. Any other item becomes one column named by its alias or, without one,
   * by its text. For example, "a AS x, b+1" gives columns "x" and "b+1". An empty list gives the
   * empty table type.
   */
  public static SqlType getSelectType(List<SqlExpression> expressions) {
    // Holds a result column's name and type. element is the select item or source column shown for
    // it; sourceElement is what name lookups and processDeclarationsInType resolve through.
    class SelectColumn {
      String name;
      SqlType type;
      PsiElement element;
      PsiElement sourceElement;

      SelectColumn(String name, SqlType type, PsiElement element, PsiElement sourceElement) {
        this.name = name;
        this.type = type;
        this.element = element;
        this.sourceElement = sourceElement;
      }
    }
    final ArrayList<SelectColumn> result = new ArrayList<SelectColumn>();

    loop1:
    for (SqlExpression expression : expressions) {
      final SqlExpression sEx = expression instanceof SqlAsExpression ? ((SqlAsExpression)expression).getExpression() : expression;
      final String name = expression instanceof SqlAsExpression ? ((SqlAsExpression)expression).getNameElement().getName() : null;

      final SqlType type = sEx.getSqlType_2();
      if (type instanceof SqlTableType) {
        SqlTableType tType = (SqlTableType)type;
        for (int i = 0; i < tType.getColumnCount(); i++) {
          final PsiElement sourceElement = tType.getSourceColumnElement(i);
          final PsiElement element = tType.getColumnElement(i);
          result.add(
            new SelectColumn(name != null ? name : tType.getColumnName(i), tType.getColumnType(i), element, sourceElement)
          );
        }
        continue loop1;
      }

      // A plain reference's source is its resolve target, which may be null when unresolved. Other
      // expressions are their own source.
      final PsiElement sourceElement = sEx instanceof SqlReferenceExpression ? ((SqlReferenceExpression)sEx).resolve() : expression;

      result.add(
        new SelectColumn(name != null ? name : sEx.getText(), type, expression, sourceElement)
      );
    }

    // The returned type reads the captured list on each call; the list is never changed after this
    // point.
    return result.isEmpty() ? SqlTableType.EMPTY_TABLE : new SqlTableTypeBase() {
        public int getColumnCount() {
          return result.size();
        }

        public String getColumnName(int i) {
          return result.get(i).name;
        }

        public SqlType getColumnType(int i) {
          return result.get(i).type;
        }

        @Override
        public PsiElement getColumnElement(int i) {
          return result.get(i).element;
        }

        @Override
        public PsiElement getSourceColumnElement(int i) {
          return result.get(i).sourceElement;
        }
      };
  }

  /**
   * Feeds each column of the table type to the processor and returns false as soon as it stops. A
   * column whose element is a definition is offered as that element. Otherwise its source element
   * is used when present, and a source that is a reference contributes all of its resolve targets.
   * A source that is not a reference, or that has no results, is offered as itself when not null.
   */
  public static boolean processDeclarationsInType(final SqlTableType tableType,
                                                  final PsiScopeProcessor processor,
                                                  final ResolveState state) {
    for (int i = 0; i < tableType.getColumnCount(); i++) {
      final PsiElement element = tableType.getColumnElement(i);
      final PsiElement sourceElement = tableType.getSourceColumnElement(i);
      final PsiElement source = !(element instanceof SqlDefinition) && sourceElement != null ? sourceElement : element;

      final ResolveResult[] results = source instanceof SqlReferenceExpression ?
                                      ((SqlReferenceExpression)source).multiResolve(false) :
                                      ResolveResult.EMPTY_ARRAY;
      if (results.length > 0) {
        for (ResolveResult result : results) {
          final PsiElement target = result.getElement();

          if (!processor.execute(target, state)) return false;
        }
      }
      else if (source != null) {
        if (!processor.execute(source, state)) return false;
      }
    }
    return true;
  }

  /**
   * Completion item for one function prototype: case-insensitive, keyed by the definition, and
   * shown with its parameter block and return type. Unless the dialect lets this prototype be
   * called without parentheses, inserting it adds parentheses; the insert handler depends on
   * whether the prototype has zero parameters.
   */
  public static LookupElement createLookupItem(final SqlFunctionDefinition def, final SqlFunctionDefinition.Prototype prototype, SqlLanguageDialect dialect) {
    LookupElementBuilder element = LookupElementBuilder.create(def, def.getName())
                                                       .withCaseSensitivity(false)
                                                       .withIcon(DatabaseIcons.Func)
                                                       .withTypeText(prototype.getReturnType().getDisplayName())
                                                       .withPresentableText(def.getName() +
                                                                            new SqlFunctionDefinition.ParameterBlock(
                                                                              prototype.getBlockType(),
                                                                              prototype.getParams(),
                                                                              false
                                                                            ).toString());

    if (!dialect.canBeCalledWithoutParens(def, prototype)) {
      element = element.withInsertHandler(
        prototype.getParams().length == 0 ? (InsertHandler)ParenthesesInsertHandler.NO_PARAMETERS : (InsertHandler)ParenthesesInsertHandler.WITH_PARAMETERS
      );
    }
    return element;
  }

  /**
   * Keyword items are bold, match case-insensitively and put a space after the inserted keyword.
   */
  public static LookupElement createLookupItem(final String keyword) {
    return TailTypeDecorator.withTail(
      LookupElementBuilder.create(keyword).withCaseSensitivity(false).bold(), TailType.SPACE
    );
  }

  /**
   * Follows domain references to a concrete type element. A reference resolving to CREATE DOMAIN
   * continues with that domain's type element. It returns null when the chain meets anything else
   * or revisits a target, so domains defined through each other end the loop.
   */
  @Nullable
  public static SqlTypeElement findSqlTypeDefinition(final SqlElement firstElement) {
    THashSet<PsiElement> visited = new THashSet<PsiElement>();

    for (PsiElement typeElement = firstElement; typeElement != null;) {
      if (typeElement instanceof SqlTypeElement) return (SqlTypeElement)typeElement;
      if (!(typeElement instanceof SqlReferenceExpression)) break;
      
      PsiElement element = ((SqlReferenceExpression)typeElement).resolve();
      if (!visited.add(element)) return null;
      if (element instanceof SqlCreateDomainStatement) typeElement = ((SqlCreateDomainStatement)element).getTypeElement();
      else break;
    }

    return null;
  }

  /**
   * Only children that are SQL elements are visited; leaves such as whitespace are passed over.
   */
  public static void acceptChildren(SqlElement parent, SqlVisitor visitor) {
    for (PsiElement element : parent.getChildren()) {
      if (element instanceof SqlElement) {
        ((SqlElement)element).accept(visitor);
      }
    }
  }

  /**
   * Assignment compatibility is one-directional. REAL accepts INTEGER, but INTEGER does not accept
   * REAL, and DATE_TIME accepts DATE, TIME and TIMESTAMP. Every other pair needs the same type
   * instance.
   */
  public static boolean isAssignable(SqlType target, SqlType candidate) {
    if (target == candidate) return true;
    if (target == SqlType.REAL && candidate == SqlType.INTEGER) return true;
    if (target == SqlType.DATE_TIME &&
        (candidate == SqlType.DATE || candidate == SqlType.TIME || candidate == SqlType.TIMESTAMP)) {
      return true;
    }
    return false;
  }

  /**
   * A synthetic column of a table type, placed in the table's file with the table as parent. When
   * the column's source element is itself a column info, it is kept in myInfo and most properties
   * defer to it. Without one, defaults apply: the table type's display name, Types.OTHER,
   * nullable, not auto-increment, and zero length and precision.
   */
  private static class MyColumnInfo extends RenameableFakePsiElement implements DatabaseColumnInfo {
    private final DatabaseTableLongInfo myTableInfo;
    private final int myIndex;
    private final SqlTableType myTableType;
    private final DatabaseColumnInfo myInfo;

    public MyColumnInfo(final DatabaseTableLongInfo parent, final int index, final SqlTableType tableType) {
      super(((PsiElement)parent).getContainingFile());

      myTableInfo = parent;
      myIndex = index;
      myTableType = tableType;

      final PsiElement columnElement = tableType.getSourceColumnElement(index);
      myInfo = columnElement instanceof DatabaseColumnInfo ? (DatabaseColumnInfo)columnElement : null;
    }

    public DatabaseTableLongInfo getTable() {
      return myTableInfo;
    }

    public String getSqlType() {
      return myInfo == null ? myTableType.getColumnType(myIndex).getDisplayName() : myInfo.getSqlType();
    }

    public int getJdbcType() {
      return myInfo == null ? Types.OTHER : myInfo.getJdbcType();
    }

    public boolean isPrimary() {
      return false;
    }

    public boolean isForeign() {
      return false;
    }

    public String getName() {
      return myTableType.getColumnName(myIndex);
    }

    public boolean isNullable() {
      return myInfo == null || myInfo.isNullable();
    }

    public boolean isAutoIncrement() {
      return myInfo != null && myInfo.isAutoIncrement();
    }

    public boolean isInsertable() {
      return myInfo == null || myInfo.isNullable();
    }

    public boolean isUpdatable() {
      return myInfo == null || myInfo.isNullable();
    }

    public String getRemarks() {
      return myInfo == null ? "" : myInfo.getRemarks();
    }

    public int getLength() {
      return myInfo == null ? 0 : myInfo.getLength();
    }

    public int getPrecision() {
      return myInfo == null ? 0 : myInfo.getPrecision();
    }

    public String getDefault() {
      return myInfo == null ? null : myInfo.getDefault();
    }

    public PsiElement getParent() {
      return (PsiElement)myTableInfo;
    }

    public String getTypeName() {
      return DatabaseMessages.message("type.name.column");
    }

    public Icon getIcon() {
      return DatabaseIcons.Col;
    }

    /**
     * Navigation goes to the column's element in the table type, which must exist for any column
     * that is navigated to.
     */
    @NotNull
    public PsiElement getNavigationElement() {
      final PsiElement columnElement = myTableType.getColumnElement(myIndex);
      assert columnElement != null;
      return columnElement;
    }
  }

  /**
   * SQL files carry their own dialect. For a DummyHolder, its language is taken as the dialect.
   * Any other file falls back to the default SQL dialect.
   */
  public static SqlLanguageDialect getSqlLanguage(PsiElement element) {
    final PsiFile containingFile = element.getContainingFile();
    if (containingFile instanceof SqlFile) return ((SqlFile)containingFile).getSqlLanguage();
    if (containingFile instanceof DummyHolder) return (SqlLanguageDialect)containingFile.getLanguage();
    return SqlDialectMappings.getDefaultSqlDialect();
  }

  /**
   * Linear, case-insensitive lookup; false for an empty array.
   */
  public static boolean containsColumn(final String name, final String[] names) {
    for (String columnName : names) {
      if (Comparing.equal(name, columnName, false)) return true;
    }
    return false;
  }

  /**
   * Follows synonym targets until a non-synonym is reached and returns the last element resolved.
   * An unresolved target stops the walk at the current element. A cycle also stops it: with s1 ->
   * s2 -> s1, the walk moves to s2, then to s1, and stops when s2 repeats, returning s1, which is
   * still a synonym.
   */
  public static PsiElement getSynonymTarget(PsiElement candidate) {
    THashSet<PsiElement> visited = new THashSet<PsiElement>();
    PsiElement result = candidate;
    PsiElement e = result;

    while (e instanceof SqlSynonymDefinition) {
      SqlReferenceExpression ref = ((SqlSynonymDefinition)e).getTargetReference();
      e = ref == null ? null : ref.resolve();
      if (e == null || !visited.add(e)) break;
      result = e;
    }

    return result;
  }

  /**
   * The target type written on the reference wins unless it is missing or ANY. Otherwise the
   * resolved chain decides, and a chain that still ends on a synonym gives ANY.
   */
  public static DbElementType resolveSynonymTargetType(SqlSynonymDefinition synonym) {
    final SqlReferenceExpression ref = synonym.getTargetReference();
    DbElementType synonymTargetType = ref != null ? ref.getReferenceElementType().getTargetType() : null;

    if (synonymTargetType != null && synonymTargetType != SqlDbElementType.ANY) return synonymTargetType;

    PsiElement target = getSynonymTarget(synonym);
    return (target instanceof SqlSynonymDefinition) ? SqlDbElementType.ANY : SqlScopeProcessor.getElementType(target);
  }

  /**
   * Children as read from the stub tree, each mapped to its PSI element; removal is not supported.
   */
  public static Iterator<PsiElement> childrenPsiIterator(final StubElement<?> element) {
    final Iterator<StubElement> stubs = ((Iterator<StubElement>)element.getChildrenStubs().iterator());
    return new Iterator<PsiElement>() {
      public boolean hasNext() {
        return stubs.hasNext();
      }
      public PsiElement next() {
        return stubs.next().getPsi();
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * Every child is kept, because the condition accepts all.
   */
  public static Iterator<PsiElement> childrenPsiIterator(final PsiElement element) {
    return childrenPsiIterator(element, Condition.TRUE);
  }

  /**
   * Siblings are kept when they are composite nodes or pass the condition. The next match is
   * looked up ahead of time, starting at construction, so hasNext is a null check and next throws
   * once the children run out.
   */
  public static Iterator<PsiElement> childrenPsiIterator(final PsiElement element, final Condition<PsiElement> condition) {
    return new Iterator<PsiElement>() {
      PsiElement myNext = ensureNext(element.getFirstChild());

      public boolean hasNext() {
        return myNext != null;
      }

      public PsiElement next() {
        if (myNext == null) throw new NoSuchElementException();
        final PsiElement result = myNext;
        myNext = ensureNext(myNext.getNextSibling());
        return result;
      }

      @Nullable
      private PsiElement ensureNext(PsiElement e) {
        while (e != null && !(e instanceof CompositeElement) && !condition.value(e)) {
          e = e.getNextSibling();
        }
        return e;
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * With a stub present, children come from the stub tree so that no syntax tree is needed;
   * otherwise the PSI siblings are walked.
   */
  public static Iterator<PsiElement> childrenIterator(final PsiElement element) {
    final StubElement<?> stub = element instanceof StubBasedPsiElementBase ? (StubElement<?>)((StubBasedPsiElementBase)element).getStub() : null;

    Iterator<PsiElement> children;
    if (stub != null) {
      children = SqlImplUtil.childrenPsiIterator(stub);
    } else {
      children = SqlImplUtil.childrenPsiIterator(element);
    }

    return children;
  }

  /**
   * Decides whether t's name can be written without quoting. Function definitions always count as
   * simple. A real name element asks its identifier, and counts as simple when there is none. A
   * DbElement with no definition name, or a fake name element, is checked against the dialect's
   * quoting instead. Any other object without a name element is not simple.
   */
  public static boolean hasSimpleIdentifier(Object t, DatabaseDialect dialect) {
    final SqlNameElement nameElement = t instanceof SqlFunctionDefinition ? null :
                                       t instanceof SqlNameElement ? (SqlNameElement)t :
                                       t instanceof SqlDefinition ? ((SqlDefinition)t).getNameElement() :
                                       t instanceof DbElement && ((DbElement)t).getDelegate() instanceof SqlDefinition ?
                                       ((SqlDefinition)((DbElement)t).getDelegate()).getNameElement() : null;
    final boolean simpleIdentifier;
    if (nameElement == null && t instanceof SqlFunctionDefinition) {
      simpleIdentifier = true;
    }
    else if (!(nameElement instanceof RenameableFakePsiElement) && (nameElement != null || !(t instanceof DbElement))) {
      if (nameElement != null) {
        final SqlIdentifier identifier = nameElement instanceof SqlReferenceExpression ?
                                         ((SqlReferenceExpression)nameElement).getIdentifier() :
                                         nameElement instanceof SqlIdentifier ? (SqlIdentifier)nameElement : null;
        simpleIdentifier = identifier == null || identifier.isSimpleIdentifier();
      }
      else {
        simpleIdentifier = false;
      }
    }
    else {
      final String name = nameElement != null ? nameElement.getName() : ((DbElement)t).getName();
      // identity check: an unchanged name instance means no quoting was applied
      simpleIdentifier = dialect.quoteIdentifier(name, false, false) == name;
    }
    return simpleIdentifier;
  }

  /**
   * Walks every child. Declarations after the lookup place stay visible except inside expressions.
   */
  public static boolean processDeclarationsDefault(SqlElement element,
                                                   boolean processChildrenDeclarations,
                                                   PsiScopeProcessor processor,
                                                   ResolveState state,
                                                   PsiElement lastParent,
                                                   PsiElement place) {
    return processDeclarationsDefault(
      element,
      SqlImplUtil.childrenPsiIterator(element),
      processChildrenDeclarations,
      processor,
      state,
      lastParent,
      place,
      !(element instanceof SqlExpression)
    );
  }

  /**
   * Offers declarations from children in order. lastParent is the child the lookup starts from and
   * is never offered itself. Named elements go to the processor directly. Other children descend
   * only for DECLARE statements, or for non-statements when processChildrenDeclarations is set. A
   * false from the processor or from a descent ends with false.
   */
  public static boolean processDeclarationsDefault(SqlElement element,
                                                   final Iterator<? extends PsiElement> notableChildren,
                                                   boolean processChildrenDeclarations,
                                                   PsiScopeProcessor processor,
                                                   ResolveState state,
                                                   PsiElement lastParent,
                                                   PsiElement place,
                                                   boolean allowForwardReferences
  ) {
    while (notableChildren.hasNext()) {
      PsiElement psiElement = notableChildren.next();

      // On reaching lastParent, forward references let the walk go on to later siblings; without
      // them only earlier declarations are visible.
      if (psiElement != lastParent) {
        if (psiElement instanceof SqlQueryExpression) {
          // nested queries are skipped entirely
          continue;
        } else if (psiElement instanceof PsiNamedElement) {
          if (!processor.execute(psiElement, state)) return false;
        } else {
          if (psiElement instanceof SqlDeclareStatementImpl ||
              processChildrenDeclarations && !(psiElement instanceof SqlStatement) ) {
            if (!psiElement.processDeclarations(processor, state, lastParent, place)) return false;
          }
        }

        // Extra declarations from a provider are offered in addition to the child's own handling,
        // and their result does not stop the walk.
        if (psiElement instanceof SqlExtraDeclarationsProvider) {
          ((SqlExtraDeclarationsProvider)psiElement).processExtraDeclarations(processor, state, lastParent, place);
        }
      } else if (allowForwardReferences) {
      } else break;
    }

    // Implicit context declarations apply only when the lookup comes from strictly inside this
    // element, and their result becomes the return value.
    if (element instanceof SqlImplicitDeclarationsProvider &&
        lastParent != null &&
        PsiTreeUtil.isAncestor(element, lastParent, true)
      ) {
      return ((SqlImplicitDeclarationsProvider)element).processImplicitContextDeclarations(processor, state, lastParent, place);
    }

    return true;
  }

  /**
   * Names of the list's references in order; a null or empty list gives an empty array.
   */
  public static String[] getReferenceListNames(final SqlReferenceList list) {
    final SqlReferenceExpression[] references = list == null ? SqlReferenceExpression.EMPTY_ARRAY : list.getSqlReferences();
    if (references.length == 0) return ArrayUtil.EMPTY_STRING_ARRAY;

    String[] strings = new String[references.length];

    for (int i = 0; i < strings.length; i++) {
      strings[i] = references[i].getName();
    }

    return strings;
  }
}
