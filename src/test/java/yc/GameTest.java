/*
 * Drives the game through Launcher's key and tap helpers and checks the text summary from
 * screen(), the payment dialog and the player's state. Each test starts a new activity with
 * billing answering unpaid and the offer-screen status reset.
 */
package yc;

import static org.junit.Assert.*;
import static yc.Launcher.*;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Paint;

import billing.Billing;
import com.ycgame.vampire.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class GameTest
{
	Games game;

	@Before
	public void launch()
	{
		UI_SMS.returnStatus = 0;
		Billing.setPaidForTest( false );
		start();
		game = MainMIDlet.disp.game;
	}

	/**
	 * Back closes the startup offer, then confirm on the main interface reopens the list at entry
	 * 0.
	 */
	void openList()
	{
		key( 4 );
		key( 23 );
	}

	/**
	 * The second key only closes the in-game alert, so the next purchase starts clean.
	 */
	String alertAfterBuying( int entry )
	{
		game.ui.nGoodsSelY = (short)entry;
		key( 23 );
		String text = Dialog.getInstance( game ).sText;
		key( 66 );
		return text;
	}

	@Test
	public void startsOnTheOffer()
	{
		assertSame( MainMIDlet.disp, ( (android.view.ViewGroup)controller.get().findViewById( android.R.id.content ) ).getChildAt( 0 ) );
		assertEquals( 102, MainMIDlet.disp.nStatus );
		assertTrue( MainMIDlet.disp.nFrame > 0 );
		assertEquals( "paid items: layout 28, entry 7; money 0, level 1", screen() );
	}

	@Test
	public void pauseStopsFramesOnlyOutsideStatus102()
	{
		// Pausing on status 102 leaves frames running.
		controller.pause();
		assertFalse( MainMIDlet.disp.bSleepThread );
		MainMIDlet.disp.nStatus = 5;
		controller.resume().pause();
		assertTrue( MainMIDlet.disp.bSleepThread );
		MainMIDlet.disp.nStatus = 102;
		controller.resume();
		assertFalse( MainMIDlet.disp.bSleepThread );
	}

	@Test
	public void backOnTheMainInterfaceQuits()
	{
		// The first back closes the offer; only the second reaches the quit branch of Games.doKey.
		key( 4 );
		assertFalse( controller.get().isFinishing() );
		key( 4 );
		assertTrue( controller.get().isFinishing() );
	}

	@Test
	public void confirmOpensTheListAndBackOrCloseAreaLeaves()
	{
		key( 4 );
		key( 23 );
		assertEquals( "paid items: layout 9, entry 0; money 0, level 1", screen() );
		key( 4 );
		assertNull( game.ui );
		key( 12 );// the digit 5
		assertEquals( 9, game.ui.nDrawClass );
		// At the test view size this is about (429, 50) in design units, inside layout 9's 58 x 58
		// part centred at (430, 50).
		tap( 286, 26 );
		assertNull( game.ui );
	}

	@Test
	public void drawsEachPartScaled()
	{
		List<String> rects = new ArrayList<>();
		MainMIDlet.disp.onDraw( new Canvas() {
			@Override
			public void drawRect( float l, float t, float r, float b, Paint p )
			{
				rects.add( (int)l + "," + (int)t + "," + (int)r + "," + (int)b );
			}
		} );
		// The values fit a 320 x 414 view: part 1 of layout 28 is centred at (411, 179), so its
		// left edge is (411 - 29) * 320 / 480 = 254.
		assertEquals( Arrays.asList( "26,77,292,335", "254,77,292,107", "98,284,220,316" ), rects );
	}

	@Test
	public void arrowsAndDigitsMoveWithWrap()
	{
		openList();
		// Each pair is a key code and the entry expected after it; the results fit runLRUD with 4
		// columns over entries 0 to 6, so up from 0 gives (-4 % 7 + 7) % 7 = 3, and key 13 arrives
		// as the character '6', which moves right.
		int[][] moves = { { 21, 6 }, { 22, 0 }, { 20, 4 }, { 19, 0 }, { 19, 3 }, { 13, 4 } };
		for( int[] m : moves )
		{
			key( m[ 0 ] );
			assertEquals( m[ 1 ], game.ui.nGoodsSelY );
		}
	}

	@Test
	public void tapBuysTheEntryAndTheNextTapOnlyClosesTheAlert()
	{
		openList();
		// The tap lands near (240, 489) in design units, within the row centred 90 below layout
		// 9's centre.
		tap( 160, 253 );
		assertEquals( "paid items: layout 9, entry 4; alert: 获得体验礼包; money 3000, level 1", screen() );
		tap( 160, 253 );
		assertEquals( "paid items: layout 9, entry 4; money 3000, level 1", screen() );
	}

	@Test
	public void entriesThatCannotBeBoughtAlert()
	{
		openList();
		GameActivity.isPayForFly = true;
		assertEquals( "已经购买飞行", alertAfterBuying( 0 ) );
		assertEquals( "paid items: layout 9, entry 0; money 0, level 1", screen() );
		GameActivity.isPayForFly = false;
		game.player.TryFlyTime = 10;
		assertEquals( "未开启飞行剧情", alertAfterBuying( 0 ) );
		game.player.nShortData[ 25 ] = 255;
		assertEquals( "等级已经最高", alertAfterBuying( 1 ) );
		game.player.nMoney = 99999999;
		assertEquals( "金钱已达上限", alertAfterBuying( 2 ) );
		// The first trial pack is granted; only the second is refused.
		alertAfterBuying( 4 );
		assertEquals( "体验礼包只能获得一次", alertAfterBuying( 4 ) );
		assertEquals( 99999999, game.player.nMoney );
		assertNull( payment() );
	}

	@Test
	public void paidDialogGrantsTheReward()
	{
		Billing.setPaidForTest( true );
		openList();
		key( 22 );
		key( 22 );
		key( 23 );
		assertEquals( Games.smsPoint_detail, org.robolectric.Shadows.shadowOf( payment() ).getMessage() );
		button( AlertDialog.BUTTON_POSITIVE );
		assertEquals( 30000, game.player.nMoney );
		assertTrue( GameActivity.isPayForGold );
	}

	@Test
	public void unpaidOrCancelledDialogGrantsNothing()
	{
		key( 23 );
		button( AlertDialog.BUTTON_POSITIVE );
		Billing.setPaidForTest( true );
		key( 23 );
		button( AlertDialog.BUTTON_NEGATIVE );
		assertNull( payment() );
		assertEquals( 0, game.player.nMoney );
	}

	@Test
	public void rewardRules()
	{
		// Gold adds more than the 9999 left, so money stops at the 99999999 cap and title 5 is
		// reached.
		game.player.nMoney = 99990000;
		game.smsBuyOK( 4 );
		assertEquals( 99999999, game.player.nMoney );
		assertTrue( game.bTitle[ 5 ] );

		for( int i = 0; game.player.addObj( i, 1, 1, true ); i++ );
		game.player.nByteData[ 0 ] = 3;
		game.player.nByteData[ 1 ] = 5;
		game.smsBuyOK( 6 );
		assertEquals( 4, game.gamesData.downGoods.size() );
		// The bag is full, so the goods drop on the ground: the first at cell (3, 5) plus offset
		// (0, 1), whose centre is (112, 208).
		assertArrayEquals( new short[]{ 149, 112, 208, 0, 1 }, game.gamesData.downGoods.get( 0 ) );

		game.smsBuyOK( 3 );
		assertEquals( 6, game.player.nShortData[ 25 ] );

		game.smsBuyOK( 2 );
		GameActivity.isPayForFly = false;
		// Restarting shows that the purchases and nSMSEver were saved to preferences.
		start();
		assertTrue( GameActivity.isPayForFly && GameActivity.isPayForLevel );
		assertEquals( 1, MainMIDlet.disp.nSMSEver[ 7 ] );
	}
}
