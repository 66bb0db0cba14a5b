/*
 * Parses the statements of PL/pgSQL function bodies into PSI nodes with hand-written recursive
 * descent in the Grammar-Kit style. Every method takes the builder and a nesting level, returns
 * whether its construct was recognised, and wraps what it consumed in a marker typed with a PG_
 * element. pl_statement tries the keyword-led PL forms in a fixed order before handing over to the
 * generic SQL statement parser. Blocks, IF, CASE, loops and exception handlers all recurse through
 * pl_statement_list, which stops at the tokens that close the enclosing construct. Most methods
 * pin on a leading keyword: once it is consumed the node is kept and true is returned even after
 * later errors, so callers do not back up and try another alternative. Expressions, queries, types
 * and collations come from the other Pg parsing classes.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * PL/pgSQL: the statements of a function body (blocks, declarations, IF, CASE, loops, RETURN,
 * RAISE, EXECUTE, assignments and the SQL statements), and the routine parameter list that the
 * SQL grammar shares.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class PgPlParsing {

  /* ********************************************************** */
  // label_definition? (block_statement | if_statement | case_statement | loop_statement | exit_statement
  //   | return_statement | raise_statement | null_statement | pl_execute_statement | get_diagnostics_statement
  //   | open_statement | assignment_statement | statement)
  public static boolean pl_statement(PsiBuilder b, int l) {
    // Every entry point checks the nesting level l first and passes l + 1 to its callees, so
    // deeply nested input stops the descent before the stack does.
    if (!recursion_guard_(b, l, "pl_statement")) return false;
    boolean r;
    // One marker covers the label and the statement, so a failed attempt undoes both.
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<statement>");
    // The label's result only decides the wrapper node and whether an empty position counts as an
    // error.
    boolean labeled = label_definition(b, l + 1);
    // PL forms first: BEGIN, EXECUTE and the others are SQL statements too, with another meaning.
    r = block_statement(b, l + 1);
    if (!r) r = if_statement(b, l + 1);
    if (!r) r = case_statement(b, l + 1);
    if (!r) r = loop_statement(b, l + 1);
    if (!r) r = exit_statement(b, l + 1);
    if (!r) r = return_statement(b, l + 1);
    if (!r) r = raise_statement(b, l + 1);
    if (!r) r = null_statement(b, l + 1);
    if (!r) r = pl_execute_statement(b, l + 1);
    if (!r) r = get_diagnostics_statement(b, l + 1);
    if (!r) r = open_statement(b, l + 1);
    // An assignment has no leading keyword, so it is tried only after every keyword-led form has
    // declined.
    if (!r) r = assignment_statement(b, l + 1);
    if (!r) r = PgGeneratedParser.statement(b, l + 1);
    // When nothing matched, an error is flagged only after a label, since "<<l>>" with no
    // statement is wrong; an unlabeled empty position is left for the caller, which checks whether
    // the input moved.
    r = r || report_error_(b, !labeled);
    // A labeled statement gets its own PG_PL_STATEMENT node holding the label and the statement;
    // an unlabeled one drops the marker, so the inner node sits directly in the list.
    if (!r) m.rollbackTo();
    else if (labeled) m.done(PG_PL_STATEMENT);
    else m.drop();
    // Closes the section opened above; each enter must be paired with this exit on every path.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // '<<' identifier '>>'
  static boolean label_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "label_definition")) return false;
    // A cheap token check avoids creating a marker when no '<<' is next.
    if (!nextTokenIsFast(b, PG_OP_LEFT_SHIFT)) return false;
    Marker m = b.mark();
    // The lexer yields '<<' and '>>' as the shift operators, so "<<outer>> LOOP" gives a label
    // definition followed by the loop.
    boolean r = consumeToken(b, PG_OP_LEFT_SHIFT);
    r = r && parseIdentifier(b, l + 1);
    r = r && consumeToken(b, PG_OP_RIGHT_SHIFT);
    // A partial label such as "<< x" is undone entirely, so those tokens can be read as something
    // else.
    if (!r) m.rollbackTo();
    else m.done(PG_LABEL_DEFINITION);
    return r;
  }

  /* ********************************************************** */
  // (pl_statement ';')*, up to one of the tokens that close the enclosing construct
  private static final IElementType[] BLOCK_STOPPERS = {PG_END, PG_ELSE, PG_ELSIF, PG_ELSEIF, PG_EXCEPTION, PG_WHEN};

  // Always returns true: an empty list is valid, and bad statements become error elements, so the
  // enclosing construct can still find its END.
  static boolean pl_statement_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_statement_list")) return false;
    // The stopper is never consumed here; the enclosing construct owns it.
    while (!b.eof() && !nextTokenIsFast(b, BLOCK_STOPPERS)) {
      // The offset is taken before each attempt so that progress can be measured.
      int offset = b.getCurrentOffset();
      // Stray semicolons are empty statements and are skipped.
      if (consumeTokenFast(b, PG_SEMICOLON)) continue;
      // pl_statement can report success without consuming anything, so the offset must also have
      // moved; otherwise the loop could spin on one token.
      if (pl_statement(b, l + 1) && b.getCurrentOffset() > offset) {
        // A statement missing its ';' is flagged, but the loop goes on with the next token rather
        // than abandoning the list.
        if (!consumeToken(b, PG_SEMICOLON)) report_error_(b, false);
        continue;
      }
      // Nothing parsed here: the text up to the next ';' is one error.
      Marker e = b.mark();
      while (!b.eof() && !nextTokenIsFast(b, PG_SEMICOLON) && !nextTokenIsFast(b, BLOCK_STOPPERS)) b.advanceLexer();
      // Makes sure at least one token is eaten when the skip found nothing to cross and the next
      // token is not a stopper, so each pass moves forward.
      if (b.getCurrentOffset() == offset && !b.eof() && !nextTokenIsFast(b, BLOCK_STOPPERS)) b.advanceLexer();
      // The whole skipped range becomes a single error element.
      e.error("statement expected");
      consumeTokenFast(b, PG_SEMICOLON);
      // If not even one token could be consumed, the loop ends instead of repeating forever.
      if (b.getCurrentOffset() == offset) break;
    }
    return true;
  }

  /* ********************************************************** */
  // (DECLARE declaration*)? BEGIN pl_statement_list (EXCEPTION exception_when_clause+)? END identifier?
  public static boolean block_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "block_statement")) return false;
    // Only DECLARE or BEGIN can start a block; anything else is declined without a marker.
    if (!nextTokenIs(b, PG_DECLARE) && !nextTokenIs(b, PG_BEGIN)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // p doubles as "DECLARE was seen", so a block with declarations is pinned from its first
    // token.
    p = consumeToken(b, PG_DECLARE);
    // Declarations are read up to BEGIN, each followed by ';'; extra semicolons are skipped.
    while (p && !b.eof() && !nextTokenIsFast(b, PG_BEGIN)) {
      if (consumeTokenFast(b, PG_SEMICOLON)) continue;
      // A declaration that cannot even start breaks the loop, so the search for BEGIN cannot spin.
      if (!report_error_(b, declaration(b, l + 1))) break;
      report_error_(b, consumeToken(b, PG_SEMICOLON));
    }
    r = consumeToken(b, PG_BEGIN);
    // A plain BEGIN; or BEGIN WORK is the transaction statement, not a block.
    if (r && !p && nextTokenIsFast(b, PG_SEMICOLON, PG_WORK, PG_TRANSACTION, PG_ISOLATION, PG_READ)) r = false;
    // A BEGIN at the very end of input without DECLARE is also left to the transaction statement.
    if (r && !p && b.eof()) r = false;
    // From here on errors no longer undo the block; the node is kept and true is returned.
    p = p || r; // pin = BEGIN
    // The body ends at EXCEPTION or END, which pl_statement_list leaves unconsumed.
    r = r && pl_statement_list(b, l + 1);
    if (r && consumeToken(b, PG_EXCEPTION)) {
      // After EXCEPTION at least one WHEN clause is required.
      r = report_error_(b, exception_when_clause(b, l + 1));
      // The call itself does the work; the loop ends when no further WHEN follows.
      while (r && exception_when_clause(b, l + 1)) {
        // one clause per condition list
      }
    }
    // END is required once pinned; "&& r" keeps any earlier failure in the result.
    r = p && report_error_(b, consumeToken(b, PG_END)) && r;
    // An optional closing label, as in "END outer;", is read unless ';' or end of input follows.
    if (r && !nextTokenIsFast(b, PG_SEMICOLON) && !b.eof()) parseReference(b, l + 1, SQL_LABEL_REFERENCE);
    // The block is undone only when neither DECLARE nor a block-opening BEGIN was consumed.
    if (!r && !p) m.rollbackTo();
    else m.done(PG_BLOCK_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // WHEN condition (OR condition)* THEN pl_statement_list
  static boolean exception_when_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exception_when_clause")) return false;
    // Returning false without WHEN is what ends the clause loop in block_statement.
    if (!nextTokenIs(b, PG_WHEN)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_WHEN);
    p = r; // pin = 1
    // A handler may list several conditions, as in "WHEN no_data_found OR too_many_rows THEN".
    r = r && report_error_(b, exception_condition(b, l + 1));
    while (r && consumeToken(b, PG_OR)) r = report_error_(b, exception_condition(b, l + 1));
    r = r && report_error_(b, consumeToken(b, PG_THEN));
    // The handler body ends at the next WHEN, which begins the next clause, or at END.
    r = r && pl_statement_list(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(PG_EXCEPTION_WHEN_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // SQLSTATE string | identifier
  private static boolean exception_condition(PsiBuilder b, int l) {
    // The SQLSTATE form needs a string literal; otherwise a bare identifier is the condition. No
    // marker is made, so these tokens belong to the clause node.
    if (consumeToken(b, PG_SQLSTATE)) return parseString(b, l + 1);
    return consumeIdentifier(b, l + 1);
  }

  /* ********************************************************** */
  // identifier ALIAS FOR (identifier | '$'n) | identifier (NO? SCROLL)? CURSOR parameter_list? (FOR | IS) query_expression
  // | identifier CONSTANT? type_element_ext (COLLATE collation_ref)? (NOT NULL)? ((DEFAULT | ':=' | '=') value_expression)?
  static boolean declaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "declaration")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<declaration>");
    // The declaration is pinned as soon as its name is read.
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    // Variable is the default node type; only the cursor branch switches it.
    IElementType type = PG_VARIABLE_DEFINITION;
    // "x ALIAS FOR y" reads the aliased name with consumeIdentifier.
    if (r && consumeToken(b, PG_ALIAS)) {
      r = report_error_(b, consumeToken(b, PG_FOR));
      r = r && report_error_(b, consumeIdentifier(b, l + 1));
    }
    else if (r && (nextTokenIsFast(b, PG_CURSOR, PG_SCROLL) || nextTokenIsFast(b, PG_NO))) {
      type = PG_CURSOR_DEFINITION;
      // NO must be followed by SCROLL; a lone SCROLL is optional.
      if (consumeToken(b, PG_NO)) report_error_(b, consumeToken(b, PG_SCROLL));
      else consumeToken(b, PG_SCROLL);
      r = report_error_(b, consumeToken(b, PG_CURSOR));
      // Cursor parameters are parsed only when '(' follows, since parameter_list declines without
      // it.
      if (r && nextTokenIsFast(b, PG_LEFT_PAREN)) r = report_error_(b, parameter_list(b, l + 1));
      // FOR and IS are accepted as the same separator before the query.
      r = r && report_error_(b, consumeToken(b, PG_FOR) || consumeToken(b, PG_IS));
      r = r && report_error_(b, PgDmlParsing.query_expression(b, l + 1));
    }
    else if (r) {
      consumeToken(b, PG_CONSTANT);
      r = report_error_(b, type_element_ext_inner(b, l + 1));
      if (r && consumeToken(b, PG_COLLATE)) r = report_error_(b, PgGeneratedParser.collation_ref(b, l + 1));
      if (r && consumeToken(b, PG_NOT)) r = report_error_(b, consumeToken(b, PG_NULL));
      // DEFAULT, ':=' and '=' all introduce the initial value.
      if (r && (consumeToken(b, PG_DEFAULT) || consumeToken(b, PG_OP_ASSIGN) || consumeToken(b, PG_OP_EQ))) {
        r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
      }
    }
    // Only a missing name undoes the declaration; later errors stay inside the node.
    if (!r && !p) m.rollbackTo();
    else m.done(type);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // variable_ref '%' (TYPE | ROWTYPE) | type_element
  public static boolean type_element_ext_inner(PsiBuilder b, int l) {
    // Tries the anchored form first, as in "t.col%TYPE", whose '%' is lexed as the modulo
    // operator; on any mismatch the attempt is rolled back and the tokens are read as an ordinary
    // type.
    if (!recursion_guard_(b, l, "type_element_ext_inner")) return false;
    Marker m = b.mark();
    boolean r = parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    r = r && consumeToken(b, PG_OP_MODULO);
    r = r && (consumeToken(b, PG_TYPE) || consumeToken(b, PG_ROWTYPE));
    if (r) {
      m.done(PG_TYPE_ELEMENT);
      return true;
    }
    // Rolling back lets a plain type such as "integer", first read as a reference, be parsed again
    // from the start.
    m.rollbackTo();
    return PgDdlParsing.type_element(b, l + 1);
  }

  /* ********************************************************** */
  // '(' (parameter_definition (',' parameter_definition)*)? ')'
  public static boolean parameter_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parameter_list")) return false;
    // Declining without '(' lets callers use this as an optional part.
    if (!nextTokenIs(b, PG_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_LEFT_PAREN);
    p = r; // pin = 1
    // Empty parentheses "()" are accepted as a list with no parameters.
    if (r && !nextTokenIsFast(b, PG_RIGHT_PAREN)) {
      r = report_error_(b, parameter_definition(b, l + 1));
      while (r && consumeToken(b, PG_COMMA)) r = report_error_(b, parameter_definition(b, l + 1));
    }
    // The closing ')' is still consumed after a bad parameter, so the node reaches the paren when
    // it is there.
    r = p && consumeToken(b, PG_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(PG_PARAMETER_LIST);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (IN | OUT | INOUT | VARIADIC)? (type_element &parameter_end | identifier type_element) ((DEFAULT | '=') value_expression)?
  public static boolean parameter_definition(PsiBuilder b, int l) {
    // Not pinned: the false passed on exit and the rollback below mean a bad parameter is undone
    // whole.
    if (!recursion_guard_(b, l, "parameter_definition")) return false;
    boolean r;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<parameter definition>");
    // At most one mode keyword is read; VARIADIC is tried only when IN, OUT and INOUT are absent.
    if (!consumeToken(b, PG_IN) && !consumeToken(b, PG_OUT) && !consumeToken(b, PG_INOUT)) consumeToken(b, PG_VARIADIC);
    // A lone type (f(integer), f(double precision)) is told from a name and a type by what follows it.
    Marker t = b.mark();
    // For "(integer, text)" the type is followed by ',' and stands alone; for "(a integer)" "a"
    // reads as a type but is followed by "integer", so it is rolled back and read as a name and
    // then a type.
    r = type_element_ext_inner(b, l + 1) && nextTokenIsFast(b, PG_COMMA, PG_RIGHT_PAREN, PG_DEFAULT, PG_OP_EQ);
    if (r) {
      t.drop();
    }
    else {
      t.rollbackTo();
      r = parseIdentifier(b, l + 1);
      r = r && type_element_ext_inner(b, l + 1);
    }
    // A default value may follow either form, introduced by DEFAULT or '='.
    if (r && (consumeToken(b, PG_DEFAULT) || consumeToken(b, PG_OP_EQ))) {
      r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    }
    if (!r) m.rollbackTo();
    else m.done(PG_PARAMETER_DEFINITION);
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /* ********************************************************** */
  // INTO STRICT? variable_ref (',' variable_ref)*
  public static boolean pl_into_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_into_clause")) return false;
    // Declines without INTO, so callers can try it wherever an INTO clause may appear.
    if (!nextTokenIs(b, PG_INTO)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_INTO);
    p = r; // pin = 1
    if (r) consumeToken(b, PG_STRICT);
    // At least one target variable is required; further ones are separated by commas.
    r = r && report_error_(b, parseReference(b, l + 1, SQL_VARIABLE_REFERENCE));
    while (r && consumeToken(b, PG_COMMA)) r = report_error_(b, parseReference(b, l + 1, SQL_VARIABLE_REFERENCE));
    if (!r && !p) m.rollbackTo();
    else m.done(PG_INTO_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // IF value_expression THEN pl_statement_list ((ELSIF | ELSEIF) value_expression THEN pl_statement_list)*
  //   (ELSE pl_statement_list)? END IF
  public static boolean if_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "if_statement")) return false;
    if (!nextTokenIs(b, PG_IF)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_IF);
    p = r; // pin = 1
    // The first condition and its branch share the then_clause path with each ELSIF branch.
    r = r && report_error_(b, then_clause(b, l + 1));
    // Each ELSIF or ELSEIF branch gets its own node; advanceLexer consumes the keyword in either
    // spelling.
    while (r && nextTokenIsFast(b, PG_ELSIF, PG_ELSEIF)) {
      Marker e = b.mark();
      b.advanceLexer();
      r = report_error_(b, then_clause(b, l + 1));
      // The branch node is completed even when its condition failed, so the keyword stays inside
      // it.
      e.done(PG_IF_ELSEIF_CLAUSE);
    }
    if (r && nextTokenIsFast(b, PG_ELSE)) r = else_clause(b, l + 1);
    // The closing is two tokens, END and IF.
    r = r && report_error_(b, consumeTokens(b, 0, PG_END, PG_IF));
    if (!r && !p) m.rollbackTo();
    else m.done(PG_IF_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // value_expression THEN pl_statement_list
  private static boolean then_clause(PsiBuilder b, int l) {
    // The condition gets no marker of its own; only the statement list is wrapped.
    boolean r = PgExpressionParsing.value_expression(b, l + 1);
    r = r && report_error_(b, consumeToken(b, PG_THEN));
    if (r) {
      Marker m = b.mark();
      // The list always succeeds, so the THEN-clause node is made even for an empty branch.
      pl_statement_list(b, l + 1);
      m.done(PG_THEN_CLAUSE);
    }
    return r;
  }

  // ELSE pl_statement_list
  private static boolean else_clause(PsiBuilder b, int l) {
    // Callers invoke this only when ELSE is next, so the node is always completed.
    Marker m = b.mark();
    boolean r = consumeToken(b, PG_ELSE);
    r = r && pl_statement_list(b, l + 1);
    m.done(PG_ELSE_CLAUSE);
    return r;
  }

  /* ********************************************************** */
  // CASE value_expression? (WHEN value_expression (',' value_expression)* THEN pl_statement_list)+ (ELSE pl_statement_list)? END CASE
  public static boolean case_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_statement")) return false;
    if (!nextTokenIs(b, PG_CASE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_CASE);
    p = r; // pin = 1
    // A selector is read only when WHEN does not follow: "CASE WHEN x > 0 THEN" is the searched
    // form and "CASE x WHEN 1, 2 THEN" the simple one.
    if (r && !nextTokenIsFast(b, PG_WHEN)) r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    // At least one WHEN is required; the check flags its absence without consuming anything.
    r = r && report_error_(b, nextTokenIs(b, PG_WHEN));
    while (r && nextTokenIsFast(b, PG_WHEN)) {
      Marker w = b.mark();
      b.advanceLexer();
      r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
      while (r && consumeToken(b, PG_COMMA)) r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
      r = r && report_error_(b, consumeToken(b, PG_THEN));
      // Each branch body ends at the next WHEN, ELSE or END.
      r = r && pl_statement_list(b, l + 1);
      w.done(PG_CASE_WHEN_THEN_CLAUSE);
    }
    if (r && nextTokenIsFast(b, PG_ELSE)) r = else_clause(b, l + 1);
    // The closing is two tokens, END and CASE.
    r = r && report_error_(b, consumeTokens(b, 0, PG_END, PG_CASE));
    if (!r && !p) m.rollbackTo();
    else m.done(PG_CASE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // (WHILE value_expression | FOR for_target IN for_range | FOREACH variable_ref (SLICE number)? IN ARRAY value_expression)?
  //   LOOP pl_statement_list END LOOP identifier?
  public static boolean loop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "loop_statement")) return false;
    // FOREACH is matched by its text rather than by an element type, like SLICE further down.
    if (!nextTokenIsFast(b, PG_LOOP, PG_WHILE, PG_FOR) && !nextTokenIs(b, "FOREACH")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    if (consumeToken(b, PG_WHILE)) {
      r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    }
    else if (consumeToken(b, PG_FOR)) {
      r = report_error_(b, parseReference(b, l + 1, SQL_VARIABLE_REFERENCE));
      while (r && consumeToken(b, PG_COMMA)) r = report_error_(b, parseReference(b, l + 1, SQL_VARIABLE_REFERENCE));
      r = r && report_error_(b, consumeToken(b, PG_IN));
      r = r && report_error_(b, for_range(b, l + 1));
    }
    else if (consumeToken(b, "FOREACH")) {
      // For example "FOREACH x SLICE 1 IN ARRAY arr", where SLICE and its number are optional.
      r = report_error_(b, parseReference(b, l + 1, SQL_VARIABLE_REFERENCE));
      if (r && consumeToken(b, "SLICE")) r = report_error_(b, parseNumber(b, l + 1));
      r = r && report_error_(b, consumeTokens(b, 0, PG_IN, PG_ARRAY));
      r = r && report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    }
    else {
      // A plain LOOP has no header, so r starts true and LOOP itself comes next.
      r = true;
    }
    // Pinned unconditionally, because the entry check already proved one of the four opening
    // keywords; the loop node is never undone.
    p = true; // pin = 1
    r = r && report_error_(b, consumeToken(b, PG_LOOP));
    r = r && pl_statement_list(b, l + 1);
    r = r && report_error_(b, consumeTokens(b, 0, PG_END, PG_LOOP));
    // An optional closing label, as in "END LOOP outer;", is read unless ';' or end of input
    // follows.
    if (r && !nextTokenIsFast(b, PG_SEMICOLON) && !b.eof()) parseReference(b, l + 1, SQL_LABEL_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.done(PG_LOOP_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // EXECUTE value_expression (USING value_expression (',' value_expression)*)? | query_expression
  // | REVERSE? value_expression '..' value_expression (BY value_expression)?
  private static boolean for_range(PsiBuilder b, int l) {
    // "FOR r IN EXECUTE q USING a" iterates over a dynamic query.
    if (consumeToken(b, PG_EXECUTE)) {
      boolean r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
      return r && execute_using_clause_opt(b, l + 1);
    }
    // A query is tried only when it starts with SELECT, WITH or VALUES.
    if (nextTokenIsFast(b, PG_SELECT, PG_WITH, PG_VALUES) && PgDmlParsing.query_expression(b, l + 1)) return true;
    // Otherwise this is an integer range: "REVERSE 10 .. 1 BY 2" reads REVERSE, 10, '..', 1, then
    // BY with the step 2.
    consumeToken(b, PG_REVERSE);
    boolean r = PgExpressionParsing.value_expression(b, l + 1);
    r = r && report_error_(b, consumeToken(b, PG_OP_RANGE));
    r = r && report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    if (r && consumeToken(b, PG_BY)) r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    return r;
  }

  /* ********************************************************** */
  // (EXIT | CONTINUE) label_ref? (WHEN value_expression)?
  public static boolean exit_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exit_statement")) return false;
    if (!nextTokenIs(b, PG_EXIT) && !nextTokenIs(b, PG_CONTINUE)) return false;
    // No pin or error section here: once the keyword is seen the node is always completed and true
    // returned.
    Marker m = b.mark();
    boolean exit = consumeToken(b, PG_EXIT);
    IElementType type = exit ? PG_EXIT_STATEMENT : PG_CONTINUE_STATEMENT;
    if (!exit) consumeToken(b, PG_CONTINUE);
    // A label is read whenever neither WHEN nor ';' follows, as in "EXIT outer WHEN done".
    if (!nextTokenIsFast(b, PG_WHEN, PG_SEMICOLON)) parseReference(b, l + 1, SQL_LABEL_REFERENCE);
    if (consumeToken(b, PG_WHEN)) report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    m.done(type);
    return true;
  }

  /* ********************************************************** */
  // RETURN (NEXT value_expression | QUERY (EXECUTE value_expression execute_using_clause? | query_expression) | value_expression)?
  public static boolean return_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement")) return false;
    if (!nextTokenIs(b, PG_RETURN)) return false;
    boolean r = true;
    Marker m = b.mark();
    consumeToken(b, PG_RETURN);
    // "RETURN NEXT expr" adds one row to the result.
    if (consumeToken(b, PG_NEXT)) {
      r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    }
    else if (consumeToken(b, PG_QUERY)) {
      if (consumeToken(b, PG_EXECUTE)) {
        r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
        r = r && execute_using_clause_opt(b, l + 1);
      }
      else {
        r = report_error_(b, PgDmlParsing.query_expression(b, l + 1));
      }
    }
    else if (!nextTokenIsFast(b, PG_SEMICOLON) && !b.eof()) {
      r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    }
    // Errors above are flagged inside; the node is always completed and true returned.
    m.done(PG_RETURN_STATEMENT);
    return true;
  }

  /* ********************************************************** */
  // RAISE raise_level? (string (',' value_expression)* | SQLSTATE string | identifier)? (USING raise_option (',' raise_option)*)?
  public static boolean raise_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "raise_statement")) return false;
    if (!nextTokenIs(b, PG_RAISE)) return false;
    boolean r = true;
    Marker m = b.mark();
    consumeToken(b, PG_RAISE);
    // At most one level keyword is read, EXCEPTION being tried last, as in "RAISE NOTICE 'x=%',
    // x".
    if (!consumeToken(b, PG_DEBUG) && !consumeToken(b, PG_LOG) && !consumeToken(b, PG_INFO) && !consumeToken(b, PG_NOTICE) &&
        !consumeToken(b, PG_WARNING)) {
      consumeToken(b, PG_EXCEPTION);
    }
    // A format string may be followed by comma-separated argument expressions.
    if (parseString(b, l + 1)) {
      while (r && consumeToken(b, PG_COMMA)) r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    }
    else if (consumeToken(b, PG_SQLSTATE)) {
      r = report_error_(b, parseString(b, l + 1));
    }
    else if (!nextTokenIsFast(b, PG_USING, PG_SEMICOLON) && !b.eof()) {
      r = report_error_(b, consumeIdentifier(b, l + 1));
    }
    // The USING options get their own node, as in "USING ERRCODE = 'unique_violation', HINT :=
    // 'h'".
    if (r && nextTokenIsFast(b, PG_USING)) {
      Marker u = b.mark();
      consumeToken(b, PG_USING);
      r = report_error_(b, raise_option(b, l + 1));
      while (r && consumeToken(b, PG_COMMA)) r = report_error_(b, raise_option(b, l + 1));
      u.done(PG_RAISE_OPTION_CLAUSE);
    }
    m.done(PG_RAISE_STATEMENT);
    return true;
  }

  // (MESSAGE | DETAIL | HINT | ERRCODE | identifier) ('=' | ':=') value_expression
  private static boolean raise_option(PsiBuilder b, int l) {
    // No marker is made, so the option's tokens belong to the USING clause node; false comes back
    // at the first missing part for the caller to flag.
    boolean r = consumeToken(b, PG_MESSAGE) || consumeToken(b, PG_DETAIL) || consumeToken(b, PG_HINT) || consumeToken(b, PG_ERRCODE) ||
                consumeIdentifier(b, l + 1);
    r = r && (consumeToken(b, PG_OP_EQ) || consumeToken(b, PG_OP_ASSIGN));
    return r && PgExpressionParsing.value_expression(b, l + 1);
  }

  /* ********************************************************** */
  // NULL
  public static boolean null_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "null_statement")) return false;
    // Only the keyword is consumed; the list then expects the ';'.
    if (!nextTokenIs(b, PG_NULL)) return false;
    Marker m = b.mark();
    consumeToken(b, PG_NULL);
    // NULL as the whole statement only: NULL IS ... is not a statement anyway.
    m.done(PG_NULL_STATEMENT);
    return true;
  }

  /* ********************************************************** */
  // EXECUTE value_expression pl_into_clause? execute_using_clause? pl_into_clause?
  public static boolean pl_execute_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_execute_statement")) return false;
    if (!nextTokenIs(b, PG_EXECUTE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_EXECUTE);
    p = r; // pin = 1
    r = r && report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    // INTO may come before or after USING, so "EXECUTE q INTO r USING a" and "EXECUTE q USING a
    // INTO r" both parse; pl_into_clause declines when no INTO is next.
    if (r) pl_into_clause(b, l + 1);
    r = r && execute_using_clause_opt(b, l + 1);
    if (r) pl_into_clause(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(PG_PL_EXECUTE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (USING value_expression (',' value_expression)*)?
  private static boolean execute_using_clause_opt(PsiBuilder b, int l) {
    // Returning true when USING is absent makes the clause optional for every caller.
    if (!nextTokenIsFast(b, PG_USING)) return true;
    Marker m = b.mark();
    consumeToken(b, PG_USING);
    boolean r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    while (r && consumeToken(b, PG_COMMA)) r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    m.done(PG_EXECUTE_USING_CLAUSE);
    // True even after a bad expression, since that error has already been flagged inside.
    return true;
  }

  /* ********************************************************** */
  // GET (CURRENT | STACKED)? DIAGNOSTICS variable_ref ('=' | ':=') identifier (',' variable_ref ('=' | ':=') identifier)*
  public static boolean get_diagnostics_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "get_diagnostics_statement")) return false;
    if (!nextTokenIs(b, PG_GET)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_GET);
    // CURRENT or STACKED is optional; STACKED is matched by its text.
    if (r && !consumeToken(b, PG_CURRENT)) consumeToken(b, "STACKED");
    // The pin comes only after DIAGNOSTICS, so GET without it is undone and left to other parsers.
    r = r && consumeToken(b, PG_DIAGNOSTICS);
    p = r; // pin = DIAGNOSTICS
    // Reads items such as "n = ROW_COUNT"; the loop goes on only when a comma follows a complete
    // item.
    while (r) {
      r = report_error_(b, parseReference(b, l + 1, SQL_VARIABLE_REFERENCE));
      r = r && report_error_(b, consumeToken(b, PG_OP_EQ) || consumeToken(b, PG_OP_ASSIGN));
      r = r && report_error_(b, consumeIdentifier(b, l + 1));
      if (!r || !consumeToken(b, PG_COMMA)) break;
    }
    if (!r && !p) m.rollbackTo();
    else m.done(PG_GET_DIAGNOSTICS_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // OPEN cursor_ref ((NO? SCROLL)? FOR (EXECUTE value_expression execute_using_clause? | query_expression)
  //   | '(' value_expression (',' value_expression)* ')')?
  public static boolean open_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "open_statement")) return false;
    // OPEN is matched by its text.
    if (!nextTokenIs(b, "OPEN")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, "OPEN");
    // The cursor reference is required; the statement is pinned only once it has been read.
    r = r && parseReference(b, l + 1, SQL_CURSOR_REFERENCE);
    p = r; // pin = 2
    // NO must be followed by SCROLL; a lone SCROLL is optional.
    if (r && consumeToken(b, PG_NO)) r = report_error_(b, consumeToken(b, PG_SCROLL));
    else if (r) consumeToken(b, PG_SCROLL);
    // "OPEN c FOR EXECUTE q USING a" and "OPEN c FOR SELECT ..." open an unbound cursor.
    if (r && consumeToken(b, PG_FOR)) {
      if (consumeToken(b, PG_EXECUTE)) {
        r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
        r = r && execute_using_clause_opt(b, l + 1);
      }
      else {
        r = report_error_(b, PgDmlParsing.query_expression(b, l + 1));
      }
    }
    else if (r && consumeToken(b, PG_LEFT_PAREN)) {
      r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
      while (r && consumeToken(b, PG_COMMA)) r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
      r = r && report_error_(b, consumeToken(b, PG_RIGHT_PAREN));
    }
    if (!r && !p) m.rollbackTo();
    else m.done(PG_PL_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // variable_ref ('[' value_expression ']')* (':=' | '=') value_expression
  public static boolean assignment_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "assignment_statement")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The target is any variable reference, which is why pl_statement tries this form so late.
    r = parseReference(b, l + 1, SQL_VARIABLE_REFERENCE);
    // Subscripts may be chained, as in "arr[i][j] := 0"; a bad subscript leaves r false and the
    // attempt is undone.
    while (r && nextTokenIsFast(b, PG_LEFT_BRACKET)) {
      r = consumeToken(b, PG_LEFT_BRACKET) && PgExpressionParsing.value_expression(b, l + 1) && consumeToken(b, PG_RIGHT_BRACKET);
    }
    // Both ':=' and '=' count as the assignment operator.
    r = r && (consumeToken(b, PG_OP_ASSIGN) || consumeToken(b, PG_OP_EQ));
    // Pinned only after the operator, so "x" alone is undone and left to the SQL statement parser.
    p = r; // pin = 2
    r = r && report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    if (!r && !p) m.rollbackTo();
    else m.done(PG_ASSIGNMENT_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }
}
