var o = {a: 1};
for (var key in o) {
  alert(o[key]);
}
for (var k in o) {
  if (!o.hasOwnProperty(k)) continue;
  alert(o[k]);
}
for (var j in o) {
  if (!o.hasOwnProperty(j)) { alert(1); }
  alert(o[j]);
}
