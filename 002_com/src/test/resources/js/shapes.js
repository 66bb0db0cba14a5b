function Shape(name) {
    this.name = name;
}
function Circle(r) {
    Shape.call(this, "circle");
    this.r = r;
}
Circle.prototype = new Shape();
function Ring(r) {
    Circle.call(this, r);
}
Ring.prototype = Object.create(Circle.prototype);
function Square(a) {
    this.a = a;
}
Square.prototype = new Shape();
