#include <ruby.h>

/* A counter kept in an instance variable: Tally::Counter.new(start), #add(n, times = 1), #value. */
static VALUE counter_initialize(VALUE self, VALUE start) {
  rb_iv_set(self, "@value", start);
  return self;
}

static VALUE counter_add(int argc, VALUE *argv, VALUE self) {
  VALUE n, times;
  rb_scan_args(argc, argv, "11", &n, &times);
  long count = NIL_P(times) ? 1 : NUM2LONG(times);
  rb_iv_set(self, "@value", LONG2NUM(NUM2LONG(rb_iv_get(self, "@value")) + NUM2LONG(n) * count));
  return self;
}

static VALUE counter_value(VALUE self) {
  return rb_iv_get(self, "@value");
}

static VALUE counter_zero(VALUE klass) {
  return rb_class_new_instance(1, (VALUE[]){INT2FIX(0)}, klass);
}

static VALUE tally_sum(VALUE mod, VALUE a, VALUE b) {
  return LONG2NUM(NUM2LONG(a) + NUM2LONG(b));
}

void Init_tally(void) {
  VALUE mTally = rb_define_module("Tally");
  VALUE cCounter = rb_define_class_under(mTally, "Counter", rb_cObject);
  rb_define_method(cCounter, "initialize", counter_initialize, 1);
  rb_define_method(cCounter, "add", counter_add, -1);
  rb_define_method(cCounter, "value", counter_value, 0);
  rb_define_singleton_method(cCounter, "zero", counter_zero, 0);
  rb_define_module_function(mTally, "sum", tally_sum, 2);
}
