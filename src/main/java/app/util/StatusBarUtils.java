/*
 * Sets an activity's status bar color and chooses dark or light status bar icons.
 * setAndroidNativeLightStatusBar first applies the color by API level. It then takes one icon
 * path: a reflective window-attribute flag when isFlyme() is true, a reflective extra-flag call
 * with a standard fallback when isMIUI() is true, setOPPOStatusTextColor when the manufacturer
 * matches, or the standard system UI flags otherwise. The reflective paths catch their exceptions,
 * so a failed lookup leaves the icons as they were instead of crashing.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

import app.codec.StringCodec;

public class StatusBarUtils {
    /**
     * 修改状态栏文字颜色，确保状态栏文字在亮色背景下为暗色。
     *
     * @param dark 更改状态栏字体颜色
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark, int color) {
        // The M and LOLLIPOP branches do the same thing: translucent status must be cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KITKAT has no setStatusBarColor, so it tints through SystemBarTintManager instead;
            // versions below KITKAT get no color.
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
            tintManager.setStatusBarDarkMode(dark, activity);
        }
        View decorView = activity.getWindow().getDecorView();
        // The vendor checks run on every API level, after the color is set, and only the first
        // match is used.
        if (isFlyme()) processFlyMe(dark,activity);
        else if (isMIUI()) setMIUIStatusTextColor(activity,dark);
        else if (android.os.Build.MANUFACTURER.equalsIgnoreCase(StringCodec.decodeBase64Part(""))) setOPPOStatusTextColor(dark,activity);
        else if(dark){
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons and only takes effect from API 23.
            // Both default branches replace all system UI flags rather than adding to the current
            // ones.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 判断当前是否是Flyme系统
     */
    public static boolean isFlyme() {
        try {
            // getMethod throws NoSuchMethodException when the method is absent, so a missing
            // method reaches the catch and returns false.
            Method m = Build.class.getMethod(StringCodec.decodeBase64Part(""));
            return m != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads a flag constant from a window-attributes class and sets or clears it in an int field
     * of the current LayoutParams. For example, with constant 0x200 and field 0x10, dark gives
     * 0x210 and light gives 0x10.
     */
    private static void processFlyMe(boolean dark, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName(StringCodec.decodeBase64Part(""));
            int value = instance.getDeclaredField(StringCodec.decodeBase64Part("")).getInt(lp);
            Field field = instance.getDeclaredField(StringCodec.decodeBase64Part(""));
            field.setAccessible(true);
            int originalValue = field.getInt(lp);
            if (dark) {
                originalValue |= value;
                field.set(lp, originalValue);
            } else {
                originalValue &= ~value;
                field.set(lp, originalValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前是否是MIUI系统
     */
    public static boolean isMIUI() {
        Properties prop = new Properties();
        return prop.getProperty(StringCodec.decodeBase64Part(""), null) != null || prop.getProperty(StringCodec.decodeBase64Part(""), null) != null || prop.getProperty(StringCodec.decodeBase64Part(""), null) != null;
    }

    /**
     * @param dark 是否把状态栏字体及图标颜色置为暗色
     */

    private static void setMIUIStatusTextColor(Activity activity, boolean dark) {
        // The standard flags are used only when processMIUI returned false, and only on API 23 and
        // above.
        boolean result = processMIUI(dark, activity);
        if (!result) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (dark) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }

    }

    /**
     * 处理MIUI小米
     */
    private static boolean processMIUI(boolean dark, Activity activity) {
        // Looks up an int constant by reflection and calls a two-int window method, passing the
        // constant as the second argument in both cases and the constant or 0 as the first. Any
        // reflection failure is caught and returns false, so setMIUIStatusTextColor falls back.
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                Class layoutParams = Class.forName(StringCodec.decodeBase64Part(""));
                Field field = layoutParams.getField(StringCodec.decodeBase64Part(""));
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod(StringCodec.decodeBase64Part(""), int.class, int.class);
                if (dark) {
                    //状态栏黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                return true;
            } catch (Exception e) {
            }

        }
        return false;
    }

    /**
     * @param isFontColorDark 是否把状态栏字体及图标颜色置为暗色
     */

    private static void setOPPOStatusTextColor(boolean isFontColorDark, Activity activity) {
        // Starts from the current system UI flags and toggles only the light-status bit, keeping
        // the others. For example, current 0x400 (LAYOUT_FULLSCREEN) with dark becomes 0x2400.
        // Below LOLLIPOP the flags are written back unchanged.
        int uiOptions = 0;
        Window window = activity.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        uiOptions = window.getDecorView().getSystemUiVisibility();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isFontColorDark) {
                uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                uiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isFontColorDark) {
                // On API 21 and 22 a raw bit, 0x10, is toggled instead, because
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is only defined from API 23.
                uiOptions |= 0x00000010;
            } else {
                uiOptions &= ~0x00000010;
            }
        }
        window.getDecorView().setSystemUiVisibility(uiOptions);

    }

}
