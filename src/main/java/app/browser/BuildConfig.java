package app.browser;

/**
 * 此文件用于配置应用程序的基本信息，包括包名、版本号、构建类型等。
 */
public final class BuildConfig {
    /**
     * 条件调试标记
     * 用于控制调试信息的输出行为
     */
    public static final boolean DEBUG = false;

    /**
     * 应用程序标识符
     * 应用在系统中的唯一包名
     */
    public static final String APPLICATION_ID = "com.example.playapp";

    /**
     * 构建类型
     * 标识应用的编译构建环境（如测试版、生产版等）
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 版本代码
     * 内部版本号
     */
    public static final int VERSION_CODE = 1;

    /**
     * 版本展示名称
     * 面向用户的版本号显示名称
     */
    public static final String VERSION_NAME = "1.0";
}
