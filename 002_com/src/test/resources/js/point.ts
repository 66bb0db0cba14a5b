var a;
interface Point {
x: number;
}
