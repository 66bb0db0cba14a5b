/*
 * Supplies SQL completion items for SQL files through two providers registered in the constructor,
 * plus a hook that runs before completion starts. The basic provider offers dialect keywords cased
 * by the keyword-case setting, a single item holding a table's full column list, alias names
 * inside an AS name and, on even invocation counts, function prototypes. The smart provider works
 * where a reference is one side of a binary expression: it offers columns whose SQL type matches
 * the other side and qualifies them with an alias or table name. The static helpers compare
 * tables, detect foreign-key links between columns and build alias names from an expression.
 */
package com.intellij.sql.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.LookupElementDecorator;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.StandardPatterns;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.codeStyle.NameUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlParenthesizedExpression;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.fragments.SqlCodeFragment;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.SqlStringTokenElement;
import com.intellij.util.FunctionUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.text.UniqueNameGenerator;

import gnu.trove.THashSet;

import icons.DatabaseIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SqlCompletionContributor extends CompletionContributor {
  public SqlCompletionContributor() {
    extend(
      CompletionType.BASIC,
      PlatformPatterns.psiElement().inFile(StandardPatterns.instanceOf(SqlFile.class)),
      new CompletionProvider<CompletionParameters>() {
        // Returns early for table-reference fragments, string literals, comments and names after a
        // period. Otherwise it adds keywords at priority 1, the column-list item at 100, alias
        // names at 25 and, on the function stage, prototypes at 15.
        public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
          PsiFile file = parameters.getOriginalFile();
          if (!(file instanceof SqlFile)) return;

          // Only code fragments carry an element type, so for an ordinary SQL file this is null
          // and neither special case below applies.
          IElementType elementType = file instanceof SqlCodeFragment ? ((SqlCodeFragment)file).getElementType() : null;

          if (elementType == SqlCompositeElementTypes.SQL_TABLE_REFERENCE) {
            return;
          }

          // Type-element fragments still get keywords but stop before the function stage further
          // down.
          boolean onlyKeywords = elementType == SqlCompositeElementTypes.SQL_TYPE_ELEMENT;

          PsiElement position = parameters.getPosition();
          if (position instanceof SqlStringTokenElement || position instanceof PsiComment) {
            return;
          }

          // The token before the parent of the caret element is checked, so text such as "t.|"
          // gets no keyword items here.
          PsiElement prevSibling = position.getParent().getPrevSibling();

          if (prevSibling instanceof ASTNode && ((ASTNode)prevSibling).getElementType() == SqlTokens.SQL_PERIOD) {
            return;
          }

          SqlLanguageDialect dialect = ((SqlFile)file).getSqlLanguage();

          // True only for invocation counts 2, 4, 6 and so on. Automatic popups (count 0) and a
          // first explicit call (count 1) give false, so they get parser-suggested keywords when
          // the dialect supports that.
          boolean keywordsFunctions = parameters.getInvocationCount() > 0 && parameters.getInvocationCount() % 2 == 0;
          Collection<String> keywords = SqlParserBasedCompletionHelper.isSupported(dialect) && !keywordsFunctions
                            ? SqlParserBasedCompletionHelper.suggestKeywords(position)
                            : dialect.getKeywords();

          // All text before the caret, so a multi-word keyword can be matched across the space the
          // user already typed.
          String prefix = file.getText().substring(0, parameters.getOffset());
          SqlCodeStyleSettings settings =
            CodeStyleSettingsManager.getSettings(((SqlFile)file).getProject()).getCustomSettings(SqlCodeStyleSettings.class);
          // With no SQL settings, case mode DO_NOT_CHANGE is used and keywords keep the case the
          // dialect supplies.
          DdlBuilder.CaseMode caseMode = SqlCodeStyleSettings.getCaseMode(settings == null ? SqlCodeStyleSettings.DO_NOT_CHANGE : settings.KEYWORD_CASE);

          for (String keyword : keywords) {
            LookupElement lookupItem = PrioritizedLookupElement.withPriority(SqlImplUtil.createLookupItem(caseMode.apply(keyword)), 1.0);
            // For multi-word keywords the loop looks for the longest tail of the text before the
            // caret that equals the keyword's start, ignoring case, and is at least as long as the
            // first word. Example: "ORDER BY" has its space at 5; with text ending in "x order b",
            // i=8 gives " order b", which fails, and i=7 gives "order b", which matches, so the
            // item uses that tail as its prefix.
            int index = keyword.indexOf(' ');
            boolean toAdd = true;
            if (index > -1) {
              int len = Math.min(keyword.length(), prefix.length());
              for (int i = len; i >= index; i--) {
                String curTail = prefix.substring(prefix.length()-i, prefix.length());
                if (curTail.equalsIgnoreCase(keyword.substring(0, i))) {
                  result.withPrefixMatcher(curTail).addElement(lookupItem);
                  toAdd = false;
                  break;
                }
              }
            }
            // Single-word keywords, and multi-word keywords with no matching tail, use the
            // result's normal prefix matcher.
            if (toAdd) result.addElement(lookupItem);
          }

          suggestTableColumnListAtOnce(position, dialect, result);

          SqlAsExpression as = PsiTreeUtil.getParentOfType(position, SqlAsExpression.class);
          // Alias names are offered only while the caret is inside the name part of the AS
          // expression, not inside the aliased expression.
          if (as != null && PsiTreeUtil.isAncestor(as.getNameElement(), position, false)) {
            for (String name : suggestAliasName(as.getExpression())) {
              result.addElement(PrioritizedLookupElement.withPriority(SqlImplUtil.createLookupItem(name), 25.0));
            }
          }

          // The first stage ends here with a hint naming the completion shortcut, because pressing
          // it again reaches the function stage.
          if (!keywordsFunctions || onlyKeywords) {
            String shortcut = getActionShortcut("CodeCompletion");
            result.addLookupAdvertisement(SqlMessages.message("basic.completion.function.hint", shortcut));
            return;
          }

          Map<String, SqlFunctionDefinition> map = dialect.getSupportedFunctions();
          for (String key : map.keySet()) {
            SqlFunctionDefinition def = map.get(key);

            for (SqlFunctionDefinition.Prototype prototype : def.getPrototypes()) {
              LookupElement element = SqlImplUtil.createLookupItem(def, prototype, dialect);
              result.addElement(PrioritizedLookupElement.withPriority(element, 15.0));
            }
          }
        }
      }
    );
    extend(
      CompletionType.SMART,
      PlatformPatterns.psiElement().inFile(StandardPatterns.instanceOf(SqlFile.class)),
      new CompletionProvider<CompletionParameters>() {
        // Runs only when the caret element is the last child of its parent and its topmost
        // enclosing reference is a direct operand of a binary expression. It filters the
        // reference's own variants down to columns of a matching type.
        protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
          PsiFile file = parameters.getOriginalFile();
          if (!(file instanceof SqlFile)) return;
          SqlLanguageDialect dialect = SqlImplUtil.getSqlLanguage(file);
          PsiElement position = parameters.getPosition();
          PsiElement parent = position.getParent();

          if (parent.getNextSibling() != null) return;

          SqlReferenceExpression reference = PsiTreeUtil.getParentOfType(position, SqlReferenceExpression.class);
          // The topmost reference is used so a qualified name such as "t.c" is checked as a whole
          // against the binary operands.
          SqlReferenceExpression topReference = reference == null? null : PsiTreeUtil.getTopmostParentOfType(position, SqlReferenceExpression.class);
          if (
            topReference == null || 
            !(topReference.getParent() instanceof SqlBinaryExpression)
          ) {
            return;
          }

          SqlBinaryExpression binary = (SqlBinaryExpression)topReference.getParent();
          SqlExpression leftOperand;
          // Despite its name, leftOperand holds whichever operand is not the reference being
          // completed. For "| = a.x" and "a.x = |" it is "a.x" in both cases.
          if (binary.getLOperand() == topReference) {
            leftOperand = binary.getROperand();
          } else if (binary.getROperand() == topReference) {
            leftOperand = binary.getLOperand();
          } else {
            // Reached when the reference is nested deeper than a direct operand, and no items are
            // offered.
            return;
          }

          boolean isEqeq = binary.getOpSign() == SqlTokens.SQL_OP_EQ || binary.getOpSign() == SqlTokens.SQL_OP_EQEQ;
          SqlExpression qualifier = reference.getQualifierExpression();
          SqlType type = leftOperand.getSqlType_2();


          // When the other side resolves to a column, it is used for the foreign-key filter below.
          PsiElement leftElement = leftOperand instanceof SqlReferenceExpression? ((SqlReferenceExpression)leftOperand).resolve() : null;
          DatabaseColumnInfo leftColumn = leftElement instanceof DatabaseColumnInfo? (DatabaseColumnInfo)leftElement : null;
          List<SqlAsExpression> asExpressions = new ArrayList<SqlAsExpression>();
          // Alias expressions are gathered as the loop runs, so calcQualifier sees only the
          // aliases that came before the current column in the variant order.
          for (Object o : reference.getReference().getVariants()) {
            if (o instanceof LookupElement) {
              LookupElement lookupElement = (LookupElement)o;
              Object object = lookupElement.getObject();
              if (object instanceof SqlAsExpression) {
                asExpressions.add((SqlAsExpression)object);
              } else if (object instanceof DatabaseColumnInfo) {
                DatabaseColumnInfo column = (DatabaseColumnInfo)object;
                SqlType jdbcType = SqlType.findByJdbcType(column.getJdbcType());
                SqlType dialectType = dialect.getSqlType(column.getSqlType());
                // A column matches if its JDBC type equals the other side's type. It also matches
                // if its dialect-specific type is a different type that equals the other side's.
                boolean match = type.equals(jdbcType) || jdbcType != dialectType && type.equals(dialectType);

                if (!match) continue;

                DatabaseTableLongInfo table = column.getTable();
                // Matching columns are all shown on repeat invocations and for operators other
                // than = and ==. For an equality on the first invocation, a column is shown only
                // when a foreign key links it to the other side's column, so without a resolvable
                // column there the result is empty.
                if (parameters.getInvocationCount() > 1 || !isEqeq || leftColumn != null && areColumnsConnected(leftColumn, column)) {
                  if (qualifier == null) {
                    // An unqualified reference gets its alias or table name and a period inserted
                    // in front of the chosen name.
                    result.addElement(prefix(lookupElement, calcQualifier(table, asExpressions) + "."));
                  } else {
                    result.addElement(lookupElement);
                  }
                }
              }
            }
          }
        }
      }
    );
  }
  
  /**
   * Smart completion keeps its default dummy identifier. For basic completion the empty dummy is
   * chosen when the caret sits on a reserved keyword. It is also chosen when a reference exists at
   * the caret and the caret is either inside a token or on a token whose parent is an identifier.
   */
  public void beforeCompletion(@NotNull CompletionInitializationContext context) {
    if (context.getCompletionType() == CompletionType.SMART) return;

    PsiFile file = context.getFile();
    if (!(file instanceof SqlFile)) return;
    int offset = context.getStartOffset();
    PsiElement element = file.findElementAt(offset);

    if (element != null) {
      ASTNode node = element.getNode();
      IElementType type = node != null ? node.getElementType() : null;
      if (
        type instanceof SqlKeywordTokenType && ((SqlFile)file).getSqlLanguage().isReservedKeyword(type) ||
        (element.getTextRange().getStartOffset() != offset || element.getParent() instanceof SqlIdentifier) && file.findReferenceAt(offset) != null
      ) {
        // no dummy identifier at reserved keywords and inside existing references
        context.setDummyIdentifier("");
      }
    }
  }

  /**
   * Wraps an item so that inserting it also writes the given text at the start offset of the
   * insertion, which places it before the completed name.
   */
  private static LookupElementDecorator<LookupElement> prefix(LookupElement lookupElement, final String prefix) {
    return LookupElementDecorator.withInsertHandler(lookupElement, new InsertHandler<LookupElementDecorator<LookupElement>>() {
      @Override
      public void handleInsert(InsertionContext context, LookupElementDecorator<LookupElement> item) {
        context.getDocument().insertString(context.getStartOffset(), prefix);
      }
    });
  }

  /**
   * Returns the name of the first collected alias whose expression resolves to a table equal to
   * the given one. If that alias has no name, the search stops and the table's own name is used,
   * as it is when no alias matches.
   */
  private static String calcQualifier(DatabaseTableLongInfo table, List<SqlAsExpression> asExpressions) {
    for (SqlAsExpression as : asExpressions) {
      SqlExpression expression = as.getExpression();
      if (!(expression instanceof SqlReferenceExpression)) continue;
      PsiElement resolved = ((SqlReferenceExpression)expression).getReference().resolve();
      if (!(resolved instanceof DatabaseTableLongInfo)) continue;
      DatabaseTableLongInfo tableInfo = (DatabaseTableLongInfo)resolved;
      if (areTablesEqual(table, tableInfo)) {
        String name = as.getName();
        if (name != null) return name;
        break;
      }
    }

    return table.getName();
  }

  /**
   * Tables are equal when name, schema and catalog each compare equal with case ignored.
   */
  public static boolean areTablesEqual(DatabaseTableInfo t1, DatabaseTableInfo t2) {
    return Comparing.equal(t1.getName(), t2.getName(), false) &&
           Comparing.equal(t1.getSchema(), t2.getSchema(), false) &&
           Comparing.equal(t1.getCatalog(), t2.getCatalog(), false);
  }

  /**
   * Two columns are linked when either column's table has a foreign key to the other's table that
   * pairs exactly these two column names.
   */
  public static boolean areColumnsConnected(DatabaseColumnInfo c1, DatabaseColumnInfo c2) {
    DatabaseTableLongInfo t1 = c1.getTable();
    DatabaseTableLongInfo t2 = c2.getTable();

    String n1 = c1.getName();
    String n2 = c2.getName();

    return isInFk(t1, t2, n1, n2) || isInFk(t2, t1, n2, n1);
  }

  /**
   * The foreign key is chosen by referenced table name alone, ignoring case, so schema and catalog
   * play no part here. Column pairs are checked by position up to the shorter array's length.
   * Example: a key with columns [a, b] referencing [x, y] links n1 "b" with n2 "y", but not "a"
   * with "y".
   */
  private static boolean isInFk(DatabaseTableLongInfo t1, DatabaseTableLongInfo t2, String n1, String n2) {
    if (t1 == null || t2 == null) return false;

    for (DatabaseForeignKeyInfo fk : t1.getForeignKeys()) {
      if (Comparing.equal(fk.getRefTableName(), t2.getName(), false)) {
        String[] columns = fk.getColumnNames();
        String[] refColumns = fk.getRefColumnNames();

        for (int i = 0, len = Math.min(refColumns.length, columns.length); i < len; i++) {
          if (Comparing.equal(n2, refColumns[i], false) && Comparing.equal(n1, columns[i], false)) {
            return true;
          }
        }
      }
    }

    return false;
  }
  
  /**
   * Walks the expression depth-first, joining with underscores the text of each reference (except
   * "*") and the name of each AS expression. It does not descend into either. Example: "first_name
   * || last_name" gives "first_name_last_name", which appendSuggestions then splits into words.
   */
  private static Collection<String> suggestAliasName(SqlExpression expression) {
    THashSet<String> result = new THashSet<String>();
    LinkedList<SqlExpression> stack = new LinkedList<SqlExpression>();
    // The generator starts from every name already used in the statement, so suggested aliases do
    // not repeat them.
    UniqueNameGenerator generator = new UniqueNameGenerator(collectExistingNames(expression), FunctionUtil.<String>id());
    StringBuilder sb = new StringBuilder();

    stack.push(expression);
    while (!stack.isEmpty()) {
      SqlExpression expr = stack.pop();
      
      if (expr instanceof SqlReferenceExpression) {
        String text = expr.getText();
        if (!"*".equals(text)) {
          if (sb.length() > 0) sb.append("_");
          sb.append(text);
        }
      } 
      
      if (expr instanceof SqlAsExpression) {
        if (sb.length() > 0) sb.append("_");
        sb.append(((SqlAsExpression)expr).getName());
      } else if (expr instanceof SqlParenthesizedExpression) {
        stack.push(((SqlParenthesizedExpression)expr).getExpression());
      } else if (expr instanceof SqlBinaryExpression) {
        SqlExpression l = ((SqlBinaryExpression)expr).getLOperand();
        SqlExpression r = ((SqlBinaryExpression)expr).getROperand();
        // The right operand is pushed first so the left one is popped and joined first.
        if (r != null) stack.push(r);
        stack.push(l);
      } else if (expr instanceof SqlQueryExpression) {
        SqlQueryExpression query = (SqlQueryExpression)expr;
        SqlSelectClause selectClause = query.getSelectClause();
        SqlTableExpression tableExpression = query.getTableExpression();
        SqlFromClause fromClause = tableExpression == null ? null : tableExpression.getFromClause();

        if (selectClause != null) {
          List<SqlExpression> expressions = selectClause.getExpressions();
          // Select expressions are pushed in reverse to pop in written order, but the FROM
          // expression is pushed after them, so it is visited before the select list.
          for (ListIterator<SqlExpression> it = expressions.listIterator(expressions.size()); it.hasPrevious(); ) {
            stack.push(it.previous());
          }
        }

        if (fromClause != null) {
          stack.push(fromClause.getFromExpression());
        }
      }
    }

    appendSuggestions(result, sb.toString(), generator);
    return result;
  }
  
  /**
   * Collects names from the whole top-level statement, with nulls skipped. Named elements are also
   * walked into, but the walk does not enter name elements. Outside any statement the result is an
   * empty list.
   */
  private static Collection<String> collectExistingNames(SqlExpression expression) {
    SqlStatement statement = PsiTreeUtil.getTopmostParentOfType(expression, SqlStatement.class);
    if (statement == null) return Collections.emptyList();
    final THashSet<String> strings = new THashSet<String>();
    statement.acceptChildren(new PsiRecursiveElementWalkingVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        if (element instanceof PsiNamedElement) {
          ContainerUtil.addIfNotNull(strings, ((PsiNamedElement)element).getName());
          super.visitElement(element);
        } else if (element instanceof SqlNameElement) {
          ContainerUtil.addIfNotNull(strings, ((SqlNameElement)element).getName());
        } else {
          super.visitElement(element);
        }
      }
    });
    return strings;
  }

  /**
   * Each candidate passes through the generator, so a clash yields a unique variant rather than a
   * duplicate. Example: words "order" and "items" yield "o", "oi", "i" and the singular of
   * "items", such as "item". A single word yields only its first letter.
   */
  private static void appendSuggestions(Set<String> result, String text, UniqueNameGenerator generator) {
    String[] words = NameUtil.splitNameIntoWords(text);
    if (words.length <= 0) return;
    // Single letter. Example: smth -> s
    result.add(generator.generateUniqueName(words[0].substring(0, 1)));
    if (words.length > 1) {
      // Leading letter of each word. Example: smth_else -> se
      String abbreviation = "";
      // Long name for last word. Example: users -> user.
      String lastWord = null;
      for (String word : words) {
        int i = 1;
        while (i < word.length() && !Character.isLetter(word.charAt(i - 1))) i++;
        abbreviation += word.substring(0, i);
        // lastWord ends as the last word that starts with a letter.
        if (Character.isLetter(word.charAt(0))) {
          lastWord = word;
        }
      }
      result.add(generator.generateUniqueName(abbreviation));
      // The identity check skips the last-word suggestions when the only word starting with a
      // letter is the first one, whose letter was already added.
      if (lastWord != null && lastWord != words[0]) {
        result.add(generator.generateUniqueName(lastWord.substring(0, 1)));
        result.add(generator.generateUniqueName(ObjectUtils.chooseNotNull(StringUtil.unpluralize(lastWord), lastWord)));
      }
    }
  }

  /**
   * Inside a table's column list, such as the one after an INSERT target, offers one priority-100
   * item listing every column of the resolved table separated by commas. Example: columns id and
   * name give "id, name", with each name written by the dialect's column-reference rules.
   */
  private static void suggestTableColumnListAtOnce(PsiElement position, SqlLanguageDialect dialect, CompletionResultSet result) {
    SqlTableColumnsList list = PsiTreeUtil.getParentOfType(position, SqlTableColumnsList.class);
    if (list == null) return;

    SqlReferenceExpression tableReference = list.getTableReference();
    PsiElement resolved = tableReference == null ? null : tableReference.resolve();

    SqlReferenceList columnsReferenceList = list.getColumnsReferenceList();
    SqlReferenceExpression[] columnReferences = columnsReferenceList == null? SqlReferenceExpression.EMPTY_ARRAY : columnsReferenceList.getSqlReferences();

    // The item is skipped once two or more column references exist, or when the table reference
    // does not resolve to table metadata.
    if (columnReferences.length > 1 || !(resolved instanceof DatabaseTableLongInfo)) {
      return;
    }

    List<? extends DatabaseColumnInfo> columns = ((DatabaseTableLongInfo)resolved).getColumns();
    // A table with one column or none gains nothing over ordinary column completion, so no item is
    // made.
    if (columns.size() <= 1) return;

    DdlBuilder builder = new DdlBuilder();
    boolean first = true;
    for (DatabaseColumnInfo column : columns) {
      if (first) first = false; else builder.symbol(",").space();
      builder.columnRef(column.getName(), dialect.getDatabaseDialect());
    }

    String representation = builder.generate();
    if (representation.isEmpty()) return;

    LookupElement element = PrioritizedLookupElement.withPriority(LookupElementBuilder.create(representation).withIcon(DatabaseIcons.Col), 100);
    result.addElement(element);
  }
}
