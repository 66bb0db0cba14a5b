function helper(x) {
    return x * 2;
}
function compute(a) {
    return helper(a) + helper(1);
}
function main() {
    alert(compute(3));
}
