function f() {
  var items = [];
  items.push(1);
  var unused = [];
  return unused.length;
}
