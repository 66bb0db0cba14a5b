var s = new String("text");
var a = new Array();
var n = 5;
n.x = 1;
