package yc;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ycgame.vampire.GameActivity;

import java.util.Arrays;

import sevn.android.api.lcdui.Graphics;

/**
 * The game view: runs the frames, takes keys and taps, draws the layouts of uiSTStatus as placeholders.
 */
public class MainDisp extends View implements Runnable
{
	public static int decWidth = 480, decHeight = 800;
	public static int screenWidth = 480, screenHeight = 800;
	public int nStatus = 102;// 102: the main interface
	public boolean bSleepThread;
	public byte[] nSMSEver = new byte[ 8 ];
	// each layout: x, y (centre, from the layout's centre), width, height of each part in design units
	public short[][] uiSTStatus = new short[ 29 ][];
	{
		uiSTStatus[ 9 ] = new short[]{ 0, 0, 460, 780, 0, -350, 300, 60, 0, 0, 0, 0, 190, -350, 58, 58,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, -270, 300, 78, 0, -180, 300, 78, 0, -90, 300, 78, 0, 0, 300, 78,
			0, 90, 300, 78, 0, 180, 300, 78, 0, 270, 300, 78 };
		uiSTStatus[ 28 ] = new short[]{ 0, 0, 400, 500, 171, -221, 58, 58, 0, 180, 184, 62 };
	}
	public Games game;
	int nKey, nPointer, nFrame;
	int[][] nPointerRect = new int[ 4 ][];

	public MainDisp()
	{
		super( GameActivity.getInstance() );
		setFocusableInTouchMode( true );
		requestFocus();
		game = new Games( this );
		postDelayed( this, 50 );
	}

	public void showNotify()
	{
		bSleepThread = false;
	}

	public void hideNotify()
	{
		bSleepThread = true;
	}

	// one frame: hand the pending key and tap to the game, or let them close the alert; redraw on request
	public void run()
	{
		if( !bSleepThread )
		{
			Dialog C_dialog = Dialog.getInstance( game );
			if( C_dialog.sText == null )
				game.doKey( nKey, nFrame++, nPointer );
			else if( nKey != 0 || nPointer != 0 )
			{
				C_dialog.sText = null;
				clearKey();
				clearPointer();
				game.bUpdate |= 1;
			}
			if( ( game.bUpdate & 1 ) != 0 )
				invalidate();
		}
		postDelayed( this, 50 );
	}

	@Override
	public boolean dispatchKeyEvent( KeyEvent e )
	{
		if( e.getAction() == KeyEvent.ACTION_DOWN )
			nKey = e.getUnicodeChar() != 0 ? e.getUnicodeChar() : e.getKeyCode();
		return true;
	}

	@Override
	public boolean onTouchEvent( MotionEvent e )
	{
		if( e.getAction() == MotionEvent.ACTION_DOWN )
			nPointer = (int)e.getX() << 16 | (int)e.getY();
		return true;
	}

	@Override
	protected void onSizeChanged( int w, int h, int oldW, int oldH )
	{
		screenWidth = w;
		screenHeight = h;
	}

	@Override
	protected void onDraw( Canvas c )
	{
		game.paint( new Graphics( c ) );
	}

	void clearKey()
	{
		nKey = 0;
	}

	void clearPointer()
	{
		nPointer = 0;
	}

	void ClearPointerRect()
	{
		Arrays.fill( nPointerRect, null );
	}

	void setPointerRect( int id, int x, int y, int w, int h, int key )
	{
		nPointerRect[ id ] = new int[]{ x, y, w, h, key };
	}

	// the key of the area that a tap in screen pixels hits, 0 for none
	int PointerArea( int x, int y )
	{
		x = x * decWidth / screenWidth;
		y = y * decHeight / screenHeight;
		for( int[] r : nPointerRect )
			if( r != null && x >= r[ 0 ] && x < r[ 0 ] + r[ 2 ] && y >= r[ 1 ] && y < r[ 1 ] + r[ 3 ] )
				return r[ 4 ];
		return 0;
	}

	// the centre of a part of a layout centred at (x, y); drawn, scaled to the screen, when g is not null
	short[] Fin_getFrame( Graphics g, short[][] data, int x, int y, int layout, int part )
	{
		short[] d = data[ layout ];
		int i = part * 4;
		short[] xy = { (short)( x + d[ i ] ), (short)( y + d[ i + 1 ] ) };
		if( g != null )
			g.drawRect( ( xy[ 0 ] - d[ i + 2 ] / 2 ) * screenWidth / decWidth, ( xy[ 1 ] - d[ i + 3 ] / 2 ) * screenHeight / decHeight,
				d[ i + 2 ] * screenWidth / decWidth, d[ i + 3 ] * screenHeight / decHeight );
		return xy;
	}

	// left/right by one, up/down by columns, wrapping within 0..last
	static int runLRUD( int sel, int columns, int key, int last )
	{
		int d = key == KeyEvent.KEYCODE_DPAD_LEFT || key == 52 ? -1 : key == KeyEvent.KEYCODE_DPAD_RIGHT || key == 54 ? 1
			: key == KeyEvent.KEYCODE_DPAD_UP || key == 50 ? -columns : columns;
		return ( ( sel + d ) % ( last + 1 ) + last + 1 ) % ( last + 1 );
	}
}
