/*
 * Starts GameActivity under Robolectric and lets the game's 50 ms frames run by idling the main
 * looper; key, tap, button and screen are shared with GameTest. Run from main, play reads commands
 * such as "key 23", "tap 160 253", "pause", "resume" or "ok", and prints the screen summary after
 * each.
 */
package yc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ycgame.vampire.GameActivity;

import java.io.PrintStream;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

// Starts the game under Robolectric and plays typed commands; the tests use its helpers.
@RunWith( RobolectricTestRunner.class )
public class Launcher
{
	static ActivityController<GameActivity> controller;

	public static void main( String[] args )
	{
		// Failures are printed as traces, and the exit status is 0 either way.
		JUnitCore.runClasses( Launcher.class ).getFailures().forEach( f -> System.out.println( f.getTrace() ) );
		System.exit( 0 );
	}

	@Test
	public void play() throws Exception
	{
		PrintStream out = new PrintStream( System.out, true, "UTF-8" );
		start();
		out.println( screen() );
		for( Scanner in = new Scanner( System.in ); in.hasNext(); out.println( screen() ) )
		{
			String c = in.next();
			if( c.equals( "key" ) )
				key( in.nextInt() );
			else if( c.equals( "tap" ) )
				tap( in.nextInt(), in.nextInt() );
			else if( c.equals( "pause" ) )
				controller.pause();
			else if( c.equals( "resume" ) )
				controller.resume();
			else
				button( c.equals( "ok" ) ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE );
			frames();
		}
	}

	static void start()
	{
		controller = Robolectric.buildActivity( GameActivity.class ).setup();
		frames();
	}

	static void frames()
	{
		// Runs 200 ms of queued work, which is about four of MainDisp's 50 ms frames.
		ShadowLooper.idleMainLooper( 200, TimeUnit.MILLISECONDS );
	}

	// keys go to the Android dialog while it shows; taps reach the game only when none shows
	static void key( int code )
	{
		// Sends down and then up; MainDisp only reads the down event.
		for( int a = 0; a < 2; a++ )
			( payment() != null ? payment() : controller.get() ).dispatchKeyEvent( new KeyEvent( a, code ) );
		frames();
	}

	static void tap( int x, int y )
	{
		for( int a = 0; a < 2 && payment() == null; a++ )
			MainMIDlet.disp.dispatchTouchEvent( MotionEvent.obtain( 0, 0, a, x, y, 0 ) );
		frames();
	}

	static AlertDialog payment()
	{
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The latest alert only counts while it is still showing, so a closed payment dialog reads
		// as none.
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
		// A one-line summary: the open screen or main interface, any alert, the payment message,
		// money and level, and whether frames are stopped or the activity is finishing.
		return ( g.ui == null ? "main interface" : "paid items: layout " + g.ui.nDrawClass + ", entry " + g.ui.nGoodsSelY )
			+ ( alert != null ? "; alert: " + alert : "" )
			+ ( payment() != null ? "; payment dialog: " + shadowOf( payment() ).getMessage() : "" )
			+ "; money " + g.player.nMoney + ", level " + g.player.nShortData[ 25 ]
			+ ( MainMIDlet.disp.bSleepThread ? "; frames stopped" : "" ) + ( controller.get().isFinishing() ? "; finished" : "" );
	}
}
