package yc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.ycgame.vampire.GameActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

// Starts the game under Robolectric and plays it from typed commands; the tests use its helpers.
@RunWith( RobolectricTestRunner.class )
public class Launcher
{
	static ActivityController<GameActivity> controller;

	public static void main( String[] args )
	{
		org.junit.runner.Result r = JUnitCore.runClasses( Launcher.class ); r.getFailures().forEach( f -> System.out.println( f.getTrace() ) ); System.exit( r.wasSuccessful() ? 0 : 1 );
	}

	@Test
	public void play() throws Exception
	{
		PrintStream out = new PrintStream( System.out, true, "UTF-8" );
		start();
		out.println( "screen " + MainDisp.screenWidth + " x " + MainDisp.screenHeight + "; " + screen() );
		BufferedReader in = new BufferedReader( new InputStreamReader( System.in ) );
		for( String line; ( line = in.readLine() ) != null; )
		{
			String[] w = ( line.trim() + " 0 0" ).split( " +" );
			switch( w[ 0 ] )
			{
				case "key": key( Integer.parseInt( w[ 1 ] ) ); break;
				case "tap": tap( Integer.parseInt( w[ 1 ] ), Integer.parseInt( w[ 2 ] ) ); break;
				case "pause": controller.pause(); break;
				case "resume": controller.resume(); break;
				case "ok": button( AlertDialog.BUTTON_POSITIVE ); break;
				case "cancel": button( AlertDialog.BUTTON_NEGATIVE ); break;
				default: out.println( "commands: key N, tap X Y, pause, resume, ok, cancel" ); continue;
			}
			frames();
			out.println( screen() );
		}
	}

	static GameActivity start()
	{
		controller = Robolectric.buildActivity( GameActivity.class ).setup();
		frames();
		return controller.get();
	}

	static void frames()
	{
		ShadowLooper.idleMainLooper( 200, TimeUnit.MILLISECONDS );
	}

	static void key( int code )
	{
		// the Android dialog takes the keys while it shows
		Window.Callback C_target = payment() != null ? payment() : controller.get();
		C_target.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, code ) );
		C_target.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, code ) );
		frames();
	}

	static void tap( int x, int y )
	{
		for( int action : new int[]{ MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP } )
			if( payment() != null )
				payment().dispatchTouchEvent( MotionEvent.obtain( 0, 0, action, x, y, 0 ) );
			else
				MainMIDlet.disp.dispatchTouchEvent( MotionEvent.obtain( 0, 0, action, x, y, 0 ) );
		frames();
	}

	static AlertDialog payment()
	{
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	static void button( int which )
	{
		if( payment() != null )
			payment().getButton( which ).performClick();
		frames();
	}

	static String screen()
	{
		Games g = MainMIDlet.disp.game;
		String alert = Dialog.getInstance( g ).sText;
		return ( g.ui == null ? "main interface" : "paid items: layout " + g.ui.nDrawClass + ", entry " + g.ui.nGoodsSelY )
			+ ( alert != null ? "; alert: " + alert : "" )
			+ ( payment() != null ? "; payment dialog: " + shadowOf( payment() ).getMessage() : "" )
			+ "; money " + g.player.nMoney + ", level " + g.player.nShortData[ 25 ]
			+ ( controller.get().isFinishing() ? "; finished" : "" );
	}
}
