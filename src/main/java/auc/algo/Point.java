package auc.algo;

// Stores i,j of Point
class Point
{
	/**
	 * Row i and column j of a grid cell; the no-argument constructor places it at 0,0.
	 */
	int i, j;

	public Point()
	{
		i = 0;
		j = 0;
	}

	public Point(int i_, int j_)
	{
		i = i_;
		j = j_;
	}

	void	SetPoint(int _i, int _j)
	{
		i = _i;
		j = _j;
	}

	int	GetPointI()
	{
		return this.i;
	}

	int	GetPointJ()
	{
		return this.j;
	}
}
