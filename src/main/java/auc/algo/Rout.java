package auc.algo;

// Stores the route as an array of Points
class Rout
{
	// Array
	Point[] R;
	/**
	 * Equals R's length, one more than the value given to SetRoutLeng.
	 */
	int r_max;

	void	SetRoutLeng(int routleng)
	{
		// Perimeter passes the open-cell count minus one, so 298 open cells give routleng 297 and
		// 298 slots.
		R = new Point[routleng+1];
		r_max = routleng+1;
	}

	void	SetRoutPoint(int val, int i, int j)
	{
		R[val] = new Point(i, j);
	}

	int	GetRoutPointI(int val)
	{
		return R[val].GetPointI();
	}

	int	GetRoutPointJ(int val)
	{
		return R[val].GetPointJ();
	}

	void	PrintRout()
	{
		for (int r=0; r < r_max; r++)
			if (R[r] != null)
				System.out.println("p"+r+" - "+R[r].GetPointI()+","+ (R[r].GetPointJ()));
	}

	// Switch diraction to next from field segment diraction
	int	NextDirQuad(int val)
	{
		// Rotates clockwise through the four side neighbours of CheckPoint: up 1, right 3, down 5,
		// left 7, then back to up. Any other value prints a message and returns 0.
		int value = 0;

		switch( val )
		{
			case 1: value =3;
					break;
			case 3: value =5;
					break;
			case 5: value =7;
					break;
			case 7: value =1;
					break;
			default: System.out.println("Wrong diraction!");
		}
		return value;
	}

	// and Back
	int	RevDirQuad(int val)
	{
		// Counterclockwise inverse, so RevDirQuad(NextDirQuad(d)) equals d for the four side
		// codes.
		int value = 0;
		switch( val )
		{
			case 1: value =7;
					break;
			case 3: value =1;
					break;
			case 5: value =3;
					break;
			case 7: value =5;
					break;
			default: System.out.println("Wrong diraction!");
		}
		return value;
	}


	// Switch diraction to next from point diraction
	int	NextDir(int val)
	{
		// Steps codes 1 to 6 to the next code and wraps 7 to 1; any other value returns 0.
		int value = 0;
		switch( val )
		{
			case 1: value =2;break;
			case 2: value =3;break;
			case 3: value =4;break;
			case 4: value =5;break;
			case 5: value =6;break;
			case 6: value =7;break;

			case 7: value =1;break;
			default: System.out.println("Wrong diraction!");
		}
		return value;
	}

	// and Back
	int	RevDir(int val)
	{
		int value = 0;
		switch( val )
		{
			case 1: value =7;break;
			case 2: value =1;break;
			case 3: value =2;break;
			case 4: value =3;break;
			case 5: value =4;break;
			case 6: value =5;break;
			case 7: value =6;break;
			default: System.out.println("Wrong diraction!");
		}
		return value;
	}


/////////////////////////////////////////

	// Quad Alternative
	// It's the way when R value initialase R[r] from Stary to Start itterate from higer
	// Stare point is sarch from 0,0 and first Contore is always go to right

	void Perimeter(Field1 M)
	{
			// Number of R[r]
	    	int r = (M.GetVisitPointNumber())-1;
	    	// Perimeter sets walked cells to 0, so it changes the field. The wall walk stores
	    	// cells from index r downward and the row scan stores from 0 upward. Each stored
	    	// walked cell is cleared and the scan keeps only cells still at 1, so in main's field
	    	// the two ranges meet without overlap.
	    	SetRoutLeng(r);

    		// Init diraction
		int dir = 3;

		// Start point in I
    		int ci = 0;
		// Start point in J
    		int cj = 0;

		// Check start point. Most left & Upper
	    	if (M.CheckPoint(ci, cj, 0) == false)
		{
	    		while (M.CheckPoint(ci, cj, 0) == false)	cj++;
		}

		// Go check down
 		do
	    	{
			int count = 0;
			// walk in 4 diractions
			while (count < 4)
			{
				// On failure dir turns clockwise, with at most four tries. After a move RevDirQuad
				// turns it back one step, which keeps the walk against the wall. In main's field
				// it runs along row 0, down column 19, back along row 14 around the closed cells
				// in column 16, and stops at (13,0), which stays open for the scan.
				boolean st_test = M.CheckPoint(ci, cj, dir);
				if (st_test == false)
				{
					dir = NextDirQuad(dir);
					// incriment number of walks
					count++;
				}
				else
				{
				    	// set not boundary R values for future check
					SetRoutPoint(r, ci, cj);

					// incriment/decrement i and decrement r
					// to prepare next diraction check
				    	r--;

					int oi = ci;
					int oj = cj;

				    	// Switch to NewCheckPoint
					ci = M.CheckNeighborI(oi, oj, dir);
					cj = M.CheckNeighborJ(oi, oj, dir);

				    	// set 0 to visited point
			    		M.SetPoint(oi, oj, 0);
					// exit while for count
					break;
				}
			}

			// switch back to new diraction
			dir = RevDirQuad(dir);
		// permanent loop prevention
		}
		while (cj > 0 );

	    	// same but for inner points checking

	    	// start point in i, j
		int sti = 1;
	    	int stj = 0;
		// Start R value
	    	int start_r = 0;

	    	// Scans from row 1 in serpentine order: row 1 left to right, row 2 right to left, and
	    	// so on. Each still-open cell is stored at the next index from 0, and the sti test
	    	// skips the second half once the last row is done.
	    	do
	    	{
			// check if end not reached
	    		if (sti < M.GetFieldI())
			{
		    	// up line
				for (int i = 0; i < M.GetFieldJ(); i++)
				{
			    		if (M.CheckPoint(sti, i, 0) == true)
					{
			    	    		SetRoutPoint(start_r, sti, i);
			    	    		start_r++;
					}
				}
				sti++;
			}

	    		if (sti < M.GetFieldI())
			{
			    	// Right line
				int route = 0;
				stj = M.GetFieldJ()-1;
				for (int j = stj; j >= route; j--)
				{
			    		if (M.CheckPoint(sti, j, 0) == true)
					{
			    	    		SetRoutPoint(start_r, sti, j);
			    	    		start_r++;
					}
				}
				sti++;
			}
	    	} // End of do while
	    	while (sti < M.GetFieldI());
	}
}
