package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;

public class H2DdlParsing {
  // H2_ADMIN?
  private static boolean create_user_statement_5(PsiBuilder builder, int level) {
    // The clause is optional, so a missing ADMIN is not a failure and this always returns true.
    if (!recursion_guard_(builder, level, "create_user_statement_5")) return false;
    consumeToken(builder, H2_ADMIN);
    return true;
  }

  /* ********************************************************** */
  // H2_CREATE or_replace? H2_FORCE? H2_VIEW if_not_exists? table_ref column_alias_list? H2_AS select_statement
  public static boolean create_view_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement")) return false;
    // This cheap look-ahead rejects anything not starting with CREATE before a marker or error
    // section is opened.
    if (!nextTokenIs(builder, H2_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    // Every enterErrorRecordingSection here is matched by the exitErrorRecordingSection below with
    // the same section name; keep them paired when editing.
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, H2_CREATE);
    result = result && create_view_statement_1(builder, level + 1);
    result = result && create_view_statement_2(builder, level + 1);
    result = result && consumeToken(builder, H2_VIEW);
    result = result && create_view_statement_4(builder, level + 1);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The pin is the table reference. Once CREATE [OR REPLACE] [FORCE] VIEW [IF NOT EXISTS] name
    // has matched, the statement is committed: later gaps are reported as errors instead of
    // rolling back.
    pinned = result; // pin = 6
    result = result && report_error_(builder, create_view_statement_6(builder, level + 1));
    // The consume runs before "&& result", so AS is still looked for after an earlier failure.
    // This lets the rest of a broken statement land in this node.
    result = pinned && report_error_(builder, consumeToken(builder, H2_AS)) && result;
    // The SELECT is parsed whenever pinned, even if AS was missing. Its success still feeds into
    // result.
    result = pinned && H2DmlParsing.select_statement(builder, level + 1) && result;
    // Rollback happens only for a non-pinned failure, such as "CREATE TABLE". That restores the
    // position so another create alternative can try the same tokens.
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_CREATE_VIEW_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    // A pinned but broken statement still counts as a match, so the caller does not backtrack and
    // reparse these tokens.
    return result || pinned;
  }

  // or_replace?
  private static boolean create_view_statement_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement_1")) return false;
    or_replace(builder, level + 1);
    return true;
  }

  // H2_FORCE?
  private static boolean create_view_statement_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement_2")) return false;
    consumeToken(builder, H2_FORCE);
    return true;
  }

  // if_not_exists?
  private static boolean create_view_statement_4(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement_4")) return false;
    if_not_exists(builder, level + 1);
    return true;
  }

  // column_alias_list?
  private static boolean create_view_statement_6(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement_6")) return false;
    column_alias_list(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_statement
  //                | create_statement
  //                | drop_statement
  //                | analyze_statement
  //                | comment_statement
  //                | truncate_table_statement
  public static boolean ddl_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "ddl_statement")) return false;
    boolean result = false;
    // The offset is taken before any alternative consumes input. Line 92 compares against it to
    // tell whether the child node starts exactly where this rule did.
    int start = builder.getCurrentOffset();
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", "<ddl statement>");
    // Alternatives are tried in this order and the first success wins. A pinned partial match in
    // an earlier alternative stops the later ones from being tried.
    result = alter_statement(builder, level + 1);
    if (!result) result = create_statement(builder, level + 1);
    if (!result) result = drop_statement(builder, level + 1);
    if (!result) result = analyze_statement(builder, level + 1);
    if (!result) result = comment_statement(builder, level + 1);
    if (!result) result = truncate_table_statement(builder, level + 1);
    // The latest done marker is read only on success; on failure it could belong to an unrelated
    // earlier node.
    LighterASTNode last = result ? builder.getLatestDoneMarker() : null;
    // If the matched child already starts here and its type extends H2_DDL_STATEMENT, the wrapper
    // is dropped to avoid nesting a ddl statement inside another.
    if (last != null && last.getStartOffset() == start && H2GeneratedParser.type_extends_(last.getTokenType(), H2_DDL_STATEMENT)) {
      marker.drop();
    }
    else if (result) {
      marker.done(H2_DDL_STATEMENT);
    }
    else {
      // No alternative matched, so the builder position is restored for the caller's next choice.
      marker.rollbackTo();
    }
    // The pinned argument is false because this rule has no pin; a failure here is a plain
    // non-match.
    result = exitErrorRecordingSection(builder, level, result, false, "_SECTION_GENERAL_", null);
    return result;
  }

  /* ********************************************************** */
  // H2_DEFAULT simple_expr
  public static boolean default_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "default_clause")) return false;
    if (!nextTokenIs(builder, H2_DEFAULT)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, H2_DEFAULT);
    // The pin is the DEFAULT keyword. A bare DEFAULT with no expression still produces a
    // default-constraint node and an error, not a rollback.
    pinned = result; // pin = 1
    result = result && parseSimpleExpression(builder, level + 1, 0);
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DEFAULT_CONSTRAINT_DEFINITION);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /* ********************************************************** */
  // H2_DROP H2_AGGREGATE if_exists_clause? function_reference
  public static boolean drop_aggregate_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_aggregate_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    // The pin is on the first two keywords. DROP alone, such as DROP TABLE, rolls back here so
    // another drop rule can match it.
    result = consumeTokens(builder, 2, H2_DROP, H2_AGGREGATE);
    pinned = result; // pin = 2
    // if_exists_clause is optional and its wrapper always returns true, so report_error_ here only
    // records position.
    result = result && report_error_(builder, drop_aggregate_statement_2(builder, level + 1));
    // The reference is parsed even if an earlier step failed, so a pinned statement still gets its
    // name node.
    result = pinned && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_AGGREGATE_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // if_exists_clause?
  private static boolean drop_aggregate_statement_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_aggregate_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // H2_DROP H2_ALIAS if_exists_clause? synonym_reference
  public static boolean drop_alias_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_alias_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeTokens(builder, 2, H2_DROP, H2_ALIAS);
    pinned = result; // pin = 2
    result = result && report_error_(builder, drop_alias_statement_2(builder, level + 1));
    result = pinned && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_ALIAS_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // if_exists_clause?
  private static boolean drop_alias_statement_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_alias_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // H2_DROP H2_ALL H2_OBJECTS (H2_DELETE H2_FILES)?
  public static boolean drop_all_objects_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_all_objects_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    // The pin follows the first two keywords. DROP ALL with anything other than OBJECTS is handled
    // through the pinned path, not a rollback.
    result = consumeTokens(builder, 2, H2_DROP, H2_ALL, H2_OBJECTS);
    pinned = result; // pin = 2
    // The trailing DELETE FILES pair is optional, so after the keywords this step never fails.
    result = result && drop_all_objects_statement_3(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_ALL_OBJECTS_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // (H2_DELETE H2_FILES)?
  private static boolean drop_all_objects_statement_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_all_objects_statement_3")) return false;
    drop_all_objects_statement_3_0(builder, level + 1);
    return true;
  }

  // H2_DELETE H2_FILES
  private static boolean drop_all_objects_statement_3_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_all_objects_statement_3_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // Both tokens are required together, with no pin.
    result = consumeTokens(builder, 0, H2_DELETE, H2_FILES);
    // Rolling back undoes a lone DELETE, so it is not consumed without FILES.
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // H2_DROP H2_CONSTANT if_exists_clause? constant_reference
  public static boolean drop_constant_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_constant_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeTokens(builder, 2, H2_DROP, H2_CONSTANT);
    pinned = result; // pin = 2
    result = result && report_error_(builder, drop_constant_statement_2(builder, level + 1));
    // The constant reference uses an H2-specific element type, while the other drop rules use the
    // shared SqlCompositeElementTypes references.
    result = pinned && parseReference(builder, level + 1, H2ElementTypes.Extra.H2_CONSTANT_REFERENCE) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_CONSTANT_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // if_exists_clause?
  private static boolean drop_constant_statement_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_constant_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // H2_DROP H2_DOMAIN if_exists_clause? domain_reference
  public static boolean drop_domain_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_domain_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeTokens(builder, 2, H2_DROP, H2_DOMAIN);
    pinned = result; // pin = 2
    result = result && report_error_(builder, drop_domain_statement_2(builder, level + 1));
    result = pinned && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_DOMAIN_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // if_exists_clause?
  private static boolean drop_domain_statement_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_domain_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // H2_DROP H2_INDEX if_exists_clause? index_reference
  public static boolean drop_index_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_index_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeTokens(builder, 2, H2_DROP, H2_INDEX);
    pinned = result; // pin = 2
    result = result && report_error_(builder, drop_index_statement_2(builder, level + 1));
    result = pinned && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_INDEX_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // if_exists_clause?
  private static boolean drop_index_statement_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_index_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // H2_DROP H2_ROLE if_exists_clause? role_reference
  public static boolean drop_role_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_role_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeTokens(builder, 2, H2_DROP, H2_ROLE);
    pinned = result; // pin = 2
    result = result && report_error_(builder, drop_role_statement_2(builder, level + 1));
    result = pinned && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_ROLE_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // if_exists_clause?
  private static boolean drop_role_statement_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_role_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // H2_DROP H2_SCHEMA if_exists_clause? db_schema_reference
  public static boolean drop_schema_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeTokens(builder, 2, H2_DROP, H2_SCHEMA);
    pinned = result; // pin = 2
    result = result && report_error_(builder, drop_schema_statement_2(builder, level + 1));
    result = pinned && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_SCHEMA_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // if_exists_clause?
  private static boolean drop_schema_statement_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_schema_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

}
