/*
 * Keeps one static display shared across the app and forwards lifecycle events to it: resuming
 * notifies the display only at status 102, and pausing hides it at any other status.
 */
package yc;

import com.ycgame.vampire.GameActivity;

public class MainMIDlet{
	//---------
	public static boolean 				MoreGame;			// 游戏中更多游戏时都停放效果
	public static MainDisp				disp					= new MainDisp();

	public static MainMIDlet			instance;
	public MainMIDlet()
	{
		// disp is already built by its field initializer, so this only rebuilds it if it was set
		// to null later.
		if( disp == null )
			disp = new MainDisp();
		
		instance = this;
		MoreGame = true;
		disp.bSleepThread = true;

	}

	public void startApp()
	{
		if( disp != null )
		{
			if(disp.nStatus == 102){
				disp.showNotify();//如果是主界面暂停回来,相当于调用了一个showNotify方法anyway..
			}
		}
	}

	public void pauseApp()
	{
		if( disp != null )
		{
			if(disp.nStatus != 102){
				disp.hideNotify();
			}
		}
	}

	public void destroyApp( boolean unconditional )
	{
	}

	public static void quitApp()
	{
		// Posting through runOnUiThread lets quitApp be called from a non-UI thread while exit
		// itself runs on the UI thread.
		GameActivity.getInstance().runOnUiThread(new Runnable(){

			public void run() {
				GameActivity.getInstance().exit();
			}
			
		});
			
	}

}
