/*
 * Decides whether the device shows an on-screen navigation bar and, when it does, hides the bar in
 * sticky immersive mode.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import app.codec.StringCodec;

public class NavBarUtil {

	/**
	 * 隐藏底部虚拟按键
	 */
	public static void hideBottomUIMenu(Activity activity) {
		if (hasNavBar(activity)) {
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	public static boolean hasNavBar(Context context) {
		Resources res = context.getResources();
		int resourceId = res.getIdentifier(StringCodec.decodeBase64Part(""), StringCodec.decodeBase64Part(""), StringCodec.decodeBase64Part(""));
		// When the boolean resource exists, the string from getNavBarOverride can force the
		// answer: "1" means no bar and "0" means a bar. Without the resource, a device lacking a
		// hardware menu key is assumed to have a bar.
		if (resourceId != 0) {
			boolean hasNav = res.getBoolean(resourceId);
			String sNavBarOverride = getNavBarOverride();
			if ("1".equals(sNavBarOverride)) {
				hasNav = false;
			} else if ("0".equals(sNavBarOverride)) {
				hasNav = true;
			}
			return hasNav;
		} else {
			return !ViewConfiguration.get(context).hasPermanentMenuKey();
		}
	}


	private static String getNavBarOverride() {
		String sNavBarOverride = null;
		// The reflective lookup runs only on API 19 and later. Any failure is swallowed and null
		// is returned, which leaves the resource value unchanged.
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				Class c = Class.forName(StringCodec.decodeBase64Part(""));
				Method m = c.getDeclaredMethod("get", String.class);
				m.setAccessible(true);
				sNavBarOverride = (String) m.invoke(null, StringCodec.decodeBase64Part(""));
			} catch (Throwable e) {
			}
		}
		return sNavBarOverride;
	}

}
