/** Sums the numbers. */
function sum(values) {
  var total = 0, i;
  for (i = 0; i < values.length; i++) {
    total += values[i];
  }
  return total;
}
var point = {x: 1, y: "two"};
if (sum([1, 2]) > 2 && !point.z) alert('big' + /a+b/g.source);
