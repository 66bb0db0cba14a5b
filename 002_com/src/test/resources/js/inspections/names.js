function move(x, y, width, height) {
  var w = height;
  x = y;
  return w;
}
