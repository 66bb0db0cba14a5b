package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class Sql92DdlParsing {
  // SCHEMA <schema_reference> | <authorization_clause> | SCHEMA <schema_reference> <authorization_clause>
  public static boolean module_authorization_clause(PsiBuilder builder_, int level_) {
    // A failed recursion guard counts as a plain non-match, so deeply nested input yields false
    // rather than further descent.
    if (!recursion_guard_(builder_, level_, "module_authorization_clause")) return false;
    // replaceVariants is evaluated only when neither AUTHORIZATION nor SCHEMA is next. This
    // rejects the input before any marker is created.
    if (!nextTokenIs(builder_, SQL92_AUTHORIZATION) &&
        !nextTokenIs(builder_, SQL92_SCHEMA) &&
        replaceVariants(builder_, 2, "<module authorization clause>")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<module authorization clause>");
    result_ = module_authorization_clause_0(builder_, level_ + 1);
    if (!result_) result_ = authorization_clause(builder_, level_ + 1);
    if (!result_) result_ = module_authorization_clause_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(SQL92_MODULE_AUTHORIZATION_CLAUSE);
    }
    else {
      // Rolling back restores the token position, so the caller sees no consumed input from a
      // failed attempt.
      marker_.rollbackTo();
    }
    // pinned is false here, so a failed match leaves the section as a plain non-match after the
    // rollback above.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // SCHEMA <schema_reference>
  private static boolean module_authorization_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "module_authorization_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      // drop keeps the consumed tokens but adds no node of its own; they become children of the
      // enclosing node.
      marker_.drop();
    }
    return result_;
  }

  // SCHEMA <schema_reference> <authorization_clause>
  private static boolean module_authorization_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "module_authorization_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    result_ = result_ && authorization_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // <cursor_definition> | <procedure_definition>
  static boolean module_contents(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "module_contents")) return false;
    // Cheap first-token check: only DECLARE or PROCEDURE can start module contents, so no marker
    // is created otherwise.
    if (!nextTokenIs(builder_, SQL92_DECLARE) &&
        !nextTokenIs(builder_, SQL92_PROCEDURE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = cursor_definition(builder_, level_ + 1);
    if (!result_) result_ = Sql92PlParsing.procedure_definition(builder_, level_ + 1);
    // On failure of both alternatives nothing is consumed, which lets the caller try other module
    // content.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MODULE [<module_reference>] [NAMES ARE <character_set_reference>]
  static boolean module_name_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "module_name_clause")) return false;
    // Only MODULE can start this clause.
    if (!nextTokenIs(builder_, SQL92_MODULE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQL92_MODULE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, module_name_clause_1(builder_, level_ + 1));
    // The optional NAMES ARE part runs only once MODULE was consumed, and it still runs when the
    // module reference step failed. result_ comes last so that earlier failure cannot
    // short-circuit it and stop recovery.
    result_ = pinned_ && module_name_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once MODULE is consumed this returns true even if later parts failed. The errors are
    // recorded instead, and callers do not back off to try another alternative.
    return result_ || pinned_;
  }

  // [<module_reference>]
  private static boolean module_name_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "module_name_clause_1")) return false;
    // The reference is optional, so the result is ignored and the caller always sees success.
    parseReference(builder_, level_ + 1, Sql92ElementTypes.Extra.SQL_MODULE_REFERENCE);
    return true;
  }

  // [ NAMES ARE <character_set_reference> ]
  private static boolean module_name_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "module_name_clause_2")) return false;
    // The whole NAMES ARE clause is optional, so this step never fails.
    module_name_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // NAMES ARE <character_set_reference>
  private static boolean module_name_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "module_name_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NAMES and ARE must appear together. If either or the charset reference is missing, the
    // rollback also undoes the consumed keywords.
    result_ = consumeTokens(builder_, 0, SQL92_NAMES, SQL92_ARE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DOMAIN ... | COLLATION ... | CHARACTER SET ... | TRANSLATION ... | TABLE? <table_reference>
  static boolean object_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = object_ref_0(builder_, level_ + 1);
    if (!result_) result_ = object_ref_1(builder_, level_ + 1);
    if (!result_) result_ = object_ref_2(builder_, level_ + 1);
    if (!result_) result_ = object_ref_3(builder_, level_ + 1);
    if (!result_) result_ = object_ref_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DOMAIN <domain_reference>
  private static boolean object_ref_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_DOMAIN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // COLLATION <collation_reference>
  private static boolean object_ref_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_COLLATION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // CHARACTER SET <character_set_reference>
  private static boolean object_ref_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CHARACTER and SET are matched as a pair. A lone CHARACTER falls through to the next
    // alternative after the rollback.
    result_ = consumeTokens(builder_, 0, SQL92_CHARACTER, SQL92_SET);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TRANSLATION <translation_reference>
  private static boolean object_ref_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_TRANSLATION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE? <table_reference>
  private static boolean object_ref_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = object_ref_4_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE?
  private static boolean object_ref_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_4_0")) return false;
    // The result is ignored: a missing TABLE keyword is not a failure.
    consumeToken(builder_, SQL92_TABLE);
    return true;
  }

  // <order_by_clause> ::= ORDER BY <order_expression> {',' <order_expression>}
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    // Only ORDER can start this clause.
    if (!nextTokenIs(builder_, SQL92_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, SQL92_ORDER, SQL92_BY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    // The tail of comma-separated expressions is attempted whenever ORDER BY was matched, even if
    // the first expression failed. This keeps later items in the tree.
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // After ORDER BY the node is completed even for a partial clause. Only a failure before the
      // pin rolls back.
      marker_.done(SQL92_ORDER_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // {',' <order_expression>}
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    // Records where the previous repetition ended so the loop can detect a repetition that matched
    // without consuming any input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful repetition that did not move the offset would repeat forever, so the loop
      // reports it and stops. Zero repetitions is valid: the method always returns true.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // <order_expression> ::= <simple_expression>  [<collate_clause>] [ASC | DESC]
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The collation and sort direction are optional and are only tried after an expression has
    // matched. An order item with no expression fails as a whole.
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [<collate_clause>]
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    // The collate clause is optional and its result is ignored.
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // [ASC | DESC]
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    order_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // At most one of ASC or DESC is consumed; neither is a failure for the enclosing optional
    // step.
    result_ = consumeToken(builder_, SQL92_ASC);
    if (!result_) result_ = consumeToken(builder_, SQL92_DESC);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // <constraint_name> PRIMARY KEY <column_ref_list> [<table_constraint_attribute>]
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // The lookahead admits either CONSTRAINT or PRIMARY as the first token, so input without a
    // constraint keyword also reaches the constraint_name step.
    if (!nextTokenIs(builder_, SQL92_CONSTRAINT) &&
        !nextTokenIs(builder_, SQL92_PRIMARY) &&
        replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, SQL92_PRIMARY, SQL92_KEY);
    // The pin is set only after the constraint name and PRIMARY KEY both match. From then on a
    // missing column list is reported as an error, not rolled back.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && primary_key_definition_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(SQL92_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [<table_constraint_attribute>]
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    // The constraint attribute is optional and never makes the definition fail.
    table_constraint_attribute(builder_, level_ + 1);
    return true;
  }

  // SELECT | DELETE | USAGE | (INSERT | UPDATE | REFERENCES) [<column_ref_list>]
  static boolean privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SELECT, DELETE and USAGE take no column list and are single tokens. Only the
    // INSERT/UPDATE/REFERENCES branch may take one.
    result_ = consumeToken(builder_, SQL92_SELECT);
    if (!result_) result_ = consumeToken(builder_, SQL92_DELETE);
    if (!result_) result_ = consumeToken(builder_, SQL92_USAGE);
    if (!result_) result_ = privilege_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (INSERT | UPDATE | REFERENCES) [<column_ref_list>]
  private static boolean privilege_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = privilege_3_0(builder_, level_ + 1);
    result_ = result_ && privilege_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // INSERT | UPDATE | REFERENCES
  private static boolean privilege_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_INSERT);
    if (!result_) result_ = consumeToken(builder_, SQL92_UPDATE);
    if (!result_) result_ = consumeToken(builder_, SQL92_REFERENCES);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [<column_ref_list>]
  private static boolean privilege_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_3_1")) return false;
    // The column list is optional, so its result is ignored and the privilege matches with the
    // keyword alone.
    Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // <privilege> followed by the rest of the list
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = privilege(builder_, level_ + 1);
    // Matching one privilege pins the list, so a malformed remainder is reported without
    // discarding the privilege already parsed.
    pinned_ = result_;
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
