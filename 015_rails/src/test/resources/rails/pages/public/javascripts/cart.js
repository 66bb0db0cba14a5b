function total(price, count) {
  var sum = price * count;
  return sum;
}
document.getElementById("total").textContent = "total: " + total(3, 4);
console.log("cart ready");
