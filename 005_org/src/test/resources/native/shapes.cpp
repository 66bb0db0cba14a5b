#include <map>
#include <string>
#include <vector>

struct Point {
  int x;
  int y;
};

int area(const Point *corner) {
  return corner->x * corner->y;
}

int main() {
  std::vector<int> numbers;
  numbers.push_back(2);
  numbers.push_back(3);
  numbers.push_back(5);
  std::map<int, int> squares;
  squares[2] = 4;
  squares[3] = 9;
  std::map<std::string, int> harbours;
  harbours["harbour"] = 3;
  std::string title = "shapes";
  Point point = {4, 6};
  Point *corner = &point;
  int result = area(corner);
  return result == 24 ? 0 : 1;
}
