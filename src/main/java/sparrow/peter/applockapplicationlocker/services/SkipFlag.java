/*
 * Holds one process-wide static flag, which LockService's monitor reads and clears.
 */
package sparrow.peter.applockapplicationlocker.services;

/**
 * 全域暫存旗標
 */
public class SkipFlag {
    public static boolean skipNextCheck = false;    // 是否跳過對該應用程式的鎖定
}
