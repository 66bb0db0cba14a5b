for (var i = 0; i < 3; i++) {
  setTimeout(function() { alert(i); }, 10);
}
