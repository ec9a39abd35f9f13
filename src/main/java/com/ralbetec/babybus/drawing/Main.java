/*
 * Hosts the WiEngine game as a full-screen Activity. It loads the native libraries, creates the GL
 * surface, picks a base resolution from the screen area and keeps the screen bright with a wake
 * lock. The first scene is not built in onCreate; it is built when the surface first reports its
 * size. Pause and resume are forwarded to the Director, both analytics agents and the wake lock.
 * The launchFlag intent extra chooses whether the first layer is a loading layer or the box menu.
 */
package com.ralbetec.babybus.drawing;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.ResUtil;
import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.box.BoxTextures;
import com.ralbetec.babybus.box.LoadingLayer;
import com.ralbetec.babybus.box.bo.AssistantBo;
import com.ralbetec.babybus.box.bo.RestBo;
import com.ralbetec.babybus.share.ShareSDKUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public class Main extends Activity implements Director.IDirectorLifecycleListener {
	protected Scene mScene;
	private boolean mStarted;
	public WYGLSurfaceView surfaceView;
	PowerManager.WakeLock wakeLock;
	public boolean launchFlag=false;
	static {
		// The native libraries are loaded once, when the class is initialised, so they are present
		// before any engine call in onCreate.
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("box2d");
		System.loadLibrary("wisound");
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
        ShareSDKUtil.init(this);
		//全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		surfaceView = new WYGLSurfaceView(this);
		setContentView(surfaceView);
		//音量管理
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		//生命周期
		Director.getInstance().addLifecycleListener(this);
		//设置缩放模式
		Director.getInstance().setScaleMode(1);
		// Pixel size of the display at creation time, used by the base-size test below.
		Const.WIDTH = getResources().getDisplayMetrics().widthPixels;
		Const.HEIGHT = getResources().getDisplayMetrics().heightPixels;
		//是否设置基础像素
		if(Const.WIDTH*Const.HEIGHT<480f*1280f){
			Director.getInstance().setBaseSize(800, 480);	
			Const. BASE_WIDTH = 800;
			Const.BASE_HEIGHT = 480;
			// For example, this gives "800_480".
			Const.PIX = Const.BASE_WIDTH+"_"+Const.BASE_HEIGHT;
		}else{ 
			Director.getInstance().setBaseSize(1280, 768);	
			Const.BASE_WIDTH  = 1280;
			Const.BASE_HEIGHT = 768;
			Const.PIX = Const.BASE_WIDTH+"_"+Const.BASE_HEIGHT;
		}
		// 防止手机自动进入睡眠状态  
		PowerManager pm=(PowerManager)getSystemService(Context.POWER_SERVICE);  
        wakeLock=pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "goodev");  
        // Keeps the screen bright while the activity is in front: onPause releases the lock and
        // onResume takes it again.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
		// Read here but used only by createScene, which runs after onCreate once the surface has a
		// size.
		launchFlag = getIntent().getBooleanExtra("launchFlag",false);
		 
	}
	protected void createScene() {
		mScene = Scene.make();
		//信息管理
		AssistantBo.init();
		//开始计时
		new RestBo().startCountTime();
		//加载闪屏布局
		if(launchFlag){
			BoxTextures.loadLoading();
			mScene.addChild(new LoadingLayer(ResUtil.getValue(R.string.gotolayer),ResUtil.getValue(R.string.gotolayer_res)));
		}else{
			Textures.loadBoxLayer1();
			mScene.addChild(new BoxLayer1());
		}
		

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		wakeLock.release();
        ShareSDKUtil.destroy(this);
		Director.getInstance().end();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
		Director.getInstance().pause();
		// Pairs with the acquire in onResume.
		wakeLock.release();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
		Director.getInstance().resume();
		wakeLock.acquire();
	}
	@Override
	public void onDirectorEnded() {
	}
	@Override
	public void onDirectorPaused() {
	}
	@Override
	public void onDirectorResumed() {
	}
	@Override
	public void onDirectorScreenCaptured(String path) {
	}
	@Override
	public void onSurfaceChanged(int width, int height) {
		// The surface can report a size change more than once, and this flag stops later calls
		// from building and running a second scene.
		if (!mStarted) {
			mStarted = true;
			createScene();
			// Starts the Director with the scene built just above; createScene must run first so
			// that mScene is not null.
			Director.getInstance().runWithScene(mScene);
		}
	}
	@Override
	public void onSurfaceCreated() {
	}
	@Override
	public void onSurfaceDestroyed() {
	}
}
