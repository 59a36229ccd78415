/*
 * Builds a grid route as an array of Point objects indexed by visiting order. Perimeter sizes the
 * array from a Field1's visit count and walks the border once, storing those points from
 * the last index backwards. It then sweeps the rows in alternating directions, storing points from
 * index 0 forwards. The direction helpers step a code through a cycle, either the odd codes 1, 3,
 * 5, 7 or all codes 1 to 7; any other value prints a message and returns 0.
 */
package auc.algo;

class Route
{
	Point[]points;
	int length;
	
	void SetRouteLeng(int n)
	{
		// Holds n+1 slots, so indices 0 to n are valid; slots never set stay null, and PrintRoute
		// skips them.
		points = new Point[n+1];
		length = n+1;
	}
	void SetRoutePoint(int n, int i, int j)
	{
		points[n] = new Point(i,j);
	}
	int GetRoutePointI(int n)
	{
		return points[n].GetPointI();
	}
	int GetRoutePointJ(int n)
	{
		return points[n].GetPointJ();
	}
	void PrintRoute(){
		for (int i=0; i<length; i++)
			if (points[i] != null)
				System.out.println("p" + i + " - " + points[i].GetPointI() + ","
					+ points[i].GetPointJ());				
	}
	int NextDirQuad(int d)
	{
		int newD = 0;
		switch (d) {
		case 1: newD = 3; break;
		case 3: newD = 5; break;
		case 5: newD = 7; break;
		case 7: newD = 1; break;
		default:
			System.out.println("Wrong direction!");
		}
		return newD;
	}
	int RevDirQuad(int d)
	{
		int newD = 0;
		switch (d) {
		case 1: newD = 7; break;
		case 3: newD = 1; break;
		case 5: newD = 3; break;
		case 7: newD = 5; break;
		default:
			System.out.println("Wrong diraction!");
		}
		return newD;
	}
	int NextDir(int d)
	{
		int newD = 0;
		switch (d) {
		case 1: newD = 2; break;
		case 2: newD = 3; break;
		case 3: newD = 4; break;
		case 4: newD = 5; break;
		case 5: newD = 6; break;
		case 6: newD = 7; break;
		case 7: newD = 1; break;
		default:
			System.out.println("Wrong diraction!");
		}
		return newD;
	}
	int RevDir(int d)
	{
		int newD = 0;
		switch (d) {
		case 1: newD = 7; break;
		case 2: newD = 1; break;
		case 3: newD = 2; break;
		case 4: newD = 3; break;
		case 5: newD = 4; break;
		case 6: newD = 5; break;
		case 7: newD = 6; break;
		default:
			System.out.println("Wrong diraction!");
		}
		return newD;
	}
	void Perimeter(Field1 p)
	{
		// Subtracting one makes the last index equal the visit count minus one, since SetRouteLeng
		// allocates n+1 slots.
		int n = p.GetVisitPointNumber() - 1;
		SetRouteLeng(n);
		int dir = 3;
		int curI = 0;
		int curJ = 0;
		
		// search first point on border
		while (!p.CheckPoint(curI, curJ, 0)) {
			curJ++;
		}
		
		// go along perimeter, filling the route from its end
		do {
			for (int k=0; k<4; k++) {
				if(p.CheckPoint(curI, curJ, dir)) {
					SetRoutePoint(n, curI, curJ);
					n--;
					int newI = p.CheckNeighborI(curI, curJ, dir);
					int newJ = p.CheckNeighborJ(curI, curJ, dir);
					p.SetPoint(curI, curJ, 0);
					curI = newI;
					curJ = newJ;
					break;
				}
				dir = NextDirQuad(dir);
			}
			// Steps back one quadrant code after each move, so the next search starts just before
			// the direction last taken; leaving by 5 makes the next search begin at 3.
			dir = RevDirQuad(dir);
		} while (curJ > 0);
		
		int count = 0;
		
		curI = 1;
		curJ = 0;
		while (curI < p.GetFieldI()) {
			for (curJ=0; curJ<p.GetFieldJ(); curJ++) {
				if(p.CheckPoint(curI, curJ, 0)){
					SetRoutePoint(count, curI, curJ);
					count++;
				}
			}
			curI++;
			if (curI < p.GetFieldI()) {
				// After the forward loop curJ equals GetFieldJ(), so starting at curJ-1 begins the
				// backward pass at the last column.
				for (curJ = curJ-1; curJ >= 0; curJ--) {
					if(p.CheckPoint(curI, curJ, 0)){
						SetRoutePoint(count, curI, curJ);
						count++;
					}
				}
				curI++;
			}
		}
	}
}
