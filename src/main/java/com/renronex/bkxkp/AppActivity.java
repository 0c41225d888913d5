/*
 * Bridges a Cocos2d-x game and Android: native code calls the static methods here to start
 * purchases, open the lucky-wheel draw, show toasts and read UI switch flags, and Java calls back
 * into the native methods declared below. A purchase goes from interactionForJava through DoPay to
 * pHandler on the main thread, which hands the code to payClass. Results come back through
 * buySuccess or buyFaid, which hop to the GL thread, then to the main thread with a 500 ms delay,
 * then back to the GL thread for the native callback. All state is static, so onCreate must set
 * s_Activity and run initGame before any entry point that uses the handlers or the activity.
 */
package com.renronex.bkxkp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.renronex.core.Umengs;
import com.renronex.luck.ui.LuckPanDialog;
import com.renronex.othersdk.OtherClass;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lua.payClass;

public class AppActivity extends Cocos2dxActivity { 
	
	private  boolean  isUseSdkExitUI  = true;  //是否启用sdkLogo退出界面
	private  boolean  isOpenGiftUI    = true;
	
	private  String   ServiceTel      = "";//客服电话	
	/***********开关界面是否显示变量 begin******************/	
	public static int isshowActiveUI = 0;  //抽奖活动开关,0关闭,1开启
	/**
	 * The int switches use 0 for off and 1 for on; GetMediaCode and buyConfigSetting join them in
	 * this fixed order with ^, and GetMediaCode also forwards five of them to native setters.
	 */
	public static int isView = 1;
	public static int isDrop = 0;
	public static int isGouMai = 1;
	public static int isRequest = 0;
	public static int isLevelRequest = 0;
	public static int isShowAGift = 0;
	public static int isShowBGift = 1;
	public static int isShow29Gift = 0;
	public static int isBigFont = 0;
	public static int isSmallPay = 0;
	public static int isShowCGift = 0;
	public static int isShowFreeGift = 0;
	public static int isShowDGift = 0;
	/***********开关界面是否显示变量 end******************/	
	
	/***********过关等级 begin******************/
	public static int heroLvl = 0;         //玩家级别
	public static int equipLvl = 0;        //装备级别
	public static int passCount = 0;       //过关数量
	public static int totalStar = 0;       //所有关卡总星数
	public static int chapterType = 0;
	/***********过关等级 end******************/
	private static String MediaCode        = "TPCP";
	public static boolean isUmengInit = false;
	
	//Java层计费点信息:计费点代码,计费点名称,计费点价格
	public static enum PricingPoint
	{
		/**
		 * Ordinal order is the contract with the native side: interactionForJava receives the
		 * ordinal as an int and uses it to index PricingPointCode and PricingPointNames, so
		 * reordering or inserting constants changes which item is charged.
		 */
		BuyLucklyGift,//幸运宝箱
		BuyTimeGift,//限时宝箱
		BuyInvincibleBox,//无敌大宝箱
		BuyGGBox, //雷神大宝箱
		BuyPassBox, //通关宝箱
		BuyRoleGift, //角色大宝箱		
		Buy20Diamond, //20钻石
		Buy120Diamond, //120钻石
		Buy255Diamond, //255钻石
		BuyRole_XiaoDaiDai,  //解锁钢铁熊
		BuyRole_BoBi  ,      //解锁蜘蛛熊
		BuyRevive   ,  //复活
		BuyOneKeyMax,  //一键满级
		BuyLifeBox,		//体力宝箱
		BuyGoldBox		//金币大福袋
	}
	
	/**
	 * Parallel to PricingPoint by index, e.g. BuyRole_XiaoDaiDai has ordinal 9 and so sends
	 * TOOL10, while BuyRole_BoBi at 10 sends TOOL9; each of the three arrays holds fifteen
	 * entries, one per constant.
	 */
	private static String[]  PricingPointCode    ={"TOOL0","TOOL1","TOOL2","TOOL3","TOOL4","TOOL5","TOOL6","TOOL7","TOOL8",
		"TOOL10",	//解锁钢铁熊		
		"TOOL9",	//解锁蜘蛛熊
		"TOOL11",	//复活
		"TOOL12",	//一键满级
		"TOOL13",	//体力宝箱
		"TOOL14"	//金币大福袋
	};
		
	private static String[]  PricingPointNames  ={"幸运宝箱","限时宝箱","无敌大宝箱","雷神大宝箱","通关宝箱","角色大宝箱","20钻石","120钻石","255钻石",
			"解锁钢铁熊","解锁蜘蛛熊","复活","一键满级","体力宝箱","金币大福袋"	
	};
	/**
	 * Indexed like the other arrays, so BuyTimeGift at index 1 costs 10 fen; DoPay takes only the
	 * code and the name.
	 */
	private static int[]     PricingPointPrices =  {1,10,2900,2000,1000,2900,200,1000,2000,1000,600,200,2000,600,2000};//单位分
	
	/**
	 * Set in onCreate; every static method that calls runOnGLThread on it needs it to be non-null.
	 */
	public static AppActivity s_Activity; 
	/**
	 * Guards only the act of queueing work onto the GL thread; the queued runnables run later
	 * without holding the lock.
	 */
	public static Object syncObject = new Object();
	/**
	 * Bound to the main looper at class load, so paySuccess and payFaild can use it even before
	 * initGame runs.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static Handler pHandler;
    private static Handler sHandler;
    /**
     * Cleared by buySuccess and buyFaid right after they queue their callbacks, before those
     * callbacks run.
     */
    public static boolean isNowpay = false;

	//初始化支付及客服消息处理
	public void initGame(){
		// Created on the main thread from onCreate, so both handlers process messages there; ORDER
		// carries the pay code in msg.obj, which String.valueOf turns into a String.
		pHandler = new Handler() {
			    public void handleMessage(Message msg) {
			     switch (msg.what) {
			      case ORDER:
			       payClass.getInstance().pay(String.valueOf(msg.obj));
			       break;
			     }
			    }
			   }; 
			   
		sHandler =new Handler() {
			    public void handleMessage(Message msg) {
			     switch (msg.what) {
			      case HANDLER_OPEN_QQ:
			    	   // Both cases build the intent with ACTION_CALL and then switch it to
			    	   // ACTION_VIEW before launching, so the system opens the URI with a view
			    	   // handler.
			    	   Intent intent =new Intent(Intent.ACTION_CALL, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000001"));
			           intent.setAction(Intent.ACTION_VIEW);
			           startActivity(intent);
			       break;
			      case HANDLER_CALL_ServiceTel:
			    	   Intent intent1 =new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ ServiceTel));
			           intent1.setAction(Intent.ACTION_VIEW);
			           startActivity(intent1);
			       break;
			     }
			    }
			   };
	}
	
	/**
	 * Message codes shared by pHandler and sHandler; each handler ignores codes it has no case
	 * for.
	 */
	private static final int HANDLER_OPEN_QQ = 1;
	private static final int HANDLER_CALL_ServiceTel = 2;	
	private static final int ORDER = 3;

	/**
	 * Precondition: initGame has run, otherwise sHandler is null; posting keeps startActivity on
	 * the main thread whatever thread calls this.
	 */
	public static void openQQ() {
		sHandler.sendEmptyMessage(HANDLER_OPEN_QQ);
	}

	public static void callServiceTel() {
		sHandler.sendEmptyMessage(HANDLER_CALL_ServiceTel);
	}
	
	 public static void ExitGame(){
   	  payClass.getInstance().Exit();
     }
	
	public static void interactionForJava(int _pricingPoint) { //JAVA侧接收到CC侧点击购买道具之后调用，即CC购买按钮触发的响应函数
		// values()[n] throws ArrayIndexOutOfBoundsException for n outside 0..14; otherwise the
		// ordinal equals n, so both arrays are read at n.
		PricingPoint pricingPoint = PricingPoint.values()[_pricingPoint];
		DoPay(PricingPointCode[pricingPoint.ordinal()],PricingPointNames[pricingPoint.ordinal()],true,true,0); //isSms和isRepeat固定是true
		
	}
	
	/** 
	*@Description 抽奖界面
	*/
	public static void getActivitiesPrize() {
		// Posted to the main looper because the Toast and the dialog need the UI thread. The draw
		// is gated twice: isshowActiveUI must be nonzero, and at least ten minutes must have
		// passed since startTime.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if(isshowActiveUI == 0){
					Toast.makeText(s_Activity, "活动暂未开放!", Toast.LENGTH_LONG).show();
				} else
				{
					// Whole minutes since startTime; e.g. startTime 1000 and now 1004 gives 4, so
					// the toast says 6 minutes remain and no dialog opens.
					long minutes = System.currentTimeMillis()/60000 - startTime; 
					if(minutes<10){
						Toast.makeText(getContext(), String.format("%d分钟后才能抽奖!",10-minutes), Toast.LENGTH_LONG).show();
						return;
					}
					
					LuckPanDialog luckPanDialog=new LuckPanDialog(getContext(), new LuckPanDialog.LuckCallback() {
						@Override
						public void luck(final int position) {  //注意这里的position位置对应抽奖转盘动画的位置
							// Resetting startTime here restarts the ten-minute wait only when a
							// prize is drawn, not when the dialog opens.
							startTime = System.currentTimeMillis()/60000;
							// The prize is granted on the GL thread, where the native
							// putActivitiesPrize runs; positions outside 0 to 6 match no case and
							// grant nothing.
							Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
								@Override
								public void run() {
									int[] ItemTypes = null; //道具种类
									int[] ItemNums = null;  //道具数量
									switch (position) {
									case 0:
										// A fresh int[1] holds 0, so position 0 grants item type 0
										// with count 10; every other position uses a type equal to
										// the position.
										ItemTypes = new int[1];
										ItemNums = new int[]{10};
										putActivitiesPrize(ItemTypes.length, ItemTypes, ItemNums);
										break;
									case 1:
										ItemTypes = new int[]{1};		
										ItemNums = new int[]{1000};
										putActivitiesPrize(ItemTypes.length, ItemTypes, ItemNums);
										break;
									case 2:
										ItemTypes = new int[]{2};		
										ItemNums = new int[]{10};
										putActivitiesPrize(ItemTypes.length, ItemTypes, ItemNums);
										break;
									case 3:
										ItemTypes = new int[]{3};		
										ItemNums = new int[]{2};
										putActivitiesPrize(ItemTypes.length, ItemTypes, ItemNums);
										break;
									case 4:
										ItemTypes = new int[]{4};		
										ItemNums = new int[]{1};
										putActivitiesPrize(ItemTypes.length, ItemTypes, ItemNums);
										break;
									case 5:
										ItemTypes = new int[]{5};		
										ItemNums = new int[]{2};
										putActivitiesPrize(ItemTypes.length, ItemTypes, ItemNums);
										break;
									case 6:
										ItemTypes = new int[]{6};		
										ItemNums = new int[]{2};
										putActivitiesPrize(ItemTypes.length, ItemTypes, ItemNums);
										break;
									}
								}
							});
						}
					});
					luckPanDialog.show();
				}		
			}
		});		
	}	
	
	static{
		// Loaded when the class initializes, so every native method below is bound before its
		// first use.
		System.loadLibrary("cocos2dcpp");
	}
	public static void showExitFunction()
	{	 
		ExitGame();
	}
	
	public static void paySuccess(){
		// Defers the native callback by 500 ms on the main looper, then queues it on the GL thread
		// where interactionSuccess runs.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
					public void run() {
						interactionSuccess();
					}
				});
			}
		}, 500);
	}
	
	public static void payFaild(){
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
					public void run() {
						interactionFaild();
					}
				});
			}
		}, 500);
	}
	
	public static void SetActiveInfor(String type , String value){ 
		synchronized (syncObject) {			
			   s_Activity.runOnGLThread(new Runnable() {
				   @Override
				   public void run() {
				   }
			   });
		}
	}

	
	public static String GetMediaCode()
	{  synchronized (syncObject) {
		   // The switch pushes below run later on the GL thread; the method returns MediaCode at
		   // once without waiting for them.
		   s_Activity.runOnGLThread(new Runnable() {
			   @Override
			   public void run() {					   
				   String s = "5082242" +  "^"
							 + "0"+  "^"
							 + isView  +  "^"
							 + isDrop      +  "^"
                             + isGouMai    +  "^"
                             + isshowActiveUI    +  "^"
                             + isRequest    +  "^"
                             + isLevelRequest    +  "^"
                             + isShowAGift    +  "^"
                             + isShowBGift    +  "^"
                             + isShow29Gift    +  "^"
                             + isBigFont +  "^"
                             + isSmallPay    +  "^"
                             + isShowCGift    +  "^"
                             + isShowFreeGift    +  "^"
                             + isShowDGift;
				    Log.e("pxh", "String11 == " + s);
				    // Forwards five flags to native: isView, isShowAGift and isShowBGift enable
				    // when nonzero, while isGouMai and isRequest enable only when exactly 1, so a
				    // value of 2 turns the first group on but the second off.
				    if(isView == 0)
                        setTariffEnable(false);
                    else
                        setTariffEnable(true);
				   if(isShowAGift == 0)
                       setGiftTypeAEnable(false);
                   else
                       setGiftTypeAEnable(true);
				   if(isShowBGift == 0)
                       setGiftTypeBEnable(false);
                   else
                       setGiftTypeBEnable(true);
				   
				   if(isGouMai == 1)
                       setPurchesButtonEnable(true);
                   else
                       setPurchesButtonEnable(false);
				   
				   if(isRequest == 1)
				       setComplaintsEnable(true);
				   else
				       setComplaintsEnable(false);				   
			   }
		   });	            
	}
	return MediaCode;
	}

	
	public static void LevelInfo(String levelInfo,int type)
	{
		 // Throws NumberFormatException if levelInfo is not a decimal integer, before anything
		 // reaches Umengs.
		 int level = Integer.parseInt(levelInfo);
		 Umengs.UmengLevel(type, level);
	}

	public static void moreGames() {	
		
		
	}
	 
	/**
	 * Implemented in the cocos2dcpp library; interactionFaild and interactionSuccess are called
	 * here only from runnables queued on the GL thread.
	 */
	public static native void interactionFaild();
    public static native void interactionSuccess();
    public static native void exitApplication();
    public static native void setSDKExitWindowEnable(boolean enable);  //是否启用sdkLogo退出界面
    
    public static native void setTariffEnable(boolean enable);
    public static native void setGiftTypeAEnable(boolean enable);
    public static native void setGiftTypeBEnable(boolean enable);
	public static native void setPurchesButtonEnable(boolean enable);
	public static native void setComplaintsEnable(boolean enable);
	public static native void setShowAbout(boolean enable);
	public static native void setShowMore(boolean enable);
	public static native void setLuckOrTime(boolean enable);
	public static native void setCoincidenceInterfaceEnable(boolean enable);
	public static native void setFingerEnable(boolean enable);
	public static native void setLollipopEnable(boolean enable);
	public static native void setCarnivalEnable(boolean enable);
	public static native void setDelayTimeEnable(boolean enable, float delay);
	/**
	 * Every caller passes the array length as count, with type and amount arrays of equal size.
	 */
	public static native void putActivitiesPrize(int count, int[] typeNum, int[] dataNum);	
    public static native void setPauseCallBackJava(boolean enable);
    
	/**
	 * Route back to native: GL thread, then paySuccess posts to the main thread for 500 ms, then
	 * queues again on the GL thread. payCode is not forwarded.
	 */
	public static void buySuccess(final String payCode){
		synchronized (syncObject) {			
		   s_Activity.runOnGLThread(new Runnable() {

			   @Override
			   public void run() {	
				   paySuccess();
			   }
		   });	            
		}
		isNowpay = false;
	}


	/**
	 * Same route as buySuccess but ending in interactionFaild; the pay code with a 0 flag is only
	 * logged.
	 */
	public static void buyFaid(final String payCode){
		synchronized (syncObject) {			
			   s_Activity.runOnGLThread(new Runnable() {
				   @Override
				   public void run() {					   
					   int nCallFlag = 0;
					   String s = payCode + "^" + nCallFlag;					   
				       Log.i("EDLOG", s);
				       payFaild();
				   }
			   });	            
			}	
	            isNowpay = false;
	}
	
	/**
	 * Builds and logs the flag string in the same order as GetMediaCode but pushes nothing to
	 * native.
	 */
	public static void buyConfigSetting(){
		synchronized (syncObject) {			
	    s_Activity.runOnGLThread(new Runnable() {

	       @Override
	       public void run() {
			    String s = "5082242" +  "^"
						 + "0"+  "^"
						 + isView  +  "^"
						 + isDrop      +  "^"
                        + isGouMai    +  "^"
                        + isshowActiveUI    +  "^"
                        + isRequest    +  "^"
                        + isLevelRequest    +  "^"
                        + isShowAGift    +  "^"
                        + isShowBGift    +  "^"
                        + isShow29Gift    +  "^"
                        + isBigFont +  "^"
                        + isSmallPay    +  "^"
                        + isShowCGift    +  "^"
                        + isShowFreeGift    +  "^"
                        + isShowDGift;
			    Log.e("pxh", "String == " + s);
	       }
	    });	            
	}	
	}
	  
	
	/**
	 * isSms, isRepeat and luaFunc do not affect the order; the event is recorded first, then the
	 * code goes to pHandler so payClass.pay runs on the main thread. Requires initGame to have
	 * created pHandler.
	 */
	public static void DoPay(String payCode,String ItemName,boolean isSms,boolean isRepeat,int luaFunc){	
		
	  Umengs.UmengEventA("purchase", ItemName, "1");
	  Message msg = pHandler.obtainMessage(ORDER);
      msg.obj = payCode;
      pHandler.sendMessage(msg);
	}
  
	public static void pauseFunction() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Exceptions from the pause call are caught and dropped, so they do not propagate
				// into the main looper.
				try {
					OtherClass.getInstance().pause();
				} catch (Exception e) {
				}
			}
		});
		
	}
    
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB 5-6-5 with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
    
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  

        super.onCreate(savedInstanceState);  	
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);          
        // Must be set before initGame and the native setters, since static entry points reached
        // from native code dereference s_Activity.
        s_Activity = this;        
        setSDKExitWindowEnable(true);  //是否启用sdkLogo退出界面
        setPauseCallBackJava(true); 
        // Must precede any purchase, openQQ or callServiceTel call, as it creates pHandler and
        // sHandler.
        initGame();
        // payClass receives this activity as both arguments.
        payClass.getInstance().init(AppActivity.this, this);          
    }  	
    
    @Override
	protected void onResume() {
		super.onResume();
		payClass.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		payClass.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		Log.i("EDLOG", "========onDestroy");
		super.onDestroy();
		// Runs after super.onDestroy; the System.exit that follows ends the whole process, so
		// nothing still scheduled on the handlers runs afterwards.
		payClass.getInstance().onDestroy();
		// java虚拟机退出
		System.exit(0);
	}
	
	/**
	 * Minute count taken at class load, so the first draw opens ten minutes after the class loads
	 * and later draws ten minutes after the previous prize.
	 */
	public static long startTime = System.currentTimeMillis()/60000;
	/**
	 * Both toast helpers post to the main looper so native code can call them from the GL thread.
	 */
	public static void showNoGoldToast(){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {				
				Toast.makeText(getContext(), "金币不足", Toast.LENGTH_LONG).show();
			}
		});	
	}
	public static void showNoDimToast(){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {				
				Toast.makeText(getContext(), "钻石不足", Toast.LENGTH_LONG).show();
			}
		});	
	}	
	
}
