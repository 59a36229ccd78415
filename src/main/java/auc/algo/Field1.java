package auc.algo;

// Matrix contain points number i*j
// if the point contain 1 then we meet the sub area
// Let's generate corresponding Matrix - data file
public class Field1 {
	/**
	 * Row count i and column count j from SetSize; every loop and bounds test in the class uses
	 * these rather than the array lengths.
	 */
	int		i, j;
	/**
	 * M is static, so every Field1 object shares one grid and each SetSize call replaces it;
	 * CheckPoint treats only the value 1 as an open cell.
	 */
	public static int[][] M;
	int		visitPoint_num;

	void	SetSize(int _i, int _j)
	{
		i = _i;
		j = _j;
		// A new int array starts filled with zeros, so any cell not set afterwards counts as
		// closed.
		M = new int[_i][_j];
	}

	void	SetPoint(int _i, int _j, int v)
	{
		M[_i][_j] = v;
	}

	void	PrintDimention()
	{
		System.out.println("Matrix is "+i+"x"+j);
	}

	/**
	 * Opens every cell, then closes two cells in column j-4, rows i-2 and i-1; with main's 15x20
	 * size these are (13,16) and (14,16). The field needs at least 2 rows and 4 columns for these
	 * indices to stay in bounds.
	 */
	void	SetTrainField()
	{
			//Initialisation
				for (int ti = 0; ti < i; ti++)
					for (int tj = 0; tj < j; tj++) SetPoint(ti, tj, 1);

			//Obstacle point
				SetPoint(i-2, j-4, 0);

			//Additional obstacle
				SetPoint(i-1, j-4, 0);
	}

	void	PrintField()
	{
		for (int ti = 0; ti < i; ti++)
			{
			for (int tj = 0; tj < j; tj++)
			{
				System.out.print(" "+M[ti][tj]);
			}

			System.out.println();
			}
	}

/////////////////////////////////
/////////////////////////////////

	int	GetVisitPointNumber()
	{
		// Counting restarts from zero on each call; main's field gives 300 - 2 = 298, and once
		// Perimeter has cleared cells the count is lower.
		visitPoint_num = 0;
		for (int ti = 0; ti < i; ti++)
			for (int tj = 0; tj < j; tj++)
			{
				if (CheckPoint(ti, tj, 0))	visitPoint_num++;
			}
		return visitPoint_num;
	}

	int	GetFieldI()	{return this.i;}
	int	GetFieldJ()	{return this.j;}

// Check point of index i,j and "neighbor" number
//
//      8  1  2
//      7  0  3
//      6  5  4
//
//      0 - current point
//
	boolean	CheckPoint(int ci, int cj, int neighb)
	{
		// Neighbour codes follow the diagram above. A neighbour outside the grid leaves b false
		// without reading M, so the border acts as a wall; e.g. CheckPoint(0,5,1) is false because
		// row 0 has no up neighbour. An unknown code prints a message and also returns false.
		boolean b = false;

		switch (neighb)
		{
			// center point
			case 0:
					if (M[ci][cj] == 1) b = true;
					break;
			// up point
			case 1:
					if ((ci>0)) {if (M[ci-1][cj] == 1) b = true;}
					break;
			// up right point
			case 2:
					if ((ci>0)&&(cj<(j-1))) {if (M[ci-1][cj+1] == 1) b = true;}
					break;
			// right point
			case 3:
					if ((cj<(j-1))) {if (M[ci][cj+1] == 1) b = true;}
					break;
			// down right point
			case 4:
					if ((ci<(i-1))&&(cj<(j-1))) {if (M[ci+1][cj+1] == 1) b = true;}
					break;
			// down point
			case 5:
					if ((ci<(i-1))) {if (M[ci+1][cj] == 1) b = true;}
					break;
			// down left point
			case 6:
					if ((ci<(i-1))&&(cj>0)) {if (M[ci+1][cj-1] == 1) b = true;}
					break;
			// left point
			case 7:
					if ((cj>0)) {if (M[ci][cj-1] == 1) b = true;}
					break;
			// up left point
			case 8:
					if ((ci>0)&&(cj>0)) {if (M[ci-1][cj-1] == 1) b = true;}
					break;
			// wrong neighb number
			default: System.out.println("Please specify the entery correctly!");
		}

		return b;
	}

/////////////////////////////////
	int	CheckNeighborI(int ci, int cj, int neighb)
	{
		// The local i shadows the field. No bounds check is made, so CheckNeighborI(0,5,1) returns
		// -1; callers confirm the neighbour with CheckPoint first. An unknown code returns 0.
		int i = 0;

		switch (neighb)
		{
			// center point
			case 0:
					i = ci;
					break;
			// up point
			case 1:
					i = ci-1;
					break;
			// up right point
			case 2:
					i = ci-1;
					break;
			// right point
			case 3:
					i = ci;
					break;
			// down right point
			case 4:
					i = ci+1;
					break;
			// down point
			case 5:
					i = ci+1;
					break;
			// down left point
			case 6:
					i = ci+1;
					break;
			// left point
			case 7:
					i = ci;
					break;
			// up left point
			case 8:
					i = ci-1;
					break;
			// wrong neighb number
			default: System.out.println("Please specify the entery correctly!");
		}

		return i;
	}

/////////////////////////////////
	int	CheckNeighborJ(int ci, int cj, int neighb)
	{
		// Column half of the same mapping, e.g. CheckNeighborJ(3,4,2) returns 5; like the row
		// version it can step outside the grid, and it returns 0 for an unknown code.
		int j = 0;

		switch (neighb)
		{
			// center point
			case 0:
					j = cj;
					break;
			// up point
			case 1:
					j = cj;
					break;
			// up right point
			case 2:
					j = cj+1;
					break;
			// right point
			case 3:
					j = cj+1;
					break;
			// down right point
			case 4:
					j = cj+1;
					break;
			// down point
			case 5:
					j = cj;
					break;
			// down left point
			case 6:
					j = cj-1;
					break;
			// left point
			case 7:
					j = cj-1;
					break;
			// up left point
			case 8:
					j = cj-1;
					break;
			// wrong neighb number
			default: System.out.println("Please specify the entery correctly!");
		}

		return j;
	}


// --------------------------------------------------------------MAIN PART---

	public static void main(String[] args)
	{
		// Initialization
		Field1 Mvar		= new Field1();
		// The route's array is allocated only inside Perimeter, which must run before PrintRout.
		Rout Ravar		= new Rout();
		new Point();

		// Setup the size of the train field
		Mvar.SetSize( 15, 20 );
		// Print the size
		Mvar.PrintDimention();

		// Initializa the train field
		Mvar.SetTrainField();

		// Print initial train field
		Mvar.PrintField();

		// Trace the rout
		Ravar.Perimeter(Mvar);
		Ravar.PrintRout();
	}

/////////////////////////////////////
};
