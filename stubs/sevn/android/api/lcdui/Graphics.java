package sevn.android.api.lcdui;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for the outside J2ME graphics layer: draws on an Android Canvas, only the calls the game makes.
 */
public class Graphics
{
	private final Canvas canvas;
	private final Paint paint = new Paint();

	public Graphics( Canvas c )
	{
		canvas = c;
		paint.setStyle( Paint.Style.STROKE );
	}

	// J2ME drawRect: an outline of w x h from (x, y)
	public void drawRect( int x, int y, int w, int h )
	{
		canvas.drawRect( x, y, x + w, y + h, paint );
	}

	public void drawString( String s, int x, int y )
	{
		canvas.drawText( s, x, y, paint );
	}
}
