package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Recursive-descent rules for part of the Db2 DDL grammar. Each rule takes builder b and nesting
 * level l, checks recursion_guard_ first, and returns true on a match. A failed rule rolls back
 * its marker and so consumes no tokens. Helper markers are dropped, which leaves their tokens in
 * the enclosing node.
 */
public class Db2Ddl2Parsing {
  // USE FOR user_clause_item ( "," user_clause_item )*
  static boolean use_for_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "use_for_clause")) return false;
    // A cheap check on the next token so that no marker or error section is opened when the clause
    // cannot start here.
    if (!nextTokenIs(b, DB2_USE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, DB2_USE, DB2_FOR);
    p = r; // pin = 1
    r = r && report_error_(b, user_clause_item(b, l + 1));
    // The list tail is tried whenever USE FOR was consumed, even if the first item failed, so the
    // parser keeps going after an error. Because r comes last, a failed first item still makes the
    // whole result false.
    r = p && use_for_clause_3(b, l + 1) && r;
    // Rolls back only when USE FOR itself did not match. After the pin, partial input stays
    // consumed.
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Once pinned, this returns true even for an incomplete clause, so callers do not try other
    // alternatives over tokens already taken.
    return r || p;
  }

  // ( "," user_clause_item )*
  private static boolean use_for_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "use_for_clause_3")) return false;
    int c = b.getCurrentOffset();
    while (use_for_clause_3_0(b, l + 1)) {
      int n = b.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever. The loop stops
      // here and reports that an empty element was parsed.
      if (c == n) {
        empty_element_parsed_guard_(b, c, "use_for_clause_3");
        break;
      }
      c = n;
    }
    return true;
  }

  // "," user_clause_item
  private static boolean use_for_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "use_for_clause_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, DB2_COMMA);
    r = r && user_clause_item(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  static boolean user_clause_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clause_item")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = user_clause_item_0(b, l + 1);
    r = r && user_clause_item_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // PUBLIC | reference[sql:userReference] ( ROLE reference[sql:roleReference] )?
  private static boolean user_clause_item_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clause_item_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, DB2_PUBLIC);
    // PUBLIC is tried first. The user reference branch runs only when the next token is not
    // PUBLIC.
    if (!r) r = user_clause_item_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // reference[sql:userReference] ( ROLE reference[sql:roleReference] )?
  private static boolean user_clause_item_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clause_item_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // The ROLE part is optional and always returns true, so success here depends only on the user
    // reference.
    r = r && user_clause_item_0_1_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( ROLE reference[sql:roleReference] )?
  private static boolean user_clause_item_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clause_item_0_1_1")) return false;
    // The result is ignored. On a mismatch the inner rule rolls back, so nothing is consumed and
    // the option still counts as matched.
    user_clause_item_0_1_1_0(b, l + 1);
    return true;
  }

  // ROLE reference[sql:roleReference]
  private static boolean user_clause_item_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clause_item_0_1_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, DB2_ROLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( with_without AUTHENTICATION )?
  private static boolean user_clause_item_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clause_item_1")) return false;
    user_clause_item_1_0(b, l + 1);
    return true;
  }

  // with_without AUTHENTICATION
  private static boolean user_clause_item_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clause_item_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = Db2DdlParsing.with_without(b, l + 1);
    r = r && consumeToken(b, DB2_AUTHENTICATION);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // user_option_name: IDENTIFIER
  static boolean user_option_name(PsiBuilder b, int l) {
    // This rule does no guard or marker of its own; it only consumes an identifier one level
    // deeper.
    return consumeIdentifier(b, l + 1);
  }

  // VARIABLE reference[sql:variableReference] variable_definition_tail
  public static boolean variable_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_definition")) return false;
    if (!nextTokenIs(b, DB2_VARIABLE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, DB2_VARIABLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // Committing waits for both VARIABLE and the reference. A bare VARIABLE keyword still rolls
    // back and leaves the input untouched.
    p = r; // pin = 2
    r = r && Db2DdlParsing.variable_definition_tail(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      // A node is built even when the tail failed after the pin. An incomplete definition such as
      // "VARIABLE v" with a broken tail still becomes a DB2_VARIABLE_DEFINITION node.
      m.done(DB2_VARIABLE_DEFINITION);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ALL PRIVILEGES? | ( READ | WRITE ) ( ',' ( READ | WRITE ) )*
  static boolean variable_privileges(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = variable_privileges_0(b, l + 1);
    // ALL is tried first. "ALL" alone is accepted because PRIVILEGES is optional.
    if (!r) r = variable_privileges_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ALL PRIVILEGES?
  private static boolean variable_privileges_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, DB2_ALL);
    r = r && variable_privileges_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // PRIVILEGES?
  private static boolean variable_privileges_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges_0_1")) return false;
    consumeToken(b, DB2_PRIVILEGES);
    return true;
  }

  // ( READ | WRITE ) ( ',' ( READ | WRITE ) )*
  private static boolean variable_privileges_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = variable_privileges_1_0(b, l + 1);
    r = r && variable_privileges_1_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // READ | WRITE
  private static boolean variable_privileges_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, DB2_READ);
    // Either keyword is accepted. Repeats such as "READ, READ" are not rejected by this rule.
    if (!r) r = consumeToken(b, DB2_WRITE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( ',' ( READ | WRITE ) )*
  private static boolean variable_privileges_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges_1_1")) return false;
    int c = b.getCurrentOffset();
    while (variable_privileges_1_1_0(b, l + 1)) {
      int n = b.getCurrentOffset();
      if (c == n) {
        empty_element_parsed_guard_(b, c, "variable_privileges_1_1");
        break;
      }
      c = n;
    }
    return true;
  }

  // ',' ( READ | WRITE )
  private static boolean variable_privileges_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges_1_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, DB2_COMMA);
    r = r && variable_privileges_1_1_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // READ | WRITE
  private static boolean variable_privileges_1_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges_1_1_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, DB2_READ);
    if (!r) r = consumeToken(b, DB2_WRITE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( WITH GRANT OPTION )?
  static boolean with_grant_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_grant_option")) return false;
    with_grant_option_0(b, l + 1);
    return true;
  }

  // WITH GRANT OPTION
  private static boolean with_grant_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_grant_option_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // All three keywords must match. "WITH GRANT" without OPTION is rolled back, leaving WITH for
    // the caller.
    r = consumeTokens(b, 0, DB2_WITH, DB2_GRANT, DB2_OPTION);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( WORK ACTION )?
  // reference[db2:work_action_reference]
  // ON WORK CLASS
  // reference[db2:work_class_reference]
  // action_types_clause
  // histogram_template_clause?
  // enable_disable?
  public static boolean work_action_definition(PsiBuilder b, int l) {
    // There is no leading-token check because WORK ACTION is optional. The definition may start
    // directly with the reference.
    if (!recursion_guard_(b, l, "work_action_definition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<work action definition>");
    r = work_action_definition_0(b, l + 1);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_REFERENCE);
    r = r && consumeTokens(b, 0, DB2_ON, DB2_WORK, DB2_CLASS);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE);
    r = r && Db2DdlParsing.action_types_clause(b, l + 1);
    r = r && work_action_definition_7(b, l + 1);
    r = r && work_action_definition_8(b, l + 1);
    // Nothing is pinned here, so any failed step undoes the whole definition. A node exists only
    // for a complete match.
    if (r) {
      m.done(DB2_WORK_ACTION_DEFINITION);
    }
    else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // ( WORK ACTION )?
  private static boolean work_action_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_action_definition_0")) return false;
    work_action_definition_0_0(b, l + 1);
    return true;
  }

  // WORK ACTION
  private static boolean work_action_definition_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_action_definition_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, DB2_WORK, DB2_ACTION);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // histogram_template_clause?
  private static boolean work_action_definition_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_action_definition_7")) return false;
    Db2DdlParsing.histogram_template_clause(b, l + 1);
    return true;
  }

  // enable_disable?
  private static boolean work_action_definition_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_action_definition_8")) return false;
    Db2DdlParsing.enable_disable(b, l + 1);
    return true;
  }

  // ( WORK CLASS )?
  // reference[db2:work_class_reference]
  // ( for_from_to_alter_clause | schema_alter_clause | position_clause )+
  static boolean work_class_alteration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_class_alteration")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = work_class_alteration_0(b, l + 1);
    // Both "WORK CLASS c" and a bare "c" reach this reference, because the keyword pair is
    // optional.
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE);
    r = r && work_class_alteration_2(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( WORK CLASS )?
  private static boolean work_class_alteration_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_class_alteration_0")) return false;
    work_class_alteration_0_0(b, l + 1);
    return true;
  }

  // WORK CLASS
  private static boolean work_class_alteration_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_class_alteration_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, DB2_WORK, DB2_CLASS);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( for_from_to_alter_clause | schema_alter_clause | position_clause )+
  private static boolean work_class_alteration_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_class_alteration_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The first element is required. If it fails, the `r &&` in the loop condition skips the loop
    // and the marker rolls back.
    r = work_class_alteration_2_0(b, l + 1);
    int c = b.getCurrentOffset();
    // The loop starts from the offset after the first element, so only later elements that consume
    // nothing trigger the guard.
    while (r && work_class_alteration_2_0(b, l + 1)) {
      int n = b.getCurrentOffset();
      if (c == n) {
        empty_element_parsed_guard_(b, c, "work_class_alteration_2");
        break;
      }
      c = n;
    }
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // for_from_to_alter_clause | schema_alter_clause | position_clause
  private static boolean work_class_alteration_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_class_alteration_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Alternatives are tried in this order and the first match wins, so an earlier clause that
    // accepts a prefix hides later ones.
    r = for_from_to_alter_clause(b, l + 1);
    if (!r) r = schema_alter_clause(b, l + 1);
    if (!r) r = Db2DdlParsing.position_clause(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /**
   * Wraps the method as a Parser object so it can be passed where a parser is expected. The
   * nesting level is raised by one, as with direct calls.
   */
  static final GeneratedParserUtilBase.Parser alter_nickname_instruction_4_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder b, int level) {
      return alter_nickname_instruction_4_0(b, level + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser alter_server_statement_3_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder b, int level) {
      return alter_server_statement_3_0_0(b, level + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser alter_user_mapping_statement_7_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder b, int level) {
      return alter_user_mapping_statement_7_0(b, level + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser alter_wrapper_statement_3_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder b, int level) {
      return alter_wrapper_statement_3_0(b, level + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser federated_column_options_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder b, int level) {
      return federated_column_options_0_0(b, level + 1);
    }
  };
}
