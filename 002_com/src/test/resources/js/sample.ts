module Shapes {
  export interface Point { x: number; y?: number; }
  export class Circle implements Point {
    x: number = 0;
    area(r: number): number { return r * r; }
  }
}
import m = Shapes;
enum Color { Red, Green = 2 }
var f = (a: string, b) => a + b;
function g(p: Shapes.Point[]): void {}
