/*
 * Hosts the game: on create it restores the purchase flags, builds a new MainMIDlet and shows its
 * display, forwards resume and pause to it, and asks the billing service before granting a paid
 * item. The purchase flags are kept in the "game" preferences file through savePay and loadPay.
 */
package com.ycgame.vampire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import billing.Billing;
import yc.MainMIDlet;

public class GameActivity extends Activity
{
	/**
	 * Purchase flags shared by the whole game; each is false until a saved true is loaded.
	 */
	public static boolean isPayForFly, isPayForLevel, isPayForHalfPrice, isPayForGold, isPayForTiYanLiBao;
	private static GameActivity instance;
	private MainMIDlet midlet;

	public static GameActivity getInstance()
	{
		return instance;
	}

	@Override
	protected void onCreate( Bundle state )
	{
		super.onCreate( state );
		// Must come before loadPay and the MainMIDlet, since prefs() and the game view both reach
		// the activity through instance.
		instance = this;
		loadPay();
		MainMIDlet.disp = null;// a new game for each activity
		midlet = new MainMIDlet();
		setContentView( MainMIDlet.disp );
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		midlet.startApp();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		midlet.pauseApp();
	}

	public void exit()
	{
		midlet.destroyApp( true );
		finish();
	}

	// confirm asks the billing service and grants the point only when it is paid
	public void smsDialog( final int point, String detail )
	{
		new AlertDialog.Builder( this ).setMessage( detail )
			.setPositiveButton( android.R.string.ok, ( d, w ) -> {
				if( Billing.pay( point ) )
					MainMIDlet.disp.game.smsBuyOK( point );
			} )
			.setNegativeButton( android.R.string.cancel, null ).show();
	}

	public static SharedPreferences prefs()
	{
		// Only valid once onCreate has set instance; before that this throws NullPointerException.
		return instance.getSharedPreferences( "game", MODE_PRIVATE );
	}

	public static void savePay()
	{
		prefs().edit().putBoolean( "fly", isPayForFly ).putBoolean( "level", isPayForLevel )
			.putBoolean( "half", isPayForHalfPrice ).putBoolean( "gold", isPayForGold )
			.putBoolean( "tiyan", isPayForTiYanLiBao ).apply();
	}

	public static void loadPay()
	{
		SharedPreferences p = prefs();
		isPayForFly = p.getBoolean( "fly", false );
		isPayForLevel = p.getBoolean( "level", false );
		isPayForHalfPrice = p.getBoolean( "half", false );
		isPayForGold = p.getBoolean( "gold", false );
		isPayForTiYanLiBao = p.getBoolean( "tiyan", false );
	}
}
