var a = 1;
if (a) {
    alert(a);
}
var b = 2;
