package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

@SuppressWarnings({"ALL"})
public class AseDdlParsing {

  // ASE_LOCK alter_table_instruction_4_1
  private static boolean alter_table_instruction_4(PsiBuilder b, int l) {
    // Every rule starts by checking nesting depth l, and callees get l + 1, so deep nesting fails
    // here instead of overflowing the stack.
    if (!recursion_guard_(b, l, "alter_table_instruction_4")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_LOCK);
    // Once LOCK is consumed the rule is committed, so a missing lock mode is reported but the rule
    // still returns true.
    p = r;
    r = p && alter_table_instruction_4_1(b, l + 1);
    // Rolls back only when nothing was consumed at the pin; after LOCK the marker is kept so the
    // error stays in the tree.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_ALLPAGES | ASE_DATAROWS | ASE_DATAPAGES
  private static boolean alter_table_instruction_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_4_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_ALLPAGES);
    if (!r) r = consumeToken(b, ASE_DATAROWS);
    if (!r) r = consumeToken(b, ASE_DATAPAGES);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_SET table_option alter_table_instruction_5_2
  private static boolean alter_table_instruction_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_5")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_SET);
    p = r;
    r = r && report_error_(b, table_option(b, l + 1));
    // The list parser is called before "&& r", so the remaining options are still parsed after a
    // bad first table option, which keeps recovery going.
    r = p && alter_table_instruction_5_2(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // alter_table_instruction_5_2_0*
  private static boolean alter_table_instruction_5_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_5_2")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      if (!alter_table_instruction_5_2_0(b, l + 1)) break;
      int n = b.getCurrentOffset();
      // An iteration that succeeded without moving the offset would loop forever; the guard
      // reports it and stops.
      if (c == n) {
        empty_element_parsed_guard_(b, c, "alter_table_instruction_5_2");
        break;
      }
      c = n;
    }
    // Zero or more repetitions, so an empty list is a match.
    return true;
  }

  // ASE_COMMA table_option
  private static boolean alter_table_instruction_5_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_5_2_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_COMMA);
    p = r;
    r = r && table_option(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  static boolean alter_table_partition_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_partition_instruction")) return false;
    // No pin: PARTITION without a number rolls back and returns false.
    if (!nextTokenIs(b, ASE_PARTITION)) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_PARTITION);
    r = r && parseNumber(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean alter_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_statement")) return false;
    // This cheap lookahead skips the marker and error section when the statement cannot start
    // here.
    if (!nextTokenIs(b, ASE_ALTER)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ASE_ALTER, ASE_TABLE);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    r = p && alter_table_statement_3(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ASE_ALTER_TABLE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // alter_table_instruction+
  private static boolean alter_table_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_statement_3")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = alter_table_instruction(b, l + 1);
    // The offset is taken after the first instruction, which must match (one or more). Later
    // instructions only extend the list.
    int c = b.getCurrentOffset();
    while (r) {
      if (!alter_table_instruction(b, l + 1)) break;
      int n = b.getCurrentOffset();
      if (c == n) {
        empty_element_parsed_guard_(b, c, "alter_table_statement_3");
        break;
      }
      c = n;
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // Alternatives are tried in order and the first match wins. None is pinned, so a keyword
  // followed by a bad reference rolls back and the next alternative is tried.
  static boolean alter_target_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = alter_target_clause_0(b, l + 1);
    if (!r) r = alter_target_clause_1(b, l + 1);
    if (!r) r = alter_target_clause_2(b, l + 1);
    if (!r) r = alter_target_clause_3(b, l + 1);
    if (!r) r = alter_target_clause_4(b, l + 1);
    if (!r) r = alter_target_clause_5(b, l + 1);
    if (!r) r = alter_target_clause_6(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_VIEW table_reference
  private static boolean alter_target_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_VIEW);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_PROCEDURE procedure_reference
  private static boolean alter_target_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_PROCEDURE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_FUNCTION function_reference
  private static boolean alter_target_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_FUNCTION);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_DEFAULT default_reference
  private static boolean alter_target_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause_3")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_DEFAULT);
    r = r && parseReference(b, l + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_RULE rule_reference
  private static boolean alter_target_clause_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause_4")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_RULE);
    r = r && parseReference(b, l + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_TYPE type_reference
  private static boolean alter_target_clause_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause_5")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_TYPE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_ALL reference
  private static boolean alter_target_clause_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause_6")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_ALL);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean alter_thread_pool_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_thread_pool_statement")) return false;
    if (!nextTokenIs(b, ASE_ALTER)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Pin count 2 commits once ALTER THREAD are matched, so a missing POOL is reported as an error
    // instead of failing the rule. With pin 0 (as in the pool name branch), any missing token
    // fails it.
    r = consumeTokens(b, 2, ASE_ALTER, ASE_THREAD, ASE_POOL);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE));
    r = p && AseGeneratedParser.with_options_clause(b, l + 1, alter_thread_pool_statement_4_0_parser_) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ASE_ALTER_THREAD_POOL_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }
  // Callback passed to with_options_clause; it adds one to the depth like any nested rule call.
  static final GeneratedParserUtilBase.Parser alter_thread_pool_statement_4_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return alter_thread_pool_statement_4_0(b, l + 1);
    }
  };

  // alter_thread_pool_statement_4_0_0 | thread_pool_option
  private static boolean alter_thread_pool_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_thread_pool_statement_4_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // The pool name form is tried before the generic thread pool option.
    r = alter_thread_pool_statement_4_0_0(b, l + 1);
    if (!r) r = thread_pool_option(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_POOL ASE_NAME ASE_OP_EQ string
  private static boolean alter_thread_pool_statement_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_thread_pool_statement_4_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ASE_POOL, ASE_NAME);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && parseString(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  static boolean as_predicate_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "as_predicate_clause")) return false;
    if (!nextTokenIs(b, ASE_AS)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_AS);
    p = r;
    // AS commits the rule; a missing identifier is reported but the rule still succeeds.
    r = r && consumeIdentifier(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_AUTHORIZATION user_reference
  static boolean authorization_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "authorization_clause")) return false;
    if (!nextTokenIs(b, ASE_AUTHORIZATION)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_AUTHORIZATION);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  static boolean check_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_clause")) return false;
    if (!nextTokenIs(b, ASE_CHECK)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_CHECK);
    p = r;
    r = r && report_error_(b, consumeToken(b, ASE_LEFT_PAREN));
    // Runs even when the left paren was missing, so the expression and closing paren are still
    // consumed and checked after the error.
    r = p && report_error_(b, parseSimpleExpression(b, l + 1, 0)) && r;
    r = p && consumeToken(b, ASE_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean check_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_constraint_definition")) return false;
    // Fails early only when neither CHECK nor CONSTRAINT is next. The expected tokens are then
    // shown as "<constraint>" in the error.
    if (!nextTokenIs(b, ASE_CHECK) && !nextTokenIs(b, ASE_CONSTRAINT)
        && replaceVariants(b, 2, "<constraint>")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && check_clause(b, l + 1);
    // p is set only after the whole sequence matched, so this rule never commits partway: a
    // missing check clause rolls back and returns false.
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.done(ASE_CHECK_CONSTRAINT_DEFINITION);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

}
