/*
 * Every setting is a public static field that other classes read directly, so the whole app shares
 * one copy. Until init() runs, the strings it sets are null and the flags false. Calling init()
 * again resets any value changed since.
 */
package app.browser;

/**
 * The app's settings: what the shell shows and does. BrowserApplication calls init() at start.
 */
public class AppConfig {
    public static String homePage;
    public static String httpPrefix;
    public static String urlWhiteList;
    public static String pageFinishedScript;
    /**
     * A color string in #RRGGBB form, not a resolved color int.
     */
    public static String statusBarColor;
    /**
     * Kept as text, so a reader has to parse it to a number; the default is "0".
     */
    public static String videoAdMinutes;

    /**
     * The only field with an initializer; init() leaves it as it is.
     */
    public static String umengAppKey = "";
    public static String adAppId;
    public static String adId;
    public static String multiAdCodeId;
    public static String softName;
    public static String registerCodePrefix;
    public static String dialogTitle;
    public static String dialogMessage;
    public static String popupTitle;
    public static String popupContent;

    public static boolean portrait;
    public static boolean portraitOnExit;
    public static boolean transparentWindow;
    public static boolean secureWindow;
    public static boolean topBarVisible;
    public static boolean bottomBarVisible;
    public static boolean showWelcome;
    public static boolean welcomeCountdown;
    public static boolean countdownVisible;
    public static boolean requireSkipCheck;
    public static boolean adRequired;
    public static boolean useSecondWebView;
    public static boolean longClickDisabled;
    public static boolean backConfirmDisabled;
    public static boolean backNavigation;
    public static boolean downloadEnabled;
    public static boolean imageMenuEnabled;
    public static boolean needPermission;
    public static boolean needConsentDialog;
    public static boolean enableDefaultScript;
    public static boolean enableExtraScript;
    public static boolean skipCustomView;
    public static boolean showFullscreenButton;
    public static boolean adEnabled;
    public static boolean showAdInfo;
    public static boolean showVideoCountdown;
    public static boolean dialogEnabled;
    public static boolean dialogButton;
    public static boolean popupEnabled;
    public static boolean registerEnabled;

    public static void init() {
        homePage = "https://www.example.com/";
        httpPrefix = "http://";
        urlWhiteList = "";
        pageFinishedScript = "";
        statusBarColor = "#3F51B5";
        videoAdMinutes = "0";

        // The ad ids start empty, and adEnabled below starts false.
        adAppId = "";
        adId = "";
        multiAdCodeId = "";
        softName = "Browser";
        registerCodePrefix = "";
        dialogTitle = "";
        dialogMessage = "";
        popupTitle = "";
        popupContent = "";

        // Also read by VerticalCheckTimer to choose portrait or landscape after full screen.
        portrait = true;
        portraitOnExit = true;
        transparentWindow = false;
        secureWindow = true;
        topBarVisible = true;
        bottomBarVisible = true;
        showWelcome = true;
        welcomeCountdown = true;
        countdownVisible = true;
        // Read by ImageSkipClickListener: while false, the skip image always lets the user
        // through.
        requireSkipCheck = false;
        adRequired = false;
        useSecondWebView = false;
        longClickDisabled = true;
        backConfirmDisabled = true;
        backNavigation = true;
        downloadEnabled = true;
        imageMenuEnabled = true;
        needPermission = true;
        needConsentDialog = true;
        enableDefaultScript = true;
        enableExtraScript = false;
        skipCustomView = false;
        showFullscreenButton = true;
        // AdHelper's interaction and full-screen ad calls return early while this is false.
        adEnabled = false;
        // VideoAdCountdown writes its remaining-time text only while this is true.
        showAdInfo = true;
        showVideoCountdown = true;
        dialogEnabled = false;
        dialogButton = true;
        popupEnabled = false;
        registerEnabled = false;
    }
}
