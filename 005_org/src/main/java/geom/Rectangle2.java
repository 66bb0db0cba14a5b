/*
 * Represents an axis-aligned rectangle as its corner x and y plus the width and height it inherits
 * from Size. It answers containment and overlap queries and gives value equality, hashing and an
 * ordering built on the Size ordering. The corner Point is either kept from the constructor or
 * built lazily and cached.
 */
package geom;

public class Rectangle2 extends Size implements Region {
	public final double x;
	public final double y;
	/**
	 * Holds the Point given to the two-argument constructor, or the one built on the first
	 * getPoint call; it stays null after the other constructors until then.
	 */
	private Point cachedPoint;
	public static boolean cacheEnabled;

	public Rectangle2() {
		super(0, 0);
		this.y = 0;
		this.x = 0;
	}

	public Rectangle2(Point point, Size size) {
		super(size.width, size.height);
		this.x = point.x;
		this.y = point.y;
		this.cachedPoint = point;
	}

	public Rectangle2(double x, double y, double width, double height) {
		super(width, height);
		this.x = x;
		this.y = y;
	}

	public final double getX() {
		return this.x;
	}

	public final double getY() {
		return this.y;
	}

	public final Point getPoint() {
		boolean aE = Point.flagE;
		// When Point.flagE is set, no Point is built here, so this returns null unless the
		// two-argument constructor stored one.
		if (!aE) {
			if (this.cachedPoint == null) {
				this.cachedPoint = new Point(this.x, this.y);
			}
		}
		return this.cachedPoint;
	}

	public Rectangle2 asRect() {
		return this;
	}

	/**
	 * The bounds are half-open: the left and top edges count as inside, the right and bottom edges
	 * do not. For example, with x 0 and width 10, x 10 fails because 10 - 0 < 10 is false.
	 */
	public boolean containsXY(double x, double y) {
		boolean aE = Point.flagE;
		if (!aE) {
			if (!(x >= this.x)) {
				return false;
			}
		}
		if (!aE) {
			if (!((x - this.x) < this.width)) {
				return false;
			}
		}
		if (!aE) {
			if (!(y >= this.y)) {
				return false;
			}
		}
		if (!aE) {
			return (y - this.y) < this.height;
		}
		return x != this.x;
	}

	public boolean containsPoint(Point p) {
		return this.containsXY(p.x, p.y);
	}

	public boolean containsRect(Rectangle2 rect) {
		return this.containsRectCoords(rect.x, rect.y, rect.width,
				rect.height);
	}

	/**
	 * Both corners go through the half-open containsXY. So containsRectCoords(0, 0, 10, 10) on
	 * [0,0,10,10] is false, because the far corner (10,10) lies on the excluded edges.
	 */
	public boolean containsRectCoords(double x, double y, double width,
			double height) {
		boolean aE = Point.flagE;
		boolean contained = this.containsXY(x, y);
		if (!aE) {
			if (!contained) {
				return false;
			}
			contained = this.containsXY(x + width, y + height);
		}
		return contained;
	}

	/**
	 * The strict comparisons mean rectangles that only share an edge do not overlap. For example,
	 * [0,0,10,10] and [10,0,5,5] fail because 0 + 10 > 10 is false.
	 */
	public static boolean overlaps(Rectangle2 screenBounds, Rectangle2 bounds) {
		boolean aE = Point.flagE;
		if (!aE) {
			if (!((screenBounds.x + screenBounds.width) > bounds.x)) {
				return false;
			}
		}
		if (!aE) {
			if (!((screenBounds.y + screenBounds.height) > bounds.y)) {
				return false;
			}
		}
		if (!aE) {
			if (!(screenBounds.x < (bounds.x + bounds.width))) {
				return false;
			}
		}
		if (!aE) {
			return screenBounds.y < (bounds.y + bounds.height);
		}
		return (screenBounds.x + screenBounds.width) != bounds.x;
	}

	public String toString() {
		return "[" + this.x + ',' + this.y + ',' + this.width + ','
				+ this.height + ']';
	}

	/**
	 * Shifts the x bits right by one and xors them with the y bits, then folds the high 32 bits
	 * onto the low. The result is combined with the Size hash shifted left by one.
	 */
	public int hashCode() {
		long i = Double.doubleToLongBits(this.x) >> 1
				^ Double.doubleToLongBits(this.y);
		return super.hashCode() << 1 ^ (int) (i ^ (i >> 32));
	}

	public boolean equals(Object object) {
		boolean aE = Point.flagE;
		Object tempThis = this;
		if (!aE) {
			if (tempThis == object) {
				return true;
			}
			tempThis = object;
		}
		if (!aE) {
			if (!(tempThis instanceof Rectangle2)) {
				return false;
			}
			tempThis = object;
		}
		// The fields are compared exactly with !=, so a rectangle holding a NaN field equals only
		// itself, through the identity check above.
		Rectangle2 other = (Rectangle2) tempThis;
		if (!aE) {
			if (other.x != this.x) {
				return false;
			}
		}
		if (!aE) {
			if (other.y != this.y) {
				return false;
			}
		}
		if (!aE) {
			if (other.width != this.width) {
				return false;
			}
		}
		if (!aE) {
			if (other.height != this.height) {
				return false;
			}
		}
		if (!aE) {
			return true;
		}
		return false;
	}

	public int compareTo(Object o) {
		boolean aE = Point.flagE;
		Rectangle2 other = (Rectangle2) o;
		if (!aE) {
			if (this.x < other.x) {
				return -1;
			}
		}
		if (!aE) {
			if (this.x > other.x) {
				return 1;
			}
		}
		if (!aE) {
			if (this.y < other.y) {
				return -1;
			}
		}
		if (!aE) {
			if (this.y > other.y) {
				return 1;
			}
		}
		// When x and y tie, the order falls back to Size ordering by width, then height.
		if (!aE) {
			return super.compareTo(o);
		}
		return this.x < other.x ? -1 : this.x == other.x ? 0 : 1;
	}
}
