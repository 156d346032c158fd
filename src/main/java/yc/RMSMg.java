/*
 * Copies the eight nSMSEver bytes to and from the activity's preferences under keys sms0 to sms7;
 * the Games constructor loads them, and a missing key reads as 0.
 */
package yc;

import android.content.SharedPreferences;

import com.ycgame.vampire.GameActivity;

// the game's settings, kept in the activity's SharedPreferences
public class RMSMg
{
	private Games game;

	public RMSMg( Games g )
	{
		game = g;
	}

	public void saveSetting()
	{
		SharedPreferences.Editor C_edit = GameActivity.prefs().edit();
		for( int i = 0; i < game.disp.nSMSEver.length; i++ )
			C_edit.putInt( "sms" + i, game.disp.nSMSEver[ i ] );
		C_edit.apply();
	}

	public void loadSetting()
	{
		for( int i = 0; i < game.disp.nSMSEver.length; i++ )
			game.disp.nSMSEver[ i ] = (byte)GameActivity.prefs().getInt( "sms" + i, 0 );
	}
}
