function area(width, height) {
  var result = width * height;
  return result;
}

var title = "shapes";
var size = area(3, 4);

console.log("area of " + title + " is " + size);
