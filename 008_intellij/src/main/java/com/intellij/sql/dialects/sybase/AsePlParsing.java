/*
 * Recognises the procedural statements of the Sybase ASE SQL dialect and builds their PSI tree
 * through an IntelliJ PsiBuilder: blocks, IF, WHILE, CASE, DECLARE, EXEC calls, GOTO and labels,
 * RETURN, REMOVE JAVA, and the headers and bodies of CREATE statements for functions and
 * procedures. pl_statement picks among the statement rules. Compound rules loop back into
 * statement parsing through pl_statement_list, statement_block or AseGeneratedParser.statement, so
 * nesting is recursive. All state is shared through the builder, meaning its token position and
 * its open markers, which each rule completes as a node, drops or rolls back. The level_ argument
 * grows by one per nested call and is checked on entry by recursion_guard_. Most keyword-led rules
 * pin after their first tokens, so a partly broken statement still becomes a node instead of being
 * retried by other alternatives.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Static rule methods that share one calling convention. Each takes the builder and a nesting
 * level, passes level_ + 1 to every rule it calls, and returns true when its part of the input was
 * accepted. A marker opened at the start is closed in one of three ways. done(type) wraps the
 * consumed tokens in a tree node. drop() keeps the tokens but adds no node, which is used for
 * unnamed sub-parts. rollbackTo() rewinds the builder to where the marker was set, undoing every
 * token and nested node consumed since then.
 */
public class AsePlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AsePlParsing");

  /**
   * Parses BEGIN, a statement list that may be empty, then END, as an ASE_BLOCK_STATEMENT node.
   */
  public static boolean block_statement(PsiBuilder builder_, int level_) {
    // Each rule starts with this guard. When it refuses the given depth, the rule returns false
    // before creating a marker, so the builder is left untouched.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "block_statement")) return false;
    // Cheap precheck: input that does not start with BEGIN is rejected before any marker or
    // error-recording section is opened, which keeps failed alternatives in pl_statement
    // inexpensive.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section opened here is closed by the single exitErrorRecordingSection call further down,
    // with the same section name and no return in between; every rule in this class that opens a
    // section keeps that pairing.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BEGIN);
    // Pin after BEGIN. From here on, a failing body or a missing END no longer rolls back: the
    // node is still closed with done() and the method returns true, so pl_statement stops trying
    // other alternatives and the partial block stays in the tree.
    pinned_ = result_;
    // pl_statement_list returns true even for an empty list, so this conjunct is false only when
    // the recursion guard inside pl_statement_list refuses the call.
    result_ = (result_ && AseGeneratedParserUtil.report_error_(builder_, pl_statement_list(builder_, level_ + 1)));
    // Parts after the pin use the form pinned_ && X && result_ so that X still runs after an
    // earlier part failed. Here, END is still consumed after a broken body instead of being left
    // for an enclosing rule.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_END) && result_;
    // Rollback happens only when BEGIN itself was not consumed. Once pinned, done() is used even
    // for a partial match.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_BLOCK_STATEMENT);
    // The flags are handed to exitErrorRecordingSection, and its result replaces result_. The
    // final result_ || pinned_ still reports success for any pinned parse.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parses the single keyword BREAK as ASE_BREAK_STATEMENT. pinned_ stays false throughout, so
   * success depends only on consuming BREAK, and a failure rolls the marker back.
   */
  public static boolean break_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "break_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_BREAK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BREAK);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_BREAK_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parses CASE, an optional selector, one or more WHEN ... THEN clauses, an optional ELSE, then
   * END, as ASE_CASE_STATEMENT. It pins on CASE, so an unterminated CASE still becomes a node.
   */
  public static boolean case_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CASE);
    pinned_ = result_;
    // Everything between CASE and END is one unit: case_statement_1 rewinds all of it when the
    // WHEN run is missing, and END is still attempted afterwards because of the pinned_ && ... &&
    // result_ form.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, case_statement_1(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_END) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_CASE_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Sequence of the optional selector, a mandatory run of WHEN ... THEN clauses and the optional
   * ELSE. The marker adds no node (drop on success) and exists only to rewind the selector when
   * the WHEN run fails.
   */
  private static boolean case_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = case_statement_1_0(builder_, level_ + 1);
    result_ = result_ && case_statement_1_1(builder_, level_ + 1);
    result_ = result_ && case_statement_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Optional wrapper: the inner result is ignored and true is returned, so a CASE with no selector
   * expression, such as CASE WHEN ..., passes through without consuming anything.
   */
  private static boolean case_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement_1_0")) return false;
    case_statement_1_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean case_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = case_statement_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Negative lookahead: result_ is true only when WHEN cannot be consumed here. The marker is
   * rolled back unconditionally, so whatever the probe consumed is undone and the builder position
   * is the same on both outcomes.
   */
  private static boolean case_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WHEN);
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * One or more WHEN ... THEN clauses. The first call must succeed; after that, further clauses
   * are taken until one fails.
   */
  private static boolean case_statement_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = case_when_then_clause(builder_, level_ + 1);
    // offset_ holds the position after the last accepted clause, so the loop can detect a clause
    // that reported success without consuming anything.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!case_when_then_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful call that did not move the offset would repeat forever. The guard is called
      // with the stuck offset and the loop ends, keeping what was parsed so far.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "case_statement_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Optional ELSE branch: else_clause's result is ignored, so a CASE with no ELSE is accepted.
   */
  private static boolean case_statement_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement_1_2")) return false;
    else_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * WHEN followed by an expression, as ASE_CASE_WHEN_CLAUSE. It pins on WHEN, so WHEN followed by
   * an unparsable expression still yields a node and returns true.
   */
  public static boolean case_when_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_when_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WHEN);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_CASE_WHEN_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Pairs a WHEN clause with its THEN clause under ASE_CASE_WHEN_THEN_CLAUSE. The pin is set by
   * the whole WHEN clause, and since case_when_clause returns true once WHEN is consumed, any
   * consumed WHEN pins this node as well.
   */
  public static boolean case_when_then_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_when_then_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = case_when_clause(builder_, level_ + 1);
    pinned_ = result_;
    // then_clause takes THEN and a whole statement list, so one CASE branch may hold several
    // statements.
    result_ = result_ && then_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_CASE_WHEN_THEN_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parses the single keyword CONTINUE as ASE_CONTINUE_STATEMENT. As in break_statement, no pin is
   * set, so only the keyword decides success.
   */
  public static boolean continue_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "continue_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CONTINUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CONTINUE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_CONTINUE_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parses CREATE, whatever AseDdlParsing.func_or_function accepts, and a function reference, then
   * optional parameters, a RETURNS clause and a body, as ASE_CREATE_FUNCTION_STATEMENT.
   */
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && AseDdlParsing.func_or_function(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // The pin sits after three parts. If the keyword rule or the reference fails, the marker rolls
    // back and another CREATE rule can try the same tokens.
    pinned_ = result_;
    // The parameter list is optional because create_function_statement_3 always returns true.
    // Passing it through report_error_ keeps the result of this chain tied to that call.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_function_statement_3(builder_, level_ + 1));
    // returns_clause is required and needs the RETURNS token. Thanks to the pinned_ && ... &&
    // result_ form, it is still attempted after a failed parameter list, and the body after it is
    // attempted even if RETURNS is missing.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, returns_clause(builder_, level_ + 1)) && result_;
    // create_function_statement_5_1 accepts zero options and so returns true whenever the guard
    // lets it run. After the pin, this step therefore fails only on a recursion-guard refusal.
    result_ = pinned_ && create_function_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_CREATE_FUNCTION_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_function_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_3")) return false;
    function_parameter_list(builder_, level_ + 1);
    return true;
  }

  /**
   * Body: first the SQL form, an optional WITH RECOMPILE, then AS, statements and an optional
   * RETURN. If that fails, 5_0 rewinds its own marker and the run of external options is tried
   * from the same position.
   */
  private static boolean create_function_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_function_statement_5_0(builder_, level_ + 1);
    if (!result_) result_ = create_function_statement_5_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_function_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_function_statement_5_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    result_ = result_ && create_function_statement_5_0_2(builder_, level_ + 1);
    result_ = result_ && create_function_statement_5_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Optional WITH RECOMPILE pair; the wrapper returns true whether or not the pair was present.
   */
  private static boolean create_function_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_0")) return false;
    create_function_statement_5_0_0_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Both tokens are tried as one pair. When they do not both match, the marker rewinds, so a lone
   * WITH is left for whatever follows.
   */
  private static boolean create_function_statement_5_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_RECOMPILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Zero or more body statements. There is no mandatory first call, and true is returned even when
   * the first statement fails, so an empty body right after AS is accepted by this loop.
   */
  private static boolean create_function_statement_5_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_2")) return false;
    // Same no-progress guard as the other loops: a successful iteration that did not move the
    // offset ends the loop instead of spinning.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_function_statement_5_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_function_statement_5_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * One body statement: it must not start with RETURN or GO, then comes one statement and an
   * optional semicolon. The lookahead keeps RETURN for the trailing return_statement and stops the
   * loop at GO.
   */
  private static boolean create_function_statement_5_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_function_statement_5_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    result_ = result_ && create_function_statement_5_0_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Negative lookahead over RETURN or GO. The unconditional rollbackTo means the probe never
   * consumes input, and result_ is true only when neither keyword is next.
   */
  private static boolean create_function_statement_5_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !create_function_statement_5_0_2_0_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * Succeeds on either RETURN or GO. Whatever it consumes is always undone by the caller's
   * rollbackTo.
   */
  private static boolean create_function_statement_5_0_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RETURN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Optional statement terminator: consumeToken's result is ignored, so a statement with no
   * semicolon is accepted too.
   */
  private static boolean create_function_statement_5_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_2_0_2")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SEMICOLON);
    return true;
  }

  /**
   * Optional trailing RETURN statement. return_statement's result is ignored, so a body with no
   * RETURN is not an error at this level.
   */
  private static boolean create_function_statement_5_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_3")) return false;
    return_statement(builder_, level_ + 1);
    return true;
  }

  /**
   * Zero or more external options. For example, LANGUAGE JAVA PARAMETER STYLE JAVA EXTERNAL NAME
   * 'x' takes three iterations. True is returned even when none match, which makes this the
   * fallback that cannot fail.
   */
  private static boolean create_function_statement_5_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!external_function_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_function_statement_5_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Parses CREATE, the tokens accepted by AseDdlParsing.proc_or_procedure and a procedure
   * reference, pinning there, then an optional version suffix and the parameters and body, as
   * ASE_CREATE_PROCEDURE_STATEMENT.
   */
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && AseDdlParsing.proc_or_procedure(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    pinned_ = result_;
    // version_spec_opt always returns true, so report_error_ here sees false only when the
    // recursion guard refuses.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, version_spec_opt(builder_, level_ + 1));
    // Unlike the function body, both alternatives can fail here. For example, when neither AS nor
    // a parenthesized list followed by an external option comes next, the pin still closes the
    // node with done().
    result_ = pinned_ && create_procedure_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_CREATE_PROCEDURE_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Tries the external form without AS first and falls back to the AS form. The fallback starts
   * from the same tokens because 4_0 rewinds its own marker on failure.
   */
  private static boolean create_procedure_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_procedure_statement_4_0(builder_, level_ + 1);
    if (!result_) result_ = create_procedure_statement_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_procedure_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_procedure_statement_4_0_0(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_list(builder_, level_ + 1);
    result_ = result_ && create_procedure_statement_4_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Positive lookahead: result_ records whether LEFT_PAREN can be consumed, and the unconditional
   * rollbackTo leaves it in place for procedure_parameter_list. An unparenthesized parameter list
   * therefore never enters this branch and is handled by the AS form.
   */
  private static boolean create_procedure_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  /**
   * One or more external options. The first call must succeed, and the rest are collected until
   * one fails or makes no progress.
   */
  private static boolean create_procedure_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_procedure_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!external_procedure_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_procedure_statement_4_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * AS form: optional parameters, optional WITH RECOMPILE, AS, then external options or a
   * statement block. Only AS is mandatory, so CREATE PROC p AS followed by nothing parseable still
   * matches.
   */
  private static boolean create_procedure_statement_4_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_procedure_statement_4_1_0(builder_, level_ + 1);
    result_ = result_ && create_procedure_statement_4_1_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    result_ = result_ && create_procedure_statement_4_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Optional parameter list. Its failure is ignored, which covers the case where AS comes right
   * after the name and procedure_parameter_list fails.
   */
  private static boolean create_procedure_statement_4_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_1_0")) return false;
    procedure_parameter_list(builder_, level_ + 1);
    return true;
  }

  private static boolean create_procedure_statement_4_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_1_1")) return false;
    create_procedure_statement_4_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_procedure_statement_4_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_RECOMPILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Options are tried before statement_block, so text that starts with an external option is read
   * as options, not as statements. statement_block accepts zero statements, so this choice fails
   * only on a guard refusal.
   */
  private static boolean create_procedure_statement_4_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_procedure_statement_4_1_3_0(builder_, level_ + 1);
    if (!result_) result_ = statement_block(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * One or more external options, with the same shape as create_procedure_statement_4_0_2 but
   * reached after AS.
   */
  private static boolean create_procedure_statement_4_1_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_procedure_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!external_procedure_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_procedure_statement_4_1_3_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Parses a cursor name, optional flags, CURSOR FOR, a query and an optional updatability clause,
   * as ASE_CURSOR_DEFINITION. There is no nextTokenIs precheck because the rule starts with a
   * reference, and the section is given a readable rule name where keyword-led rules pass null.
   */
  public static boolean cursor_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<cursor definition>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    result_ = result_ && cursor_definition_1(builder_, level_ + 1);
    // The pin comes only after CURSOR FOR. DECLARE @v int therefore fails here at CURSOR, rolls
    // back, and leaves declare_statement_1 free to try its other alternatives.
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_CURSOR, AseTypes.ASE_FOR);
    pinned_ = result_;
    // The query is required. Once pinned, a missing query is routed through report_error_ while
    // the node is still built.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseDmlParsing.query_expression(builder_, level_ + 1));
    // The updatability clause is optional because cursor_definition_5 always returns true. It is
    // still attempted after a failed query.
    result_ = pinned_ && cursor_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_CURSOR_DEFINITION);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero or more cursor flags. For example, c INSENSITIVE SCROLL CURSOR FOR ... takes two
   * iterations, and the loop stops at CURSOR.
   */
  private static boolean cursor_definition_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!cursor_flag(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "cursor_definition_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean cursor_definition_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_5")) return false;
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * One cursor flag, tried in a fixed order. NO SCROLL needs both tokens, and when only NO is
   * present cursor_flag_3 rewinds it.
   */
  static boolean cursor_flag(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_flag")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SEMI_SENSITIVE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INSENSITIVE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SCROLL);
    if (!result_) result_ = cursor_flag_3(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RELEASE_LOCKS_ON_CLOSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean cursor_flag_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_flag_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_NO, AseTypes.ASE_SCROLL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * DECLARE followed by a cursor definition, the AseDmlParsing alternative or a list of variable
   * definitions, as ASE_DECLARE_STATEMENT. It pins on DECLARE, so DECLARE followed by none of
   * these still returns true with a node.
   */
  public static boolean declare_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DECLARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DECLARE);
    pinned_ = result_;
    result_ = result_ && declare_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_DECLARE_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * The order of alternatives matters. cursor_definition and variable_definition_list both start
   * with a reference, so the cursor form goes first and rewinds unless CURSOR FOR follows; the
   * AseDmlParsing alternative then gets its turn before plain variable lists.
   */
  private static boolean declare_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = cursor_definition(builder_, level_ + 1);
    if (!result_) result_ = AseDmlParsing.simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = variable_definition_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * ELSE followed by a statement list, as ASE_ELSE_CLAUSE. It pins on ELSE, and since
   * pl_statement_list accepts an empty list, ELSE alone is enough for success.
   */
  public static boolean else_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "else_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ELSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ELSE);
    pinned_ = result_;
    result_ = result_ && pl_statement_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_ELSE_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Accepts EXEC or EXECUTE without adding a node of its own. The precheck allows either token
   * before a marker is opened.
   */
  static boolean exec_or_execute(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_or_execute")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_EXEC) && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_EXECUTE))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXECUTE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXEC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean exec_param(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_param")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = var_assignment(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && exec_param_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean exec_param_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_param_2")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OUTPUT);
    return true;
  }

  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement")) return false;
    boolean result_ = false;
    // start_ is the offset where this statement begins, used below to check whether the winning
    // alternative already produced a node covering the same start.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<execute statement>");
    result_ = execute_statement_0(builder_, level_ + 1);
    if (!result_) result_ = execute_statement_1(builder_, level_ + 1);
    if (!result_) result_ = execute_statement_2(builder_, level_ + 1);
    // If the latest completed node starts at start_ and type_extends_ accepts its type against
    // ASE_EXECUTE_STATEMENT, the outer marker is dropped so the same tokens are not wrapped twice.
    // Otherwise a successful parse gets its own ASE_EXECUTE_STATEMENT node, and a failure rewinds.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_EXECUTE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(AseTypes.ASE_EXECUTE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule has no pin, so false is passed as the pinned flag and the returned value is the
    // plain success of the alternatives.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * EXEC or EXECUTE followed by one of two argument shapes. If the keyword is present but neither
   * shape fits, the keyword is rewound as well.
   */
  private static boolean execute_statement_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = exec_or_execute(builder_, level_ + 1);
    result_ = result_ && execute_statement_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Call form first, then the parenthesized-string form. The second starts from the same position
   * because the first rewinds on failure.
   */
  private static boolean execute_statement_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = execute_statement_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = execute_statement_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean execute_statement_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = var_assignment(builder_, level_ + 1);
    result_ = result_ && function_call(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * A parenthesized string or string concatenation, for example EXEC ('select ' + 'x'):
   * LEFT_PAREN, one string, zero or more + string pairs, then RIGHT_PAREN. Any other token inside,
   * such as a variable, fails this form and rewinds it.
   */
  private static boolean execute_statement_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && execute_statement_0_1_1_2(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Zero or more + string pairs. A trailing + without a string is rewound by its own marker, so
   * the loop ends just before it.
   */
  private static boolean execute_statement_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!execute_statement_0_1_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "execute_statement_0_1_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean execute_statement_0_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The plus sign is matched by its text rather than by a token-type constant.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "+");
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean execute_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && function_call(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * A bare procedure call, allowed only when the statement does not start with a reserved keyword
   * or GO.
   */
  private static boolean execute_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = execute_statement_2_0(builder_, level_ + 1);
    result_ = result_ && function_call(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Negative lookahead: blocks the bare call when reservedKeywordCondition accepts the current
   * position or GO is next. This stops such words from being read as procedure names. The probe is
   * always rewound.
   */
  private static boolean execute_statement_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !execute_statement_2_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean execute_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * One clause of an externally implemented function. There are nine alternatives, each either a
   * single keyword or a fixed keyword sequence matched as a whole. Single DETERMINISTIC and NOT
   * DETERMINISTIC cannot clash, since the latter starts with NOT.
   */
  static boolean external_function_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_function_option_0(builder_, level_ + 1);
    if (!result_) result_ = external_function_option_1(builder_, level_ + 1);
    if (!result_) result_ = external_function_option_2(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DETERMINISTIC);
    if (!result_) result_ = external_function_option_4(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXPORTABLE);
    if (!result_) result_ = external_function_option_6(builder_, level_ + 1);
    if (!result_) result_ = external_function_option_7(builder_, level_ + 1);
    if (!result_) result_ = external_function_option_8(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean external_function_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A three-token sequence. A partial match is rewound by the marker, so no stray MODIFIES stays
    // consumed when the following words differ.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MODIFIES, AseTypes.ASE_SQL, AseTypes.ASE_DATA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean external_function_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Five tokens consumed as one option, ending in NULL INPUT. The option starts with RETURNS but
    // is only reached in the body position, after returns_clause has already run.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_RETURNS, AseTypes.ASE_NULL, AseTypes.ASE_ON, AseTypes.ASE_NULL,
                                                   AseTypes.ASE_INPUT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean external_function_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Four tokens. CALLED alone does not match, and a partial match rewinds.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CALLED, AseTypes.ASE_ON, AseTypes.ASE_NULL, AseTypes.ASE_INPUT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean external_function_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_NOT, AseTypes.ASE_DETERMINISTIC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean external_function_option_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_LANGUAGE, AseTypes.ASE_JAVA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean external_function_option_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_PARAMETER, AseTypes.ASE_STYLE, AseTypes.ASE_JAVA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean external_function_option_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXTERNAL NAME must be followed by a string literal. Without it, the marker rewinds both
    // keywords.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_EXTERNAL, AseTypes.ASE_NAME);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * One clause of an externally implemented procedure. There are seven alternatives, sharing the
   * data-access, determinism, language, parameter-style and external-name forms with
   * external_function_option. It adds DYNAMIC RESULT SETS followed by an ASE_INTEGER token and
   * lacks the function-only options.
   */
  static boolean external_procedure_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_procedure_option_0(builder_, level_ + 1);
    if (!result_) result_ = external_procedure_option_1(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DETERMINISTIC);
    if (!result_) result_ = external_procedure_option_3(builder_, level_ + 1);
    if (!result_) result_ = external_procedure_option_4(builder_, level_ + 1);
    if (!result_) result_ = external_procedure_option_5(builder_, level_ + 1);
    if (!result_) result_ = external_procedure_option_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean external_procedure_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MODIFIES, AseTypes.ASE_SQL, AseTypes.ASE_DATA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean external_procedure_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_DYNAMIC, AseTypes.ASE_RESULT, AseTypes.ASE_SETS, AseTypes.ASE_INTEGER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean external_procedure_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_NOT, AseTypes.ASE_DETERMINISTIC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean external_procedure_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_LANGUAGE, AseTypes.ASE_JAVA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean external_procedure_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_PARAMETER, AseTypes.ASE_STYLE, AseTypes.ASE_JAVA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean external_procedure_option_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The external name requires a string after EXTERNAL NAME, exactly as in
    // external_function_option_8.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_EXTERNAL, AseTypes.ASE_NAME);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Procedure reference, optional version suffix, optional argument list and optional WITH
   * RECOMPILE, as ASE_FUNCTION_CALL. The three trailing parts always return true, so only the
   * reference or a guard refusal can fail this rule, and any failure rewinds everything since
   * nothing is pinned.
   */
  public static boolean function_call(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<function call>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    result_ = result_ && version_spec_opt(builder_, level_ + 1);
    result_ = result_ && function_call_2(builder_, level_ + 1);
    result_ = result_ && function_call_3(builder_, level_ + 1);
    if (result_) marker_.done(AseTypes.ASE_FUNCTION_CALL);
    else marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean function_call_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_2")) return false;
    function_call_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean function_call_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = exec_param(builder_, level_ + 1);
    result_ = result_ && function_call_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean function_call_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_2_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!function_call_2_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "function_call_2_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * A comma with no argument after it is rewound together with the comma, so a trailing comma is
   * left unconsumed for whatever follows the call.
   */
  private static boolean function_call_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && exec_param(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean function_call_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_3")) return false;
    function_call_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional WITH RECOMPILE after the arguments. Both words must match, or the pair is rewound.
   */
  private static boolean function_call_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_RECOMPILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Identifier, optional AS, type, then an optional = default, as ASE_PARAMETER_DEFINITION. With
   * no pin, a missing type rewinds the identifier too, so the enclosing list sees a plain failure.
   */
  public static boolean function_parameter_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<function parameter definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_1(builder_, level_ + 1);
    result_ = result_ && AseDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_3(builder_, level_ + 1);
    if (result_) marker_.done(AseTypes.ASE_PARAMETER_DEFINITION);
    else marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean function_parameter_definition_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    return true;
  }

  private static boolean function_parameter_definition_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_3")) return false;
    function_parameter_definition_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Default value: = followed by an expression. If the expression fails, the = is rewound and the
   * definition ends after the type.
   */
  private static boolean function_parameter_definition_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * An opening parenthesis, an optional run of definitions separated by commas, then a closing
   * parenthesis, as ASE_PARAMETER_LIST. It pins on the opening parenthesis, and () is accepted
   * because the inner list is optional.
   */
  public static boolean function_parameter_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, function_parameter_list_1(builder_, level_ + 1));
    // RIGHT_PAREN is still tried after the contents failed, so a broken definition does not leave
    // the closing parenthesis for the outer rule.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_PARAMETER_LIST);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean function_parameter_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1")) return false;
    function_parameter_list_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Pinned once the first definition succeeds; the marker is dropped, so the definitions become
   * direct children of the ASE_PARAMETER_LIST node.
   */
  private static boolean function_parameter_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = function_parameter_definition(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && function_parameter_list_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean function_parameter_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!function_parameter_list_1_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "function_parameter_list_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean function_parameter_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && function_parameter_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * GOTO followed by a label reference, as ASE_GOTO_STATEMENT. It pins on GOTO, so a missing label
   * still yields a node.
   */
  public static boolean goto_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "goto_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_GOTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GOTO);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_GOTO_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * ELSE IF, a condition, then a THEN clause, as ASE_IF_ELSEIF_CLAUSE.
   */
  public static boolean if_elseif_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_elseif_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ELSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned only when consumeTokens accepts the ELSE IF pair. When it does not, the marker
    // rewinds and ELSE is left for else_clause in if_statement_2_1_2.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_ELSE, AseTypes.ASE_IF);
    pinned_ = result_;
    result_ =
      result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // The THEN clause is required and is still attempted after a broken condition.
    result_ = pinned_ && then_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_IF_ELSEIF_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * IF and a condition, then either a single-statement form (IF c stmt [ELSE stmt]) or a block
   * form (IF c THEN ... [ELSE IF ...] [ELSE ...] END IF), as ASE_IF_STATEMENT. It pins on IF.
   */
  public static boolean if_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IF);
    pinned_ = result_;
    result_ =
      result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // The body is attempted even when the condition failed, so an IF with a malformed condition
    // still collects its statements.
    result_ = pinned_ && if_statement_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_IF_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * The single-statement form is tried first. Its leading lookahead fails at once when THEN
   * follows the condition, which sends IF c THEN ... to the block form.
   */
  private static boolean if_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = if_statement_2_0(builder_, level_ + 1);
    if (!result_) result_ = if_statement_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * IF c stmt [ELSE stmt]: one statement in a tsql_then_clause and an optional tsql_else_clause,
   * each holding exactly one statement.
   */
  private static boolean if_statement_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = if_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && tsql_then_clause(builder_, level_ + 1);
    result_ = result_ && if_statement_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Negative lookahead on THEN, always rewound. Without it, a statement rule might start parsing
   * at THEN in the single-statement form.
   */
  private static boolean if_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_THEN);
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean if_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2_0_2")) return false;
    tsql_else_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Block form: a THEN list, optional ELSE IF clauses, an optional ELSE, then the two tokens END
   * IF. A missing END IF rewinds the whole form.
   */
  private static boolean if_statement_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = then_clause(builder_, level_ + 1);
    result_ = result_ && if_statement_2_1_1(builder_, level_ + 1);
    result_ = result_ && if_statement_2_1_2(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_END, AseTypes.ASE_IF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Zero or more ELSE IF clauses. The loop is shaped for one-or-more, but the method returns true
   * even when the first if_elseif_clause fails (after rewinding), so no ELSE IF is required.
   */
  private static boolean if_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = if_elseif_clause(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!if_elseif_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "if_statement_2_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return true;
  }

  /**
   * Optional ELSE. It runs after the ELSE IF loop, so a plain ELSE left unconsumed by
   * if_elseif_clause is picked up here.
   */
  private static boolean if_statement_2_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2_1_2")) return false;
    else_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Identifier followed by a colon, matched by its text, as ASE_LABEL_DEFINITION; for example,
   * retry: . Without the colon, the identifier is rewound.
   */
  public static boolean label_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "label_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<label definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ":");
    if (result_) marker_.done(AseTypes.ASE_LABEL_DEFINITION);
    else marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Dispatches to the procedural statement rules, and the first success wins. Each alternative
   * except the last starts with a nextTokenIs check on its own keyword. execute_statement, which
   * can accept a bare procedure call, is tried last, so it only sees input that no keyword-led
   * rule accepted.
   */
  public static boolean pl_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<pl statement>");
    result_ = block_statement(builder_, level_ + 1);
    if (!result_) result_ = break_statement(builder_, level_ + 1);
    if (!result_) result_ = case_statement(builder_, level_ + 1);
    if (!result_) result_ = continue_statement(builder_, level_ + 1);
    if (!result_) result_ = declare_statement(builder_, level_ + 1);
    if (!result_) result_ = goto_statement(builder_, level_ + 1);
    if (!result_) result_ = if_statement(builder_, level_ + 1);
    if (!result_) result_ = remove_java_statement(builder_, level_ + 1);
    if (!result_) result_ = return_statement(builder_, level_ + 1);
    if (!result_) result_ = while_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    // The chosen rule has usually closed its own node at start_. Whether a second ASE_PL_STATEMENT
    // node is added depends on type_extends_ for that node's type: if it matches, the outer marker
    // is dropped; otherwise it becomes the wrapper node.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_PL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(AseTypes.ASE_PL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Statement list built by parseAsTree with the separator-aware parser object. The result of
   * parseAsTree is ignored and true is returned, so an empty list such as BEGIN END is valid.
   */
  static boolean pl_statement_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement_list")) return false;
    AseGeneratedParserUtil.parseAsTree(builder_, level_ + 1, pl_statement_with_separator_parser_);
    return true;
  }

  /**
   * One list item: any statement accepted by AseGeneratedParser.statement, not only pl_statement,
   * followed by an optional semicolon. The item fails, and rewinds, only when the statement does.
   */
  static boolean pl_statement_with_separator(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement_with_separator")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParser.statement(builder_, level_ + 1);
    result_ = result_ && pl_statement_with_separator_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean pl_statement_with_separator_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement_with_separator_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SEMICOLON);
    return true;
  }

  /**
   * Procedure parameters separated by commas, optional as a whole: the wrapper returns true
   * whatever the inner attempt did.
   */
  static boolean procedure_param_definition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list")) return false;
    procedure_param_definition_list_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Pinned after the first definition. The marker is dropped, so the definitions attach directly
   * to the enclosing ASE_PARAMETER_LIST node.
   */
  private static boolean procedure_param_definition_list_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = procedure_parameter_definition(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && procedure_param_definition_list_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean procedure_param_definition_list_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!procedure_param_definition_list_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "procedure_param_definition_list_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Pinned on the comma, so a trailing comma before AS or a closing parenthesis is kept and the
   * loop stops on the next attempt, as in function_parameter_list_1_0_1_0.
   */
  private static boolean procedure_param_definition_list_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && procedure_parameter_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean procedure_parameter_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<procedure parameter definition>");
    result_ = procedure_parameter_definition_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && AseDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_3(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_4(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_5(builder_, level_ + 1);
    if (result_) marker_.done(AseTypes.ASE_PARAMETER_DEFINITION);
    else marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean procedure_parameter_definition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_0")) return false;
    procedure_parameter_definition_0_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Parameter mode. Any of the three keywords, or none, is accepted, since
   * procedure_parameter_definition_0 ignores this result.
   */
  private static boolean procedure_parameter_definition_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INOUT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OUT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean procedure_parameter_definition_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_3")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VARYING);
    return true;
  }

  private static boolean procedure_parameter_definition_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_4")) return false;
    procedure_parameter_definition_4_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Default value: = followed by an expression, rewound as a pair when the expression fails.
   */
  private static boolean procedure_parameter_definition_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean procedure_parameter_definition_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_5")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OUTPUT);
    return true;
  }

  /**
   * Either a parenthesized list or a bare list, recorded as ASE_PARAMETER_LIST. The parenthesized
   * form is tried first.
   */
  public static boolean procedure_parameter_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<procedure parameter list>");
    result_ = procedure_parameter_list_0(builder_, level_ + 1);
    if (!result_) result_ = procedure_parameter_list_1(builder_, level_ + 1);
    if (result_) marker_.done(AseTypes.ASE_PARAMETER_LIST);
    else marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Parenthesized list pinned on the opening parenthesis. The closing parenthesis is still tried
   * after a broken inner list.
   */
  private static boolean procedure_parameter_list_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, procedure_param_definition_list(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Bare list guarded by a lookahead. pinned_ follows the lookahead, which consumes nothing, so
   * any position not starting with AS, FOR or WITH pins this alternative. Because
   * procedure_param_definition_list always returns true, the alternative then succeeds even with
   * no parameters at all.
   */
  private static boolean procedure_parameter_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = procedure_parameter_list_1_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && procedure_param_definition_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Negative lookahead: true unless the next token is AS, FOR or WITH. This keeps those keywords
   * from being read as a first parameter, so at CREATE PROC p AS ... the whole list fails and the
   * optional wrapper skips it.
   */
  private static boolean procedure_parameter_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !procedure_parameter_list_1_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean procedure_parameter_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * REMOVE JAVA followed by one of three target forms, as ASE_REMOVE_JAVA_STATEMENT. It is pinned
   * once consumeTokens accepts the keyword pair.
   */
  public static boolean remove_java_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_REMOVE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_REMOVE, AseTypes.ASE_JAVA);
    pinned_ = result_;
    result_ = result_ && remove_java_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_REMOVE_JAVA_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * CLASS, PACKAGE or JAR forms, tried in that order. Each starts with its own keyword, so at most
   * one can match.
   */
  private static boolean remove_java_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = remove_java_statement_2_0(builder_, level_ + 1);
    if (!result_) result_ = remove_java_statement_2_1(builder_, level_ + 1);
    if (!result_) result_ = remove_java_statement_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * CLASS followed by one string, then zero or more , string pairs, for example CLASS 'a.B',
   * 'a.C'.
   */
  private static boolean remove_java_statement_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLASS);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && remove_java_statement_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean remove_java_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!remove_java_statement_2_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "remove_java_statement_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * A comma with no string after it is rewound with the comma, so the list ends just before a
   * trailing comma.
   */
  private static boolean remove_java_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * PACKAGE followed by one or more strings separated by commas, with the same shape as the CLASS
   * form.
   */
  private static boolean remove_java_statement_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PACKAGE);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && remove_java_statement_2_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean remove_java_statement_2_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!remove_java_statement_2_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "remove_java_statement_2_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean remove_java_statement_2_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * JAR followed by one or more strings separated by commas, then an optional RETAIN CLASSES.
   */
  private static boolean remove_java_statement_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_JAR);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && remove_java_statement_2_2_2(builder_, level_ + 1);
    result_ = result_ && remove_java_statement_2_2_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean remove_java_statement_2_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_2_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!remove_java_statement_2_2_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "remove_java_statement_2_2_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean remove_java_statement_2_2_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean remove_java_statement_2_2_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_2_3")) return false;
    remove_java_statement_2_2_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * RETAIN CLASSES must appear as both words, or the pair is rewound.
   */
  private static boolean remove_java_statement_2_2_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_RETAIN, AseTypes.ASE_CLASSES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * RETURN, an optional expression and an optional plan clause, as ASE_RETURN_STATEMENT. It pins
   * on RETURN.
   */
  public static boolean return_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "return_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RETURN);
    pinned_ = result_;
    // return_statement_1 ignores the expression's result and returns true, so bare RETURN is
    // valid; report_error_ sees false here only on a guard refusal.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, return_statement_1(builder_, level_ + 1));
    result_ = pinned_ && return_statement_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_RETURN_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean return_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "return_statement_1")) return false;
    AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  private static boolean return_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "return_statement_2")) return false;
    AseDmlParsing.plan_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * RETURNS followed by a type element, as ASE_RETURNS_CLAUSE. It pins on RETURNS, so a missing
   * type still yields a node.
   */
  public static boolean returns_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "returns_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_RETURNS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RETURNS);
    pinned_ = result_;
    result_ = result_ && AseDdlParsing.type_element(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_RETURNS_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero or more statements, each not beginning with GO and each with an optional semicolon. The
   * loop stops at the first GO, at the first position where no statement parses, or when no
   * progress is made, and returns true in all these cases.
   */
  static boolean statement_block(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_block")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!statement_block_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "statement_block");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * One statement in the block. The GO check comes first, so a GO never reaches
   * AseGeneratedParser.statement from here.
   */
  private static boolean statement_block_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_block_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = statement_block_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    result_ = result_ && statement_block_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Negative lookahead on GO, always rewound, so the GO token stays in place for whatever parses
   * after the procedure body.
   */
  private static boolean statement_block_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_block_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GO);
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean statement_block_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_block_0_2")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SEMICOLON);
    return true;
  }

  /**
   * THEN followed by a statement list, as ASE_THEN_CLAUSE. It pins on THEN, and an empty list is
   * accepted.
   */
  public static boolean then_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "then_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_THEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_THEN);
    pinned_ = result_;
    result_ = result_ && pl_statement_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_THEN_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * ELSE followed by exactly one statement, as ASE_TSQL_ELSE_CLAUSE. It pins on ELSE, so ELSE with
   * no parseable statement still yields a node.
   */
  public static boolean tsql_else_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "tsql_else_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ELSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ELSE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_TSQL_ELSE_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Exactly one statement, wrapped as ASE_TSQL_THEN_CLAUSE. pinned_ is set to result_ right after
   * the only part, so the pin adds nothing: done on success, rollback on failure.
   */
  public static boolean tsql_then_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "tsql_then_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<tsql then clause>");
    result_ = AseGeneratedParser.statement(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_TSQL_THEN_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * FOR READ ONLY or FOR UPDATE with an optional column list, as ASE_UPDATABILITY_CLAUSE. It pins
   * on FOR, so FOR followed by anything else still returns true with a node.
   */
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    pinned_ = result_;
    result_ = result_ && updatability_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_UPDATABILITY_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * READ ONLY is tried before UPDATE; each starts with its own keyword.
   */
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = updatability_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = updatability_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean updatability_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_READ, AseTypes.ASE_ONLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * UPDATE followed by an optional OF column list; FOR UPDATE alone is valid.
   */
  private static boolean updatability_clause_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UPDATE);
    result_ = result_ && updatability_clause_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean updatability_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1_1")) return false;
    updatability_clause_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * OF must be followed by a column list, or both are rewound and the clause ends after UPDATE.
   */
  private static boolean updatability_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OF);
    result_ = result_ && AseGeneratedParser.column_long_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean var_assignment(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "var_assignment")) return false;
    var_assignment_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The reference and the = are rewound together when = is missing. A bare variable is therefore
   * left for the following expression instead of being consumed as an assignment target.
   */
  private static boolean var_assignment_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "var_assignment_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean variable_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<variable definition>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && AseDdlParsing.type_element(builder_, level_ + 1);
    if (result_) marker_.done(AseTypes.ASE_VARIABLE_DEFINITION);
    else marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Variable definitions separated by commas. The list is pinned once the first definition
   * succeeds, and each later item is pinned on its comma, so a trailing comma is kept with the
   * list.
   */
  static boolean variable_definition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = variable_definition(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && variable_definition_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean variable_definition_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!variable_definition_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "variable_definition_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean variable_definition_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && variable_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional version suffix after a procedure name: a semicolon followed by a number, as in p;2.
   * It always returns true.
   */
  static boolean version_spec_opt(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "version_spec_opt")) return false;
    version_spec_opt_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Both parts must be present, or the pair is rewound, so a lone semicolon ending a statement is
   * left unconsumed.
   */
  private static boolean version_spec_opt_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "version_spec_opt_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SEMICOLON);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * WHILE, a condition, an optional plan clause and exactly one statement, as ASE_WHILE_STATEMENT.
   * It pins on WHILE.
   */
  public static boolean while_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "while_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WHILE);
    pinned_ = result_;
    result_ =
      result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // The plan clause is optional because while_statement_2 always returns true. It is still
    // attempted after a broken condition.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, while_statement_2(builder_, level_ + 1)) && result_;
    // The loop body is a single statement from AseGeneratedParser.statement. It is required and
    // still attempted after the earlier parts failed.
    result_ = pinned_ && AseGeneratedParser.statement(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_WHILE_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean while_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "while_statement_2")) return false;
    AseDmlParsing.plan_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Adapts pl_statement_with_separator to the GeneratedParserUtilBase.Parser interface so
   * pl_statement_list can hand it to parseAsTree. It adds one to the level it receives, like a
   * direct nested call.
   */
  final static GeneratedParserUtilBase.Parser pl_statement_with_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return pl_statement_with_separator(builder_, level_ + 1);
    }
  };
}
