package yc;

public class Player
{
	public int TryFlyTime;
	public short[] nShortData = new short[ 26 ];// 25: level
	public byte[] nByteData = new byte[ 2 ];// 0, 1: the map cell
	public int nMoney;
	public int nExp;
	public int nStatusPoint;
	// the exp that reaches level i + 2: 100, 250, 400, ...
	public int[] nLevelExp = new int[ 254 ];
	// the bag: id, type, count of each slot
	public int[][] nBag = new int[ 20 ][];

	public Player()
	{
		nShortData[ 25 ] = 1;
		for( int i = 0; i < nLevelExp.length; i++ )
			nLevelExp[ i ] = 100 + 150 * i;
	}

	// a pile of the same item grows; false when no slot is free
	public boolean addObj( int id, int type, int count, boolean show )
	{
		int free = -1;
		for( int i = nBag.length - 1; i >= 0; i-- )
		{
			if( nBag[ i ] == null )
				free = i;
			else if( nBag[ i ][ 0 ] == id && nBag[ i ][ 1 ] == type )
			{
				nBag[ i ][ 2 ] += count;
				return true;
			}
		}
		if( free < 0 )
			return false;
		nBag[ free ] = new int[]{ id, type, count };
		return true;
	}

	public void addExp( int exp, boolean show )
	{
		nExp += exp;
		while( nShortData[ 25 ] < 255 && nExp >= nLevelExp[ nShortData[ 25 ] - 1 ] )
			nShortData[ 25 ]++;
	}
}
