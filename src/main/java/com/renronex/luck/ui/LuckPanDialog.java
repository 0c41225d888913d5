/*
 * Shows a full-screen prize wheel dialog. The constructor inflates the layout, fills two parallel
 * lists of nine titles and nine bitmaps, hands them to the Turnplate view, and turns its sector
 * angles into rotation offsets. A prize index is drawn once, when the data is set. Tapping the go
 * button spins that button to the chosen sector, and when the spin ends an alert names the prize.
 * Confirming the alert dismisses this dialog and reports the index through LuckCallback after a
 * half-second delay. One index selects the title, the icon and the sector, so mTitles, mBitmaps
 * and Turnplate's angle list must stay in step.
 */
package com.renronex.luck.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renronex.luck.util.Util;
import com.renronex.luck.view.LuckPanLayout;
import com.renronex.luck.view.Turnplate;
import com.renronex.mxzdy.luck.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 *
 * 类说明：幸运大转盘界面UI
 */
public class LuckPanDialog extends Dialog {
	// 转盘背景Layout
	private LuckPanLayout luckPanLayout;
	// 转盘上的图片Layout
    private Turnplate rotatePan;
    /** 起始角度 */
    private Float StartRadios;
    /** 角度集合 */
    private List<Float> listRadios;
    /** 图片角度集合 */
    private List<Float> listImaRadios;
    /** 当前角度 */
    private int CurrentRadiosId;
    /** 点击开始旋转动画ImageView */
    private ImageView goBtn;
    private ImageView yunIv;
    /** 转盘上的图片集合 */
    private List<Bitmap> mBitmaps = new ArrayList<Bitmap>();
    /** 转盘标题 */
    private List<String> mTitles = new ArrayList<String>();

    /**
     * 命令类型
     */
    public enum ActivitiesType {
        /** 增加的生命值 */
        AT_Life,
        /** 增加的金币 */
        AT_Gold,
        /** 增加的钻石 */
        AT_Diamond,
        /** 增加的保护盾 */
        AT_Shield,
        /** 开场冲刺 */
        AT_Start_Fly,
        /** 死亡接力 */
        AT_Dead_Relay,
        /** 死亡冲刺 */
        AT_Dead_Fly,
        //获得50元充值卡
        AT_m50,
        //获得100元充值卡
        AT_m100,
    };
    /** 转的时候的动画 */
    private RotateAnimation anim;
    /**
     * Receives the winning index into mTitles after the user confirms the prize alert; when null,
     * nothing is reported.
     */
    LuckCallback mCallback;
    
    public interface LuckCallback {
    	public void luck(int position);
    }
    public LuckPanDialog(Context context, LuckCallback callback) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mCallback = callback;
        View view = getLayoutInflater().inflate(R.layout.appstore_luckpan_layout, null);
        setContentView(view);
        initView(view);
    }
    
    public void initView(View view){
        luckPanLayout = view.findViewById(R.id.luckpan_layout);
        rotatePan = view.findViewById(R.id.rotatePan);
        goBtn = view.findViewById(R.id.go);
        yunIv = view.findViewById(R.id.yun);
        goBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rotate(v);
			}
		});
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
        // These titles follow the same order as ActivitiesType and as the bitmaps below, since a
        // single index picks the text, the icon and the sector.
        mTitles.add("体力+10");
        mTitles.add("金币+1000");
        mTitles.add("钻石+10");
        mTitles.add("安全护盾+2");
        mTitles.add("开场冲刺+1");
        mTitles.add("死亡接力+2");
        mTitles.add("死亡冲刺+2");
        mTitles.add("50元充值卡");
        mTitles.add("100元充值卡");
        
        mBitmaps.add(getBitmap(R.drawable.life));
        mBitmaps.add(getBitmap(R.drawable.gold));
        mBitmaps.add(getBitmap(R.drawable.diamond));
        mBitmaps.add(getBitmap(R.drawable.shield));
        mBitmaps.add(getBitmap(R.drawable.start_fly));
        mBitmaps.add(getBitmap(R.drawable.dead_relay));
        mBitmaps.add(getBitmap(R.drawable.dead_fly));
        mBitmaps.add(getBitmap(R.drawable.m50));
        mBitmaps.add(getBitmap(R.drawable.m100));
        // 设置转盘数据
        setLuckPanData();
        // 动态设置转盘上面图片的宽度
        updateUI();
    }

    /**
     * 根据drawable获取bitmap
     */
    private Bitmap getBitmap(int id){
    	// The cast requires every resource here to be a BitmapDrawable; any other drawable type
    	// throws ClassCastException.
    	BitmapDrawable drawable = (BitmapDrawable) getContext().getResources().getDrawable(id);
    	return drawable.getBitmap();
    }
    @SuppressLint("NewApi")
	private void updateUI() {
        // 等界面onMeasure完成之后
        luckPanLayout.post(new Runnable() {

            @Override
            public void run() {
            	// This runs in a Runnable posted to the layout, so the decor view already reports
            	// its real size; read straight from the constructor it would be zero.
            	int h = getWindow().getDecorView().getHeight();
            	int w = getWindow().getDecorView().getWidth();
            	int min = Math.min(w, h);
            	// Leaves a 10 dp margin on each side. For a 1080×1920 window where 10 dp is 30 px,
            	// min becomes 1080 - 60 = 1020 and backHeight 510.
            	min -= Util.dip2px(getContext(), 10) * 2;
            	int backHeight = min / 2;
                // 获取luckPanLayout布局对象
            	RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) luckPanLayout.getLayoutParams();
            	lp.width = min;
            	lp.height = min;
                // 修改属性
                luckPanLayout.setLayoutParams(lp);
                // The wheel sits 28 dp inside the background on each side; with 28 dp as 84 px,
                // 1020 becomes 852.
                min -= Util.dip2px(getContext(), 28) * 2;
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) rotatePan.getLayoutParams();
                rp.height = min;
                rp.width = min;
                // onDraw sizes its arcs from mDiameter, not from the layout params, so both must
                // get the same value.
                rotatePan.mDiameter = min;
                rotatePan.setLayoutParams(rp);
                RelativeLayout.LayoutParams gp = (RelativeLayout.LayoutParams) goBtn.getLayoutParams();
                // Moves the button down by half the background square, then up by half its own
                // height and a further 45 dp.
                gp.topMargin += backHeight;
                gp.topMargin -= goBtn.getHeight() / 2;
                gp.topMargin -= Util.dip2px(getContext(), 45);
                goBtn.setLayoutParams(gp);
                getWindow().getDecorView().requestLayout();
            }
        });

    }
    /**
     * 动画结束后弹出获奖提示，确认后回调结果
     */
    public void endAnimation(final int position){
    	// Re-enables the button, which rotate disabled through setClickable.
    	goBtn.setEnabled(true);
        luckPanLayout.setDelayTime(500);
        new AlertDialog.Builder(getContext())
        .setCancelable(false)
        .setMessage("恭喜获得：" + mTitles.get(position))
         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
        	 public void onClick(DialogInterface dialog, int which) {
        		 dismiss();
        		 // The callback fires 500 ms after dismiss() on the main thread, never while the
        		 // alert or this dialog is still showing.
        		 new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (mCallback != null) {
							mCallback.luck(position);
						}						
					}
				}, 500);
        	 }
         }).show();
    }
    /** 设置转盘上的图片数据 */
    private void setLuckPanData() {
    	// nextInt(7) yields 0 to 6, so the prize is one of the first seven titles; the two
    	// recharge-card entries at 7 and 8 are never drawn.
    	int num = new Random().nextInt(7);
    	prize = num;
        rotatePan.setText(mTitles, mBitmaps);

        // 根据上面的角度、根据下面的角度、标题内容、bitmap内容
        StartRadios = rotatePan.getStartRadios();
        // The go button starts unrotated, which matches sector 0 with an image offset of 0.
        CurrentRadiosId = 0;

        // 获取角度集合
        listRadios = rotatePan.getRadioList();

        // 定义一份可以更改的图片角度集合
        listImaRadios = new ArrayList<Float>();
        // Turns each absolute sector angle into its clockwise offset from the top sector. With
        // nine sectors the angles 270, 310, 350, 30, 70 … 230 become 0, 40, 80, 120, 160 … 320,
        // i.e. 40 × index.
        for (int i = 0; i < listRadios.size(); i++) {
            float rado = listRadios.get(i) - StartRadios;
            if (rado >= 0) {
                listImaRadios.add(rado);
            } else {
                listImaRadios.add(360f + rado);
            }
        }
    }
    public int prize = 1;
    /**
     * 让转盘上的图片旋转到指定的一个或者两个命令类型
     */
    public void rotate(View view) {
    	// The button stays unclickable until onAnimationEnd, so a second tap cannot start an
    	// overlapping spin.
    	goBtn.setClickable(false);
    	rotateTo(CurrentRadiosId, prize);
    	// This is stored before the animation ends, so onAnimationEnd reports the prize index and
    	// the next spin starts from that sector's offset.
    	CurrentRadiosId = prize;
    }

    private void rotateTo(int currentId, int rotateId) {
        float currentRadios = listRadios.get(currentId);
        float roRadios = listRadios.get(rotateId);

        // The spin adds ten full turns to the target offset. For prize 3 it runs from 0 to 3600 +
        // 120 = 3720 degrees, ending 120° clockwise, which is sector 3's centre.
        float rotateRadio = 3600 + listImaRadios.get(rotateId);
        anim = new RotateAnimation(
                listImaRadios.get(currentId), rotateRadio,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(3000);
        // Fill-after keeps the button at its final angle instead of snapping back to 0.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            	goBtn.setClickable(true);
            	endAnimation(CurrentRadiosId);
            }
        });
        goBtn.startAnimation(anim);
    }
}
