package unnamed;

/**
 * 未捕获异常处理者的基类(MainApplication.crashHandler的类型)。
 */
public abstract class CrashReporter implements Thread.UncaughtExceptionHandler {
}
