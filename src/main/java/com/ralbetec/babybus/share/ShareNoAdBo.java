/*
 * Runs the share-to-remove-ads feature, keeping server settings in preferences keyed by the
 * current language. checkUpdate copies a bundled default image and, at most once every 8 hours per
 * language, fetches JSON on a background thread; addShareNoAd saves the open flag, title, content
 * and image name and downloads the image. addView shows the animated label, button and hidden tip
 * only while the feature is open and sharing is not yet done. share() fills a OnekeyShare dialog
 * from the stored values, falling back to the default image. The single "share_ad" flag set by
 * setSharedOver turns isAdShowed false once the feature is open.
 */
package com.ralbetec.babybus.share;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.util.ImgUtil;
import com.ralbetec.babybus.base.util.NetUtil;
import com.ralbetec.babybus.base.util.SDCardUtil;
import com.ralbetec.babybus.base.util.SharedPreUtil;
import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.bo.BoxBo;
import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.drawing.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.opengl.Texture2D;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享免广告
 */
public class ShareNoAdBo extends BoxBo {

	/**
	 * Both statics are set by addView, so they hold the most recently decorated layer for every
	 * instance.
	 */
	public static SYLayer layer;

	public static Layer mLayer;

	/**
	 * 检查更新
	 */
	public void checkUpdate() {

		// 将分享图拷贝到SD卡:
		ShareNoAdBo.copyShareImg();

		Activity act = (Activity) Director.getInstance().getContext();
		// 如果从来没有更新过或者8小时后:
		long updateTime = SharedPreUtil.getValueLong(act,
				"shareNoAd_lastUpdateTime_" + DataBaseBo.getLanguage());
		// 3600000 * 8 = 28,800,000 ms, which is 8 hours and fits in an int. The time is stored
		// before the fetch runs, so a failed fetch also waits 8 hours before retrying.
		if (updateTime == 0
				|| (updateTime + 3600000 * 8 < System.currentTimeMillis())) {
			SharedPreUtil.setValue(act,
					"shareNoAd_lastUpdateTime_" + DataBaseBo.getLanguage(),
					System.currentTimeMillis());
			new Thread() {
				@Override
				public void run() {
					addShareNoAd();
				}
			}.start();
		}
	}

	/**
	 * Returns "" on network exceptions, which addShareNoAd treats as nothing to do. The query
	 * sends the language and the app package name.
	 */
	public String getServerData() {
		String data = "";
		try {
			data = NetUtil.sendGetRequest(HOST + "checkNoAd.php?lang="
					+ DataBaseBo.getLanguage() + "&key="
					+ Director.getInstance().getContext().getPackageName());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	public void addView(SYLayer layer) {
		if (!isOpen() || isSharedOver()) {
			return;
		}
		// This assigns the static field, not a per-instance one.
		this.layer = layer;
		mLayer = Layer.make();
		// Z order 100 keeps the overlay above lower-ordered children of the host layer.
		mLayer.setZOrder(100);
		layer.addChild(mLayer);

		SYSprite del_ads_1 = new SYSprite(
				Texture2DUtil.makePNG("box/sharenoad/del_ads_t_1.png"));
		Texture2D[] frames = {
				Texture2DUtil.makePNG("box/sharenoad/del_ads_t_1.png"),
				Texture2DUtil.makePNG("box/sharenoad/del_ads_t_2.png") };
		del_ads_1.playAnimate(0.5f, frames, true);
		del_ads_1.setAnchorX(0);
		del_ads_1.setPosition(Const.BASE_WIDTH * 0.025f, Const.BASE_HEIGHT * 0.1f);
		del_ads_1.setScale(1.2f);
		del_ads_1.setZOrder(10);
		mLayer.addChild(del_ads_1);

		ShareNoAdButton btn = new ShareNoAdButton();
		btn.setAnchorX(0);
		btn.setScale(1.4f);
		// With anchorX 0 the position is the left edge, so the button starts at the label's right
		// edge, pulled back by 3% of the base width to overlap it.
		btn.setPosition(del_ads_1.getPositionX() + del_ads_1.getWidth()
				- Const.BASE_WIDTH * 0.03f, del_ads_1.getPositionY());
		mLayer.addChild(btn);

		SYSprite tip = new SYSprite(Texture2DUtil
				.makePNG("box/sharenoad/hold_delay.png"));
		tip.setAnchorX(0);
		tip.setScale(1.2f);
		tip.setPosition(
				btn.getPositionX() + btn.getWidth() + Const.BASE_WIDTH * 0.02f,
				del_ads_1.getPositionY());
		tip.setVisible(false);
		mLayer.addChild(tip);

		// The button receives the hidden tip, which sits 2% of the base width to its right.
		btn.tip = tip;
	}

	public void addShareNoAd() {
		String body = getServerData();
		if (StringUtils.isNotEmpty(body)) {

			JSONObject json;
			try {
				json = new JSONObject(body);
				// getString throws if a key is missing. All four reads happen before any save, so
				// a partial response stores nothing.
				String open = json.getString("open");
				String title = json.getString("title");
				String ad_img = json.getString("ad_img");
				String content = json.getString("content");
				String ad_img_pre = SharedPreUtil.getValue("share_img_"
						+ DataBaseBo.getLanguage());

				// 保存设置:
				SharedPreUtil.setValue("share_open_" + DataBaseBo.getLanguage(),
						open);
				SharedPreUtil.setValue(
						"share_title_" + DataBaseBo.getLanguage(), title);
				SharedPreUtil.setValue(
						"share_content_" + DataBaseBo.getLanguage(), content);

				// 先判断广告图片在不在:
				if (isInsideImgPath(ad_img)
						&& (StringUtils.isEmpty(ad_img_pre) || !ad_img.equals(ad_img_pre))) {
					SharedPreUtil.setValue(
							"share_img_" + DataBaseBo.getLanguage(), ad_img);
					File imgFile = new File(SDCARD_IMG_PATH + ad_img);
					if (!imgFile.exists()) {
						// 创建图片文件
						File adImgFile = SDCardUtil.createFile2SDCard(
								SDCARD_IMG_PATH, ad_img);
						if (adImgFile != null) {
							// 下载图片文件
							NetUtil.downloadFile(HOST_PRE + ad_img, adImgFile);
						}

					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Canonical paths resolve ".." and links. The target must lie strictly below the base: for an
	 * empty name, target equals base, and since base plus separator is not a prefix of it, the
	 * check returns false.
	 */
	private static boolean isInsideImgPath(String name) {
		try {
			File base = new File(SDCARD_IMG_PATH).getCanonicalFile();
			File target = new File(SDCARD_IMG_PATH + name).getCanonicalFile();
			return target.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	public static String getShareTitle() {
		String title = SharedPreUtil.getValue("share_title_"
				+ DataBaseBo.getLanguage());
		if (title == null || !StringUtils.isNotEmpty(title)) {
			title = "";
		}
		return title;
	}

	public static String getShareContent() {
		String content = SharedPreUtil.getValue("share_content_"
				+ DataBaseBo.getLanguage());
		// Unlike the title, missing content falls back to the app's share_content string instead
		// of "".
		if (content == null || !StringUtils.isNotEmpty(content)) {
			content = Director.getInstance().getContext()
					.getString(R.string.share_content);
		}
		return content;
	}

	public static String getShareImageName() {
		String img_path = SharedPreUtil.getValue("share_img_"
				+ DataBaseBo.getLanguage());
		if (img_path == null || !StringUtils.isNotEmpty(img_path)) {
			img_path = "";
		}
		return img_path;
	}

	/**
	 * Returns the same stored name as getShareImageName, prefixed with the local image folder;
	 * getShareImageUrl prefixes it with HOST_PRE instead.
	 */
	public static String getShareImage() {
		String img_path = SharedPreUtil.getValue("share_img_"
				+ DataBaseBo.getLanguage());
		if (img_path == null || !StringUtils.isNotEmpty(img_path)) {
			img_path = "";
		} else {
			img_path = SDCARD_IMG_PATH + img_path;
		}
		return img_path;
	}

	public static String getShareImageUrl() {
		String img_path = SharedPreUtil.getValue("share_img_"
				+ DataBaseBo.getLanguage());
		if (img_path == null || !StringUtils.isNotEmpty(img_path)) {
			img_path = "";
		} else {
			img_path = HOST_PRE + img_path;
		}
		return img_path;
	}

	/**
	 * Only the stored value "1" counts as open; a missing value defaults to "" and is closed.
	 */
	public static boolean isOpen() {
		String open = SharedPreUtil.getValue("share_open_"
				+ DataBaseBo.getLanguage(), "");
		if(open!=null&&open.equals("1")){
			return true;
		}else if(open!=null&&open.equals("")){
			return false;
		}else{
			return false;
		}
	}

	/**
	 * Ads are hidden only when the feature is open and the user has already shared.
	 */
	public static boolean isAdShowed() {
		if (isOpen() && isSharedOver()) {
			System.out.println("noad");
			return false;
		}
		return true;
	}
	
	static public void setSharedOver(){
		if(isSharedOver()){
			
		}else{
			SharedPreUtil.setValue("share_ad", "ok");
		}
	}

	/**
	 * This flag is not keyed by language, so sharing once counts for every language.
	 */
	static public boolean isSharedOver() {
		String shared = SharedPreUtil.getValue("share_ad");
		return shared != null && shared.equals("ok");
	}

	/** 拷贝默认分享图 */
	public static void copyShareImg() {

		Context context = Director.getInstance().getContext();
		// 先拷贝默认分享图:
		if (!SDCardUtil.checkFileExistAndNotEmpty(SDCARD_IMG_PATH, "img/noad/"
				+ DataBaseBo.getLanguage() + "/default.png")) {
			SDCardUtil.createFile2SDCard(SDCARD_IMG_PATH + "img/noad/"
					+ DataBaseBo.getLanguage() + "/", "default.png");
			try (InputStream is = context.getAssets().open(
						"noad/" + DataBaseBo.getLanguage() + "/default.png");
				OutputStream os = new FileOutputStream(SDCARD_IMG_PATH
						+ "img/noad/" + DataBaseBo.getLanguage()
						+ "/default.png")) {
				IOUtils.copy(is, os);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public static void share() {

		// 将分享图拷贝到SD卡:
		ShareNoAdBo.copyShareImg();
		boolean existImg = false;
		final String img_name = getShareImageName();
		String imgPath = BoxConst.SDCARD_IMG_PATH + getShareImageName();

		// The file type is the text after the last dot. For a name with no dot, lastIndexOf gives
		// -1 and the whole name is used.
		if (SDCardUtil.checkFileExist(BoxConst.SDCARD_IMG_PATH, img_name)
				&& ImgUtil.isCompleteImg(imgPath,
						img_name.substring(img_name.lastIndexOf(".") + 1))) {
			existImg = true;
		}

		// A missing or incomplete image is deleted and downloaded again in the background. This
		// call still shares the default image, because existImg stays false.
		if (!existImg) {
			SDCardUtil.deleteFile4SDCard(BoxConst.SDCARD_IMG_PATH, img_name);
			new Thread() {
				@Override
				public void run() {
					File icon = SDCardUtil.createFile2SDCard(BoxConst.SDCARD_IMG_PATH,
							img_name);
					if (icon != null) {
						NetUtil.downloadFile(getShareImageUrl(), icon);
					}
				}
			}.start();
		}

		Context context = Director.getInstance().getContext();

		OnekeyShare oks = new OnekeyShare();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.icon,
				context.getString(R.string.app_name));
		// title标题
		oks.setTitle(getShareTitle());
		// titleUrl标题跳转链接
		oks.setTitleUrl("http://share.example/share.html");
		// text是分享文本
		oks.setText(getShareContent());
		// url是分享链接
		oks.setUrl("http://share.example/share.html");
		// imagePath是图片的本地路径:
		if (existImg && StringUtils.isNotEmpty(getShareImage())) {
			oks.setImagePath(getShareImage());
			oks.setImageUrl(getShareImageUrl());
		} else {
			// 分享一张默认图:
			oks.setImagePath(SDCARD_IMG_PATH + "img/noad/"
					+ DataBaseBo.getLanguage() + "/default.png");
		}
		// 是否直接分享
		oks.setSilent(false);
		oks.setCallback(new OneKeyShareCallback());
		// 显示分享菜单
		oks.show(context);
	}

}
