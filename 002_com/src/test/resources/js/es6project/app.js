let total = 0;
class Counter extends Base {
  add(n) { total += n; }
}
var twice = (a) => a * 2;
