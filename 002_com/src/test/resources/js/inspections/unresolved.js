function total(values) {
  var sum = 0;
  values.forEach(function (v) { sum += v; });
  return sum + missing;
}
var names = [];
names.sort();
names.shuffle();
alert(total([1, 2]));
undefinedFunction();
