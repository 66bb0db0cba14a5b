class Base {
}
class Counter extends Base {
  add(n) { return n; }
  constructor() {}
}
class Twice extends Counter {
  add(n) { return n * 2; }
  constructor() {}
}
var c = new Counter();
c.add(1);
