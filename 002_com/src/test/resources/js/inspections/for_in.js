var o = {a: 1};
for (var key in o) {
  alert(o[key]);
}
