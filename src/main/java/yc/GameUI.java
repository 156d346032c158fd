/*
 * Base of the game's screens: each draws itself and takes keys, and drawRole draws every
 * four-value part of a layout around the design screen's centre, which is (240, 400) at the
 * default 480 x 800.
 */
package yc;

import sevn.android.api.lcdui.Graphics;

public abstract class GameUI
{
	protected Games game;
	protected MainDisp disp;
	protected int nDrawClass;
	protected short nGoodsSelY;

	public GameUI( Games g )
	{
		game = g;
	}

	abstract void drawUI( Graphics C_g, int unFrame );

	abstract void doKey( int unKey, int unFrame, int unPointerXY );

	// every part of the layout, centred on the design screen
	void drawRole( Graphics C_g, int nLayout, int unFrame )
	{
		for( int i = 0; i < disp.uiSTStatus[ nLayout ].length / 4; i++ )
			disp.Fin_getFrame( C_g, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, nLayout, i );
	}

	void ExitGameUI()
	{
		game.ui = null;
		disp.clearKey();
		game.bUpdate |= 1;
	}
}
