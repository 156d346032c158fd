package yc;

import java.util.Vector;

public class GamesData
{
	// cell offsets where dropped goods land
	public short[][] nGoodsXY = { { 0, 1 }, { 1, 0 }, { 0, -1 }, { -1, 0 } };
	// each: id, x, y, and two flags
	public Vector<short[]> downGoods = new Vector<short[]>();
}
