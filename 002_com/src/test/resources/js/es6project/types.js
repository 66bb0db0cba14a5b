class Base {
}
class Counter extends Base {
  add(n) { return n; }
}
class Twice extends Counter {
}
