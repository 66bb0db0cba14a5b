/*
 * Resolves SQL identifiers to PSI elements or database metadata elements, offers completion
 * variants for them, and derives their SQL type. Resolution goes through the ResolveCache into
 * resolveInner, which builds a name-matching scope processor and hands it to
 * processResolveVariants. That method computes the expected target types, then handles star
 * references, qualified names or unqualified names; the unqualified path walks up the PSI tree,
 * scans the dialect's built-in functions and scans the catalogs and schemas of the data sources
 * mapped to the file. getVariants drives the same traversal with a processor that collects lookup
 * elements instead of matching names.
 */
package com.intellij.sql.psi.impl;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.RecursionGuard;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.source.DummyHolder;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.meta.PsiPresentableMetaData;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.dialects.SqlDataSourceMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.mysql.MysqlDialect;
import com.intellij.sql.dialects.sybase.SybaseDialect;
import com.intellij.sql.dialects.tsql.TsqlDialect;
import com.intellij.sql.psi.JdbcProcedureCall;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlSynonymDefinition;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlTypedDefinition;
import com.intellij.sql.psi.fragments.SqlCodeFragment;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.OrderedSet;

import gnu.trove.THashSet;
import gnu.trove.TObjectHashingStrategy;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SqlReferenceImpl implements PsiPolyVariantReference {
  /**
   * Set by processFunctionVariants on the ResolveState; when present, processors read the real
   * candidate from this Ref instead of the element passed to execute, which is then only the call
   * or reference to anchor the result on.
   */
  private static final Key<Ref<Object>> VARIANT_OBJECT = Key.create("VARIANT_OBJECT");

  @Nullable
  public abstract SqlExpression getQualifierExpression();

  /**
   * The PSI element that owns this reference; every tree walk, file lookup and fallback "resolves
   * to itself" result starts from it.
   */
  private final SqlElement myElement;

  public SqlReferenceImpl(SqlElement element) {
    myElement = element;
  }

  public abstract String getReferenceName();

  @NotNull
  public SqlType getSqlType() {
    // The dialect is read outside the guarded block; the checks below run in a fixed order: table,
    // synonym, typed definition, column metadata, self-resolution, other expression, then a
    // fallback based on the reference's target type.
    final SqlLanguageDialect dialect = getSqlDialect();
    // doPreventingRecursion returns null when this reference is already being computed, for
    // example when its target expression's type depends on this reference again; that null becomes
    // UNKNOWN below.
    SqlType sqlType = ourGuard.doPreventingRecursion(this, true, new Computable<SqlType>() {
      @Override public SqlType compute() {
        PsiElement element = resolve();
        if (element instanceof DatabaseTableLongInfo) return new TableBasedSqlTableTypeImpl((DatabaseTableLongInfo)element);

        if (element instanceof SqlSynonymDefinition) {
          PsiElement target = SqlImplUtil.getSynonymTarget(element);
          DatabaseTableLongInfo table = target instanceof DatabaseTableLongInfo ? (DatabaseTableLongInfo)target : null;
          // A synonym only yields a type when its target is a table; synonyms of anything else
          // give UNKNOWN.
          return table != null ? new TableBasedSqlTableTypeImpl(table) : SqlType.UNKNOWN;
        }

        if (element instanceof SqlTypedDefinition) {
          SqlTypedDefinition typedDefinition = (SqlTypedDefinition)element;
          final SqlTypeElement typeElement = typedDefinition.getTypeElement();
          if (typeElement != null) return typeElement.findSqlType();
          // With no declared type element, the definition's name may still denote a reserved
          // entity of the dialect, unless an expected type is marked unresolvable.
          final Set<DbElementType> expectedTargetType = getExpectedTargetType(true, dialect, 0, 0);
          return shouldNotBeChecked(expectedTargetType)
                 ? SqlType.UNKNOWN
                 : dialect.getReservedEntityType(typedDefinition.getName(), expectedTargetType, typedDefinition);
        }

        if (element instanceof DatabaseColumnInfo) {
          final DatabaseColumnInfo info = (DatabaseColumnInfo)element;
          final SqlType type = dialect.getSqlType(info.getSqlType());
          // The dialect's type for the native type name wins; only when it is UNKNOWN is the JDBC
          // type code used as a fallback.
          return type == SqlType.UNKNOWN ? SqlType.findByJdbcType(info.getJdbcType()) : type;
        }

        // A reference resolves to itself when resolveInner added getElement() as a fallback
        // (reserved entity, MySQL @variable, or a star outside a query), so its type comes from
        // the dialect's reserved names.
        if (element == myElement) {
          final Set<DbElementType> expectedTargetType = getExpectedTargetType(true, dialect, 0, 0);
          if (!shouldNotBeChecked(expectedTargetType)) {
            return dialect.getReservedEntityType(getReferenceName(), expectedTargetType, myElement);
          }
        } else if (element instanceof SqlExpression) {
          return ((SqlExpression)element).getSqlType();
        }

        // Unresolved table references get an empty table type rather than UNKNOWN, so table-valued
        // contexts still see a table.
        return getReferenceElementType().getTargetType() == DbElementType.TABLE ? SqlTableType.EMPTY_TABLE : SqlType.UNKNOWN;
      }
    });
    return sqlType == null ? SqlType.UNKNOWN : sqlType;
  }
  
  /**
   * Shared by all instances and keyed by the reference object, so recursion is detected per
   * reference across nested getSqlType calls.
   */
  private static final RecursionGuard ourGuard = RecursionManager.createGuard("sqlTypeCalc");

  /**
   * Adapter letting ResolveCache call the private resolveInner and cache its results per
   * reference.
   */
  private static final ResolveCache.PolyVariantResolver<SqlReferenceImpl> MY_RESOLVER = new ResolveCache.PolyVariantResolver<SqlReferenceImpl>() {
    @NotNull
    @Override
    public ResolveResult[] resolve(@NotNull SqlReferenceImpl reference, boolean incompleteCode) {
      return reference.resolveInner();
    }
  };

  @NotNull
  public ResolveResult[] multiResolve(boolean b) {
    final ResolveCache cache = ResolveCache.getInstance(getElement().getProject());
    // Results are cached by the ResolveCache, so repeated resolve, isReferenceTo and getSqlType
    // calls reuse one resolveInner run until the cache is dropped.
    final ResolveResult[] results = cache.resolveWithCaching(this, MY_RESOLVER, true, b);
    return results;
  }

  public PsiElement resolve() {
    ResolveResult[] results = multiResolve(false);
    // Only the first result is returned; resolveInner adds a DbElement's delegate before the
    // element itself, so the delegate is the one chosen.
    return results.length == 0 ? null : results[0].getElement();
  }

  public PsiElement getElement() {
    return myElement;
  }

  @NotNull
  public String getCanonicalText() {
    // The raw element text, with no case folding or quote removal.
    final String text = myElement.getText();
    return text;
  }

  /**
   * Already pointing at the target leaves the tree unchanged; a named target triggers a rename to
   * its name; any other target is ignored.
   */
  public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
    if (isReferenceTo(element)) return myElement;
    else if (element instanceof PsiNamedElement) {
      return handleElementRename(((PsiNamedElement)element).getName());
    }
    return myElement;
  }

  public boolean isReferenceTo(PsiElement psiElement) {
    // Checks every variant, not just the first, using the manager's equivalence rather than
    // identity.
    ResolveResult[] results = multiResolve(false);
    for (ResolveResult result : results) {
      if (myElement.getManager().areElementsEquivalent(psiElement, result.getElement())) return true;
    }
    return false;
  }

  @NotNull
  public SqlReferenceElementType getReferenceElementType() {
    // Falls back to the generic SQL_REFERENCE type when the node is missing or not a reference
    // type; its target type drives all expected-type logic.
    ASTNode node = myElement.getNode();
    IElementType type = node == null ? null : node.getElementType();
    SqlReferenceElementType result = type instanceof SqlReferenceElementType ? (SqlReferenceElementType)type : SqlCompositeElementTypes.SQL_REFERENCE;
    return result;
  }

  @NotNull
  public Object[] getVariants() {
    SqlLanguageDialect dialect = getSqlDialect();
    // Deduplicates by the lookup element's underlying object, so a database element reached
    // through several paths is offered once; the ordered set keeps discovery order.
    final Set<LookupElement> result = new OrderedSet<LookupElement>(new TObjectHashingStrategy<LookupElement>() {
      @Override
      public int computeHashCode(LookupElement object) {
        return object.getObject().hashCode();
      }

      @Override
      public boolean equals(LookupElement o1, LookupElement o2) {
        return o1.getObject().equals(o2.getObject());
      }
    });
    // True for a column reference in a SELECT list with no FROM items; then every table met during
    // the walk contributes all its columns.
    final boolean addColumns = shouldAddMissingColumns();
    final SqlScopeProcessor processor = new SqlScopeProcessor(dialect) {
      @Override
      public boolean execute(@NotNull PsiElement element, ResolveState state) {
        final Ref<Object> objectRef = state.get(VARIANT_OBJECT);
        final Object o = objectRef == null ? element : objectRef.get();

        if (addColumns && o instanceof DatabaseTableLongInfo) {
          for (DatabaseColumnInfo column : ((DatabaseTableLongInfo)o).getColumns()) {
            addLookupElement(dialect, column, result);
          }
        }

        // checkType filters against the expected types the processor received through the
        // EXPECTED_TYPE event.
        if (!checkType(o)) return true;

        // For database metadata elements, the delegate PSI element, when there is one, is offered
        // in place of the wrapper.
        final Object originalPsi = o instanceof DbElement ? ((DbElement)o).getDelegate() : null;
        addLookupElement(dialect, originalPsi instanceof PsiElement ? originalPsi : o, result);
        return true;
      }
    };

    processResolveVariants(processor, dialect, false);
    // Fallback for a qualified column whose qualifier does not resolve, e.g. "SELECT x.|" with
    // unknown x: search unqualified with only the reference's own target type expected.
    if (result.isEmpty() && addColumns) {
      final SqlExpression qualifier = getQualifierExpression();
      if (qualifier instanceof SqlReferenceExpression && ((SqlReferenceExpression)qualifier).resolve() == null) {
        final Set<DbElementType> expectedTargetType = Collections.<DbElementType>singleton(getReferenceElementType().getTargetType());
        processor.handleEvent(SqlScopeProcessor.EXPECTED_TYPE, expectedTargetType);
        processUnqualifiedResolveVariants(processor, ResolveState.initial(), false, expectedTargetType, dialect);
      }
    }

    final Object[] objects = result.toArray();
    return objects;
  }

  private boolean shouldAddMissingColumns() {
    // Example: "SELECT a|" with no FROM gives true; "SELECT a| FROM t" or a column in the WHERE
    // clause gives false.
    if (getReferenceElementType().getTargetType() != DbElementType.COLUMN) {
      return false;
    }
    SqlQueryExpression queryExpression = PsiTreeUtil.getParentOfType(getElement(), SqlQueryExpression.class);
    if (queryExpression == null) {
      return false;
    }
    // Strict ancestry: the reference must sit inside the SELECT clause, not be the clause itself.
    if (!PsiTreeUtil.isAncestor(queryExpression.getSelectClause(), getElement(), true)) {
      return false;
    }
    SqlTableExpression tableExpression = queryExpression.getTableExpression();
    SqlFromClause fromClause = tableExpression != null ? tableExpression.getFromClause() : null;
    return fromClause == null || fromClause.getFromExpression() == null;
  }

  /**
   * Wraps each candidate kind in a lookup element with its own priority: aliases 10, file-local
   * named elements 10 (columns 10.1), database elements about 5, function prototypes 1.
   */
  private static void addLookupElement(SqlLanguageDialect dialect, Object elem, final Set<LookupElement> result) {
    if (elem instanceof SqlAsExpression) {
      // Aliases are case-insensitive and get grouping 1 plus priority 10.
      result.add(PrioritizedLookupElement.withPriority(PrioritizedLookupElement.withGrouping(LookupElementBuilder.create((PsiNamedElement)(SqlAsExpression)elem).withCaseSensitivity(false), 1), 10));
    }
    else if (elem instanceof PsiNamedElement) {
      PsiNamedElement namedElem = (PsiNamedElement)elem;
      final String name = namedElem.getName();
      // Unnamed elements cannot be typed and are skipped.
      if (name == null || StringUtil.isEmpty(name)) return;

      final DatabaseDialect databaseDialect = dialect.getDatabaseDialect();
      boolean simpleIdent = SqlImplUtil.hasSimpleIdentifier(elem, databaseDialect);
      // Names that need quoting in this database dialect are inserted quoted; the plain name is
      // added as an extra lookup string further down.
      final String lookupString = simpleIdent ? name : databaseDialect.quoteIdentifier(name, false, false);
      LookupElementBuilder builder;
      String dsName;
      double priority;

      if (namedElem instanceof DbElement) {
        DbElement dbElement = (DbElement)namedElem;
        dsName = dbElement.getDataSource().getName();
        builder = LookupElementBuilder.create(dbElement, lookupString);
        if (!dbElement.isCaseSensitive()) {
          builder = builder.withCaseSensitivity(false);
        }
        // The tail text shows the qualified name of the parent, except when the parent is the data
        // source itself.
        String qname = dbElement.getParent() instanceof DbDataSourceElement ? null : DbUtil.getQualifiedName(dbElement.getDbParent());
        if (StringUtil.isNotEmpty(qname)) {
          builder = builder.withTailText(" (" + qname + ")", true);
        }
        priority = 5;
        // Adds 0.1 for each element on the chain from this one up to the first null parent; e.g.
        // an element with two database parents gets 5.3, so deeper elements rank slightly higher.
        for (DbElement parent = dbElement; parent != null; parent = parent.getDbParent()) priority += .1;
      }
      else {
        // Non-database elements show their containing file name as type text when they carry no
        // JDBC type.
        dsName = namedElem.getContainingFile().getName();
        priority = 10;
        builder = LookupElementBuilder.create(elem, lookupString).withCaseSensitivity(false);
        if (namedElem instanceof DatabaseColumnInfo) {
          DatabaseTableLongInfo table = ((DatabaseColumnInfo)namedElem).getTable();
          if (table != null) {
            builder = builder.withTailText(" (" + DbUtil.getElementQualifiedName(table) + ")", true);
          }
          // Column metadata ranks just above other local elements (10.1 versus 10).
          priority += .1;
        }
      }

      if (namedElem instanceof DatabaseTypedElementInfo) {
        builder = builder.withTypeText(SQLUtil.getJdbcTypeName(((DatabaseTypedElementInfo)namedElem)));
      }
      else {
        builder = builder.withTypeText(dsName);
      }
      // Only quoted names get this: typing the bare name still matches, and the insert handler
      // removes quotes the user already typed.
      if (!lookupString.equals(name)) {
        builder = builder.withLookupString(name).withInsertHandler(new QuotingInsertHandler());
      }
      builder = builder.withIcon(namedElem instanceof PsiPresentableMetaData ? ((PsiPresentableMetaData)namedElem).getIcon() : namedElem.getIcon(0));

      result.add(PrioritizedLookupElement.withPriority(builder, priority));
    }
    else if (elem instanceof SqlFunctionDefinition) {
      SqlFunctionDefinition lookupObject = (SqlFunctionDefinition)elem;
      // One lookup item per prototype, so overloaded functions appear once per signature.
      for (SqlFunctionDefinition.Prototype prototype : lookupObject.getPrototypes()) {
        result.add(PrioritizedLookupElement.withPriority(SqlImplUtil.createLookupItem(lookupObject, prototype, dialect), 1));
      }
    }
    else if (elem instanceof SqlReferenceExpression) {
      result.add(LookupElementBuilder.create(((SqlReferenceExpression)elem).getName()));
    }
  }

  /**
   * Collects every candidate whose dialect-normalized name matches this reference's, then falls
   * back to reserved entities and self-resolution when nothing matched.
   */
  private ResolveResult[] resolveInner() {
    final SqlLanguageDialect dialect = getSqlDialect();
    final DatabaseDialect databaseDialect = dialect.getDatabaseDialect();

    boolean simpleIdentifier = SqlImplUtil.hasSimpleIdentifier(getElement(), databaseDialect);
    final String reference = getReferenceName();
    final String identifierText = dialect.getActualName(myElement, reference, simpleIdentifier);
    // Matching is case-sensitive when the identifier is quoted in a dialect with case-sensitive
    // quoted names, or when getActualName returned a different string object than the raw name
    // (compared by identity, not content).
    final boolean canonicalCaseSensitive = !simpleIdentifier && databaseDialect.isQuotedIdentifierCaseSensitive() || identifierText != reference;

    final Collection<PsiElement> result = new OrderedSet<PsiElement>();
    // A star takes the first element the traversal offers and stops it by returning false.
    final boolean asterisk = "*".equals(identifierText);
    // An empty name after a qualifier, as while typing "t.", accepts any candidate name.
    final boolean dontCheckIdentifiers = StringUtil.isEmpty(identifierText) && getQualifierExpression() != null;
    final SqlQueryExpression queryExpression = PsiTreeUtil.getParentOfType(myElement, SqlQueryExpression.class, true);

    final SqlScopeProcessor processor = new SqlScopeProcessor(dialect) {
      @Override
      public boolean execute(@NotNull PsiElement element, ResolveState state) {
        if (asterisk) {
          // Outside any query expression a star resolves to itself.
          result.add(queryExpression == null? myElement : element);
          return false;
        }

        final Ref<Object> objectRef = state.get(VARIANT_OBJECT);
        final Object o = objectRef == null ? element : objectRef.get();

        String realName = o instanceof PsiNamedElement
                          ? ((PsiNamedElement)o).getName()
                          : o instanceof SqlFunctionDefinition
                            ? ((SqlFunctionDefinition)o).getName()
                            : o instanceof SqlReferenceExpression ? ((SqlReferenceExpression)o).getName() : null;
        boolean simpleIdentifier = SqlImplUtil.hasSimpleIdentifier(o, databaseDialect);
        final String actualName = dialect.getActualName(o, realName, simpleIdentifier);
        final boolean currentSensitivity = !simpleIdentifier && databaseDialect.isQuotedIdentifierCaseSensitive() || realName != actualName;

        if (realName == null) return true;
        // The comparison is case-sensitive if either the reference or the candidate requires it.
        if (!dontCheckIdentifiers && !Comparing.strEqual(actualName, identifierText, canonicalCaseSensitive || currentSensitivity)) return true;
        if (!checkType(o)) return true;

        final Object originalPsi = o instanceof DbElement ? ((DbElement)o).getDelegate() : null;
        // Both the delegate and the wrapper are kept, delegate first, so resolve() returns the
        // delegate.
        if (originalPsi instanceof PsiElement) result.add((PsiElement)originalPsi);
        result.add(element);
        return true;
      }
    };

    processResolveVariants(processor, dialect, true);
    // Unmatched names that denote a reserved entity of an expected type resolve to the reference
    // itself.
    if (result.isEmpty() &&
        dialect.getReservedEntityType(identifierText, processor.getExpectedTypes(), myElement) != SqlType.UNKNOWN) {
      result.add(getElement());
    }
    if (result.isEmpty()) {
      dialect.addReservedEntityTargets(identifierText, result, myElement);
      // MySQL user variables starting with '@' need no declaration, so an unmatched one resolves
      // to itself.
      if (dialect == MysqlDialect.INSTANCE &&
          getReferenceElementType().getTargetType() == SqlDbElementType.VARIABLE &&
          StringUtil.startsWithChar(identifierText, '@')) {
        result.add(getElement());
      }
    }

    return PsiElementResolveResult.createResults(result);
  }

  public boolean isSoft() {
    return false;
  }

  /**
   * Shared traversal for resolve and completion; returns false when the processor stops it.
   */
  private boolean processResolveVariants(final PsiScopeProcessor processor, SqlLanguageDialect dialect, boolean resolve) {
    final ResolveState state = ResolveState.initial();
    final PsiElement parent = myElement.getParent();
    final PsiFile file = myElement.getContainingFile();
    // maxLev 0 keeps expected types exact when resolving in the original file; -1 widens them to
    // parent types for completion copies and completion.
    final int maxLev = resolve && file == file.getOriginalFile() ? 0 : -1;
    // minLev 1 marks this reference as the name element of a definition.
    final int minLev = parent instanceof SqlDefinition && ((SqlDefinition)parent).getNameElement() == myElement ? 1 : -1;

    // The name of a definition resolves to the definition itself.
    if (minLev == 1 && resolve) return processor.execute(parent, state);

    final Set<DbElementType> expectedTypes = getExpectedTargetType(resolve, dialect, minLev, maxLev);
    // Unresolvable expected types: resolving yields the reference itself, completion yields
    // nothing.
    if (shouldNotBeChecked(expectedTypes)) return !resolve || processor.execute(myElement, state);
    processor.handleEvent(SqlScopeProcessor.EXPECTED_TYPE, expectedTypes);

    final SqlExpression qualifier = getQualifierExpression();
    final boolean asterisk = resolve && "*".equals(getReferenceName());
    if (asterisk) {
      SqlQueryExpression queryExpression = PsiTreeUtil.getParentOfType(myElement, SqlQueryExpression.class, true);
      if (queryExpression != null) {
        // A star inside function arguments is accepted only for unqualified COUNT, or COUNT_BIG in
        // T-SQL; any other call ends with no result.
        if (parent instanceof SqlExpressionList && parent.getParent() instanceof SqlFunctionCallExpression) {
          SqlFunctionCallExpression expression = (SqlFunctionCallExpression)parent.getParent();
          SqlFunctionDefinition def = expression.getFunctionDefinition();
          if (def == null || qualifier != null || !Comparing.strEqual(def.getName(), "count", false) && (dialect != TsqlDialect.INSTANCE || !Comparing.strEqual(def.getName(), "count_big", false))) {
            return true;
          }
        }
        else {
          // Climbs through the reference chain, e.g. the "t" in "t.*", and requires the chain to
          // end in a SELECT clause.
          PsiElement curParent = parent;
          while (curParent instanceof SqlReferenceExpression) {
            curParent = curParent.getParent();
          }

          if (!(curParent instanceof SqlSelectClause)) {
            return true;
          }
        }

        // The star's target is its qualifier, else the query's FROM expression, else the reference
        // itself.
        SqlElement expr = qualifier != null
                          ? qualifier
                          : queryExpression.getTableExpression() == null
                            ? null
                            : queryExpression.getTableExpression().getFromClause() == null
                              ? null
                              : queryExpression.getTableExpression().getFromClause().getFromExpression();
        if (expr == null) expr = myElement;
        return processor.execute(expr, state);
      }
      else if (expectedTypes.contains(SqlDbElementType.ANY)) {
        processor.execute(myElement, state);
        return true;
      }
    }

    if (qualifier == null) {
      return processUnqualifiedResolveVariants(processor, state, resolve, expectedTypes, dialect);
    }

    // Qualifiers are expected to be reference expressions; SqlImplUtil then offers the members of
    // what the qualifier resolves to.
    assert qualifier instanceof SqlReferenceExpression : "qualifier not reference expression";
    return SqlImplUtil.processQualifier((SqlReferenceExpression)qualifier, processor, state, myElement);
  }

  /**
   * True when resolution must be skipped: an expected type is marked unresolvable, a procedure is
   * named inside a JDBC call, or a delimited type name in T-SQL or Sybase is a keyword.
   */
  private boolean shouldNotBeChecked(Set<DbElementType> expectedTypes) {
    for (DbElementType type : expectedTypes) {
      if (type instanceof SqlDbElementType && !((SqlDbElementType)type).isResolvable()) return true;
    }
    PsiElement parent = myElement.getParent();
    if (expectedTypes.contains(DbElementType.PROCEDURE) && parent != null && parent.getParent() instanceof JdbcProcedureCall) {
      return true;
    }

    if (expectedTypes.contains(SqlDbElementType.TYPE) &&
        parent instanceof SqlTypeElement &&
        getQualifierExpression() == null &&
        PsiTreeUtil.getDeepestFirst(myElement).getNode().getElementType() == SqlTokens.SQL_IDENT_DELIMITED) {
      final SqlLanguageDialect dialect = getSqlDialect();

      if (dialect == TsqlDialect.INSTANCE || dialect == SybaseDialect.INSTANCE) {
        final String name = getReferenceName();
        return dialect.getKeywords().contains(name);
      }
    }

    return false;
  }

  /**
   * Offers dialect built-in functions through VARIANT_OBJECT; completion only does so when
   * shouldProcessFunctionVariants allows it.
   */
  private boolean processFunctionVariants(SqlLanguageDialect dialect, PsiScopeProcessor processor, ResolveState state, boolean resolve) {
    if (!(resolve || shouldProcessFunctionVariants())) return true;

    final PsiElement parent = myElement.getParent();
    // The call expression, when present, is the anchor passed to the processor, so a resolve
    // result points at the call.
    final PsiElement target = parent instanceof SqlFunctionCallExpression ? parent : myElement;

    final Ref<Object> object = Ref.create(null);
    // put returns a new state sharing this one Ref, which is overwritten per function, so
    // processors must read it during execute.
    state = state.put(VARIANT_OBJECT, object);
    if (resolve) {
      final Map<String,SqlFunctionDefinition> c = dialect.getSupportedFunctions();
      // Resolve does one map lookup by upper-cased name; Locale.ENGLISH keeps case conversion
      // independent of the default locale.
      final SqlFunctionDefinition definition = c.get(getReferenceName().toUpperCase(Locale.ENGLISH));
      if (definition != null) {
        object.set(definition);
        if (!processor.execute(target, state)) return false;
      }
    }
    else {
      Map<String,SqlFunctionDefinition> c = dialect.getSupportedFunctions();
      // Completion offers every supported function and stops as soon as the processor returns
      // false.
      for (String name : c.keySet()) {
        object.set(c.get(name));
        if (!processor.execute(target, state)) return false;
      }
    }
    return true;
  }

  private SqlLanguageDialect getSqlDialect() {
    return SqlImplUtil.getSqlLanguage(myElement);
  }

  /**
   * Default turns off function completion; subclasses may override it.
   */
  protected boolean shouldProcessFunctionVariants() {
    return false;
  }

  /**
   * Searches, in order: built-in functions (callables first), the enclosing PSI tree, non-callable
   * functions, then database objects of mapped data sources.
   */
  private boolean processUnqualifiedResolveVariants(final PsiScopeProcessor processor,
                                                    final ResolveState state,
                                                    final boolean resolve,
                                                    Set<DbElementType> expectedTypes,
                                                    SqlLanguageDialect dialect) {
    final PsiFile file = myElement.getContainingFile();
    final PsiElement context;
    final PsiFile nearestFile;
    final PsiElement scopeElement;
    // For a DummyHolder, the walk starts at the holder's context and stops at that context's file.
    if (file instanceof DummyHolder) {
      context = file.getContext();
      nearestFile = context.getContainingFile();
      scopeElement = nearestFile;
    }
    else if (file instanceof SqlCodeFragment) {
      // For a code fragment, the walk starts at this reference and stops at the fragment's context
      // element.
      context = myElement;
      nearestFile = file;
      final PsiElement psiElement = file.getContext();
      scopeElement = psiElement;
    }
    else {
      final PsiFile containing = InjectedLanguageUtil.getTopLevelFile(file);
      context = myElement;
      // Otherwise the top-level file is used when it is an SQL file whose language class matches
      // this dialect; else the current file.
      nearestFile = (containing instanceof SqlFile && ((Object)((SqlFile)containing).getSqlLanguage()).getClass().isInstance(dialect)) ? containing : file;
      scopeElement = nearestFile;
    }

    final boolean isExpectedCallableTarget = expectedTypes.contains(SqlDbElementType.ANY_CALLABLE) ||
                                             expectedTypes.contains(DbElementType.PROCEDURE) ||
                                             expectedTypes.contains(DbElementType.FUNCTION);
    final boolean hasIndexTarget = expectedTypes.contains(DbElementType.INDEX);

    // Callables get function definitions before local declarations.
    if (isExpectedCallableTarget) {
      if (!processFunctionVariants(getSqlDialect(), processor, state, resolve)) return false;
    }

    // The tree walk starts from a fresh state, so it never carries VARIANT_OBJECT.
    if (!PsiTreeUtil.treeWalkUp(processor, context, scopeElement, ResolveState.initial())) return false;

    // Variables are only looked up in the PSI tree, never in data sources.
    if (getReferenceElementType().getTargetType() == SqlDbElementType.VARIABLE) {
      return true;
    }

    if (!(isExpectedCallableTarget)) {
      // Non-callable references see functions only during completion or when they name a function
      // call.
      if (!resolve || myElement.getParent() instanceof SqlFunctionCallExpression) {
        if (!processFunctionVariants(getSqlDialect(), processor, state, resolve)) return false;
      }
    }

    // check database elements of the mapped data sources
    final SqlFile originalFile = (SqlFile)nearestFile.getOriginalFile();
    // Adapts the scope processor so ContainerUtil.process can stop on its false result.
    final Processor<DbElement> dbProcessor = new Processor<DbElement>() {
      @Override
      public boolean process(DbElement element) {
        return processor.execute(element, state);
      }
    };

    final List<DbDataSourceElement> roots = SqlDataSourceMappings.getInstance(nearestFile.getProject()).getDataSources(originalFile);
    for (DbDataSourceElement dataSource : roots) {
      Object delegate = dataSource.getDelegate();

      // For an SQL data source with a parent data source, default schemas come from the parent's
      // delegate.
      final DbDataSourceElement actualDataSource = delegate instanceof SqlDataSource ? ((SqlDataSource)delegate).getParentDataSource() : null;
      delegate = actualDataSource != null ? actualDataSource.getDelegate() : delegate;
      // Default schemas form one text searched with contains; e.g. "db1.public" imports catalog
      // db1 through "db1." and schema public through "db1.public".
      String defaultSchemas = StringUtil.notNullize(delegate instanceof LocalDataSource ? ((LocalDataSource)delegate).getDefaultSchemas() : null, " ");

      for (DbCatalogElement catalog : dataSource.getCatalogs()) {
        // Catalogs and schemas themselves are always offered; only their contents depend on the
        // default-schema patterns or dialect imports.
        if (!dbProcessor.process(catalog)) return false;
        String catalogName = catalog.getName() + ".";
        if (!(defaultSchemas.contains(catalogName) || defaultSchemas.contains("*.") || dialect.isImportedAtPlace(originalFile, catalog.getType(), DbUtil.getQualifiedName(catalog), context))) {
          continue;
        }
        for (DbSchemaElement schema : catalog.getSchemas()) {
          if (!dbProcessor.process(schema)) return false;
          String schemaName = schema.getName();
          // schema is default (do not require 'schemaName.' prefix)
          if (defaultSchemas.contains("*.*") || defaultSchemas.contains(catalogName + "*") ||
              defaultSchemas.contains("*." + schemaName) || defaultSchemas.contains(catalogName + schemaName) ||
              dialect.isImportedAtPlace(originalFile, schema.getType(), DbUtil.getQualifiedName(schema), context)) {
            List<? extends DbElement> children = schema.getDbChildren();
            if (!ContainerUtil.process(children, dbProcessor)) return false;
            // Indexes are reached only through tables, and only when an index is expected.
            if (hasIndexTarget) {
              for (DbElement child : children) {
                if (child instanceof DbTableElement) {
                  if (!ContainerUtil.process(((DbTableElement)child).getIndices(), dbProcessor)) return false;
                }
              }
            }
          }
        }
      }
    }

    return true;
  }

  /**
   * Works out which kinds of database object this reference may name from its place in a qualified
   * chain, e.g. the "a" in "a.b.c".
   */
  private Set<DbElementType> getExpectedTargetType(boolean resolve,
                                                   SqlLanguageDialect dialect,
                                                   int minLev,
                                                   int maxLev) {
    DbElementType thisTargetType = getReferenceElementType().getTargetType();
    SqlElement startElement = myElement;
    SqlReferenceImpl rootEl = this;
    int level = 0;
    int stars = 0;
    boolean foundGeneric = false;

    PsiElement current = myElement.getParent();
    // Each enclosing element with an SQL reference is another chain component; level counts them
    // until a generic @ reference sibling is seen, stars counts "*" components.
    while (current instanceof SqlElement && current.getReference() instanceof SqlReferenceImpl) {
      startElement = (SqlElement)current;
      rootEl = (SqlReferenceImpl)current.getReference();
      assert rootEl != null;

      if (!foundGeneric) {
        level++;
        if (rootEl.getReferenceName().equals("*")) stars++;
      }

      foundGeneric |= TreeUtil.findSibling(startElement.getNode(), SqlCompositeElementTypes.SQL_GENERIC_AT_REFERENCE) != null;

      current = current.getParent();
    }

    Set<DbElementType> curType = new THashSet<DbElementType>();
    if (thisTargetType != SqlDbElementType.ANY) {
      curType.add(thisTargetType);
    }
    else {
      // For ANY, the chain root's target type is used, or, failing that, the type the enclosing
      // element expects.
      DbElementType rootType = rootEl != this ? rootEl.getReferenceElementType().getTargetType() : SqlDbElementType.ANY;
      DbElementType realRootType = rootType == SqlDbElementType.ANY && current instanceof SqlCompositeElement
                                   ? ((SqlCompositeElement)current).getExpectedReferenceTargetType(startElement)
                                   : rootType;

      if (realRootType == SqlDbElementType.ANY) return Collections.<DbElementType>singleton(SqlDbElementType.ANY);
      // Parent types are collected between level-stars and level; e.g. "a.b.c" with no stars gives
      // level 2, so types two levels above the root type.
      SqlImplUtil.getParentTypes(dialect, realRootType, level - stars, level, curType);
    }

    // Completing a column also offers callables, since a function call may stand where a column
    // does.
    if (!resolve && curType.contains(DbElementType.COLUMN)) {
      curType.add(SqlDbElementType.ANY_CALLABLE);
    }

    if (maxLev == 0) return curType;
    Set<DbElementType> parentTypes = new THashSet<DbElementType>();
    for (DbElementType type : curType) {
      // Each type is widened to its parent types between minLev and maxLev.
      SqlImplUtil.getParentTypes(dialect, type, minLev, maxLev, parentTypes);
    }

    return parentTypes;
  }

  /**
   * After a quoted name is inserted, drops a quote that duplicates one already typed just before
   * or after it.
   */
  private static class QuotingInsertHandler implements InsertHandler<LookupElement> {
    @Override
    public void handleInsert(InsertionContext context, LookupElement item) {
      Document document = context.getDocument();
      int start = context.getStartOffset();
      int end = context.getTailOffset();
      // Needs one character on each side of the inserted text, so inserts at the document edges
      // are left as is.
      if (start >= 1 && end <= document.getTextLength() - 1) {
        CharSequence text = document.getCharsSequence();
        // Example: the user typed a quote and chose "My Col", giving a doubled quote before the
        // name; the leading copy is removed.
        boolean addLeadingQuote = text.charAt(start - 1) == text.charAt(start);
        boolean addTrailingQuote = text.charAt(end - 1) == text.charAt(end);
        if (addLeadingQuote || addTrailingQuote) {
          document.replaceString(start, end, text.subSequence(addLeadingQuote ? start + 1 : start, addTrailingQuote ? end - 1 : end));
          // When a trailing duplicate is removed, the caret steps over the remaining closing
          // quote.
          if (addTrailingQuote)
            context.getEditor().getCaretModel().moveCaretRelatively(1, 0, false, false, true);
        }
      }
    }
  }
}
