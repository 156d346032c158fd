/*
 * A purchase screen built on GameUI, whose layout is chosen by the static returnStatus. drawUI
 * draws frame class 9 or 28 and clears the update flag. doKey turns a touch into a key code, using
 * a back-button rectangle and hit boxes that are scaled from design size to screen size. It then
 * acts on the entry in nGoodsSelY: most entries post a smsDialog request to the activity's UI
 * thread, and some show an alert or grant items directly. The payFor methods apply rewards: they
 * set pay flags, save and reload them, add money capped at 99999999, and add items.
 */
package yc;

import android.view.KeyEvent;

import com.ycgame.vampire.GameActivity;

import sevn.android.api.lcdui.Graphics;

public class UI_SMS extends GameUI{
	/**
	 * Created only for one saveSetting call in payForFly and payForHalfPrice, then set back to
	 * null.
	 */
	protected RMSMg Rms;
	public UI_SMS( Games g )
	{
		super( g );
		disp = g.disp;
	}

	/**
	 * Static, so all instances share it: 1 picks frame class 9 with seven touch entries, and any
	 * other value picks class 28 with one entry that maps to index 7.
	 */
	public static int returnStatus	= 0;
	@Override
	void drawUI( Graphics C_g, int unFrame )
	{
		if (returnStatus == 1) {
			nDrawClass = 9;
		} else {
			nDrawClass = 28;
		}
		drawRole( C_g, nDrawClass, 0 );
		// Clears the update flag after drawing; doKey sets bit 1 again to request the next redraw.
		game.bUpdate = 0;
	}

	void doKey( int unKey, int unFrame, int unPointerXY )
	{
		disp.clearPointer();
		disp.ClearPointerRect();
		int unTempX;
		int unTempY;
		if( ( unPointerXY != 0 ) )
		{
			// The touch is packed with X in the high 16 bits and Y in the low 16 bits, so
			// 0x00C80064 gives x=200, y=100. A packed value of 0 means no touch, so a touch at
			// exactly (0,0) is ignored.
			unTempX = unPointerXY >> 16;
			unTempY = unPointerXY & 65535;
			disp.clearPointer();
			short uiGuiXY[];
			if (returnStatus == 1) {
				uiGuiXY = disp.Fin_getFrame(null, disp.uiSTStatus,
						MainDisp.decWidth / 2, MainDisp.decHeight / 2,
						nDrawClass, 0);
				uiGuiXY = disp.Fin_getFrame(null, disp.uiSTStatus,
						MainDisp.decWidth / 2, MainDisp.decHeight / 2,
						nDrawClass, 1);
				uiGuiXY = disp.Fin_getFrame(null, disp.uiSTStatus,
						MainDisp.decWidth / 2, MainDisp.decHeight / 2,
						nDrawClass, 3);
				// Registers a 58x58 square centred on the frame point as rectangle 1 with
				// KEYCODE_BACK, and the result of PointerArea replaces unKey.
				disp.setPointerRect(1, uiGuiXY[0] - 29, uiGuiXY[1] - 29, 58,
						58, KeyEvent.KEYCODE_BACK);
				unKey = disp.PointerArea(unTempX, unTempY);
				int part=-1;
				// Each of the seven entries (frame 9, parts 9 to 15) gets a 300x78 box in design
				// units, scaled to the screen. For example, centre x 240 at a scale of 1.5 spans
				// 135 to 585. When boxes overlap, the later entry wins.
				for(int i=0;i<7;i++){
					uiGuiXY = disp.Fin_getFrame(null, disp.uiSTStatus,
							MainDisp.decWidth / 2, MainDisp.decHeight / 2,
							9, i+9);
					if(unTempX<=(uiGuiXY[0]+150)*((float)MainDisp.screenWidth/MainDisp.decWidth)&&unTempX>=(uiGuiXY[0]-150)*((float)MainDisp.screenWidth/MainDisp.decWidth)&&unTempY<=(uiGuiXY[1]+39)*((float)MainDisp.screenHeight/MainDisp.decHeight)&&unTempY>=(uiGuiXY[1]-39)*((float)MainDisp.screenHeight/MainDisp.decHeight))
						part=i;
				}
				// A hit becomes confirm key 53 with the selection set, so touch and keypad input
				// go through the same switch below.
				if(part!=-1){
					unKey = 53;
					nGoodsSelY = (short)part;
				}
			}
			if (returnStatus == 0) {
				uiGuiXY = disp.Fin_getFrame(null, disp.uiSTStatus,
						MainDisp.decWidth / 2, MainDisp.decHeight / 2,
						nDrawClass, 1);
				disp.setPointerRect(2,
						uiGuiXY[0] - 29, uiGuiXY[1] - 29, 58, 58,
						KeyEvent.KEYCODE_BACK);
				unKey = disp.PointerArea(unTempX, unTempY);
				// -----方式2--------
				uiGuiXY = disp.Fin_getFrame(null, disp.uiSTStatus,
								MainDisp.decWidth / 2, MainDisp.decHeight / 2,
								nDrawClass, 2);
				// Same scaled hit test as above, with a 184x62 box around frame part 2, which
				// selects entry 7.
				if (unTempX <= (uiGuiXY[0] + 92)
						* ((float) MainDisp.screenWidth / MainDisp.decWidth)
						&& unTempX >= (uiGuiXY[0] - 92)
								* ((float) MainDisp.screenWidth / MainDisp.decWidth)
						&& unTempY <= (uiGuiXY[1] + 31)
								* ((float) MainDisp.screenHeight / MainDisp.decHeight)
						&& unTempY >= (uiGuiXY[1] - 31)
								* ((float) MainDisp.screenHeight / MainDisp.decHeight)) {
					unKey = 53;
					nGoodsSelY = 7;
				}
			}
		}
		switch( unKey )
		{
			// Keys -6, DPAD_CENTER and 53 all confirm the selected entry.
			case -6:
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case 53:
				//如果是等级短信需要做判断
				switch( nGoodsSelY )
				{
	         case 0://获得短信
				// When flight was already bought, or TryFlyTime equals 10, an alert is shown and
				// no request is made. That break leaves only the inner switch, so clearKey still
				// runs.
				if (GameActivity.isPayForFly) {
					Dialog.getInstance(game).alert(
							"已经购买飞行", null, 2);
				}
				else {
					if (game.player.TryFlyTime == 10)
					{
						Dialog.getInstance(game).alert(
								"未开启飞行剧情", null, 2);
						break;
					}
					// The request runs on the activity's UI thread because doKey is not called
					// from there. Each case passes a different first argument to smsDialog.
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						public void run() {
							GameActivity.getInstance().smsDialog(2, Games.smsPoint_detail);						
						}
					});
				}
				break;
	         case 1://获得短信
		        // Levels below 255 allow the request and exactly 255 shows the maximum alert; any
		        // value above 255 does nothing.
		        if( game.player.nShortData[ 25 ] < 255 )
		        {
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						public void run() {
							GameActivity.getInstance().smsDialog(3, Games.smsPoint_detail);						
						}
					});
		        }
				else if (game.player.nShortData[25] == 255)
					Dialog.getInstance(game).alert("等级已经最高", null, 2);
		        break;
		        case 2://获得短信
		        // The money request is offered only below the 99999999 cap; at exactly the cap an
		        // alert is shown instead.
		        if( game.player.nMoney < 99999999 )
		        {
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						public void run() {
							GameActivity.getInstance().smsDialog(4, Games.smsPoint_detail);						
						}
					});
		        }
				else if (game.player.nMoney == 99999999)
					Dialog.getInstance(game).alert("金钱已达上限", null, 2);
		        break;
		        case 3://获得短信
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						public void run() {
							GameActivity.getInstance().smsDialog(6, Games.smsPoint_detail);						
						}
					});
		        break;
		        case 4://获得短信
					// Entry 4 grants its reward at once through smsBuyOK(9), with no request, and
					// only while isPayForTiYanLiBao is false.
					if (GameActivity.isPayForTiYanLiBao) {
						Dialog.getInstance(game).alert("体验礼包只能获得一次", null, 2);
					} else {
						game.smsBuyOK(9);
						Dialog.getInstance(game).alert("获得体验礼包", null, 2);
					}
		        break;
		        case 5://获得短信
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						public void run() {
							GameActivity.getInstance().smsDialog(10, Games.smsPoint_detail);						
						}
					});
		        break;
		        case 6://获得短信
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						public void run() {
							GameActivity.getInstance().smsDialog(11, Games.smsPoint_detail);						
						}
					});
		        break;
		        case 7://获得短信
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						public void run() {
							GameActivity.getInstance().smsDialog(12, Games.smsPoint_detail);						
						}
					});
		        break;
				}
				disp.clearKey();
				break;
			case KeyEvent.KEYCODE_BACK://退出界面
				// Returns at once, so nDrawClass and bUpdate are not touched after the screen
				// exits.
				ExitGameUI();
				return;
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case 50:
	        case 52:
	        case 54:
	        case 56:
				// The new selection comes from runLRUD and is narrowed to byte before being
				// stored.
				nGoodsSelY = (byte)MainDisp.runLRUD( nGoodsSelY, 4, unKey,6 );
				disp.clearKey();
				break;
		}


		    // The layout class is set again after every key so that it matches returnStatus, then
		    // a redraw is requested.
		    if (returnStatus == 1) {
			    nDrawClass = 9;
		    } else {
			    nDrawClass = 28;
		    }
			game.bUpdate |= 1;
	}

	/**
	 * Tries to add items 149 to 152. An item that addObj rejects is appended to
	 * gamesData.downGoods as the record [id, x, y, 0, 1]. Its position is the player's grid cell
	 * plus the nGoodsXY[0] offset, converted by gridToPos.
	 */
	public void payForLonghun(){
		for(int i=0;i<4;i++){
			if(!game.player.addObj( i + 149, 0, 1, true ))
			{
				short C_Goods[] = new short[ 5 ];
				short C_nTempShort[] = new short[ 2 ];
				int px = game.player.nByteData[ 0 ] + game.gamesData.nGoodsXY[ 0 ][ 0 ];
				int py = game.player.nByteData[ 1 ] + game.gamesData.nGoodsXY[ 0 ][ 1 ];
				C_Goods[ 0 ] = (short)(i+149);
				C_Goods[ 3 ] = 0;
				C_Goods[ 4 ] = 1;
				game.gridToPos( px, py, C_nTempShort );
				C_Goods[ 1 ] = C_nTempShort[ 0 ];
				C_Goods[ 2 ] = C_nTempShort[ 1 ];
				game.gamesData.downGoods.addElement( C_Goods );
			}
		}
	}
	public void payForLevel(){
		GameActivity.isPayForLevel = true;
		GameActivity.savePay();
		GameActivity.loadPay();
		// Adds the gap nLevelExp[1] - nLevelExp[0] five times, reading both values again on every
		// pass.
		for (byte j = 0; j < 5; j++)
		game.player.addExp(game.player.nLevelExp[1] - game.player.nLevelExp[0], true);
	}
	
	public void payForFly(){
		GameActivity.isPayForFly = true;
		GameActivity.savePay();
    	GameActivity.loadPay();
    	// Marks slot 7 of nSMSEver, then saves the settings through a temporary RMSMg.
    	disp.nSMSEver[7] = 1;
		Rms = new RMSMg( game );
		Rms.saveSetting();
		Rms = null;
	}
	
	public void payForHalfPrice(){
		GameActivity.isPayForHalfPrice = true;
		GameActivity.savePay();
	    GameActivity.loadPay();
    	// Marks slot 0 of nSMSEver before saving the settings.
    	disp.nSMSEver[0] = 1;
		Rms = new RMSMg( game );
		Rms.saveSetting();
		Rms = null;
	}

	public void payForGold(){
		GameActivity.isPayForGold = true;
		GameActivity.savePay();
		GameActivity.loadPay();
		// The title checks 3 to 5 run on the raised sum, before the 99999999 cap is applied.
		game.player.nMoney += 30000;
		game.CheckTitleLevel(3, true);
		game.CheckTitleLevel(4, true);
		game.CheckTitleLevel(5, true);
		if( game.player.nMoney > 99999999 )
			game.player.nMoney = 99999999;
	}
	public void payForTiyanlibao(){
		GameActivity.isPayForTiYanLiBao = true;
		GameActivity.savePay();
		GameActivity.loadPay();
		game.player.nMoney += 3000;
		game.CheckTitleLevel(3, true);
		game.CheckTitleLevel(4, true);
		game.CheckTitleLevel(5, true);
		if( game.player.nMoney > 99999999 )
			game.player.nMoney = 99999999;
		// Besides money, grants 5 of item 59 and 1 of item 43 with category 6.
		game.player.addObj( 59, 6, 5, true );//5个初级治疗
		game.player.addObj( 43, 6, 1, true );//一个初级回卷
	}
	/**
	 * Unlike the methods above, this sets no GameActivity flag and calls no savePay.
	 */
	public void payForChaozhilibao(){
		game.player.nMoney += 250000;
		game.CheckTitleLevel(3, true);
		game.CheckTitleLevel(4, true);
		game.CheckTitleLevel(5, true);
		if( game.player.nMoney > 99999999 )
			game.player.nMoney = 99999999;
		game.player.addObj( 43, 6, 5, true );//5个初级回卷
		// 彩虹宝石+彩虹护腕+彩虹护甲+彩虹护腿+彩虹耳环
		game.player.addObj( 54, 6, 1, true );
		game.player.addObj( 55, 6, 1, true );
		game.player.addObj( 56, 6, 1, true );
		game.player.addObj( 57, 6, 1, true );
		game.player.addObj( 58, 6, 1, true );
	}
	/**
	 * Only adds materials; no money, flags or saving.
	 */
	public void payForSucailibao(){
		// 一些材料
		game.player.addObj( 60, 6, 3, true );
		game.player.addObj( 27, 5, 2, true );
		game.player.addObj( 32, 5, 5, true );
		game.player.addObj( 14, 5, 3, true );
		game.player.addObj( 7, 5, 3, true );
	}
	public void payForWanmeidalibao(){
		game.player.nMoney += 300000;
		game.CheckTitleLevel(3, true);
		game.CheckTitleLevel(4, true);
		game.CheckTitleLevel(5, true);
		if( game.player.nMoney > 99999999 )
			game.player.nMoney = 99999999;
		// 5个初级回卷
		game.player.addObj( 43, 6, 5, true );
		// 彩虹宝石+彩虹护腕+彩虹护甲+彩虹护腿+彩虹耳环
		game.player.addObj( 54, 6, 1, true );
		game.player.addObj( 55, 6, 1, true );
		game.player.addObj( 56, 6, 1, true );
		game.player.addObj( 57, 6, 1, true );
		game.player.addObj( 58, 6, 1, true );
		// 10个精华
		game.player.addObj( 60, 6, 10, true );
		// 红蓝宝石
		game.player.addObj( 27, 5, 8, true );
		// 夜命石
		game.player.addObj( 32, 5, 16, true );
		// 10个火焰之魂-毁灭之力
		game.player.addObj( 14, 5, 10, true );
		game.player.addObj( 7, 5, 10, true );
		// 100个技能点
		game.player.nStatusPoint += 100;
	}
	/**
	 * Returns n to the power t through Math.pow, truncated to int: (2, 10) gives 1024. Results
	 * above Integer.MAX_VALUE become MAX_VALUE, and a negative t with |n| > 1 gives 0.
	 */
	public static int NCiFang(int n,int t)
	{
		return (int)Math.pow( n, t );
	}
}
