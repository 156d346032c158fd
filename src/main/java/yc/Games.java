/*
 * Holds one game's player, ground items, titles and open screen, and links the view to them:
 * MainDisp feeds it keys each frame and calls paint when bit 1 of bUpdate is set. It starts on the
 * paid-items screen, and smsBuyOK turns a paid billing point into its reward.
 */
package yc;

import android.view.KeyEvent;

import sevn.android.api.lcdui.Graphics;

public class Games
{
	public static String smsPoint_detail = "本道具需要付费购买，确认支付吗？";
	// money that earns titles 3-5
	static final int[] nTitleMoney = { 0, 0, 0, 100000, 1000000, 10000000 };
	public MainDisp disp;
	public Player player = new Player();
	public GamesData gamesData = new GamesData();
	public int bUpdate;
	public boolean[] bTitle = new boolean[ 6 ];
	public GameUI ui;// the open screen, null on the main interface

	public Games( MainDisp d )
	{
		disp = d;
		new RMSMg( this ).loadSetting();
		openSMS();
	}

	void openSMS()
	{
		ui = new UI_SMS( this );
		// Entry 7 is preselected except when the screen is reopened from the main interface.
		if( UI_SMS.returnStatus != 1 )
			ui.nGoodsSelY = 7;
		bUpdate |= 1;
	}

	void doKey( int unKey, int unFrame, int unPointerXY )
	{
		if( ui != null )
		{
			ui.doKey( unKey, unFrame, unPointerXY );
			return;
		}
		if( unKey == KeyEvent.KEYCODE_BACK )
			MainMIDlet.quitApp();
		else if( unKey == 53 || unKey == KeyEvent.KEYCODE_DPAD_CENTER || unKey == -6 )
		{
			UI_SMS.returnStatus = 1;
			openSMS();
		}
		// Clearing stops the same key or tap from being handled again on the next frame.
		disp.clearKey();
		disp.clearPointer();
	}

	void paint( Graphics g )
	{
		bUpdate = 0;
		if( ui != null )
			ui.drawUI( g, disp.nFrame );
		String C_text = Dialog.getInstance( this ).sText;
		if( C_text != null )
			g.drawString( C_text, 20, MainDisp.screenHeight / 2 );
	}

	public void smsBuyOK( int point )
	{
		UI_SMS C_sms = new UI_SMS( this );
		// Points without a case grant nothing.
		switch( point )
		{
			case 2: C_sms.payForFly(); break;
			case 3: C_sms.payForLevel(); break;
			case 4: C_sms.payForGold(); break;
			case 5: C_sms.payForHalfPrice(); break;
			case 6: C_sms.payForLonghun(); break;
			case 9: C_sms.payForTiyanlibao(); break;
			case 10: C_sms.payForChaozhilibao(); break;
			case 11: C_sms.payForSucailibao(); break;
			case 12: C_sms.payForWanmeidalibao(); break;
		}
	}

	// the pixel centre of a 32 x 32 map cell
	void gridToPos( int x, int y, short[] pos )
	{
		// For cell (3, 6): (3 * 32 + 16, 6 * 32 + 16) = (112, 208).
		pos[ 0 ] = (short)( x * 32 + 16 );
		pos[ 1 ] = (short)( y * 32 + 16 );
	}

	void CheckTitleLevel( int n, boolean show )
	{
		// A title, once reached, stays set; titles 0 to 2 need no money.
		if( !bTitle[ n ] && player.nMoney >= nTitleMoney[ n ] )
			bTitle[ n ] = true;
	}
}
