package yc;

// the in-game alert: its text shows over the screen until the next key or tap closes it
public class Dialog
{
	private static Dialog instance;
	private Games game;
	String sText;

	public static Dialog getInstance( Games g )
	{
		if( instance == null || instance.game != g )
		{
			instance = new Dialog();
			instance.game = g;
		}
		return instance;
	}

	public void alert( String text, Object next, int type )
	{
		sText = text;
		game.bUpdate |= 1;
	}
}
