var a, b, c;
var x = a ? (b) : c;
