/*
 * Keeps a polygon as an ordered list of double-precision Vector2D vertices and also passes
 * truncated integer copies to the java.awt.Polygon superclass. It tracks a bounding box that
 * addVertex widens and removeVertex rebuilds from scratch. Vertex lookup, removal and polygon
 * equality all rely on Vector2D.equals, so two points count as the same vertex when they are
 * closer than Vector2D.precision. The geometric queries treat the list as cyclic, with the last
 * vertex joined to the first: intersects tests a segment against every edge through the static
 * intersection, contains counts ray crossings, and orientation sums cross products. convex strips
 * vertices that turn against the overall orientation, and concavities walks the original polygon
 * alongside that hull to collect the vertex runs that leave it.
 */
package auc.geom;

import java.awt.Polygon;
import java.util.Iterator;
import java.util.Vector;

/**
 *  Polygon2D class represents a 2D polygon. This polygon is supposed to be a
 *  simple a not self intersecting.
 */
public class Polygon2D extends Polygon
{
    ///////////////////////// PROTECTED ATTRIBUTES ////////////////////////////

    /**
    * Vertices store all vector for this polygon
    *
    * <vertex1> <vertex2> ... <vertexN>
    */

    protected Vector vertices = new Vector();

    /**
     * The minimum coordinates for this polygon
     */

    protected Vector2D min = new Vector2D(Double.POSITIVE_INFINITY,
					  Double.POSITIVE_INFINITY);

    /**
     * The maximum coordinates for this polygon
     */

    protected Vector2D max = new Vector2D(Double.NEGATIVE_INFINITY,
					  Double.NEGATIVE_INFINITY);

    ///////////////////////////// Constructors ///////////////////////////////

    /**
     *  Construct an empty polygon
     */

    public Polygon2D ()
    {
	// An empty polygon keeps min at positive infinity and max at negative infinity, so the min and
	// max getters return those infinities until a vertex is added.
	super();
    }

    /**
     * Construct a polygon holding copies of the vertices of another polygon.
     */

    public Polygon2D (Polygon2D big_brother)
    {
	// Each vertex goes through addVertex, which stores its own copy, so later changes to
	// big_brother's vertices do not reach this polygon; the bounding box is rebuilt along the way.
	super();
	Iterator i = big_brother.getVertexIterator();

	while (i.hasNext())
	    this.addVertex((Vector2D) i.next());
    }

    /**
     * Return the number of vertices
     */

    public int getVerticesCount()
    {
	return vertices.size();
    }

    /**
     * Construct a polygon from the first n coordinates of x and y.
     */

    public Polygon2D (int[] x, int[] y, int n)
    {
	super();
	// x and y must each hold at least n entries; an n of zero or less gives an empty polygon.
	for (int i = 0; i < n; i++)
	    addVertex(new Vector2D(x[i], y[i]));
    }

    /**
     * Add a vertex at integer coordinates (x, y).
     */

    public void addPoint(int x, int y)
    {
	// Overrides the awt method so that integer points also reach the vertex list and the bounding
	// box; addVertex then forwards them to the superclass.
	addVertex(new Vector2D(x, y));
    }


    /**
     * Widens the bounding box to include v, hands the superclass a truncated integer copy, and
     * appends a fresh copy of v, so the caller keeps its own object; duplicates are accepted. For
     * example, adding (4.5, 2.0) gives the superclass (4, 2) but keeps 4.5 here.
     */
    public boolean addVertex (Vector2D v)
    {
	if (v.x > max.x)
	    max.x = v.x;
	if (v.x < min.x)
	    min.x = v.x;
	if (v.y > max.y)
	    max.y = v.y;
	if (v.y < min.y)
	    min.y = v.y;

	// The super prefix is needed because a plain addPoint call would reach the override above and
	// loop back into addVertex.
	super.addPoint((int) v.x, (int) v.y);
	return vertices.add(new Vector2D(v));
    }

    /**
     * Obtain the iterator interface to travers the list of vertices
     * in this polygon starting with the first vector.
     *
     * @return Iterator
     * @see Iterator
     */

    public Iterator getVertexIterator ()
    {
	// The iterator walks the stored vertex objects themselves, not copies.
	return vertices.iterator();
    }

    /**
     * Return the index of the vertex at (x, y), or -1 if there is none.
     */

    public int findVertex(double x, double y)
    {
	// indexOf uses Vector2D.equals, so any vertex within precision of (x, y) matches, and the
	// first match wins.
	return vertices.indexOf(new Vector2D(x, y));
    }

    /**
     * Remove a vertex from this polygon
     *
     * @param Vector2D the vector to be removed
     * @return boolean true if the vector could be removed
     */

    public boolean removeVertex (Vector2D v)
    {
	// Only the first vertex within precision of v is removed, even when several match.
	int myindex = vertices.indexOf(v);

	if (myindex >= 0) {
	    // Take it off, here and from the superclass's integer points, which are rebuilt below
	    vertices.remove(myindex);
	    super.reset();
	    // Derive the new minima and maxima.
	    max.set(Double.NEGATIVE_INFINITY,
		    Double.NEGATIVE_INFINITY);
	    // A bounding box cannot be shrunk one vertex at a time, so it is reset to the empty state
	    // and recomputed from every remaining vertex; removing the last vertex leaves the
	    // infinities.
	    min.set(Double.POSITIVE_INFINITY,
		    Double.POSITIVE_INFINITY);
	    Vector2D temp;
	    // This uses the same widening as addVertex; for example, removing (7.0, 3.0) from the
	    // sample polygon in main drops max.x from 7.0 to 6.0.
	    for (int i = 0; i < vertices.size(); i++) {
		temp = (Vector2D) vertices.elementAt(i);
		super.addPoint((int) temp.x, (int) temp.y);
		if (temp.x > max.x)
		    max.x = temp.x;
		if (temp.x < min.x)
		    min.x = temp.x;
		if (temp.y > max.y)
		    max.y = temp.y;
		if (temp.y < min.y)
		    min.y = temp.y;
	    }
	    return true;
	}
	else
	    return false;
    }

    /**
     * Remove a vertex from this polygon
     *
     * @param x the x-value of the vector to be removed
     * @param y the y-value of the vector to be removed
     * @return boolean true if the vector could be removed
     */

    public boolean removeVertex (double x, double y)
    {
	// Builds a probe point, so the match still uses the precision tolerance.
	return removeVertex(new Vector2D(x, y));
    }


    ///////////////////////////// Methods /////////////////////////////////////

    /**
     * Compute the relative position of two edges. (s, t and u, v).
     *
     *           x1 = s.x + a (t.x - s.x)
     *  Define: x2 = u.x + b (v.x - u.x)
     *           y1 = s.y + a (t.y - s.y)
     *           y2 = u.y + b (v.y - u.y)
     *
     * Solving these equations leads to the non existence of a solution
     * if the lines are parallel or coincident. In other words:
     *
     * P1 = P2 = if and only if a b tuple does not exist.
     *
     */

    public static Vector2D intersection(Vector2D s, Vector2D t, Vector2D u, Vector2D v)
    {
	double a, b;
	double denom, numer1, numer2;

	// numer1 and numer2 divided by denom give a and b from the equations above; denom is the cross
	// product of the directions t - s and v - u, and it is zero exactly when they are parallel.
	numer1 = (v.x - u.x) * (s.y - u.y) - (v.y - u.y) * (s.x - u.x);
	numer2 = (t.x - s.x) * (s.y - u.y) - (t.y - s.y) * (s.x - u.x);
	denom = (v.y - u.y) * (t.x - s.x) - (v.x - u.x) * (t.y - s.y);

	/* "If no denominator then parallel lines." */
	if (denom == 0) {
	    // When at least one numerator is zero, the lines are treated as lying on one line and the
	    // code goes on to the overlap check.
	    if (numer1 != 0 && numer2 != 0)
		// Parallel but not coincident -> no intersection
		return null;
	    // Express u and t relative to s.
	    Vector2D t1 = new Vector2D(u);
	    Vector2D t2 = new Vector2D(t);
	    t1.subtract(s);
	    t2.subtract(s);
	    // The x and the y offsets are compared: the test asks whether u lies between s and t, in
	    // either direction. For example, s=(0,0), t=(4,0), u=(2,0), v=(6,0) gives t1.x=2, which
	    // lies between 0 and 4, so the method returns the (+inf,+inf) marker that callers read as
	    // coincident.
	    if (((0.0 <= t1.x && t1.x <= t2.x) || (0.0 >= t1.x && t1.x >= t2.x))
		&& ((0.0 <= t1.y && t1.y <= t2.y) || (0.0 >= t1.y && t1.y >= t2.y)))
		// Coincident
		return new Vector2D(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
	    else
		// Not overlapping, no intersection
		return null;
	}
	else { // Denom != 0
	    // Example: s=(0,0), t=(2,2), u=(0,2), v=(2,0) gives numer1=-4, numer2=-4, denom=-8, so
	    // a=b=0.5 and the result is (1,1).
	    a = numer1 / denom;
	    b = numer2 / denom;
	    // Both parameters must lie in [0,1] for the crossing to be on both segments; the end
	    // points are included, so segments that only touch still count.
	    if (0.0 <= a && a <= 1.0 && 0.0 <= b && b <= 1.0)
		// Intersection, at P1 = s + a(t - s)
		// at P2 = u + b(v - u)
		return new Vector2D(s.x + a * (t.x - s.x), s.y + a * (t.y - s.y));
	    else
		// No intersection, but no need for: P1 = P2
		return null;
	}
    }

    /**
     * Test if a line s <--> t intersects with any line segment in the polygon
     *
     * return true if intersection is found.
     */

    public boolean intersects (Vector2D s, Vector2D t)
    {
	Vector2D point1, point2, point4, point5;
	Iterator i = vertices.iterator();
	point1 = null;
	point2 = null;
	point4 = null;
	point5 = null;

	boolean inter = false;
	// An empty polygon has no edges and gives false.
	if (!vertices.isEmpty()) {
	    point1 = (Vector2D) i.next();
	    while (i.hasNext()) {
		point2 = (Vector2D) i.next();
		// point1 and point2 step through consecutive vertices, covering every edge except the
		// closing one.
		point5 = intersection(s, t, point1, point2);
		// The coincident marker is ignored, and so is a crossing at s or t within precision, so a
		// segment that only starts or ends on an edge is not reported.
		if (point5 != null)
		    if (point5.x < Double.POSITIVE_INFINITY &&
			!point5.equals(s) && !point5.equals(t)) {
			inter = true;
			break;
		    }
		point1 = point2;
	    }
	    // After the loop point1 holds the last vertex, so this tests the closing edge from the
	    // last vertex back to the first.
	    if (!inter) {
		point4 = (Vector2D) vertices.firstElement(); // First and last vector
		point5 = intersection(s, t, point1, point4);
		if (point5 != null)
		    if (point5.x < Double.POSITIVE_INFINITY &&
		    !point5.equals(s) && !point5.equals(t))
			return true;    // Closing edge of the polygon
	    }
	}
	return inter;
    }

    /**
     * PNPOLY - Point Inclusion in Polygon Test
     *
     * Essentially, the code determines how many times a rightward ray starting
     * from the test point crosses the polygon's boundary. If this number of
     * crossings is odd, the point is inside the polygon, and if it is even, the
     * point is outside.
     */

    public boolean contains(double x, double y)
    {
	int i, j;
	boolean c = false;
	Vector2D a = null;
	Vector2D b = null;

	// j trails i by one and starts at the last index, so the pairs (j, i) cover every edge,
	// including the closing one; an empty polygon gives false.
	for (i = 0, j = vertices.size() -1 ; i < vertices.size(); j = i++) {
	    a = (Vector2D) vertices.elementAt(i);
	    b = (Vector2D) vertices.elementAt(j);
	    // The half-open y test counts an edge only when y lies in [lower end, upper end). This
	    // skips horizontal edges, so there is no division by zero, and it counts a shared vertex
	    // once. The x test asks whether the edge meets height y to the right of the point.
	    // Example: the square (0,0),(2,0),(2,2),(0,2) with the point (1,1) toggles only on the
	    // edge at x=2, so the result is true.
	    if ((((a.y <= y) && (y < b.y)) || ((b.y <= y) && (y < a.y)))
		&& (x  <  (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x))
		c = !c;
	}
	return c;
    }

    /**
     * Identical to contains(double, double).
     */

    public boolean contains(int x, int y)
    {
	return this.contains((double)x, (double)y);
    }


    /**
     *	Return the sum of cross products of consecutive vertices
     *
     *	return number <0 if counter clockwise orientation
     *		      >0 if clockwise orientation
     *               ==0 otherwise
     *
     */

    public double orientation()
    {
	double a = 0.0;
	Vector2D point1 = null;
	Vector2D point2 = null;

	// Adds the cross product of each consecutive vertex pair, which is twice the signed area; this
	// needs at least one vertex, because lastElement throws NoSuchElementException on an empty
	// list.
	for (int k = 0; k < vertices.size() - 1; k++) {
	    point1 = (Vector2D) vertices.elementAt(k);
	    point2 = (Vector2D) vertices.elementAt(k + 1);
	    a += (point1.x * point2.y) - (point2.x * point1.y);
	}
	// First and last vector
	point1 = (Vector2D) vertices.lastElement();
	point2 = (Vector2D) vertices.firstElement();
	// Adds the closing edge. Example: (0,0),(2,0),(2,2),(0,2) gives 0+4+4+0 = 8, twice the
	// square's area.
	a += (point1.x * point2.y) - (point2.x * point1.y);

	return  a;
    }

    /**
     * Find the concavities on this polygon.
     *
     * @returns Vector of Polygon2D classes, one Polygon per concavity.
     */

    public Vector concavities()
    {
	// Identify those vectors of the original polygon that are part
	// of the concave boundary.
	Vector concavities = new Vector();
	// The hull is computed from a copy, so this polygon's vertices are not changed.
	Polygon2D convex_hull = new Polygon2D(this);
	convex_hull = convex_hull.convex();
	Polygon2D concavity = new Polygon2D();
	int p1, p2, p3, convex_index;
	p1 = 0;
	p2 = 1;
	p3 = 2;
	convex_index = 1;
	Vector2D v1, v2, v3;
	v1 = new Vector2D();
	v2 = new Vector2D();
	v3 = new Vector2D();

	// Find the starting position in the original polygon.
	while (!vertices.elementAt(p2).equals(convex_hull.vertices.elementAt(convex_index)))
	    p2++;
	p1 = p2 - 1;
	p3 = p2 + 1;

	// Runs vertices.size()+1 steps. p1, p2 and p3 form a sliding window of three consecutive
	// original vertices that wraps to 0, and convex_index is the next hull vertex expected.
	for (int i = 0; i <= vertices.size(); i++) {
	    if (p1 == vertices.size())
		p1 = 0;
	    if (p2 == vertices.size())
		p2 = 0;
	    if (p3 == vertices.size())
		p3 = 0;
	    if (convex_index == convex_hull.vertices.size())
		convex_index = 0;

	    v1 = (Vector2D) vertices.elementAt(p1);
	    v2 = (Vector2D) vertices.elementAt(p2);
	    v3 = (Vector2D) vertices.elementAt(p3);

	    // When the window's middle vertex is the expected hull vertex, the walk is back on the
	    // hull, so the hull pointer advances and any open concavity is stored and replaced with a
	    // fresh one.
	    if (((Vector2D) convex_hull.vertices.elementAt(convex_index)).equals(v2)) {
		convex_index++;

		if (!concavity.vertices.isEmpty()) {
		    if (concavities.isEmpty()) {
			concavities.add(concavity);
			concavity = new Polygon2D();
		    }
		    else {
			// Compares references, not vertices, so only the very same Polygon2D object is kept
			// from being added twice.
			if ((Polygon2D)concavities.lastElement() != concavity) {
			    concavities.add(concavity);
			    concavity = new Polygon2D();
			}
		    }
		}
	    }
	    else {
		// Off the hull, the whole window is added, skipping points already present within
		// precision, so the hull vertices on either side of a pocket become its end points.
		if (!concavity.vertices.contains(v1))
		    concavity.addVertex(v1);
		if (!concavity.vertices.contains(v2))
		    concavity.addVertex(v2);
		if (!concavity.vertices.contains(v3))
		    concavity.addVertex(v3);
	    }
	    p1++;
	    p2++;
	    p3++;
	}
	return concavities; // Vector of Polygon2D's
    }

    /**
     * Find the convex hull of a concave polygon by repeatedly removing
     * vertices that turn against the polygon's orientation.
     *
     * Assumed: points are error free.
     */

    public Polygon2D convex ()
    {
	int p1, p2, p3;
	p1 = 0;
	p2 = 1;
	p3 = 2;
	// Works on a copy, so this polygon is left unchanged.
	Polygon2D temppoly = new Polygon2D(this);
	boolean b = true;
	double s;
	s = 0;
	// The whole polygon's orientation is computed once, and each vertex's turn is judged against
	// it; when it is zero, no vertex is ever removed.
	double o = temppoly.orientation();
	Vector2D t1, t2, t3;
	t1 = null;
	t2 = null;
	t3 = null;

	// Repeats full passes until one removes nothing, because dropping a vertex changes the turn at
	// its neighbours.
	while (b) {
	    p1 = 0;
	    p2 = 1;
	    p3 = 2;
	    b = false;

	    for (int i = 0; i < temppoly.vertices.size(); i++) {
		if (p2 > (temppoly.vertices.size() - 1))
		    p2 = 0;
		if (p3 > (temppoly.vertices.size() - 1))
		    p3 = 0;
		t1 = (Vector2D) temppoly.vertices.elementAt(p1);
		t2 = (Vector2D) temppoly.vertices.elementAt(p2);
		t3 = (Vector2D) temppoly.vertices.elementAt(p3);

		// s is the cross product of edge t1->t2 with edge t2->t3, and its sign is the turn at t2;
		// for example, (0,0),(1,0),(1,1) gives 1*1 - 0*0 = 1.
		s = ((t2.x - t1.x) * (t3.y - t2.y) - ((t2.y - t1.y) * (t3.x - t2.x)));

		// A turn whose sign is opposite to the orientation sum marks t2 for removal; collinear
		// vertices (s == 0) are kept.
		if ((s < 0 && o > 0) || (s > 0 && o < 0)) {
		    temppoly.removeVertex(t2);
		    b = true;
		}
		p1++;
		p2++;
		p3++;
	    }
	}
	return temppoly;
    }


    /**
     * Decides whether polygon contains vector.
     */

    public boolean contains (Vector2D v)
    {
	return this.contains(v.x, v.y);
    }

    /**
     * Decides whether polygon contains another polygon entirely.
     */

    public boolean contains (Polygon2D p)
    {
	// Only p's vertices are tested against this polygon, and an empty p always counts as
	// contained.
	Iterator i = p.vertices.iterator();

	while (i.hasNext())
	    if (!contains((Vector2D) i.next()))
		return false;
	return true;
    }

    /**
     * Minima and maxima
     */

    public double getMinX()
    {
	return min.x;
    }

    public double getMaxX()
    {
	return max.x;
    }

    public double getMinY()
    {
	return min.y;
    }

    public double getMaxY()
    {
	return max.y;
    }

    public Vector2D getMin()
    {
	// Returns copies, so callers cannot change the bounding box through them.
	return new Vector2D(min);
    }

    public Vector2D getMax()
    {
	return new Vector2D(max);
    }

    /**
     * Test if two polygons are identical
     *
     * return true if equal.
     */

    public boolean equals (Object o)
    {
	// Polygons are equal when they have the same class and vertex count and each of p's vertices
	// matches some vertex here within precision; order and starting vertex are ignored.
	if (getClass().equals(o.getClass())) {
	    Polygon2D p = (Polygon2D) o;
	    if (p.getVerticesCount() != vertices.size())
		return false;
	    Iterator i = p.vertices.iterator();

	    while (i.hasNext())
		if (!vertices.contains(i.next()))
		    return false;
	    return true;
	}
	else
	    return false;
    }

    /**
     * Equal polygons have the same vertex count, so it is their hash code.
     */

    public int hashCode ()
    {
	return vertices.size();
    }

    /**
     *  Representation of a Polygon2D as a string
     */

    public String toString ()
    {
	Vector2D v;
	String vals = new String("Polygon2D(");

	for (Iterator i = vertices.iterator(); i.hasNext();) {
	    v = (Vector2D) i.next();
	    // Coordinates print as doubles with no separators between pairs, for example
	    // Polygon2D((2.0,1.0)(1.0,5.0)).
	    vals = vals + "("+v.x+","+v.y+")";
	}

	vals = vals + ")";
	return vals;
    }


    //------------------ main() method for testing -------------------------

    public static void main (String[] args)
    {
	Polygon2D p = new Polygon2D();
	Polygon2D temp2;
	Polygon2D remove = null;
	Vector v = null;

	p = new Polygon2D();
	// Use the following polygon as an example:
	//
	// (2.0, 1.0), (1.0, 5.0), (3.0, 4.0), (4.0, 6.0), (5.0, 4.0),
	// (4.0, 4.0), (4.5, 2.0), (6.0, 3.0), (6.0, 4.0), (7.0, 3.0),
	// (5.0, 1.0)

	remove = new Polygon2D();
	// Add vertices to polygon

	p.addVertex(new Vector2D(2.0, 1.0));
	p.addVertex(new Vector2D(1.0, 5.0));
	p.addVertex(new Vector2D(3.0, 4.0));
	p.addVertex(new Vector2D(4.0, 6.0));
	p.addVertex(new Vector2D(5.0, 4.0));
	p.addVertex(new Vector2D(4.0, 4.0));
	p.addVertex(new Vector2D(4.5, 2.0));
	p.addVertex(new Vector2D(6.0, 3.0));
	p.addVertex(new Vector2D(6.0, 4.0));
	p.addVertex(new Vector2D(7.0, 3.0));
	p.addVertex(new Vector2D(5.0, 1.0));

	System.out.println("Initial polygon: " + p);

	// Prints each concavity of the eleven-vertex sample, then its convex hull.
	v = p.concavities();
	int z = 0;
	Polygon2D gp;
	Iterator iterto = v.iterator();
	while (iterto.hasNext()) {
	    gp = (Polygon2D) iterto.next();
	    System.out.println("Concavity #" + z + ": " + gp);
	    z++;
	}
	temp2 = p.convex();
	System.out.println("convex poly: " + temp2);

	remove.addVertex(new Vector2D(1.0, 1.0));
	remove.addVertex(new Vector2D(1.0, 2.0));
	remove.addVertex(new Vector2D(3.25, 4.0));
	remove.addVertex(new Vector2D(1.0, 4.0));

	// Removal works with a separately built Vector2D because matching is by value and addVertex
	// stored its own copy; this prints true.
	System.out.println("removed: " + remove.removeVertex(new Vector2D(3.25, 4.0)));
    }
}
