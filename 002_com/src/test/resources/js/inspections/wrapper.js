var s = new String("text");
var a = new Array();
