/*
 * Loads a dialect's SQL function definitions from a functions.xml resource and matches the
 * arguments of a function call against the prototypes of those definitions. mapArguments walks the
 * argument list's child nodes with a State cursor and descends through parseFunctionParameter,
 * parseParameterBlock and parseTypedFunctionParameter. Each matched syntax, keyword or simple
 * parameter is recorded as a mapping from its first node to the parameter. Alternatives are
 * resolved by trial parses that mark and roll back the shared State, after which the longest match
 * is run again. getAcceptedPrototypes keeps every prototype whose mapping succeeds, and
 * chooseTheBestPrototype ranks those prototypes by how many mapped expressions are
 * type-assignable.
 */
package com.intellij.sql.dialects.functions;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition.EllipsisType;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition.Keyword;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition.Parameter;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition.ParameterBlock;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition.ParameterBlockType;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition.Prototype;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition.ReferenceParameter;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition.SimpleParameter;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition.SyntaxParameter;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition.Type;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.psi.impl.parser.SqlParserUtil;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.Processor;

import gnu.trove.TIntArrayList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.sql.dialects.functions.SqlFunctionDefinition.REF;
import static com.intellij.sql.psi.SqlElementTypes.SQL_COMMA;
import static com.intellij.sql.psi.SqlElementTypes.SQL_DOMAIN_REFERENCE;
import static com.intellij.sql.psi.SqlElementTypes.SQL_RIGHT_PAREN;
import static com.intellij.sql.psi.SqlElementTypes.SQL_SEMICOLON;
import static com.intellij.sql.psi.SqlElementTypes.SQL_TYPE_ELEMENT;

public class SqlFunctionsUtil {
  /**
   * Fills the given map in place and returns it. Keys are names upper-cased with the English
   * locale. A duplicate name trips the assertion when assertions are enabled; otherwise the later
   * definition replaces the earlier one. Both reading and parsing finish before the loop, so an
   * I/O failure is logged and the map comes back unchanged.
   */
  public static Map<String, SqlFunctionDefinition> loadFunctionDefinition(Class dialectClass, Map<String, SqlFunctionDefinition> map) {
    try {
      SqlFunctionDefinitionParser parser = new SqlFunctionDefinitionParser();
      for (SqlFunctionDefinition definition : parser.parse(getDialectFunctionDefinitions(dialectClass))) {
        final SqlFunctionDefinition def = map.put(definition.getName().toUpperCase(Locale.ENGLISH), definition);
        assert def == null : definition.getName() + " already exists";
      }
    } catch (IOException e) {
      SqlDialectImplUtil.LOG.error(e);
    }

    return map;
  }

  @NotNull
  public static String getDialectFunctionDefinitions(Class dialectClass) throws IOException {
    final String dialectName = dialectClass.getName();
    // Keeps the package prefix with its trailing dot and turns it into a path. For example, class
    // a.b.MyDialect gives "a/b/functions.xml". For a class in the default package, lastIndexOf
    // gives -1, so the prefix is empty and the lookup is just "functions.xml".
    final String packageName = dialectName.substring(0, dialectName.lastIndexOf('.') + 1).replace('.', '/');
    final String xmlResource = packageName + "functions.xml";

    final InputStream xmlIs = dialectClass.getClassLoader().getResourceAsStream(xmlResource);

    // A missing resource yields an empty string instead of an error. The reader decodes with the
    // platform default charset.
    String text = xmlIs == null ? "" : FileUtil.loadTextAndClose(new InputStreamReader(xmlIs));
    return text;
  }

  @Nullable
  public static SqlReferenceElementType getReferenceType(ReferenceParameter parameter) {
    // Resolves the element type by naming convention: a ref type name TABLE looks up
    // SQL_TABLE_REFERENCE.
    return (SqlReferenceElementType)SqlTokenRegistry.findCompositeType("SQL_" + parameter.getRefTypeName() + "_REFERENCE");
  }

  /**
   * Type check applied after structural matching, which accepted any expression. A reference
   * parameter whose reference type can't be resolved accepts anything. A simple parameter accepts
   * any table-typed expression for TABLE and anything when its type has no SQL type. Every other
   * kind of parameter is never assignable.
   */
  public static boolean isAssignable(SqlFunctionDefinition.Parameter parameter, SqlExpression expression) {
    if (parameter instanceof ReferenceParameter) {
      final SqlReferenceElementType refType = getReferenceType((ReferenceParameter)parameter);
      return refType == null || SqlScopeProcessor.acceptsElement(expression, null, Collections.singleton(refType.getTargetType()));
    } else if (parameter instanceof SimpleParameter) {
      SqlFunctionDefinition.Type type = ((SimpleParameter)parameter).getType();
      SqlType exprType = expression.getSqlType_2();
      if (type == SqlFunctionDefinition.TABLE && exprType instanceof SqlTableType) {
        return true;
      }
      SqlType sqlType = type.getSqlType();
      return sqlType == null || SqlImplUtil.isAssignable(sqlType, exprType);
    }
    return false;
  }

  /**
   * Scores each accepted prototype by counting its mapped elements that are expressions assignable
   * to their parameter; syntax and keyword elements add nothing. Starting at -1 lets a prototype
   * that scores zero still win. The strict comparison keeps the earliest prototype on ties, so
   * scores 2, 3, 3 pick the second.
   */
  @Nullable
  public static Prototype chooseTheBestPrototype(SqlFunctionCallExpression expression) {
    Map<Prototype, Map<PsiElement, Parameter>> map = getAcceptedPrototypes(expression);

    Prototype maxMatched = null;
    int maxMatchedCount = -1;

    for (Prototype prototype : map.keySet()) {
      Map<PsiElement, Parameter> mapping = map.get(prototype);
      int count = 0;
      for (PsiElement element : mapping.keySet()) {
        if (element instanceof SqlExpression) {
          if (isAssignable(mapping.get(element), (SqlExpression)element)) {
            count++;
          }
        }
      }

      if (maxMatchedCount < count) {
        maxMatchedCount = count;
        maxMatched = prototype;
      }
    }

    return maxMatched;
  }

  /**
   * Tries prototypes in declaration order, and the LinkedHashMap keeps that order, which decides
   * ties in chooseTheBestPrototype. An unresolved function gives an empty map.
   */
  @NotNull
  public static Map<Prototype, Map<PsiElement, Parameter>> getAcceptedPrototypes(@NotNull SqlFunctionCallExpression expression) {
    final SqlFunctionDefinition definition = expression.getFunctionDefinition();
    if (definition == null) return Collections.emptyMap();

    final SqlExpressionList parameterList = expression.getParameterList();
    final Map<Prototype, Map<PsiElement, Parameter>> result = new LinkedHashMap<Prototype, Map<PsiElement, Parameter>>();

    for (Prototype prototype : definition.getPrototypes()) {
      Map<PsiElement, Parameter> map = mapArguments(prototype, parameterList);
      if (map != null) {
        result.put(prototype, map);
      }
    }

    return result;
  }

  /**
   * Parses the list's raw AST children, so separators and whitespace are among them, with the
   * prototype itself as the root parameter. With no list or no children, only a parameterless
   * prototype matches, giving an empty map. A null result means the prototype is rejected.
   */
  public static Map<PsiElement, Parameter> mapArguments(@NotNull Prototype prototype, @Nullable SqlExpressionList list) {
    final ASTNode astNode = list == null? null : list.getNode();
    final ASTNode[] nodes = astNode == null? ASTNode.EMPTY_ARRAY: astNode.getChildren(null);
    if (nodes.length == 0) {
      return prototype.getParams().length == 0? Collections.<PsiElement, Parameter>emptyMap(): null;
    }

    final State state = new State(nodes);
    return parseFunctionParameter(prototype, state) ? state.result : null;
  }

  /**
   * Argument cursor, a stack of saved positions for backtracking, and the mapping built so far.
   */
  private static class State {
    /**
     * A marker is an index into this list. Rolling back or committing a marker also discards every
     * marker pushed after it.
     */
    final TIntArrayList states = new TIntArrayList();
    final ASTNode[] nodes;
    final Map<PsiElement, SqlFunctionDefinition.Parameter> result = new LinkedHashMap<PsiElement, Parameter>();
    int curPos = -1;

    State(ASTNode[] nodes) {
      this.nodes = nodes;
      // Moves from -1 onto the first node that isn't whitespace or a comment.
      consume();
    }

    boolean nextTokenIs(IElementType type) {
      final int i = curPos;
      // Past the end, the list counts as closed: it matches a right parenthesis or a semicolon and
      // nothing else.
      return i < 0 || i >= nodes.length ? type == SQL_RIGHT_PAREN || type == SQL_SEMICOLON : nodes[i].getElementType() == type;
    }

    boolean nextTokenTextIs(String text) {
      final int i = curPos;
      // Compares the node's whole text exactly, including case.
      return i < 0 || i >= nodes.length ? false : text.equals(nodes[i].getText());
    }

    PsiElement getNext() {
      final int i = curPos;
      return i < 0 || i >= nodes.length ? null : nodes[i].getPsi();
    }

    int mark() {
      states.add(curPos);
      return states.size() - 1;
    }

    void rollback(int marker) {
      curPos = states.get(marker);
      states.remove(marker, states.size() - marker);
    }

    /**
     * Records the node at the marked position, which is the first node the parameter consumed.
     * When two parameters start at the same node, the later put wins.
     */
    void commit(int marker, SqlFunctionDefinition.Parameter parameter) {
      final int pos = states.get(marker);
      states.remove(marker, states.size() - marker);
      result.put(nodes[pos].getPsi(), parameter);
    }

    /**
     * Always advances at least one node. At the end, curPos keeps growing past nodes.length, which
     * the bounds checks treat as end of input.
     */
    void consume() {
      while (++curPos < nodes.length && SqlParserUtil.isWhitespaceOrComment(nodes[curPos].getElementType())) {
         // skip whitespace and comments
      }
    }

    /**
     * The marker stays on the stack until an earlier marker is rolled back or committed.
     */
    public void drop(int marker) {
    }

    public int getCurPos() {
      return curPos;
    }
  }

  /**
   * Only syntax, keyword and simple parameters are committed into the mapping. A block reports
   * just whether its contents matched, and its inner parameters record themselves. Failed leaves
   * consume nothing, so no rollback is needed here.
   */
  public static boolean parseFunctionParameter(Parameter parameter, State state) {
    boolean commit = false;
    boolean result = false;

    final int marker = state.mark();
    try {
      if (parameter instanceof SyntaxParameter) {
        // Syntax parameters match by exact node text rather than by element type.
        commit = state.nextTokenTextIs(((SyntaxParameter)parameter).getText());
        if (!commit && (state.nextTokenIs(SQL_RIGHT_PAREN) || state.nextTokenIs(SQL_SEMICOLON))) {
          return false;
        }

        if (commit) state.consume();
      }
      else if (parameter instanceof Keyword) {
        // The keyword's element type is looked up in the token registry by its name.
        commit = consumeToken(state, SqlTokenRegistry.getType(((Keyword)parameter).getName()));
      }
      else if (parameter instanceof ParameterBlock) {
        final ParameterBlock block = ((ParameterBlock)parameter);
        final ParameterBlockType type = block.getBlockType();
        
        // A block's outcome goes into result, not commit, so the block itself never enters the
        // mapping.
        result = parseParameterBlock(block.getParams(), type, state);
        // Repeats the block until it fails or consumes nothing. Commas between repetitions are optional, because the
        // result of consumeToken is ignored.
        if (block.isMany()) {
          int pos;
          do {
            pos = state.getCurPos();
            consumeToken(state, SQL_COMMA);
          }
          while (parseParameterBlock(block.getParams(), type, state) && state.getCurPos() > pos);
        }
      }
      else if (parameter instanceof SimpleParameter) {
        final SimpleParameter simpleParam = (SimpleParameter)parameter;
        commit = parseTypedFunctionParameter(simpleParam, simpleParam.getType(), state);
      }
      else {
        throw new AssertionError("unknown parameter " + parameter);
      }

      return commit || result;
    }
    finally {
      if (commit) {
        state.commit(marker, parameter);
      }
      else {
        state.drop(marker);
      }
    }
  }

  /**
   * Advances only on a matching node. At end of input it also succeeds for a right parenthesis or
   * a semicolon.
   */
  private static boolean consumeToken(State state, IElementType type) {
    if (state.nextTokenIs(type)) {
      state.consume();
      return true;
    }
    return false;
  }

  /**
   * Structure only: an ordinary type accepts any expression node whatever its SQL type, and
   * isAssignable does the type check later.
   */
  public static boolean parseTypedFunctionParameter(SimpleParameter parameter, Type type, State state) {
    // Needs at least one occurrence, then takes further occurrences separated by optional commas
    // until one fails. For example, a, b, c matches in three passes.
    if (type instanceof EllipsisType) {
      if (!parseTypedFunctionParameter(parameter, ((EllipsisType)type).getType(), state)) return false;
      do {
        consumeToken(state, SQL_COMMA);
      }
      while (parseTypedFunctionParameter(parameter, ((EllipsisType)type).getType(), state));
      return true;
    }
    else if (type == REF) {
      // If the reference type can't be resolved, the comparison is against null. No node and no
      // end of input matches null, so the parameter fails.
      SqlReferenceElementType refType = getReferenceType((ReferenceParameter)parameter);
      return consumeToken(state, refType);
    }
    else if (type == SqlFunctionDefinition.DATATYPE) {
      // A data type may be either a domain reference or a type element.
      return consumeToken(state, SQL_DOMAIN_REFERENCE) || consumeToken(state, SQL_TYPE_ELEMENT);
    }

    if (state.getNext() instanceof SqlExpression) {
      state.consume();
      return true;
    }

    return false;
  }

  /**
   * CHOICE picks the best alternative. OPTIONAL_SEQUENCE is all-or-nothing and always succeeds.
   * Any other kind is a required sequence: it fails at the first unmatched member without
   * restoring the cursor, and an empty one succeeds.
   */
  public static boolean parseParameterBlock(Parameter[] parameters, ParameterBlockType blockType, State state) {
    boolean parseOk = false;
    
    if (blockType == ParameterBlockType.CHOICE) {
      parseOk = parseParameterChoice(parameters, state);
    }
    else if (blockType == ParameterBlockType.OPTIONAL_SEQUENCE) {
      int marker = state.mark();
      try {
        for (Parameter parameter : parameters) {
          parseOk = parseFunctionParameter(parameter, state);
          if (!parseOk) break;
        }
      }
      finally {
        if (!parseOk) state.rollback(marker);
        else state.drop(marker);
        // Set after the rollback decision, so an optional sequence reports success whether or not
        // it matched.
        parseOk = true;
      }
    }
    else {
      if (parameters.length > 0) {
        for (Parameter parameter : parameters) {
          parseOk = parseFunctionParameter(parameter, state);
          if (!parseOk) return parseOk;
        }
      }
      else parseOk = true;
    }
    
    return parseOk;
  }

  /**
   * A single alternative is parsed directly. Otherwise each alternative becomes a Processor that
   * chooseTheBestParser can run repeatedly from the same position.
   */
  private static boolean parseParameterChoice(final Parameter[] parameters, State state) {
    if (parameters.length == 1) {
      return parseFunctionParameter(parameters[0], state);
    }

    //noinspection unchecked
    Processor<State>[] paramParsers = new Processor[parameters.length];
    final int[] prototypeIndex = new int[]{-1};

    for (int i = 0; i < parameters.length; i++) {
      final Parameter parameter = parameters[i];
      final int paramIndex = i;

      paramParsers[i] = new Processor<State>() {
        @Override
        public boolean process(State state) {
          prototypeIndex[0] = paramIndex;
          return parseFunctionParameter(parameter, state);
        }
      };
    }

    return chooseTheBestParser(state, paramParsers);
  }

  /**
   * Trial-runs each parser from base and rolls back after each one. It tracks the longest success
   * and, separately, the longest failure that consumed something, and earlier parsers win ties.
   * The winner is then run again for real. If nothing succeeded, the longest partial failure is
   * run again so its consumption stays, and the method still returns false.
   */
  public static boolean chooseTheBestParser(State state, Processor<State>... parsers) {
    assert parsers.length > 0;

    int curMaxIdx = 0;
    int curMaxLen  = -1;

    int curMaxIdx2 = 0;
    int curMaxLen2  = -1;

    final int base = state.getCurPos();

    for (int i = 0; i < parsers.length; i++) {
      boolean leaveThis = false;
      final int marker = state.mark();
      try {
        final boolean parsed = parsers[i].process(state);
        final int len = state.getCurPos() - base;

        if (parsed) {
          if (curMaxLen < len) {
            curMaxIdx = i;
            curMaxLen = len;
            // If the last parser is the new longest success, its state is kept and no rerun is
            // needed. For example, from base 2, parser 0 reaches 5 and parser 1 reaches 4, so
            // parser 0 is rerun later.
            if (leaveThis = i == parsers.length - 1) return parsed;
          }
        }
        else if (curMaxLen2 < len && len > 0) { // do not calculate rollbacked state
          curMaxIdx2 = i;
          curMaxLen2 = len;
          // The same shortcut for a failing last parser applies only when no parser succeeded. It
          // returns false but keeps that partial state.
          if (leaveThis = curMaxLen < 0 && i == parsers.length - 1) {
            return parsed;
          }
        }
      }
      finally {
        // Every trial except a kept last one is undone, so each parser starts from base.
        if (leaveThis) state.drop(marker);
        else state.rollback(marker);
      }
    }
    
    if (curMaxLen >= 0) {
      return parsers[curMaxIdx].process(state);
    }

    if (curMaxLen2 >= 0) {
      return parsers[curMaxIdx2].process(state);
    }
    else return false;
  }
}
