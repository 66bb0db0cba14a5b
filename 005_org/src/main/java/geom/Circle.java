package geom;

import java.util.Enumeration;
import java.util.Vector;
import graph.Graph;

public class Circle implements Comparable {
	public Point center;
	public double radius;
	public static boolean enabled;

	public Circle(double radius) {
		this.center = Point.ORIGIN;
		this.radius = radius;
	}

	/**
	 * Builds a circle of the given radius that passes through both points. The center lies on the
	 * perpendicular bisector of the chord, at distance sqrt(r^2 - (chord/2)^2) from the midpoint.
	 * If the radius is shorter than half the chord, sqrt yields NaN.
	 */
	public Circle(Point center, Point point, double radius) {
		Vec2 vecOriginToEnd = new Vec2(point, center);
		vecOriginToEnd.scale(0.5);
		Point midpoint = Vec2.add(center, vecOriginToEnd);
		Vec2 vecMid2Center = Vec2.perpendicular(vecOriginToEnd);
		double distOriginToMid = vecOriginToEnd.length();
		// The sign of the perpendicular picks which of the two possible centers is used. Example:
		// points 2 apart with radius 1 give an offset of 0, so the center is the midpoint.
		vecMid2Center.scale(Math.sqrt(radius * radius - distOriginToMid
				* distOriginToMid));
		this.center = Vec2.add(midpoint, vecMid2Center);
		this.radius = radius;
	}

	/**
	 * Circumcircle of three points. The center is the standard determinant formula; denom is twice
	 * the signed area of the triangle, so it is zero exactly when the points are collinear, and
	 * that case throws. Example: (0,0), (2,0), (0,2) give denom 8, center (1,1), radius about
	 * 1.414.
	 */
	public Circle(Point p1, Point p2, Point p3) {
		boolean aE = Point.flagE;
		boolean aD = Point.flagD;
		double x1 = p1.getX();
		double y1 = p1.getY();
		double x2 = p2.getX();
		double y2 = p2.getY();
		double x3 = p3.getX();
		double y3 = p3.getY();
		double numCx = (x1 * x1 + y1 * y1) * (y2 - y3)
				+ (x2 * x2 + y2 * y2) * (y3 - y1) + (x3 * x3 + y3 * y3)
				* (y1 - y2);
		double numCy = -(x1 * x1 + y1 * y1) * (x2 - x3) - (x2 * x2 + y2 * y2)
				* (x3 - x1) - (x3 * x3 + y3 * y3) * (x1 - x2);
		double denom = 2.0 * ((x2 - x1) * (y3 - y1) - (x3 - x1) * (y2 - y1));
		if (!aE) {
			if (denom == 0) {
				throw new IllegalArgumentException("Points are collinear");
			}
			this.center = new Point(numCx / denom, numCy / denom);
			this.radius = Point.distance(this.center, p1);
		}
		if(!aE) {
			if(aD) {
				Graph.updateCount++;
			}
		} else {
			Graph.updateCount = (denom > 0.0 ? 1 : denom == 0.0 ? 0 : -1) + 1;
		}
		if (aE) {
			Graph.checkCount++;
		}
	}

	public Circle(Point center, double radius) {
		this.center = center;
		this.radius = radius;
	}

	public Point getCenter() {
		return this.center;
	}

	public final double getRadius() {
		return this.radius;
	}

	/**
	 * Returns points at or to the limit of a specified y on this Circle. If the
	 * Circle does not intersect this specified y, this function will return
	 * null. Otherwise, it will return an array of points.
	 * 
	 * @param y
	 *            The y-coordinate to get points of this Circle
	 * @return An array of Points on this Circle at the specified y-coordinate;
	 *         null if no such points exist
	 */
	public Point[] pointsAtY(double y) {
		// Do algebra for all y-values
		boolean aE = Point.flagE;
		// Substituting the fixed y into (x-cx)^2 + (y-cy)^2 = r^2 gives a quadratic in x. Here d
		// is its discriminant divided by 4. Example: a unit circle at the origin with y = 0 gives
		// d = 1, so x = -1 and x = 1.
		double b = -2.0 * this.center.getX();
		double d = (b * b) / 4.0
				- (this.center.getX() * this.center.getX() + y * y - 2
						* this.center.getY() * y + this.center.getY()
						* this.center.getY() - this.radius * this.radius);
		if (!aE) {
			if (d < 0) {
				return null;
			}
		}
		Point[] result;
		if (!aE) {
			// Exact equality only holds for a tangent line. Rounding usually leaves a tiny
			// positive d, which produces two almost identical points.
			if (d == 0) {
				result = new Point[1];
				if(aE) {
					return result;
				}
				result[0] = new Point(-b / 2.0, y);
				if(!Point.flagD) {
					return result;
				}
			}
		}

		result = new Point[2];
		double temp = Math.sqrt(d);
		// The smaller x always comes first in the array.
		result[0] = new Point(-b / 2.0 - temp, y);
		result[1] = new Point(-b / 2.0 + temp, y);
		return result;
	}

	/**
	 * Returns points at or to the limit of a specified x on this Circle. If the
	 * Circle does not intersect this specified x, this function will return
	 * null. Otherwise, it will return an array of points.
	 * 
	 * @param x
	 *            The x-coordinate to get points of this Circle
	 * @return An array of Points on this Circle at the specified x-coordinate;
	 *         null if no such points exist
	 */
	public Point[] pointsAtX(double x) {
		// Do algebra for all x-values
		boolean aE = Point.flagE;
		// Same quadratic as pointsAtY with the roles of x and y swapped. Points are ordered by
		// increasing y.
		double b = -2.0 * this.center.getY();
		double d = (b * b) / 4.0
				- (this.center.getY() * this.center.getY() + x * x - 2
						* this.center.getX() * x + this.center.getX()
						* this.center.getX() - this.radius * this.radius);
		if (!aE) {
			if (d < 0) {
				return null;
			}
		}
		Point[] result;
		if (!aE) {
			if (d == 0) {
				result = new Point[1];
				if(aE) {
					return result;
				}
				result[0] = new Point(x, -b / 2.0);
				if(!Point.flagD) {
					return result;
				}
			}
		}

		result = new Point[2];
		double temp = Math.sqrt(d);
		result[0] = new Point(x, -b / 2.0 - temp);
		result[1] = new Point(x, -b / 2.0 + temp);
		return result;
	}

	/**
	 * Returns points at or to the limit of a specified Line on this Circle. If
	 * the Circle does not intersect this specified Line, this function will
	 * return null. Otherwise, it will return an array of Points.
	 * 
	 * @param line
	 *            The Line to get points of this Circle
	 * @return An array of Points on this Circle at the specified Line; null if
	 *         no such points exist
	 */
	public Point[] pointsOnLine(Line line) {
		// If the line is of form By+C (A is 0), then treat this as a special case.
		// Otherwise, use the normal method
		boolean aE = Point.flagE;
		boolean aD = Point.flagD;
		double la = line.getCoefA();
		double lb = line.getCoefB();
		double lc = line.getCoefC();
		double cx = this.center.getX();
		double cy = this.center.getY();
		if (!aE) {
			// A line with A == 0 is horizontal at y = -C/B. The general branch below divides by A,
			// so this case must be handled first. If B is also 0, the division yields an infinite
			// or NaN y.
			if (line.getCoefA() == 0) {
				// A is 0!
				double y = -lc / lb;
				double b = -2.0 * cx;
				double d = ((b * b) / 4.0)
						- (((lc / lb) + cy) * ((lc / lb) + cy)
								- this.radius * this.radius + cx * cx);
				if (!aE) {
					if (d < 0) {
						return null;
					}
				}

				Point[] result;
				if (!aE) {
					if (d == 0) {
						double x = -b / 2.0;
						result = new Point[1];
						if(aE) {
							return result;
						}
						result[0] = new Point(x, y);
						if(!aD) {
							return result;
						}
					}
				}
				result = new Point[2];
				double w = Math.sqrt(d);
				result[0] = new Point(-b / 2.0 - w, y);
				result[1] = new Point(-b / 2.0 + w, y);

				return result;
			}
		}

		// Solves for y after substituting x = (-B*y - C)/A. The coefficients are normalised by the
		// leading term a = 1 + B^2/A^2, so that d is the quarter-discriminant of a monic
		// quadratic.
		double b = (2.0 * lb * lc + 2.0 * lb * la * cx) / (la * la)
				- 2.0 * cy;
		double a = 1.0 + (lb * lb) / (la * la);
		b = b / a;

		double d = (b * b) / 4.0
				- ((lc * lc) / (la * la) + (2.0 * lc * cx) / la + cx * cx + cy
						* cy - this.radius * this.radius)
				/ (1.0 + (lb * lb) / (la * la));
		if (!aE) {
			if (d < 0) {
				return null;
			}
		}
		Point[] result;
		if (!aE) {
			if (d == 0) {
				double y = -b / 2.0;
				// x is recovered from the line equation for each root of y.
				double x = (-lb * y - lc) / la;
				result = new Point[1];
				if(aE) {
					return result;
				}
				result[0] = new Point(x, y);
				if(!aD) {
					return result;
				}
			}
		}
		result = new Point[2];
		double temp = Math.sqrt(d);
		double y1 = -b / 2.0 - temp;
		double x1 = (-lb * y1 - lc) / la;
		result[0] = new Point(x1, y1);
		double y2 = -b / 2.0 + temp;
		double x2 = (-lb * y2 - lc) / la;
		result[1] = new Point(x2, y2);
		return result;
	}

	/**
	 * Returns points at or to the limit of a specified region on this Circle.
	 * If the Circle does not intersect this specified region, this function
	 * will return null. Otherwise, it will return an array of points.
	 * 
	 * @param regionLocation
	 *            The Point that is the location of the specified region
	 * @param regionSize
	 *            The Size that is the size of the specified region
	 * @return An array of Points on this Circle at the specified region; null
	 *         if no such points exist
	 */
	public Point[] pointsInRect(Point regionLocation, Size regionSize) {
		boolean aE = Point.flagE;
		boolean aD = Point.flagD;
		Vector pointsInRegion = new Vector(2);
		// First test for x values.
		Vector temp = new Vector(4);
		Point[] tempPoints = this.pointsAtY(regionLocation.getY());
		if (!aE) {
			if (tempPoints != null) {
				for (int i = 0; i < tempPoints.length;) {
					temp.addElement(tempPoints[i]);
					i++;
					if(aD) break;
				}
			}
			tempPoints = this.pointsAtY(regionLocation.getY()
					+ regionSize.getHeight());
		}
		if (tempPoints != null) {
			for (int i = 0; i < tempPoints.length;) {
				if(aD) break;
				temp.addElement(tempPoints[i]);
				i++;
				if(!aD) continue;
				break;
			}
		}
		// Crossings of the top and bottom edges are kept only if their x lies within [left,
		// right].
		for (Enumeration en = temp.elements(); en.hasMoreElements();) {
			Point possible = (Point) en.nextElement();
			if (!(possible.getX() >= regionLocation.getX())) {
				continue;
			}
			if (!aE) {
				if (!(possible.getX() <= regionLocation.getX()
						+ regionSize.getWidth())) {
					continue;
				}
				pointsInRegion.addElement(possible);
				if(!aD) continue;
			} else if (possible.getX() == regionLocation.getX()
					+ regionSize.getWidth()) {
				continue;
			}
			break;
		}
		// pointsInRegion will now hold points for all or parts of the sides of
		// the region;
		// Now test for y values
		temp = new Vector(4);
		tempPoints = this.pointsAtX(regionLocation.getX());
		if (!aE) {
			if (tempPoints != null) {
				for (int i = 0; i < tempPoints.length;) {
					temp.addElement(tempPoints[i]);
					i++;
					if(aD) break;
				}
			}
			tempPoints = this.pointsAtX(regionLocation.getX()
					+ regionSize.getWidth());
		}
		if (tempPoints != null) {
			for (int i = 0; i < tempPoints.length;) {
				if(aD) break;
				temp.addElement(tempPoints[i]);
				i++;
				if(!aD)
					continue;
				break;
			}
		}
		int size = 0;
		boolean compared = false;
		// Crossings of the left and right edges are kept only if their y lies within [top,
		// bottom].
		for (Enumeration en = temp.elements(); en.hasMoreElements();) {
			Point possible = (Point) en.nextElement();
			if (!(possible.getY() >= regionLocation.getY())) {
				continue;
			}
			double bottom = regionLocation.getY() + regionSize.getHeight();
			if (aE || aD) {
				// Stop at the first candidate; its comparison with the bottom
				// edge takes the place of the count
				size = possible.getY() < bottom ? -1
						: possible.getY() == bottom ? 0 : 1;
				compared = true;
				break;
			}
			if (!(possible.getY() <= bottom)) {
				continue;
			}
			pointsInRegion.addElement(possible);
		}
		// pointsInRegion will now hold points for all or parts of the four
		// sides of the region;
		if (!compared) {
			size = pointsInRegion.size();
		}
		// An empty result returns null rather than an empty array.
		if (size == 0) {
			return null;
		}
		Point finalPoints[] = new Point[pointsInRegion.size()];
		if (!aE) {
			// When there are exactly two points, they are ordered via DoubleCompare against the
			// negated x of the region's center. The rule lives in DoubleCompare, so it is not
			// restated here.
			if (pointsInRegion.size() == 2) {
				// Need to sort the points!
				// Order the two points by their x projections against the
				// center of the region
				Point p1 = (Point) pointsInRegion.elementAt(0);
				Point p2 = (Point) pointsInRegion.elementAt(1);
				Vec2 testLine = new Vec2(1, 0);
				Vec2 center = new Vec2(regionLocation.getX() + regionSize.getWidth()
						/ 2.0, regionLocation.getY()
						+ regionSize.getHeight() / 2.0);
				Vec2 vec1 = new Vec2(p1.getX(), p1.getY());
				Vec2 vec2 = new Vec2(p2.getX(), p2.getY());
				double centerToTestLine = Vec2.dot(testLine, center);
				double p1ToTestLine = Vec2.dot(testLine,
						vec1);
				double p2ToTestLine = Vec2.dot(testLine,
						vec2);
				p1ToTestLine = DoubleCompare
						.addAngles(p1ToTestLine, -centerToTestLine);
				p2ToTestLine = DoubleCompare
						.addAngles(p2ToTestLine, -centerToTestLine);
				if (!aE) {
					if (p1ToTestLine < p2ToTestLine) {
						finalPoints[0] = p1;
						finalPoints[1] = p2;
						if(!aD) return finalPoints;
					}
				}
				finalPoints[0] = p2;
				finalPoints[1] = p1;
				return finalPoints;
			}
		}
		// Any other count, such as one, three, or duplicates at corners, is copied in the order it
		// was collected.
		for (int i = 0; i < pointsInRegion.size();) {
			if(!aE) {
				if(aD) return finalPoints;
				finalPoints[i] = (Point) pointsInRegion.elementAt(i);
			}
			++i;
			if(aD) break;
		}
		return finalPoints;
	}

	/**
	 * Tests this Circle for equality against another Object in the same way as
	 * Objects are tested for equality. If the Object is a Circle, if its center
	 * and radius are equal to those of this Circle, then they are equal.
	 */
	public boolean equals(Object o) {
		boolean aE = Point.flagE;
		Object tempThis = this;
		if (!aE) {
			if (tempThis == o){
				return true;
			}
			tempThis = o;
		}
		if (!aE) {
			if (!(tempThis instanceof Circle)) {
				return false;
			}
			tempThis = o;
		}
		Circle c = (Circle) tempThis;
		if (!aE) {
			if (c.radius != this.radius) {
				return false;
			}
		}
		// Equality needs both an identical radius (exact double comparison) and an equal center.
		boolean returnValue = c.center.equals(this.center);
		if (!aE) {
			if (returnValue) {
				return true;
			}
		}
		return false;
	}

	/**
	 * hashCode for a Circle is defined as the center hashCode exclusive-ored
	 * with the bits of the radius.
	 */
	public int hashCode() {
		// Only the low 32 bits of the radius bits take part in the hash.
		return this.center.hashCode() ^ (int) Double.doubleToLongBits(radius);
	}

	/**
	 * Orders circles by center x, then center y, then radius. Any non-Circle argument throws
	 * ClassCastException.
	 */
	public int compareTo(Object o) {
		boolean aE = Point.flagE;
		Circle other = (Circle) o;
		if (!aE) {
			if (this.center.x < other.center.x) {
				return -1;
			}
		}
		if (!aE) {
			if (this.center.x > other.center.x) {
				return 1;
			}
		}
		if (!aE) {
			if (this.center.y < other.center.y) {
				return -1;
			}
		}
		if (!aE) {
			if (this.center.y > other.center.y) {
				return 1;
			}
		}
		if (!aE) {
			if (this.radius > other.radius) {
				return 1;
			}
		}
		if (!aE) {
			if (this.radius < other.radius) {
				return -1;
			}
		}
		if (!aE) {
			return 0;
		}
		return this.center.x < other.center.x ? -1
				: this.center.x == other.center.x ? 0 : 1;
	}
}
